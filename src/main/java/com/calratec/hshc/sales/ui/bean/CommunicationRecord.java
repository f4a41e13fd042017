/*
 * Holds one follow-up communication record as plain bean fields. Every String getter turns a
 * stored null into "", and the four primitive fields (id, overTime, followDay, followTimes) read
 * as 0 or false when never set, so a caller can bind any value without a null check. Setters store
 * exactly what they receive; substitution happens only on read.
 */
package com.calratec.hshc.sales.ui.bean;

/**
 * No toString, equals or hashCode is defined, so two records with identical fields are still
 * unequal, and logging one prints only its class name and hash code.
 */
public class CommunicationRecord {

    private String communicationMode;
    private String communicationNote;
    private String createTime;
    private String contactPhone;
    private String customerName;
    /**
     * An int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int id;
    private String intentionLeavel;
    /**
     * Plain boolean accessors isOverTime and setOverTime, so bean tools name the property
     * overTime.
     */
    private boolean overTime;
    private String intentionalSeries;
    private String nextCommunicationTime;
    private String numberStores;
    private String sex;
    private String operationMan;
    private String visitTime;
    /**
     * Held as text, while followTimes below is an int; an unset visitTimes reads as "", so a
     * caller that parses it as a number has to handle that empty value.
     */
    private String visitTimes;
    /**
     * Stored apart from intentionLeavel; nothing here keeps the two in step.
     */
    private String intentionLeavelCode;
    /**
     * followDay is an int here, whereas FollowItem in this package keeps a field of the same name
     * as a String.
     */
    private int followDay;
    private String specialName;
    private int followTimes;

    public String getCommunicationMode() {
        return communicationMode == null ? "" : communicationMode;
    }

    public void setCommunicationMode(String communicationMode) {
        this.communicationMode = communicationMode;
    }

    public String getCommunicationNote() {
        return communicationNote == null ? "" : communicationNote;
    }

    public void setCommunicationNote(String communicationNote) {
        this.communicationNote = communicationNote;
    }

    public String getCreateTime() {
        // Falls back to "", unlike the ClientPage.Clue2 getters that fall back to "0", so code
        // copying values between the two types cannot assume the same default.
        return  createTime == null ? "":createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getContactPhone() {
        return contactPhone == null ? "" : contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getCustomerName() {
        return customerName == null ? "":customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getIntentionLeavel() {
        return  intentionLeavel == null ? "":intentionLeavel;
    }

    public void setIntentionLeavel(String intentionLeavel) {
        this.intentionLeavel = intentionLeavel;
    }

    public boolean isOverTime() {
        return overTime;
    }

    public void setOverTime(boolean overTime) {
        this.overTime = overTime;
    }

    public String getIntentionalSeries() {
        return intentionalSeries == null ? "" : intentionalSeries;
    }

    public void setIntentionalSeries(String intentionalSeries) {
        this.intentionalSeries = intentionalSeries;
    }

    public String getNextCommunicationTime() {
        return nextCommunicationTime == null ? "" : nextCommunicationTime;
    }

    public void setNextCommunicationTime(String nextCommunicationTime) {
        this.nextCommunicationTime = nextCommunicationTime;
    }

    public String getNumberStores() {
        return numberStores == null ? "" : numberStores;
    }

    public void setNumberStores(String numberStores) {
        this.numberStores = numberStores;
    }

    public String getSex() {
        return sex == null ? "":sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getOperationMan() {
        return operationMan == null ? "" :operationMan;
    }

    public void setOperationMan(String operationMan) {
        this.operationMan = operationMan;
    }

    public String getVisitTime() {
        return visitTime == null ? "" : visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getVisitTimes() {
        return visitTimes == null ? "" : visitTimes;
    }

    public void setVisitTimes(String visitTimes) {
        this.visitTimes = visitTimes;
    }

    public String getIntentionLeavelCode() {
        return intentionLeavelCode == null ? "" : intentionLeavelCode;
    }

    public void setIntentionLeavelCode(String intentionLeavelCode) {
        this.intentionLeavelCode = intentionLeavelCode;
    }

    public int getFollowDay() {
        return followDay;
    }

    public void setFollowDay(int followDay) {
        this.followDay = followDay;
    }

    public String getSpecialName() {
        return specialName == null ? "" : specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getFollowTimes() {
        return followTimes;
    }

    public void setFollowTimes(int followTimes) {
        this.followTimes = followTimes;
    }
}

/*
 * Stores one interview's data in Realm: lease code and term, plan creation time, commission count,
 * sales and scheme names, the viewed person's ID card number, name and image URLs, the result and
 * a room number. The constructor sets the primary key id to 1, and no method changes it. Every
 * instance therefore carries key 1, so the table holds at most one such record under Realm's
 * primary-key rule. It also implements Serializable, so an instance can go through Java
 * serialization. String getters map null to "", so unset fields read as empty.
 */
package com.selvenor.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * 说明：面谈用户数据
 */
public class InterviewInfo extends RealmObject implements Serializable {

    /**
     * Realm enforces that no two stored rows share this value. It has no getter or setter and is
     * fixed at 1 by the constructor.
     */
    @PrimaryKey
    private int id;

    /**
     * Kept as a String rather than a number, so callers must parse it themselves. It reads as ""
     * when unset.
     */
    private String commissionCount;
    private String contractStatus;
    private String financeTopric;
    private String leaseCode;
    private int leaseTerm;
    /**
     * Defaults to 0 when the value was never set. The getter does not distinguish unset from a
     * real 0.
     */
    private long planCreateTime;
    private String saleName;
    private String idCardFrontImageURL;
    private String idCardReverseImageURL;
    private String name;
    private String schemeName;
    private String viewIdCard;
    private String viewName;
    /**
     * A plain int that defaults to 0, so a record whose result was never set reads as 0.
     */
    private int viewResult;
    private String roomNum;

    /**
     * Realm needs a public no-arg constructor on RealmObject subclasses. This one also pins the
     * primary key to 1.
     */
    public InterviewInfo() {
        id = 1;
    }

    public String getName() {
        return name ==  null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCardFrontImageURL() {
        return idCardFrontImageURL == null ? "" : idCardFrontImageURL;
    }

    public void setIdCardFrontImageURL(String idCardFrontImageURL) {
        this.idCardFrontImageURL = idCardFrontImageURL;
    }

    public String getIdCardReverseImageURL() {
        return idCardReverseImageURL == null ? "" : idCardReverseImageURL;
    }

    public void setIdCardReverseImageURL(String idCardReverseImageURL) {
        this.idCardReverseImageURL = idCardReverseImageURL;
    }

    public String getRoomNum() {
        return roomNum == null ? "" : roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
    }

    public int getViewResult() {
        return viewResult;
    }

    public void setViewResult(int viewResult) {
        this.viewResult = viewResult;
    }

    public String getCommissionCount() {
        return commissionCount == null ? "" : commissionCount;
    }

    public void setCommissionCount(String commissionCount) {
        this.commissionCount = commissionCount;
    }

    public String getContractStatus() {
        return contractStatus == null ? "" : contractStatus;
    }

    public void setContractStatus(String contractStatus) {
        this.contractStatus = contractStatus;
    }

    public String getFinanceTopric() {
        return financeTopric == null ? "" : financeTopric;
    }

    public void setFinanceTopric(String financeTopric) {
        this.financeTopric = financeTopric;
    }

    public String getLeaseCode() {
        return leaseCode == null ? "" : leaseCode;
    }

    public void setLeaseCode(String leaseCode) {
        this.leaseCode = leaseCode;
    }

    public int getLeaseTerm() {
        return leaseTerm;
    }

    public void setLeaseTerm(int leaseTerm) {
        this.leaseTerm = leaseTerm;
    }

    public long getPlanCreateTime() {
        return planCreateTime;
    }

    public void setPlanCreateTime(long planCreateTime) {
        this.planCreateTime = planCreateTime;
    }

    public String getSaleName() {
        return saleName == null ? "" : saleName;
    }

    public void setSaleName(String saleName) {
        this.saleName = saleName;
    }

    public String getSchemeName() {
        return schemeName == null ? "" : schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getViewIdCard() {
        return viewIdCard == null ? "" : viewIdCard;
    }

    public void setViewIdCard(String viewIdCard) {
        this.viewIdCard = viewIdCard;
    }

    public String getViewName() {
        return viewName == null ? "" : viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    /**
     * Leaves out id, name and both ID card image URLs. It concatenates raw fields, so unset
     * strings appear as 'null'.
     */
    @Override
    public String toString() {
        return "InterviewInfo{" +
                "commissionCount='" + commissionCount + '\'' +
                ", contractStatus='" + contractStatus + '\'' +
                ", financeTopric='" + financeTopric + '\'' +
                ", leaseCode='" + leaseCode + '\'' +
                ", leaseTerm=" + leaseTerm +
                ", planCreateTime=" + planCreateTime +
                ", saleName='" + saleName + '\'' +
                ", schemeName='" + schemeName + '\'' +
                ", viewIdCard='" + viewIdCard + '\'' +
                ", viewName='" + viewName + '\'' +
                ", viewResult=" + viewResult +
                ", roomNum='" + roomNum + '\'' +
                '}';
    }
}

/*
 * Holds one follow-up item as seven plain fields. Every getter returns the stored value unchanged,
 * so an unset String reads as null and id reads as 0.
 */
package com.calratec.hshc.sales.ui.bean;

public class FollowItem {

    private String name;
    private String specialName;
    private int id;
    private String type;
    /**
     * A String here, while CommunicationRecord keeps a field of the same name as an int, so values
     * moved between the two need converting.
     */
    private String followDay;
    private String value;
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFollowDay() {
        return followDay;
    }

    public void setFollowDay(String followDay) {
        this.followDay = followDay;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}

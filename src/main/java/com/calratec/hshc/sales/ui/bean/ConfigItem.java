/*
 * One class serves several option lists, so each list fills only the fields it needs and the rest
 * stay at their defaults: 0 for id and null for the Strings.
 */
package com.calratec.hshc.sales.ui.bean;

// Option item of the config lists (name/value, code/id for areas, specialName/followDay for levels).
public class ConfigItem {
    private int id;
    private String name;
    private String code;
    private String value;
    private String specialName;
    /**
     * followDay is a String, not a number, so any day arithmetic needs parsing first, and parsing
     * throws NumberFormatException on non-numeric text.
     */
    private String followDay;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getSpecialName() { return specialName; }
    public void setSpecialName(String specialName) { this.specialName = specialName; }
    public String getFollowDay() { return followDay; }
    public void setFollowDay(String followDay) { this.followDay = followDay; }
}

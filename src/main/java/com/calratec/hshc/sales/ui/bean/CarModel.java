/*
 * Holds one model's int id, code, name, autoType and autoTypeName, plus a selected flag, with
 * plain accessors.
 */
package com.calratec.hshc.sales.ui.bean;

// Car model of a series.
public class CarModel {
    private int id;
    private String code;
    private String name;
    private String autoType;
    private String autoTypeName;
    /**
     * selected is false in every new instance and changes only through setSelected; nothing here
     * clears the flag on other models when one is selected.
     */
    private boolean selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getAutoType() { return autoType; }
    public void setAutoType(String autoType) { this.autoType = autoType; }
    public String getAutoTypeName() { return autoTypeName; }
    public void setAutoTypeName(String autoTypeName) { this.autoTypeName = autoTypeName; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

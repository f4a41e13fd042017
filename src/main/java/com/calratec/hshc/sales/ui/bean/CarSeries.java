/*
 * Holds one series' int id, code and name, with a selected flag that starts false; the accessors
 * only read and write the fields.
 */
package com.calratec.hshc.sales.ui.bean;

// Car series of a brand.
public class CarSeries {
    private int id;
    private String code;
    private String name;
    private boolean selected;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}

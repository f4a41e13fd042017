package com.calratec.hshc.sales.ui.bean;

// Grid entry (announcement category); local entries hold a drawable id as id.
public class GridItem {
    private int id;
    private String name;
    private String code;
    private String icon;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public String getIcon() { return icon; }
    public void setIcon(String icon) { this.icon = icon; }
}

/*
 * Pairs an int id with a name string and a value string, filled either through the three-argument
 * constructor or through the setters.
 */
package com.calratec.hshc.sales.ui.bean;

public class NameValue {
    public NameValue(int id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    /**
     * Leaves name and value null and id 0.
     */
    public NameValue(){}
    private String name;
    private String value;
    /**
     * Public as well as exposed through getId and setId, so other code can change it without
     * calling setId.
     */
    public int id;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "NameValue{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}

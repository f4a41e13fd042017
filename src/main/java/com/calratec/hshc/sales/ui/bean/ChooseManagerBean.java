/*
 * Holds one selectable entry: a number, a name, an employee id and a checked flag, each read and
 * written through plain accessors with no validation.
 */
package com.calratec.hshc.sales.ui.bean;

public class ChooseManagerBean {
    private int number;

    private String name;
    private String employeeId;

    /**
     * Defaults to false; the accessors are isChecked and setChecked, so bean-style tools see a
     * property named checked rather than isChecked.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    @Override
    public String toString() {
        return "ChooseManagerBean{" +
                "number=" + number +
                ", name='" + name + '\'' +
                ", employeeId='" + employeeId + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}

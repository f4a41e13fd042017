/*
 * Pairs a name with a code for one option. Both stay null until set, and the class has no logic
 * beyond its getters and setters.
 */
package com.calratec.hshc.sales.ui.bean;

// Down-payment ratio option.
public class RadioProgramInfo {
    private String radioName;
    private String radioCode;

    public String getRadioName() { return radioName; }
    public void setRadioName(String radioName) { this.radioName = radioName; }
    public String getRadioCode() { return radioCode; }
    public void setRadioCode(String radioCode) { this.radioCode = radioCode; }
}

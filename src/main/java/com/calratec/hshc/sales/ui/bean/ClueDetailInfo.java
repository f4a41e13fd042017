/*
 * Keeps an id, adviceType and macketActivity as Strings, each null until its setter runs; nothing
 * is checked or converted.
 */
package com.calratec.hshc.sales.ui.bean;

// Clue detail edit sent as JSON.
public class ClueDetailInfo {
    private String id;
    private String adviceType;
    /**
     * macketActivity is used as spelled; renaming the field renames the property.
     */
    private String macketActivity;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getAdviceType() { return adviceType; }
    public void setAdviceType(String adviceType) { this.adviceType = adviceType; }
    public String getMacketActivity() { return macketActivity; }
    public void setMacketActivity(String macketActivity) { this.macketActivity = macketActivity; }
}

/*
 * Carries one feedback entry as five plain strings, each with a getter and setter and no logic;
 * every field is null until set.
 */
package com.calratec.hshc.sales.ui.bean;

// Customer feedback record; created_date in ms.
public class FeedbackItem {
    private String title;
    private String content;
    /**
     * Kept as text, so any date arithmetic needs parsing first, for example with Long.parseLong,
     * which throws NumberFormatException on non-digit text.
     */
    private String created_date;
    private String lev;
    private String status;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCreated_date() { return created_date; }
    public void setCreated_date(String created_date) { this.created_date = created_date; }
    public String getLev() { return lev; }
    public void setLev(String lev) { this.lev = lev; }
    public String getStatus() { return status; }
    public void setStatus(String status) { this.status = status; }
}

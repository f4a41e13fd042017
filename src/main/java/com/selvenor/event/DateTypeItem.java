/*
 * Pairs a date string with an int type, settable only through the two-argument constructor; the
 * no-argument one leaves date null and type 0.
 */
package com.selvenor.event;

public class DateTypeItem {

    private String date;
    private int type;

    public DateTypeItem(String date, int type) {
        this.date = date;
        this.type = type;
    }

    public DateTypeItem() {
    }

    public String getDate() {
        return this.date;
    }

    public int getType() {
        return this.type;
    }
}

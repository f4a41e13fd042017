/*
 * Mutable holder for one name whose getter returns an empty string in place of null, so readers
 * need no null check.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

public class NameHolder {

    private String name;

    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

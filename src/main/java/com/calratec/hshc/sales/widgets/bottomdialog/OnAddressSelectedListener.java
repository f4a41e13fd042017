/*
 * Callback receiving a chosen province and city, each as an AreaOption.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

public interface OnAddressSelectedListener {

    void onAddressSelected(AreaOption province, AreaOption city);
}

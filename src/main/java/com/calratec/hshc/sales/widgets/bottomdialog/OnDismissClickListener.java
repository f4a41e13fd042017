/*
 * Argument-free callback; ColorSelector calls it after a color tap or a close tap.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

public interface OnDismissClickListener {

    void onDismissClick();
}

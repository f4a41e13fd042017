/*
 * Callback receiving a parent NameValue and its child NameValue for one choice.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

import com.calratec.hshc.sales.ui.bean.NameValue;

public interface OnClientSourceSelectedListener {
    void onClientSourceSelected(NameValue parent, NameValue child);
}

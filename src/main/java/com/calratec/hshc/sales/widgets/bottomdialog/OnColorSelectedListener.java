/*
 * Callback receiving the chosen ColorOption; ColorSelector passes null when nothing is selected.
 */
package com.calratec.hshc.sales.widgets.bottomdialog;

public interface OnColorSelectedListener {
    void onColorSelected(ColorOption color);
}

package com.calratec.hshc.sales.widgets.levelselect;

public interface DismissListener {

    // Called by the close button and after the last level is picked.
    void onDismissClick();
}

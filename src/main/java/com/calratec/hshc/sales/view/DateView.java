/*
 * Declares one callback that passes a default date string to the screen.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;

public interface DateView extends ErrorView {
    void updateDateView(String defaultDate);
}

/*
 * Single no-argument click callback; it is the only view here that does not extend ErrorView.
 */
package com.calratec.hshc.sales.view;

public interface ImageClickView {
    void clickImageView();
}

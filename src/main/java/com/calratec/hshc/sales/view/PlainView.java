/*
 * Adds no methods, so implementing it means implementing ErrorView alone.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;

public interface PlainView extends ErrorView {

}

/*
 * Declares callbacks that show a URL string and a list of CarQCode terms.
 */
package com.calratec.hshc.sales.view;

import com.selvenor.mvp.ErrorView;
import com.calratec.hshc.sales.ui.bean.CarQCode;

import java.util.List;

public interface QCodeView extends ErrorView{
    void updateQCodeView(String url);

    void updateTermsView(List<CarQCode> type1);
}

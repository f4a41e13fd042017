/*
 * Returns its layout resource through getLayoutId and leaves both initialization hooks empty, so
 * it adds no logic or state of its own.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.view.View;

import com.selvenor.baseui.BaseNaviFragment;
import com.calratec.hshc.sales.R;

public class CardUseCaseFragment extends BaseNaviFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_card_use_case;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View viewGroup) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

}

/*
 * Hosts one fragment, fetched through the router path /hswk/pre_order_fragment, inside the
 * container layout. This activity's intent extras are forwarded to it under the key "bundle".
 */
package com.calratec.hshc.sales.ui;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.calratec.hshc.sales.R;

import me.yokeyword.fragmentation.ISupportFragment;

public class TestActivity extends BaseActivity {
    @Override
    public void setRootView() {
        setContentView(R.layout.activity_container);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The cast throws ClassCastException unless the routed object implements ISupportFragment.
        // getExtras returns null when the intent carries no extras.
        ISupportFragment testFragment = (ISupportFragment) ARouter.getInstance().build("/hswk/pre_order_fragment").withBundle("bundle", getIntent().getExtras()).navigation();
        loadRootFragment(R.id.fl_container_activity,testFragment);
    }
}

/*
 * Registered at /hswk/test_fragment, it fills a non-cyclic wheel picker with four fixed strings
 * and logs each selection. initWidget is left empty, so all setup happens in initView.
 */
package com.calratec.hshc.sales.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.calratec.hshc.sales.R;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/hswk/test_fragment")
public class TestFragment extends BaseNaviFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void initView(Bundle savedInstanceState,View rootView) {
        WheelView wheelView = rootView.findViewById(R.id.wheelview);
        wheelView.setCyclic(false);
        final List<String> results = new ArrayList<>();
        results.add("item0");
        results.add("item1");
        results.add("item2");
        // The list holds four entries, and the last two are both "item2".
        results.add("item2");
        wheelView.setAdapter(new ArrayWheelAdapter<String>(results));
        // Starts at index 4 / 2 + 1 = 3, the second "item2", which is the last entry.
        wheelView.setCurrentItem((results.size() / 2) + 1);
        // Logs the picked string at error level under the tag "tag---->".
        wheelView.setOnItemSelectedListener(index -> Log.e("tag---->", "onItemSelected: "+results.get(index) ));
    }
}

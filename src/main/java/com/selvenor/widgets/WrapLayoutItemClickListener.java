/*
 * Click handler that carries a fixed item index chosen at construction; each click is passed to
 * VdsAgent.onClick, then reported to the WrapLayout as that index together with the clicked view.
 */
package com.selvenor.widgets;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

final class WrapLayoutItemClickListener implements View.OnClickListener {
    private final WrapLayout wrapLayout;
    private final int itemIndex;

    WrapLayoutItemClickListener(WrapLayout wrapLayout, int itemIndex) {
        this.wrapLayout = wrapLayout;
        this.itemIndex = itemIndex;
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        wrapLayout.onItemClick(itemIndex, view);
    }
}

/*
 * Binds CarBrandBarnFragment's indexable layout from the inflated view, failing if the id is
 * missing, and clears it on unbind. unbind works only once, and a second call throws.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class CarBrandBarnFragment_ViewBinding implements Unbinder {
    private CarBrandBarnFragment target;

    @UiThread
    public CarBrandBarnFragment_ViewBinding(CarBrandBarnFragment target, View source) {
        this.target = target;

        target.mIndexableLayout = Utils.findRequiredViewAsType(source, R.id.bran_brand_indexableLayout, "field 'mIndexableLayout'", IndexableLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CarBrandBarnFragment target = this.target;
        // The target is nulled first, so repeat calls fail here rather than clearing the field
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIndexableLayout = null;
    }
}

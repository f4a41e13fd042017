/*
 * Assigns each of ViewQCCodeFragment's eight view fields from the inflated layout by id, and
 * clears them again in unbind. No click handlers are installed here. Each lookup throws if the id
 * is missing or the view is not of the requested type, so a mismatched layout fails while binding
 * rather than later.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ViewQCCodeFragment_ViewBinding implements Unbinder {
  private ViewQCCodeFragment target;

  @UiThread
  public ViewQCCodeFragment_ViewBinding(ViewQCCodeFragment target, View source) {
    this.target = target;

    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.ivQcCode = Utils.findRequiredViewAsType(source, R.id.iv_qc_code, "field 'ivQcCode'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUserName'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStore'", TextView.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvSerialsName = Utils.findRequiredViewAsType(source, R.id.tv_serials_name, "field 'tvSerialsName'", TextView.class);
    target.tvModelsName = Utils.findRequiredViewAsType(source, R.id.tv_models_name, "field 'tvModelsName'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewQCCodeFragment target = this.target;
    // unbind may run only once per binding, and a second call throws because target was already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the fragment no longer holds the old view tree
    // after its view is gone.
    target.tvTerm = null;
    target.ivQcCode = null;
    target.tvUserName = null;
    target.tvStore = null;
    target.tvBrandName = null;
    target.tvSerialsName = null;
    target.tvModelsName = null;
    target.ivAvatar = null;
  }
}

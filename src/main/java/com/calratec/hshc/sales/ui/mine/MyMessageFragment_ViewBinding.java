/*
 * Binds MyMessageFragment's seven view fields by id from the inflated root. It registers no click
 * handlers, so unbind only nulls the fields, and a second unbind throws.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class MyMessageFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private MyMessageFragment target;

  @UiThread
  public MyMessageFragment_ViewBinding(MyMessageFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, using the field
    // description in the message.
    target.tvEmpName = Utils.findRequiredViewAsType(source, R.id.tv_employee_name, "field 'tvEmpName'", TextView.class);
    target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
    target.tvStore = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tvStore'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvEmployeePhone = Utils.findRequiredViewAsType(source, R.id.tv_employee_phone, "field 'tvEmployeePhone'", TextView.class);
    target.llEmployeePhone = Utils.findRequiredViewAsType(source, R.id.ll_employee_phone, "field 'llEmployeePhone'", RelativeLayout.class);
    target.tvEmployeePhoneHint = Utils.findRequiredViewAsType(source, R.id.tv_employee_phone_hint, "field 'tvEmployeePhoneHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMessageFragment target = this.target;
    // Reading target into a local first lets the fields be cleared after this.target is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmpName = null;
    target.tvJob = null;
    target.tvStore = null;
    target.ivAvatar = null;
    target.tvEmployeePhone = null;
    target.llEmployeePhone = null;
    target.tvEmployeePhoneHint = null;
  }
}

/*
 * Connects SavePhoneNumberFragment's view fields to the layout by id and routes taps on the
 * get-code and confirm views to getCodeClick and confirmClick. The constructor looks up every view
 * and installs both click handlers. unbind reverses this by nulling the fragment's fields and
 * detaching both handlers. The two View fields keep the clickable views so that unbind can still
 * reach them after the fragment's references are nulled.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class SavePhoneNumberFragment_ViewBinding implements Unbinder {
  private SavePhoneNumberFragment target;

  /**
   * Held only so unbind can remove this view's listener, because unbind nulls the fragment's own
   * field for the view first.
   */
  private View getCodeView;

  private View confirmView;

  @UiThread
  public SavePhoneNumberFragment_ViewBinding(final SavePhoneNumberFragment target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is missing or the view has the wrong type, so a
    // layout that lacks any of these views fails while binding.
    target.etSavePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_save_phone_num, "field 'etSavePhoneNum'", EditText.class);
    target.etSavePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_save_phone_code, "field 'etSavePhoneCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save_phone_num_get_code, "field 'tvSavePhoneNumGetCode' and method 'getCodeClick'");
    target.tvSavePhoneNumGetCode = Utils.castView(view, R.id.tv_save_phone_num_get_code, "field 'tvSavePhoneNumGetCode'", TextView.class);
    getCodeView = view;
    // DebouncingOnClickListener drops repeated taps that arrive before it re-enables, so a burst
    // of quick taps calls getCodeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_phone_num_confirm, "field 'btnSavePhoneNumConfirm' and method 'confirmClick'");
    target.btnSavePhoneNumConfirm = Utils.castView(view, R.id.btn_save_phone_num_confirm, "field 'btnSavePhoneNumConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone_num_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SavePhoneNumberFragment target = this.target;
    // A second unbind call ends here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSavePhoneNum = null;
    target.etSavePhoneCode = null;
    target.tvSavePhoneNumGetCode = null;
    target.btnSavePhoneNumConfirm = null;
    target.tvNotice = null;

    // Removing the listeners drops their captured reference to the fragment, so the fragment can
    // be freed even if these views live on.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Binds ModifyPhoneNumberFragment's six view fields by id from the inflated root and routes the
 * get-code and confirm views to getCodeClick and confirmClick. unbind undoes this by nulling the
 * fields and detaching both listeners, and it can run only once per binding.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ModifyPhoneNumberFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which serves as the marker that bindings were already cleared.
   */
  private ModifyPhoneNumberFragment target;

  /**
   * The get-code view is kept here so that unbind can remove its click listener after the fragment
   * field is nulled.
   */
  private View getCodeView;

  private View confirmView;

  @UiThread
  public ModifyPhoneNumberFragment_ViewBinding(final ModifyPhoneNumberFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, naming the field
    // from the description string.
    target.etOldPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_old_phone_num, "field 'etOldPhoneNum'", EditText.class);
    target.etSavePhoneNum = Utils.findRequiredViewAsType(source, R.id.et_save_phone_num, "field 'etSavePhoneNum'", EditText.class);
    target.etSavePhoneCode = Utils.findRequiredViewAsType(source, R.id.et_save_phone_code, "field 'etSavePhoneCode'", EditText.class);
    // Looked up as a plain View first so the same instance serves both as the typed field and as
    // the listener host.
    view = Utils.findRequiredView(source, R.id.tv_save_phone_num_get_code, "field 'tvSavePhoneNumGetCode' and method 'getCodeClick'");
    target.tvSavePhoneNumGetCode = Utils.castView(view, R.id.tv_save_phone_num_get_code, "field 'tvSavePhoneNumGetCode'", TextView.class);
    getCodeView = view;
    // ButterKnife's debouncing listener drops repeat taps that arrive before the first one is
    // handled, which guards against duplicate SMS requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCodeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save_phone_num_confirm, "field 'btnSavePhoneNumConfirm' and method 'confirmClick'");
    target.btnSavePhoneNumConfirm = Utils.castView(view, R.id.btn_save_phone_num_confirm, "field 'btnSavePhoneNumConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirmClick();
      }
    });
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_modify_phone_num_notice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNumberFragment target = this.target;
    // A second unbind fails fast instead of silently nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etOldPhoneNum = null;
    target.etSavePhoneNum = null;
    target.etSavePhoneCode = null;
    target.tvSavePhoneNumGetCode = null;
    target.btnSavePhoneNumConfirm = null;
    target.tvNotice = null;

    // Detaching the listeners drops their references to the fragment, so the views cannot call
    // into it after unbinding.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Connects CheckNumberFragment to its views: the constructor finds the phone field and the
 * next-step view in source, stores them on the target, and forwards debounced clicks on the
 * next-step view to onViewClicked. unbind clears those fields and the listener. A second unbind
 * call throws IllegalStateException because target is already null.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class CheckNumberFragment_ViewBinding implements Unbinder {
  private CheckNumberFragment target;

  private View nextStepView;

  @UiThread
  public CheckNumberFragment_ViewBinding(final CheckNumberFragment target, View source) {
    this.target = target;

    View view;
    target.etCheckPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_check_client_phone, "field 'etCheckPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_next_step, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next_step, "field 'tvNext'", TextView.class);
    // Kept so unbind can still remove the click listener after the target's fields are cleared.
    nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckNumberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCheckPhoneNum = null;
    target.tvNext = null;

    nextStepView.setOnClickListener(null);
    nextStepView = null;
  }
}

/*
 * Connects the cargo fragment's VIN field, list and commit button to views found in a root view. A
 * commit click reaches onBtnCommitClicked through a debouncing listener. unbind sets those fields
 * and the listener to null, and it works only once.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class RegisterCargoFragment_ViewBinding implements Unbinder {
  private RegisterCargoFragment target;

  private View btnCommitView;

  @UiThread
  public RegisterCargoFragment_ViewBinding(final RegisterCargoFragment target, View source) {
    this.target = target;

    View view;
    // The text field and list have no click handlers, so they are looked up and cast in one step
    // without keeping a View reference.
    target.carNumEt = Utils.findRequiredViewAsType(source, R.id.et_car_number, "field 'carNumEt'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onBtnCommitClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    // Kept so that unbind can detach the click listener, which captures the fragment.
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnCommitClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterCargoFragment target = this.target;
    // Clearing target first turns a repeated unbind into an exception rather than a second
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumEt = null;
    target.mRv = null;
    target.btnCommit = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

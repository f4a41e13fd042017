/*
 * Finds the four views of the change-name layout, stores them in the fragment and routes clicks on
 * the delete and confirm views to onViewClicked. Each lookup is required, so a layout missing one
 * of these ids fails here rather than at first use. unbind() undoes the binding and may run only
 * once.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ChangeNameFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what marks the binding as already cleared.
   */
  private ChangeNameFragment target;

  /**
   * Kept, with confirmView, so unbind can detach the click listener it set.
   */
  private View deleteView;

  private View confirmView;

  @UiThread
  public ChangeNameFragment_ViewBinding(final ChangeNameFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
    // double tap on confirm does not return a result twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChangeName = Utils.findRequiredViewAsType(source, R.id.et_change_name, "field 'etChangeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etChangeId = Utils.findRequiredViewAsType(source, R.id.et_change_id, "field 'etChangeId'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeNameFragment target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivDelete = null;
    target.etChangeName = null;
    target.tvConfirm = null;
    target.etChangeId = null;

    // Removing the listeners stops clicks from reaching a fragment whose fields are now null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Binds the views of an inflated layout onto the fields of a ChooseCustomerManagerFragment. Clicks
 * on the confirm text and on the two select images go to the fragment's single onViewClicked
 * handler. The constructor runs on the UI thread, and unbind undoes it by clearing the fields and
 * detaching the three listeners.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ChooseCustomerManagerFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so null marks a binding that was already cleared.
   */
  private ChooseCustomerManagerFragment target;

  /**
   * Kept only so unbind can detach this view's listener; views bound without a listener need no
   * such field.
   */
  private View viewTvConfirm;

  private View viewIvSelect;

  private View viewIvUnselect;

  @UiThread
  public ChooseCustomerManagerFragment_ViewBinding(final ChooseCustomerManagerFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException when the id is absent from source or the view
    // has another type, and the message names the quoted field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    target.rlFloat = Utils.findRequiredViewAsType(source, R.id.rl_float, "field 'rlFloat'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    // The three listeners share one handler, which must tell the views apart by v; the debouncing
    // base ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_unselect, "field 'ivUnselect' and method 'onViewClicked'");
    target.ivUnselect = Utils.castView(view, R.id.iv_unselect, "field 'ivUnselect'", ImageView.class);
    viewIvUnselect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlSelect = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCustomerManagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call to unbind fails the check above.
    this.target = null;

    target.recyclerView = null;
    target.rlFloat = null;
    target.tvConfirm = null;
    target.ivSelect = null;
    target.ivUnselect = null;
    target.rlSelect = null;

    // Each anonymous listener captures the fragment, so detaching it lets the view stop
    // referencing the fragment.
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewIvUnselect.setOnClickListener(null);
    viewIvUnselect = null;
  }
}

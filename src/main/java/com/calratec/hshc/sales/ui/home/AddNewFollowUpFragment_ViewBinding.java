/*
 * Binds the follow-up form's views into an AddNewFollowUpFragment. Taps on six of them, four
 * RelativeLayout rows plus the text views tvGet and tvStore, go to the fragment's one
 * onViewClicked(View) method. The remaining text and edit views are bound without listeners.
 * Construct this once on the UI thread with the fragment and its inflated root, and call unbind
 * exactly once when the views are torn down.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class AddNewFollowUpFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its null state is what makes a repeated unbind throw.
   */
  private AddNewFollowUpFragment target;

  /**
   * Kept only so that unbind can detach the click listeners from these six views.
   */
  private View styleView;
  private View levelView;
  private View timeView;
  private View reasonView;
  private View getView;
  private View storeView;

  @UiThread
  public AddNewFollowUpFragment_ViewBinding(AddNewFollowUpFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // EditText.
    target.etAddFollowUp = Utils.findRequiredViewAsType(source, R.id.et_add_follow_up, "field 'etAddFollowUp'", EditText.class);
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvWordNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_style, "field 'rlStyle' and method 'onViewClicked'");
    target.rlStyle = Utils.castView(view, R.id.rl_style, "field 'rlStyle'", RelativeLayout.class);
    styleView = view;
    // Debounced: once a click is handled, clicks on any debouncing listener are ignored until the
    // main thread runs the re-enable post.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_level, "field 'rlLevel' and method 'onViewClicked'");
    target.rlLevel = Utils.castView(view, R.id.rl_level, "field 'rlLevel'", RelativeLayout.class);
    levelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time, "field 'rlTime' and method 'onViewClicked'");
    target.rlTime = Utils.castView(view, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reason, "field 'rlReason' and method 'onViewClicked'");
    target.rlReason = Utils.castView(view, R.id.rl_reason, "field 'rlReason'", RelativeLayout.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tvGet' and method 'onViewClicked'");
    target.tvGet = Utils.castView(view, R.id.tv_get, "field 'tvGet'", TextView.class);
    getView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four text views have no listener of their own, so only the rows and tvGet/tvStore
    // respond to taps.
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewFollowUpFragment target = this.target;
    // Calling unbind twice throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAddFollowUp = null;
    target.tvWordNum = null;
    target.rlStyle = null;
    target.rlLevel = null;
    target.rlTime = null;
    target.rlReason = null;
    target.tvGet = null;
    target.tvStore = null;
    target.tvLevel = null;
    target.tvStyle = null;
    target.tvReason = null;
    target.tvTime = null;

    // The listeners hold the fragment directly, so they must be removed. Clearing this.target
    // alone would not stop a tap from calling onViewClicked.
    styleView.setOnClickListener(null);
    styleView = null;
    levelView.setOnClickListener(null);
    levelView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    getView.setOnClickListener(null);
    getView = null;
    storeView.setOnClickListener(null);
    storeView = null;
  }
}

/*
 * Binds TakePhotoActivity's camera preview, buttons and two layout groups by resource id, and
 * wires five image buttons to the activity's click handlers. Binding happens once in the
 * constructor, which writes straight into the activity's fields. unbind reverses this by nulling
 * those fields and detaching the listeners. Each clickable view is also kept in a field here
 * because unbind needs it after the activity's own reference has been cleared.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvenor.widgets.CameraTextureView;
import com.calratec.hshc.sales.R;

public class TakePhotoActivity_ViewBinding implements Unbinder {
  private TakePhotoActivity target;

  /**
   * Holds the same view as target.ivTakePhoto; the four view fields below follow the same pattern
   * for their buttons.
   */
  private View ivTakePhotoView;

  private View ivBackView;

  private View ivFlashView;

  private View ivCancelTakeView;

  private View ivSavePhotoView;

  @UiThread
  public TakePhotoActivity_ViewBinding(TakePhotoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoActivity_ViewBinding(final TakePhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws an IllegalStateException that quotes its description string
    // when the id is absent or the view has the wrong type, so a layout change fails at bind time
    // rather than later.
    target.textureview = Utils.findRequiredViewAsType(source, R.id.textureview, "field 'textureview'", CameraTextureView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onIvTakePhotoClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its re-enable
    // step, so a quick double tap calls onIvTakePhotoClicked once; the other buttons get the same
    // guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvTakePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'ivFlash' and method 'onIvFlashClicked'");
    target.ivFlash = Utils.castView(view, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvFlashClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onIvBackClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvBackClicked();
      }
    });
    target.clFlashBack = Utils.findRequiredViewAsType(source, R.id.cl_flash_back, "field 'clFlashBack'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel_take, "field 'ivCancelTake' and method 'onIvCancelTakeClicked'");
    target.ivCancelTake = Utils.castView(view, R.id.iv_cancel_take, "field 'ivCancelTake'", ImageView.class);
    ivCancelTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvCancelTakeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_save_photo, "field 'ivSavePhoto' and method 'onIvSavePhotoClicked'");
    target.ivSavePhoto = Utils.castView(view, R.id.iv_save_photo, "field 'ivSavePhoto'", ImageView.class);
    ivSavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIvSavePhotoClicked();
      }
    });
    target.clDoneTake = Utils.findRequiredViewAsType(source, R.id.cl_done_take, "field 'clDoneTake'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoActivity target = this.target;
    // A second unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textureview = null;
    target.ivTakePhoto = null;
    target.ivFlash = null;
    target.ivBack = null;
    target.clFlashBack = null;
    target.ivCancelTake = null;
    target.ivSavePhoto = null;
    target.clDoneTake = null;

    // Listeners are removed before the view references are dropped, so the views no longer hold
    // the anonymous listeners, which capture the activity.
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCancelTakeView.setOnClickListener(null);
    ivCancelTakeView = null;
    ivSavePhotoView.setOnClickListener(null);
    ivSavePhotoView = null;
  }
}

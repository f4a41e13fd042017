/*
 * Links VideoCallActivity's finish button and local video container fields to views found by id,
 * and clears them again on unbind.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class VideoCallActivity_ViewBinding implements Unbinder {
  private VideoCallActivity target;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // With no source given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target, View source) {
    this.target = target;

    target.ivFinishCall = Utils.findRequiredViewAsType(source, R.id.iv_finish_call, "field 'ivFinishCall'", ImageView.class);
    target.localView = Utils.findRequiredViewAsType(source, R.id.local_video_view_container, "field 'localView'", VideoFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // Unbinding is allowed once; target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinishCall = null;
    target.localView = null;
  }
}

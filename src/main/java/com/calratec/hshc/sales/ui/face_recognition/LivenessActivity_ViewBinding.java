/*
 * Attaches seven views from the liveness screen's layout to fields of a LivenessActivity, and
 * later releases them. The constructor finds each view by resource id under a source view and
 * assigns it to the matching field. unbind sets the same fields back to null. Construction has to
 * come first, and unbind succeeds only once.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.face_recognition.view.AutoRatioImageview;
import com.calratec.hshc.sales.ui.face_recognition.view.CircleProgressBar;

public class LivenessActivity_ViewBinding implements Unbinder {
  private LivenessActivity target;

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target) {
    // With only the activity, the search starts at its window's decor view, which holds the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivenessActivity_ViewBinding(LivenessActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is absent or the view is not the given class, and the quoted
    // text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.liveness_layout_rootlinear, "field 'rootView'", LinearLayout.class);
    target.camerapreview = Utils.findRequiredViewAsType(source, R.id.liveness_layout_textureview, "field 'camerapreview'", TextureView.class);
    target.livenessLayoutHeadMask = Utils.findRequiredViewAsType(source, R.id.liveness_layout_head_mask, "field 'livenessLayoutHeadMask'", AutoRatioImageview.class);
    target.livenessLayoutPromptText = Utils.findRequiredViewAsType(source, R.id.liveness_layout_promptText, "field 'livenessLayoutPromptText'", TextView.class);
    target.mCircleProgressBar = Utils.findRequiredViewAsType(source, R.id.detection_step_timeout_progressBar, "field 'mCircleProgressBar'", CircleProgressBar.class);
    target.timeOutText = Utils.findRequiredViewAsType(source, R.id.detection_step_timeout_garden, "field 'timeOutText'", TextView.class);
    target.mFaceMask = Utils.findRequiredViewAsType(source, R.id.liveness_layout_facemask, "field 'mFaceMask'", FaceMask.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivenessActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields marks this binding as spent.
    this.target = null;

    target.rootView = null;
    target.camerapreview = null;
    target.livenessLayoutHeadMask = null;
    target.livenessLayoutPromptText = null;
    target.mCircleProgressBar = null;
    target.timeOutText = null;
    target.mFaceMask = null;
  }
}

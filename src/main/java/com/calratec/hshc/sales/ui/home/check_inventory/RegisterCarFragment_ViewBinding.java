/*
 * Binds the fragment's preview image, recognition button, number input and commit button from a
 * root view into the fragment's fields. Clicks on the preview and the two buttons go to the
 * fragment's handlers through debouncing listeners. The constructor does every lookup at once, so
 * a missing or wrongly typed view fails there. unbind clears the fragment's fields and the stored
 * click views, and it works only once per binding.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class RegisterCarFragment_ViewBinding implements Unbinder {
  private RegisterCarFragment target;

  private View ivPreviewView;

  private View btnRecognitionView;

  private View btnCommitView;

  @UiThread
  public RegisterCarFragment_ViewBinding(final RegisterCarFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description string, which names the field and the handler,
    // when the id is absent from source. The view is kept in ivPreviewView so that unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview' and method 'onIvPreviewClicked'");
    target.ivPreview = Utils.castView(view, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    ivPreviewView = view;
    // The anonymous listener captures the fragment, so it stays reachable until unbind sets the
    // listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvPreviewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recognition, "field 'btnRecognition' and method 'onBtnRecognitionClicked'");
    target.btnRecognition = Utils.castView(view, R.id.btn_recognition, "field 'btnRecognition'", Button.class);
    btnRecognitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnRecognitionClicked();
      }
    });
    // The input field has no click handler, so it is looked up and cast in one step and no View
    // reference is kept for it.
    target.etInputNumber = Utils.findRequiredViewAsType(source, R.id.et_input_number, "field 'etInputNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onBtnCommitClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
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
    RegisterCarFragment target = this.target;
    // Setting target to null first makes a second unbind throw rather than clear fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.btnRecognition = null;
    target.etInputNumber = null;
    target.btnCommit = null;

    // Removing the listeners drops the views' references to the captured fragment before the
    // stored views are released.
    ivPreviewView.setOnClickListener(null);
    ivPreviewView = null;
    btnRecognitionView.setOnClickListener(null);
    btnRecognitionView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}

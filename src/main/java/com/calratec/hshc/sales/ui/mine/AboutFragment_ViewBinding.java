/*
 * Connects AboutFragment's five view fields to views in its layout, and routes taps on the
 * check-version row and the app icon to onViewClicked. The two clickable views are kept in fields
 * so that unbind can remove their listeners after clearing the target's fields. unbind may run
 * only once.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  private View checkVersionView;

  private View iconView;

  @UiThread
  public AboutFragment_ViewBinding(final AboutFragment target, View source) {
    this.target = target;

    View view;
    target.tvCheckVersion = Utils.findRequiredViewAsType(source, R.id.tv_check_version, "field 'tvCheckVersion'", TextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // One lookup serves both the field and the click binding. The message names both, for the
    // error thrown if the view is missing.
    view = Utils.findRequiredView(source, R.id.ll_check_version, "field 'checkVersionLL' and method 'onViewClicked'");
    target.checkVersionLL = Utils.castView(view, R.id.ll_check_version, "field 'checkVersionLL'", LinearLayout.class);
    checkVersionView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous click is
    // released, so a double tap does not send two version checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_iv, "field 'iconIV' and method 'onViewClicked'");
    target.iconIV = Utils.castView(view, R.id.icon_iv, "field 'iconIV'", ImageView.class);
    iconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_download_qr gets no listener here; the fragment sets its own in initView.
    target.downloadqr = Utils.findRequiredViewAsType(source, R.id.ll_download_qr, "field 'downloadqr'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckVersion = null;
    target.tvVersion = null;
    target.checkVersionLL = null;
    target.iconIV = null;
    target.downloadqr = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    checkVersionView.setOnClickListener(null);
    checkVersionView = null;
    iconView.setOnClickListener(null);
    iconView = null;
  }
}

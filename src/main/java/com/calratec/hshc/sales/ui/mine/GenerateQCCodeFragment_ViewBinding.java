/*
 * Connects a fragment to the views in its inflated layout and routes their clicks back to it. The
 * constructor looks up twelve views by id and stores them in the fragment's fields. It gives a
 * button and four row layouts one shared listener that calls the fragment's onClick with the
 * clicked view. It keeps its own references to those five clickable views so that unbind can
 * detach their listeners. The constructor must run once on the UI thread after the layout exists;
 * unbind is then called once, and it clears the fragment's fields and listeners in reverse.
 */
package com.calratec.hshc.sales.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class GenerateQCCodeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null to mark the bindings as
   * released.
   */
  private GenerateQCCodeFragment target;

  /**
   * Held only so unbind can remove this view's click listener; the fragment field may already be
   * null by then.
   */
  private View viewBtnGenerateQc;

  private View viewLlBrandName;

  private View viewLlCarName;

  private View viewLlModelsName;

  private View viewLlTerm;

  @UiThread
  public GenerateQCCodeFragment_ViewBinding(final GenerateQCCodeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btn_generate_qc, "field 'btn_generate_qc' and method 'onClick'");
    target.btn_generate_qc = Utils.castView(view, R.id.btn_generate_qc, "field 'btn_generate_qc'", Button.class);
    viewBtnGenerateQc = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so
    // target.onClick runs once per burst and receives the clicked view to switch on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call and fails the same way when
    // the view is missing or of another type.
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.tvSerialsName = Utils.findRequiredViewAsType(source, R.id.tv_serials_name, "field 'tvSerialsName'", TextView.class);
    target.tvModelsName = Utils.findRequiredViewAsType(source, R.id.tv_models_name, "field 'tvModelsName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_brand_name, "field 'llBrandName' and method 'onClick'");
    target.llBrandName = Utils.castView(view, R.id.ll_brand_name, "field 'llBrandName'", LinearLayout.class);
    viewLlBrandName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_car_name, "field 'llCarName' and method 'onClick'");
    target.llCarName = Utils.castView(view, R.id.ll_car_name, "field 'llCarName'", LinearLayout.class);
    viewLlCarName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_models_name, "field 'llModelsName' and method 'onClick'");
    target.llModelsName = Utils.castView(view, R.id.ll_models_name, "field 'llModelsName'", LinearLayout.class);
    viewLlModelsName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_term, "field 'llTerm' and method 'onClick'");
    target.llTerm = Utils.castView(view, R.id.ll_term, "field 'llTerm'", LinearLayout.class);
    viewLlTerm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'tvTerm'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvStation = Utils.findRequiredViewAsType(source, R.id.tv_station, "field 'tvStation'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GenerateQCCodeFragment target = this.target;
    // A second call to unbind throws here instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that unbind cannot run twice, even if a later step throws.
    this.target = null;

    target.btn_generate_qc = null;
    target.tvBrandName = null;
    target.tvSerialsName = null;
    target.tvModelsName = null;
    target.llBrandName = null;
    target.llCarName = null;
    target.llModelsName = null;
    target.llTerm = null;
    target.tvTerm = null;
    target.tvName = null;
    target.tvId = null;
    target.tvStation = null;

    // Each anonymous listener captures the fragment, so removing the listeners ends the views'
    // hold on it after unbind.
    viewBtnGenerateQc.setOnClickListener(null);
    viewBtnGenerateQc = null;
    viewLlBrandName.setOnClickListener(null);
    viewLlBrandName = null;
    viewLlCarName.setOnClickListener(null);
    viewLlCarName = null;
    viewLlModelsName.setOnClickListener(null);
    viewLlModelsName = null;
    viewLlTerm.setOnClickListener(null);
    viewLlTerm = null;
  }
}

/*
 * Binds the views of a car-purchase form layout onto the fields of an EditBuyCarWillFragment.
 * Clicks on ten of those views all go to the fragment's one onViewClicked method: three edit
 * texts, six text selectors and the commit text. The car container layout is bound but gets no
 * listener. The constructor runs on the UI thread after inflation, and unbind may run once; it
 * nulls all eleven fields and removes the ten listeners.
 */
package com.calratec.hshc.sales.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class EditBuyCarWillFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a repeated call.
   */
  private EditBuyCarWillFragment target;

  /**
   * Each of these ten view fields is held only so unbind can reset that view's listener; the
   * container has none because it takes no clicks.
   */
  private View viewEtCarBudget;

  private View viewEtCarPreBudget;

  private View viewEtBearBudget;

  private View viewTvLikeCar;

  private View viewTvBuyStyle;

  private View viewTvMoneyWill;

  private View viewTvCarFor;

  private View viewTvSpeedBox;

  private View viewTvLikeCarStyle;

  private View viewTvCommit;

  @UiThread
  public EditBuyCarWillFragment_ViewBinding(final EditBuyCarWillFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the field and method, when the id is
    // missing from source; castView then throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_car_budget, "field 'etCarBudget' and method 'onViewClicked'");
    target.etCarBudget = Utils.castView(view, R.id.et_car_budget, "field 'etCarBudget'", EditText.class);
    viewEtCarBudget = view;
    // Edit texts get click listeners too, so taps on them reach the same handler as the selectors;
    // the handler only receives the clicked view and must branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_car_pre_budget, "field 'etCarPreBudget' and method 'onViewClicked'");
    target.etCarPreBudget = Utils.castView(view, R.id.et_car_pre_budget, "field 'etCarPreBudget'", EditText.class);
    viewEtCarPreBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field name and the layout id differ here; this line alone pairs them, so renaming either
    // side means editing it.
    view = Utils.findRequiredView(source, R.id.et_car_bear_budget, "field 'etBearBudget' and method 'onViewClicked'");
    target.etBearBudget = Utils.castView(view, R.id.et_car_bear_budget, "field 'etBearBudget'", EditText.class);
    viewEtBearBudget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_car, "field 'tvLikeCar' and method 'onViewClicked'");
    target.tvLikeCar = Utils.castView(view, R.id.tv_like_car, "field 'tvLikeCar'", TextView.class);
    viewTvLikeCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_style, "field 'tvBuyStyle' and method 'onViewClicked'");
    target.tvBuyStyle = Utils.castView(view, R.id.tv_buy_style, "field 'tvBuyStyle'", TextView.class);
    viewTvBuyStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_money_will, "field 'tvMoneyWill' and method 'onViewClicked'");
    target.tvMoneyWill = Utils.castView(view, R.id.tv_money_will, "field 'tvMoneyWill'", TextView.class);
    viewTvMoneyWill = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_for, "field 'tvCarFor' and method 'onViewClicked'");
    target.tvCarFor = Utils.castView(view, R.id.tv_car_for, "field 'tvCarFor'", TextView.class);
    viewTvCarFor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_speed_box, "field 'tvSpeedBox' and method 'onViewClicked'");
    target.tvSpeedBox = Utils.castView(view, R.id.tv_speed_box, "field 'tvSpeedBox'", TextView.class);
    viewTvSpeedBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_car_style, "field 'tvLikeCarStyle' and method 'onViewClicked'");
    target.tvLikeCarStyle = Utils.castView(view, R.id.tv_like_car_style, "field 'tvLikeCarStyle'", TextView.class);
    viewTvLikeCarStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found and cast in one step, because no listener is attached and no view reference has to be
    // kept for unbind.
    target.llCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'llCarContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    viewTvCommit = view;
    // Like the other nine, this listener captures the final target parameter, which is why unbind
    // has to clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditBuyCarWillFragment target = this.target;
    // Stops a second unbind; target is nulled right after, before any field, so any later call
    // trips this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCarBudget = null;
    target.etCarPreBudget = null;
    target.etBearBudget = null;
    target.tvLikeCar = null;
    target.tvBuyStyle = null;
    target.tvMoneyWill = null;
    target.tvCarFor = null;
    target.tvSpeedBox = null;
    target.tvLikeCarStyle = null;
    target.llCarContainer = null;
    target.tvCommit = null;

    // Each view field is non-null here because the constructor either sets it or throws. Clearing
    // the listeners releases the fragment held by each anonymous listener.
    viewEtCarBudget.setOnClickListener(null);
    viewEtCarBudget = null;
    viewEtCarPreBudget.setOnClickListener(null);
    viewEtCarPreBudget = null;
    viewEtBearBudget.setOnClickListener(null);
    viewEtBearBudget = null;
    viewTvLikeCar.setOnClickListener(null);
    viewTvLikeCar = null;
    viewTvBuyStyle.setOnClickListener(null);
    viewTvBuyStyle = null;
    viewTvMoneyWill.setOnClickListener(null);
    viewTvMoneyWill = null;
    viewTvCarFor.setOnClickListener(null);
    viewTvCarFor = null;
    viewTvSpeedBox.setOnClickListener(null);
    viewTvSpeedBox = null;
    viewTvLikeCarStyle.setOnClickListener(null);
    viewTvLikeCarStyle = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}

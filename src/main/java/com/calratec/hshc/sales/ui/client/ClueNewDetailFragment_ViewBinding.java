/*
 * Connects ClueNewDetailFragment's fields to the views in its inflated layout through ButterKnife,
 * and sends clicks on nine of those views to the fragment's onViewClicked. The constructor finds
 * each required view under the source root and casts it to the field's type. For each clickable
 * view, it also keeps the View in a private field so unbind can detach the listener later. unbind
 * reverses all of this once: it nulls the target's fields, clears every listener and drops the
 * stored views. The constructor is marked @UiThread and needs the layout already inflated.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class ClueNewDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null and treats null as the "already cleared"
   * flag.
   */
  private ClueNewDetailFragment target;

  /**
   * These views each got a click listener. They are kept here so unbind can still reach them after
   * the target's own fields are nulled.
   */
  private View tv1CenterView;
  private View tv3LeftView;
  private View tv3MidView;
  private View tv3RightView;
  private View ivWechatView;
  private View ivTelView;
  private View tvLeftSelectView;
  private View tvMidSelectView;
  private View tvRightSelectView;

  @UiThread
  public ClueNewDetailFragment_ViewBinding(final ClueNewDetailFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view: findRequiredView locates it, castView
    // checks its type for the field, and the same object is then stored and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not of the
    // given class. The quoted text becomes part of that error message.
    target.vpClueDetail = Utils.findRequiredViewAsType(source, R.id.vp_clue_detail, "field 'vpClueDetail'", ViewPager.class);
    target.flCover = Utils.findRequiredViewAsType(source, R.id.fl_cover, "field 'flCover'", FrameLayout.class);
    // The description names both the field and the click method, so an error here points at both
    // bindings.
    view = Utils.findRequiredView(source, R.id.tv_1_center, "field 'tv1Center' and method 'onViewClicked'");
    target.tv1Center = Utils.castView(view, R.id.tv_1_center, "field 'tv1Center'", TextView.class);
    tv1CenterView = view;
    // ButterKnife's debouncing listener ignores a click that comes in while another debounced
    // click is still being handled, so a quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same onViewClicked with the clicked view, so the fragment
        // has to tell them apart by the view's id.
        target.onViewClicked(clickedView);
      }
    });
    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_3_left, "field 'tv3Left' and method 'onViewClicked'");
    target.tv3Left = Utils.castView(view, R.id.tv_3_left, "field 'tv3Left'", TextView.class);
    tv3LeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_mid, "field 'tv3Mid' and method 'onViewClicked'");
    target.tv3Mid = Utils.castView(view, R.id.tv_3_mid, "field 'tv3Mid'", TextView.class);
    tv3MidView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_right, "field 'tv3Right' and method 'onViewClicked'");
    target.tv3Right = Utils.castView(view, R.id.tv_3_right, "field 'tv3Right'", TextView.class);
    tv3RightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCustomerName = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
    target.tvCustomerPhone = Utils.findRequiredViewAsType(source, R.id.tv_customer_phone, "field 'tvCustomerPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
    target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    ivWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tel, "field 'ivTel' and method 'onViewClicked'");
    target.ivTel = Utils.castView(view, R.id.iv_tel, "field 'ivTel'", ImageView.class);
    ivTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llDefeat = Utils.findRequiredViewAsType(source, R.id.ll_defeat, "field 'llDefeat'", LinearLayout.class);
    target.rlCustomer = Utils.findRequiredViewAsType(source, R.id.rl_customer, "field 'rlCustomer'", RelativeLayout.class);
    target.tvDefeatMan = Utils.findRequiredViewAsType(source, R.id.tv_defeat_man, "field 'tvDefeatMan'", TextView.class);
    target.tvDefeatShop = Utils.findRequiredViewAsType(source, R.id.tv_defeat_shop, "field 'tvDefeatShop'", TextView.class);
    target.tvDefeatTime = Utils.findRequiredViewAsType(source, R.id.tv_defeat_time, "field 'tvDefeatTime'", TextView.class);
    target.tvCustmerNameDefeat = Utils.findRequiredViewAsType(source, R.id.tv_customer_name_defeat, "field 'tvCustmerNameDefeat'", TextView.class);
    // This field is bound to R.id.tv_customer_mobile, so the layout must keep a view with that id
    // for this binding to succeed.
    target.tvCustomerMobileDefeat = Utils.findRequiredViewAsType(source, R.id.tv_customer_mobile, "field 'tvCustomerMobileDefeat'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivCustomerSex = Utils.findRequiredViewAsType(source, R.id.iv_customer_sex, "field 'ivCustomerSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_select, "field 'tvLeftSelect' and method 'onViewClicked'");
    target.tvLeftSelect = Utils.castView(view, R.id.tv_left_select, "field 'tvLeftSelect'", TextView.class);
    tvLeftSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mid_select, "field 'tvMidSelect' and method 'onViewClicked'");
    target.tvMidSelect = Utils.castView(view, R.id.tv_mid_select, "field 'tvMidSelect'", TextView.class);
    tvMidSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_select, "field 'tvRightSelect' and method 'onViewClicked'");
    target.tvRightSelect = Utils.castView(view, R.id.tv_right_select, "field 'tvRightSelect'", TextView.class);
    tvRightSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlBottomContainer = Utils.findRequiredViewAsType(source, R.id.rl_bottom_container, "field 'rlBottomContainer'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClueNewDetailFragment target = this.target;
    // A second call finds target already null and throws, instead of touching fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so any later call sees the bindings as released.
    this.target = null;

    // Nulling the fields drops the fragment's references to the view tree, which lets those views
    // be collected while the fragment object itself lives on.
    target.vpClueDetail = null;
    target.flCover = null;
    target.tv1Center = null;
    target.ll_1 = null;
    target.ll_3 = null;
    target.tv3Left = null;
    target.tv3Mid = null;
    target.tv3Right = null;
    target.tvCustomerName = null;
    target.tvCustomerPhone = null;
    target.ivWechat = null;
    target.ivTel = null;
    target.llDefeat = null;
    target.rlCustomer = null;
    target.tvDefeatMan = null;
    target.tvDefeatShop = null;
    target.tvDefeatTime = null;
    target.tvCustmerNameDefeat = null;
    target.tvCustomerMobileDefeat = null;
    target.ivSex = null;
    target.ivCustomerSex = null;
    target.tvLeftSelect = null;
    target.tvMidSelect = null;
    target.tvRightSelect = null;
    target.rlBottomContainer = null;

    // Removing each listener drops the anonymous listener's reference to the fragment, which would
    // otherwise keep the fragment reachable from these views.
    tv1CenterView.setOnClickListener(null);
    tv1CenterView = null;
    tv3LeftView.setOnClickListener(null);
    tv3LeftView = null;
    tv3MidView.setOnClickListener(null);
    tv3MidView = null;
    tv3RightView.setOnClickListener(null);
    tv3RightView = null;
    ivWechatView.setOnClickListener(null);
    ivWechatView = null;
    ivTelView.setOnClickListener(null);
    ivTelView = null;
    tvLeftSelectView.setOnClickListener(null);
    tvLeftSelectView = null;
    tvMidSelectView.setOnClickListener(null);
    tvMidSelectView = null;
    tvRightSelectView.setOnClickListener(null);
    tvRightSelectView = null;
  }
}

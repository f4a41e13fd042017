/*
 * Connects the views of an inflated add-clue layout to the fields of an AddNewClueFragment. Taps
 * on eleven of those views go to the fragment's single onViewClicked(View) handler, which must
 * tell them apart by the view passed in. The constructor runs once on the UI thread with the
 * fragment and its root view. unbind must then be called once; afterwards the fragment's view
 * fields are null and the listeners are gone. Each clickable view is also kept in a private field
 * of this object so that unbind can detach its listener later.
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

public class AddNewClueFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private AddNewClueFragment target;

  /**
   * Clickable views kept from the constructor. unbind dereferences each one, so all must be
   * non-null until then, which the required lookups guarantee.
   */
  private View addressView;
  private View sexView;
  private View consultStyleView;
  private View fromChannelView;
  private View marketActivityView;
  private View likeCarStyleView;
  private View conmunityStyleView;
  private View buyLevelView;
  private View nextTimeView;
  private View commitView;
  private View cooperationPartnerView;

  @UiThread
  public AddNewClueFragment_ViewBinding(AddNewClueFragment target, View source) {
    this.target = target;

    // Reused for each clickable view. It is first looked up untyped so that one instance can be
    // cast into the fragment field, stored for unbind and given a listener.
    View view;
    // A required lookup throws IllegalStateException if the id is absent from the layout or the
    // view has another type, and the quoted text names the field in that message.
    target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_client_name, "field 'etClientName'", EditText.class);
    target.etClientPhone = Utils.findRequiredViewAsType(source, R.id.et_client_phone, "field 'etClientPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    addressView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread has run its
    // re-enable post. That flag is shared by all such listeners, so tapping two of these views
    // together reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tvSex' and method 'onViewClicked'");
    target.tvSex = Utils.castView(view, R.id.tv_sex, "field 'tvSex'", TextView.class);
    sexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consult_style, "field 'tvConsultStyle' and method 'onViewClicked'");
    target.tvConsultStyle = Utils.castView(view, R.id.tv_consult_style, "field 'tvConsultStyle'", TextView.class);
    consultStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from_channel, "field 'tvFromChannel' and method 'onViewClicked'");
    target.tvFromChannel = Utils.castView(view, R.id.tv_from_channel, "field 'tvFromChannel'", TextView.class);
    fromChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_market_activity, "field 'tvMarketActivity' and method 'onViewClicked'");
    target.tvMarketActivity = Utils.castView(view, R.id.tv_market_activity, "field 'tvMarketActivity'", TextView.class);
    marketActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain input fields get no listener, so no View field is kept for them.
    target.etPrePay = Utils.findRequiredViewAsType(source, R.id.et_pre_pay, "field 'etPrePay'", EditText.class);
    target.etCarryPay = Utils.findRequiredViewAsType(source, R.id.et_carry_pay, "field 'etCarryPay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_like_car_style, "field 'tvLikeCarStyle' and method 'onViewClicked'");
    target.tvLikeCarStyle = Utils.castView(view, R.id.tv_like_car_style, "field 'tvLikeCarStyle'", TextView.class);
    likeCarStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_conmunity_style, "field 'tvConmunityStyle' and method 'onViewClicked'");
    target.tvConmunityStyle = Utils.castView(view, R.id.tv_conmunity_style, "field 'tvConmunityStyle'", TextView.class);
    conmunityStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_level, "field 'tvBuyLevel' and method 'onViewClicked'");
    target.tvBuyLevel = Utils.castView(view, R.id.tv_buy_level, "field 'tvBuyLevel'", TextView.class);
    buyLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next_time, "field 'tvNextTime' and method 'onViewClicked'");
    target.tvNextTime = Utils.castView(view, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    nextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The note field is found under R.id.et_add_follow_up, the same id that
    // AddNewFollowUpFragment_ViewBinding uses for etAddFollowUp. The field name and the id are
    // matched only here.
    target.etConmunityNote = Utils.findRequiredViewAsType(source, R.id.et_add_follow_up, "field 'etConmunityNote'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
    target.tvCommit = Utils.castView(view, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCarContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_container, "field 'llCarContainer'", LinearLayout.class);
    target.llCarActualContainer = Utils.findRequiredViewAsType(source, R.id.ll_car_actual_container, "field 'llCarActualContainer'", LinearLayout.class);
    // tvWordNum comes from R.id.tv_num, an id the follow-up binding also uses for its own
    // word-count view.
    target.tvWordNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvWordNum'", TextView.class);
    target.llCooperationPartner = Utils.findRequiredViewAsType(source, R.id.ll_cooperation_partner, "field 'llCooperationPartner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cooperation_partner, "field 'tvCooperationPartner' and method 'onViewClicked'");
    target.tvCooperationPartner = Utils.castView(view, R.id.tv_cooperation_partner, "field 'tvCooperationPartner'", TextView.class);
    cooperationPartnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a bare View with no cast, so any view type under that id is accepted.
    target.viewPlaceholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'viewPlaceholder'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNewClueFragment target = this.target;
    // A second call finds target already null and fails here before touching any view, so unbind
    // works only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment drop its references to the old view tree. Any
    // later use of these fields raises NullPointerException.
    target.etClientName = null;
    target.etClientPhone = null;
    target.tvAddress = null;
    target.tvSex = null;
    target.tvConsultStyle = null;
    target.tvFromChannel = null;
    target.tvMarketActivity = null;
    target.etPrePay = null;
    target.etCarryPay = null;
    target.tvLikeCarStyle = null;
    target.tvConmunityStyle = null;
    target.tvBuyLevel = null;
    target.tvNextTime = null;
    target.etConmunityNote = null;
    target.tvCommit = null;
    target.llCarContainer = null;
    target.llCarActualContainer = null;
    target.tvWordNum = null;
    target.llCooperationPartner = null;
    target.tvCooperationPartner = null;
    target.viewPlaceholder = null;

    // Removing the listener is what cuts the link. Each anonymous listener captured the fragment
    // parameter directly, so clearing this.target alone would leave the view able to call
    // onViewClicked and keep the fragment reachable.
    addressView.setOnClickListener(null);
    addressView = null;
    sexView.setOnClickListener(null);
    sexView = null;
    consultStyleView.setOnClickListener(null);
    consultStyleView = null;
    fromChannelView.setOnClickListener(null);
    fromChannelView = null;
    marketActivityView.setOnClickListener(null);
    marketActivityView = null;
    likeCarStyleView.setOnClickListener(null);
    likeCarStyleView = null;
    conmunityStyleView.setOnClickListener(null);
    conmunityStyleView = null;
    buyLevelView.setOnClickListener(null);
    buyLevelView = null;
    nextTimeView.setOnClickListener(null);
    nextTimeView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    cooperationPartnerView.setOnClickListener(null);
    cooperationPartnerView = null;
  }
}

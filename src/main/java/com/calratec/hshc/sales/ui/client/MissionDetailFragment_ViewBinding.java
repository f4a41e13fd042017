/*
 * ButterKnife binding for MissionDetailFragment: the constructor finds each required view in the
 * source view by id, casts it and stores it in the fragment's package-visible fields. Three views,
 * the floating button, the call icon and the message icon, get debounced click listeners that all
 * route to onViewClicked, which switches on the view id. unbind reverses this by clearing every
 * field and detaching the listeners, and a second unbind throws because target is already null.
 * Construction must happen after the layout is inflated, and unbind must run before the fragment's
 * views are reused.
 */
package com.calratec.hshc.sales.ui.client;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calratec.hshc.sales.R;

public class MissionDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterward marks the binding as cleared.
   */
  private MissionDetailFragment target;

  /**
   * The clickable views are kept here so unbind can still detach their listeners after the
   * fragment's fields are set to null.
   */
  private View viewIvCall;

  private View viewIvMessage;

  private View viewFabMission;

  @UiThread
  public MissionDetailFragment_ViewBinding(final MissionDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id; the description string only
    // feeds that error message.
    view = Utils.findRequiredView(source, R.id.fab_mission, "field 'fabMission' and method 'onViewClicked'");
    target.fabMission = Utils.castView(view, R.id.fab_mission, "field 'fabMission'", FloatingActionButton.class);
    viewFabMission = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so one tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType finds and casts in one step, throwing if the view is missing or of
    // another type.
    target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'tvClientName'", TextView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvMadeCall = Utils.findRequiredViewAsType(source, R.id.tv_made_call, "field 'tvMadeCall'", TextView.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    viewIvCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMissionDetailCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_create_time, "field 'tvMissionDetailCreateTime'", TextView.class);
    target.tvMissionDetailContactNextTime = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_contact_next_time, "field 'tvMissionDetailContactNextTime'", TextView.class);
    target.tvMissionDetailCarModel = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_car_model, "field 'tvMissionDetailCarModel'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.tvComeStoreNumber = Utils.findRequiredViewAsType(source, R.id.tv_come_store_number, "field 'tvComeStoreNumber'", TextView.class);
    target.tvMissionDetailContactTimeBelow = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_contact_time_below, "field 'tvMissionDetailContactTimeBelow'", TextView.class);
    target.tvMissionDetailLevel = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_level, "field 'tvMissionDetailLevel'", TextView.class);
    target.tvMissionDetailContactNextTimeBelow = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_contact_next_time_below, "field 'tvMissionDetailContactNextTimeBelow'", TextView.class);
    target.tvMissionDetailOperator = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_operator, "field 'tvMissionDetailOperator'", TextView.class);
    target.tvMissionDetailContactRecord = Utils.findRequiredViewAsType(source, R.id.tv_mission_detail_contact_record, "field 'tvMissionDetailContactRecord'", TextView.class);
    // The id ll_followup_container must belong to a RelativeLayout, or this cast fails at bind
    // time.
    target.rlFolowUpContainer = Utils.findRequiredViewAsType(source, R.id.ll_followup_container, "field 'rlFolowUpContainer'", RelativeLayout.class);
    target.tvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tvNoResult'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionDetailFragment target = this.target;
    // Guards against a double unbind: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first ensures that a second unbind hits the guard above.
    this.target = null;

    target.fabMission = null;
    target.ivLevel = null;
    target.tvClientName = null;
    target.ivGender = null;
    target.tvMadeCall = null;
    target.tvOverdue = null;
    target.ivCall = null;
    target.ivMessage = null;
    target.tvMissionDetailCreateTime = null;
    target.tvMissionDetailContactNextTime = null;
    target.tvMissionDetailCarModel = null;
    target.tvFollowNumber = null;
    target.tvComeStoreNumber = null;
    target.tvMissionDetailContactTimeBelow = null;
    target.tvMissionDetailLevel = null;
    target.tvMissionDetailContactNextTimeBelow = null;
    target.tvMissionDetailOperator = null;
    target.tvMissionDetailContactRecord = null;
    target.rlFolowUpContainer = null;
    target.tvNoResult = null;
    target.tvDate = null;
    target.tvTime = null;

    // The anonymous listeners capture the fragment, so removing them drops the views' references
    // to it.
    viewFabMission.setOnClickListener(null);
    viewFabMission = null;
    viewIvCall.setOnClickListener(null);
    viewIvCall = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}

/*
 * Renders follow-up records as a vertical timeline. Each row shows the record's day and time and a
 * title, and, depending on the data, an intent level, a status and free text. The row at adapter
 * position 0 is drawn as the current entry, with a blue marker and darker text, and every later
 * row is greyed out. convert hands each row to bindRecord, which subclasses can override. The two
 * shared formats turn the record's millisecond timestamp into a day string and a clock string.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.FeedbackItem;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeAxisAdapter extends BaseQuickAdapter<FeedbackItem, BaseViewHolder> {

  private Context context;
  /**
   * Shared by all instances and built once, at class load, with the device's default locale; this
   * one gives the 24-hour hour and minute, and the next gives month and day.
   */
  private static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
  private static final DateFormat DAY_FORMAT = new SimpleDateFormat("MM/dd", Locale.getDefault());

  public TimeAxisAdapter(Context context) {
    super(R.layout.item_follow_record);
    this.context = context;
  }

  @Override
  protected void convert(BaseViewHolder helper, FeedbackItem item) {
    bindRecord(helper, item);
  }

  protected void bindRecord(BaseViewHolder helper, FeedbackItem customerFeedbackInfo) {
    // Only the first row gets the blue circle and dark text. The else branch resets every one of
    // these views, so a recycled row that moves away from the top loses the highlight.
    if (helper.getAdapterPosition() == 0) {
      helper.setImageDrawable(R.id.iv_record_circle, context.getResources().getDrawable(R.drawable.circle_blue_icon))
          .setTextColor(R.id.tv_record_title, context.getResources().getColor(R.color.textcolor_333333))
          .setTextColor(R.id.tv_follow_level, context.getResources().getColor(R.color.textcolor_333333))
          .setTextColor(R.id.tv_follow_status, context.getResources().getColor(R.color.textcolor_333333))
          .setTextColor(R.id.tv_follow_content, context.getResources().getColor(R.color.textcolor_333333))
      ;
    } else {
      helper.setImageDrawable(R.id.iv_record_circle, context.getResources().getDrawable(R.drawable.circle_grey_icon))
          .setTextColor(R.id.tv_record_title, context.getResources().getColor(R.color.textcolor_999999))
          .setTextColor(R.id.tv_follow_level, context.getResources().getColor(R.color.textcolor_999999))
          .setTextColor(R.id.tv_follow_status, context.getResources().getColor(R.color.textcolor_999999))
          .setTextColor(R.id.tv_follow_content, context.getResources().getColor(R.color.textcolor_999999))

      ;
    }
    // created_date must hold a decimal millisecond count, because Long.parseLong throws on
    // anything else; it is parsed once for the day and once for the hour. A null or empty title is
    // shown as an empty string.
    helper.setText(R.id.tv_record_day, TimeUtils.millis2String(Long.parseLong(customerFeedbackInfo.getCreated_date()), DAY_FORMAT))
        .setTextColor(R.id.tv_record_hour, helper.getAdapterPosition() == 0 ? context.getResources().getColor(R.color.main_blue) : context.getResources().getColor(R.color.textcolor_999999))
        .setTextColor(R.id.tv_record_day, helper.getAdapterPosition() == 0 ? context.getResources().getColor(R.color.main_blue) : context.getResources().getColor(R.color.textcolor_999999))
        .setText(R.id.tv_record_hour, TimeUtils.millis2String(Long.parseLong(customerFeedbackInfo.getCreated_date()), TIME_FORMAT))
        .setText(R.id.tv_record_title,TextUtils.isEmpty(customerFeedbackInfo.getTitle()) ? "" : customerFeedbackInfo.getTitle());
    TextView llFollowLevelView = helper.getView(R.id.tv_follow_level);
    // The level line is hidden when the level is missing and when it is F in either case. Any
    // other value, for example A, is shown as the label prefix followed by A.
    if (TextUtils.isEmpty(customerFeedbackInfo.getLev())) {
      llFollowLevelView.setVisibility(View.GONE);
    } else {
      if (!"f".equals(customerFeedbackInfo.getLev().toLowerCase())) {
        llFollowLevelView.setText("意向等级："+customerFeedbackInfo.getLev());
        llFollowLevelView.setVisibility(View.VISIBLE);
      }else {
        llFollowLevelView.setVisibility(View.GONE);
      }
    }
    TextView llFollowStatusView = helper.getView(R.id.tv_follow_status);
    // Status is shown only when it is present and the title is not the literal 沟通记录. For level f
    // or F the status text appears bare. Otherwise, including when the level is empty, it gets the
    // follow-method label prefix.
    if (!TextUtils.isEmpty(customerFeedbackInfo.getStatus()) && !"沟通记录".equals(customerFeedbackInfo.getTitle())) {
      if (!TextUtils.isEmpty(customerFeedbackInfo.getLev()) && "f".equals(customerFeedbackInfo.getLev().toLowerCase())) {
        llFollowStatusView.setText(customerFeedbackInfo.getStatus());
        llFollowStatusView.setVisibility(View.VISIBLE);
      }else {
        llFollowStatusView.setText("跟进方式："+customerFeedbackInfo.getStatus());
        llFollowStatusView.setVisibility(View.VISIBLE);
      }
    }else {
      llFollowStatusView.setVisibility(View.GONE);
    }
    TextView tvFollowContentView = helper.getView(R.id.tv_follow_content);
    // Empty content hides the view so the row collapses; each branch sets visibility, so a
    // recycled row never keeps the previous row's state.
    if (TextUtils.isEmpty(customerFeedbackInfo.getContent())) {
      tvFollowContentView.setVisibility(View.GONE);
    } else {
      tvFollowContentView.setText(customerFeedbackInfo.getContent());
      tvFollowContentView.setVisibility(View.VISIBLE);
    }
  }
}

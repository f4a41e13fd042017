/*
 * Lists customer follow-up records, one row per customer, showing the name, a secondary label, the
 * car brand and series, a marker icon and the customer level. mode decides whether the secondary
 * label comes from the record's track type or from its source type. setLevelColor bolds and colors
 * the level text, and it takes resources from the row view's own context. Only the mode
 * constructor uses the fixed today_list_item layout; the other two take a layout or data and leave
 * mode at 0.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.selvenor.utils.TextFormatUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.PagedCustomerList;

import java.util.List;

public class TodayPerformanceAdapter extends BaseQuickAdapter<PagedCustomerList.CustomerFollowRecord, BaseViewHolder> {

  private int mode;//mode==0以跟进为标题，mode!=0以来源为标题

  public TodayPerformanceAdapter(int layoutResId, @Nullable List<PagedCustomerList.CustomerFollowRecord> data) {
    super(layoutResId, data);
  }

  public TodayPerformanceAdapter(@Nullable List<PagedCustomerList.CustomerFollowRecord> data) {
    super(data);
  }

  /**
   * The context is not kept; setLevelColor reads the row view's context.
   */
  public TodayPerformanceAdapter(Context context, int mode) {
    super(R.layout.today_list_item);
    this.mode=mode;
  }

  @Override
  protected void convert(BaseViewHolder helper, PagedCustomerList.CustomerFollowRecord item) {
    bindPerformance(helper, item);
  }

  protected void bindPerformance(BaseViewHolder helper, PagedCustomerList.CustomerFollowRecord record) {
    String content;
    if (mode==0){
      content= TextFormatUtils.getStr(record.getTrackType());
    }else {
      content= TextFormatUtils.getStr(record.getCustFromType());
    }
    // The icon is visible only when isComeT is exactly the string "1". The car line joins brand
    // and series with a space, and each part becomes an empty string when missing, so brand X with
    // no series gives "X ".
    helper.setText(R.id.tv_client_name, record.getCustomerName())
        .setText(R.id.tv_follow_method, content)
        .setVisible(R.id.iv_today_tmall,"1".equals(record.getIsComeT()))
        .setText(R.id.tv_car_name,(TextUtils.isEmpty(record.getBrandName()) ? "":record.getBrandName())+" "+(TextUtils.isEmpty(record.getSeriesName()) ? "":record.getSeriesName()));
    TextView tvClientGrade = helper.getView(R.id.tv_client_grade);
    // Fake bold gives a bold look through the paint rather than through a bold typeface.
    tvClientGrade.getPaint().setFakeBoldText(true);
    tvClientGrade.setText(record.getCustomerLevel());
    setLevelColor(tvClientGrade, record);
  }

  private void setLevelColor(TextView tvClientGrade, PagedCustomerList.CustomerFollowRecord record) {
    Context context = tvClientGrade.getContext();
    // Matching is case-sensitive. S, R and O take the theme color, A, B, C and H take main blue,
    // and F takes red. Any other value sets no color, so the view keeps whatever color it last
    // had, including one left over from a recycled row.
    if (record.getCustomerLevel().equals("S")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.theme_color));
    } else if (record.getCustomerLevel().equals("R")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.theme_color));
    } else if (record.getCustomerLevel().equals("O")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.theme_color));
    } else if (record.getCustomerLevel().equals("A")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.main_blue));
    } else if (record.getCustomerLevel().equals("B")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.main_blue));
    } else if (record.getCustomerLevel().equals("C")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.main_blue));
    } else if (record.getCustomerLevel().equals("H")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.main_blue));
    } else if (record.getCustomerLevel().equals("F")) {
      tvClientGrade.setTextColor(context.getResources().getColor(R.color.red));
    }
  }
}

/*
 * Fills rows of the sign-interview queue, each with a live wait countdown.
 * setDataAndCountDownInfos replaces the rows and a parallel list of CountDownRange values.
 * convertQueue looks up the range by adapter position, so the two lists must line up. The range
 * either starts a countdown through the CountDownManager given by setCountDownTask or cancels one
 * on the row's TextView. Tick and finish callbacks rewrite that TextView with HTML text in which
 * the numbers are red.
 */
package com.calratec.hshc.sales.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.selvenor.countdown.CountDownHelper;
import com.selvenor.countdown.CountDownManager;
import com.selvenor.entity.InterviewInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CountDownRange;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class InterviewQueueAdapter extends BaseQuickAdapter<InterviewInfo, BaseViewHolder> {
    /**
     * Null until setCountDownTask is called. While it is null, starting and cancelling countdowns
     * both do nothing, and the countdown text is never written.
     */
    private CountDownManager countDownController;
    /**
     * Indexed by adapter position in parallel with the data. It is null before
     * setDataAndCountDownInfos, and binding a row then throws.
     */
    List<CountDownRange> countDownInfos;

    public InterviewQueueAdapter(@Nullable List<InterviewInfo> data) {
        super(R.layout.item_interview_queue, data);
    }

    public InterviewQueueAdapter() {
        super(R.layout.item_interview_queue);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterviewInfo item) {
        convertQueue(helper, item);
    }

    /**
     * All rows are rebound only when the controller actually changes, with null handled by
     * Objects.equals. Rows then start or cancel countdowns on the new controller.
     */
    public void setCountDownTask(CountDownManager countDownController) {
        if (!Objects.equals(this.countDownController, countDownController)) {
            this.countDownController = countDownController;
            notifyDataSetChanged();
        }
    }

    protected void convertQueue(BaseViewHolder helper, InterviewInfo item) {

        final TextView tvCountDown = helper.getView(R.id.tv_count_down);
        final CountDownRange interviewInfo = countDownInfos.get(helper.getAdapterPosition());

        // A positive endTime starts a countdown on this row's TextView. Otherwise any countdown
        // the controller holds for that view is cancelled.
        if (interviewInfo.endTime > 0) {
            startCountDown(helper.getAdapterPosition(), interviewInfo, tvCountDown);
        } else {
            cancelCountDown(helper.getAdapterPosition(), interviewInfo, tvCountDown);
        }

        // Taps on the cancel-queue and enter-video buttons reach the adapter's item-child click
        // listener.
        helper.addOnClickListener(R.id.tv_cancel_queue)
                .addOnClickListener(R.id.tv_enter_video)
                .setText(R.id.tv_contract_number, "合同号码  " + item.getLeaseCode())
                .setText(R.id.tv_product_name, "产品方案  " + item.getSchemeName())
                .setText(R.id.tv_contract_sales_man, "签约销售  " + item.getSaleName())
                .setText(R.id.tv_financing_amount, "￥" + item.getFinanceTopric())
                .setText(R.id.tv_period, item.getLeaseTerm() + "期")
                .setText(R.id.tv_lines_count, item.getCommissionCount()).setText(R.id.tv_sign_name, "面签对象 " + item.getViewName());
    }

    /**
     * Hands the view, endTime and startTime to the controller. The listener forwards each tick and
     * the finish to the render methods, passing startTime along as the divisor.
     */
    private void startCountDown(final int position, final CountDownRange interviewInfo, final View countUntilView) {
        if (countDownController != null) {
            countDownController.until(countUntilView, interviewInfo.endTime, interviewInfo.startTime, new CountDownHelper.CountDownListener() {
                @Override
                public void onTick(View view, long millisUntilFinished) {
                    showCountDown(position, view, millisUntilFinished, interviewInfo.startTime);
                }

                @Override
                public void onFinish(View view) {
                    showCountDownFinished(position, view);
                }
            });
        }
    }

    private void cancelCountDown(final int position, CountDownRange interviewInfo, final View countUntilView) {
        if (countDownController != null) {
            countDownController.cancel(countUntilView);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showCountDown(int position, View v, long millisUntilFinished, long seconds) {
        TextView tv = (TextView) v;
        int[] times = number2Minutes((int) (millisUntilFinished / seconds));
        // Any whole hour collapses to the fixed "more than 1 hour" text. Below that, minutes and
        // seconds are zero-padded to two digits.
        if (times[0] >= 1) {
            tv.setText(Html.fromHtml("预计等待时间大于 <font color='#ff4e43'>1</font>小时"));
        } else {
            tv.setText(Html.fromHtml("预计等待时间 <font color='#ff4e43'>" + String.format(Locale.CHINA, "%02d", times[1]) +
                    "</font> 分 <font color='#ff4e43'>" + String.format(Locale.CHINA, "%02d", times[2]) + "</font> 秒"));
        }

    }

    private void showCountDownFinished(int position, View v) {
        TextView tv = (TextView) v;
        tv.setText(Html.fromHtml("预计等待时间 <font color='#ff4e43'>00</font> 分 <font color='#ff4e43'>00</font> 秒"));
    }

    /**
     * Splits a count of seconds into {hours, minutes, seconds}. For example, 3725 gives timeTmp
     * 125 and so {1, 2, 5}. Exactly 3600 is not above 3600, so it takes the else branch and gives
     * {0, 60, 0}.
     */
    public int[] number2Minutes(int times) {
        int hours = 0;
        int min = 0;
        int seconds = 0;
        int timeTmp = times % 3600;
        if (times > 3600) {
            hours = times / 3600;
            if (timeTmp != 0) {
                if (timeTmp >= 60) {
                    min = (timeTmp) / 60;
                    if ((timeTmp) % 60 != 0) {
                        seconds = (timeTmp) % 60;
                    }
                } else {
                    seconds = timeTmp;
                }
            }
        } else {
            min = times / 60;
            if (times % 60 != 0) {
                seconds = times % 60;
            }
        }
        return new int[]{hours, min, seconds};
    }

    /**
     * Replaces the rows first and then the ranges. The ranges must hold at least one entry per row
     * for the position lookup in convertQueue.
     */
    public void setDataAndCountDownInfos(List<InterviewInfo> data, List<CountDownRange> infos) {
        setNewData(data);
        countDownInfos = infos;
    }

    /**
     * Returns true once BaseQuickAdapter holds a RecyclerView for this adapter.
     */
    public boolean isRVAlreadBind() {
        return getRecyclerView() != null;
    }

}

/*
 * Fills rows of sign-interviews waiting to join the queue from InterviewInfo. Each row shows the
 * contract, product, salesperson, amount, term and signer, with one enter-queue button. convert
 * delegates to convertWaiting, which binds everything in one chain.
 */
package com.calratec.hshc.sales.adapter;

import android.support.annotation.Nullable;

import com.selvenor.entity.InterviewInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;

import java.util.List;

public class InterviewWaitingAdapter extends BaseQuickAdapter<InterviewInfo, BaseViewHolder> {


    public InterviewWaitingAdapter(@Nullable List<InterviewInfo> data) {
        super(R.layout.item_interview_waiting, data);
    }


    public InterviewWaitingAdapter() {
        super(R.layout.item_interview_waiting);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterviewInfo item) {
        convertWaiting(helper, item);
    }

    /**
     * Uses the same labels and prefixes as the done and queue rows. Unlike them, there is no
     * status or countdown, and tv_enter_queue is the only child click target.
     */
    protected void convertWaiting(BaseViewHolder helper, InterviewInfo item) {
        helper.addOnClickListener(R.id.tv_enter_queue)
                .setText(R.id.tv_contract_number, "合同号码  " + item.getLeaseCode())
                .setText(R.id.tv_product_name, "产品方案  " + item.getSchemeName())
                .setText(R.id.tv_contract_sales_man, "签约销售  " + item.getSaleName())
                .setText(R.id.tv_financing_amount, "￥" + item.getFinanceTopric())
                .setText(R.id.tv_period, item.getLeaseTerm() + "期")
                .setText(R.id.tv_sign_name, "面签对象 " + item.getViewName());

    }

    /**
     * Returns true once BaseQuickAdapter holds a RecyclerView for this adapter.
     */
    public boolean isRVAlreadBind() {
        return getRecyclerView() != null;
    }

}

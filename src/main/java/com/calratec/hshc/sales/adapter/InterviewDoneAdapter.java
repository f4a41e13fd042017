/*
 * Fills rows of finished sign-interviews from InterviewInfo. Each row shows the contract, product,
 * salesperson, amount, term, signer and a colored result label. convert delegates to convertDone,
 * which picks the label text and color from getViewResult before one chained bind.
 */
package com.calratec.hshc.sales.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.annotation.Nullable;

import com.selvenor.entity.InterviewInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;

import java.util.List;

public class InterviewDoneAdapter extends BaseQuickAdapter<InterviewInfo, BaseViewHolder> {


    public InterviewDoneAdapter(@Nullable List<InterviewInfo> data) {
        super(R.layout.item_interview_done, data);
    }


    public InterviewDoneAdapter() {
        super(R.layout.item_interview_done);
    }

    @SuppressLint("Range")
    @Override
    protected void convert(BaseViewHolder helper, InterviewInfo item) {
        convertDone(helper, item);
    }

    @SuppressLint("Range")
    protected void convertDone(BaseViewHolder helper, InterviewInfo item) {
        String text = "";
        String color = "";
        // Result codes map as follows: 2 gives "通过" in green, 3 gives "失败" and 1 gives "拒绝" both
        // in red, and any other value gives an empty label in white.
        if (item.getViewResult() == 2) {
            text = "通过";
            color = "#40be65";
        } else if (item.getViewResult() == 3) {
            text = "失败";
            color = "#ff4e43";
        } else if (item.getViewResult() == 1) {
            text = "拒绝";
            color = "#ff4e43";
        } else {
            text = "";
            color = "#ffffff";
        }

        // Every branch above sets a valid hex string, so Color.parseColor never receives the
        // initial empty color. Amounts get a "￥" prefix and terms a "期" suffix.
        helper.setText(R.id.tv_contract_number, "合同号码  " + item.getLeaseCode())
                .setText(R.id.tv_product_name, "产品方案  " + item.getSchemeName())
                .setText(R.id.tv_contract_sales_man, "签约销售  " + item.getSaleName())
                .setText(R.id.tv_financing_amount, "￥" + item.getFinanceTopric())
                .setText(R.id.tv_period, item.getLeaseTerm() + "期")
                .setText(R.id.tv_status, text)
                .setTextColor(R.id.tv_status, Color.parseColor(color))
                .setText(R.id.tv_sign_name, "面签对象 " + item.getViewName())
        ;
    }

    /**
     * Returns true once BaseQuickAdapter holds a RecyclerView for this adapter.
     */
    public boolean isRVAlreadBind() {
        return getRecyclerView() != null;
    }

}

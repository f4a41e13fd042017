/*
 * Binds per-department store statistics into board rows showing the department name and four
 * counts: new builds, entries, contracts and car pickups. The name color marks whether the
 * department has child stores.
 */
package com.calratec.hshc.sales.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.StoreStatistics;

import java.util.List;

public class PerformanceBoardAdapter extends BaseQuickAdapter<StoreStatistics, BaseViewHolder> {

    private boolean isBound;

    @Override
    protected void convert(final BaseViewHolder holder, final StoreStatistics item) {
        bindBoard(holder, item);
    }

    public PerformanceBoardAdapter(@Nullable final List data) {
        super(R.layout.item_performance_board_list, data);
    }

    public PerformanceBoardAdapter() {
        super(R.layout.item_performance_board_list);
    }

    protected void bindBoard(final BaseViewHolder holder, final StoreStatistics storeStatistics) {
        // Counts are wrapped in String.valueOf so setText gets text; passing a bare int would
        // select the overload that treats it as a string resource id.
        holder.setText(R.id.tv_item_agent, storeStatistics.getDeptName())
                .setText(R.id.tv_num_create1, String.valueOf(storeStatistics.getNewBuildCount()))
                .setText(R.id.tv_num_receipt, String.valueOf(storeStatistics.getEntryCount()))
                .setText(R.id.tv_num_sign, String.valueOf(storeStatistics.getContractCount()))
                .setText(R.id.tv_num_get, String.valueOf(storeStatistics.getLiftCarCount()));
        final List list = storeStatistics.getStoreChidren();
        // Departments with child stores get main_blue and others textcolor_bababa. Both branches
        // set the color so a recycled row never keeps the other state.
        if (list.size() >0){
            holder.setTextColor(R.id.tv_item_agent, mContext.getResources().getColor(R.color.main_blue));
        } else {
            holder.setTextColor(R.id.tv_item_agent, mContext.getResources().getColor(R.color.textcolor_bababa));
        }
    }

    /**
     * True once the adapter is attached to a RecyclerView, judged by getRecyclerView() being
     * non-null.
     */
    public boolean isRVAlreadBind(){
        return getRecyclerView()!=null ? true : false;
    }
}

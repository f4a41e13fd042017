/*
 * Fills announcement grid cells from GridItem entries, each with a name and an image. The whole
 * cell, rl_parent, is registered as a child click target for the adapter's item-child listener.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.GridItem;

public class MarketCenterAdapter extends BaseQuickAdapter<GridItem, BaseViewHolder> {

    private Context context;

    public MarketCenterAdapter(Context context) {
        super(R.layout.item_announcement_grid);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GridItem item) {
        convertAnnouncement(helper, item);
    }

    /**
     * item.getId() is passed straight to setImageResource, so it must hold a drawable resource id.
     */
    protected void convertAnnouncement(BaseViewHolder helper, GridItem item) {

        helper.setText(R.id.tv_announce_grid, item.getName())
                .setImageResource(R.id.iv_announce_grid, item.getId())
                .addOnClickListener(R.id.rl_parent);

    }
}

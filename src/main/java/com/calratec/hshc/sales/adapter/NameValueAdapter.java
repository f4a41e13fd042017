/*
 * Binds NameValue rows into the item_brand_sub layout, where each bind only sets the text color of
 * sub_name_tv.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.NameValue;

import java.util.List;

public class NameValueAdapter extends BaseQuickAdapter<NameValue, BaseViewHolder> {

    /**
     * This is set only by the (List, Context) constructor. bindSubName uses the row's context when it is null.
     */
    private Context context;

    @Override
    protected void convert(final BaseViewHolder holder, final NameValue item) {
        bindSubName(holder, item);
    }

    public NameValueAdapter(final int layoutResId, @Nullable final List data) {
        super(R.layout.item_brand_sub, data);
    }

    public NameValueAdapter(@Nullable final List<NameValue> data, @Nullable final Context context) {
        super(R.layout.item_brand_sub, data);
        this.context = context;
    }

    public NameValueAdapter(final int layoutResId) {
        super(R.layout.item_brand_sub);
    }

    protected void bindSubName(final BaseViewHolder holder, final NameValue item) {
        // Falls back to the row view's own context, so adapters built without a context can still
        // resolve the color resource.
        final Context ctx = context != null ? context : holder.itemView.getContext();
        holder.setTextColor(R.id.sub_name_tv, ctx.getResources().getColor(R.color.textcolor_333333));
    }
}

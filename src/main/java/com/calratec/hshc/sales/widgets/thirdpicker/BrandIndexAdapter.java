/*
 * Binds CarBrand items to a letter-indexed list that has two row kinds: title rows for each index
 * letter and content rows for brands. Each kind gets its own inflated layout and view holder. A
 * selected brand is drawn in the theme color and the rest in a dark text color, so moving the
 * highlight means flipping the selection flags and then refreshing the list.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarBrand;

import me.yokeyword.indexablerv.IndexableAdapter;

public class BrandIndexAdapter extends IndexableAdapter<CarBrand> {
    private LayoutInflater inflater;
    private Context context;

    /**
     * The context is kept for color lookups at bind time as well as for the inflater.
     */
    public BrandIndexAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_brand_index, parent, false);
        return new IndexViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_brand, parent, false);
        return new BrandViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast holds because the library hands title rows only holders made by
        // onCreateTitleViewHolder.
        IndexViewHolder indexViewHolder = (IndexViewHolder) holder;
        indexViewHolder.indexView.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarBrand brand) {
        BrandViewHolder brandViewHolder = (BrandViewHolder) holder;
        brandViewHolder.nameView.setText(brand.getName());
        // Both branches set a color, so a recycled row never keeps the highlight of the brand it
        // showed before.
        if (brand.isSelected()) {
            brandViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.theme_color));
        } else {
            brandViewHolder.nameView.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
        }
    }

    private class IndexViewHolder extends RecyclerView.ViewHolder {
        TextView indexView;

        public IndexViewHolder(View itemView) {
            super(itemView);
            indexView = (TextView) itemView.findViewById(R.id.index_tv);
        }
    }

    private class BrandViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BrandViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.brand_tv);
        }
    }
}

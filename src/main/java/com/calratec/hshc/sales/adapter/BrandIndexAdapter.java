/*
 * Binds car brands into an indexed, grouped list built on the indexablerv adapter. The library
 * asks for title rows, which show a group's index string, and for content rows, which each show
 * one brand's name. Both row kinds are inflated from the context captured at construction. A brand
 * flagged as selected is drawn in the theme color, and every other brand uses the default dark
 * text color.
 */
package com.calratec.hshc.sales.adapter;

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

  /**
   * Kept so the bind step can resolve color resources.
   */
  private Context context;

  public BrandIndexAdapter(Context context) {
    inflater = LayoutInflater.from(context);
    this.context = context;
  }

  @Override
  public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_recommend_brand_index, parent, false);
    return new IndexViewHolder(view);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = inflater.inflate(R.layout.item_brand, parent, false);
    return new BrandViewHolder(view);
  }

  @Override
  public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast relies on the library passing back a holder made by onCreateTitleViewHolder.
        IndexViewHolder viewHolder = (IndexViewHolder) holder;
    viewHolder.indexTextView.setText(indexTitle);
  }

  @Override public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CarBrand carBrand) {
    BrandViewHolder viewHolder = (BrandViewHolder) holder;
    viewHolder.brandTextView.setText(carBrand.getName());
    // Both branches set a color, so a recycled row that last showed a selected brand does not keep
    // the highlight.
    if (carBrand.isSelected()) {
      viewHolder.brandTextView.setTextColor(context.getResources().getColor(R.color.theme_color));
    }else {
      viewHolder.brandTextView.setTextColor(context.getResources().getColor(R.color.textcolor_333333));
    }
  }

  private class IndexViewHolder extends RecyclerView.ViewHolder {
    TextView indexTextView;

    public IndexViewHolder(View itemView) {
      super(itemView);
            indexTextView = itemView.findViewById(R.id.index_tv);
    }
  }

  private class BrandViewHolder extends RecyclerView.ViewHolder {
    TextView brandTextView;

    public BrandViewHolder(View itemView) {
      super(itemView);
            brandTextView = itemView.findViewById(R.id.brand_tv);
    }
  }

}

/*
 * Binds featured car models into recommendation rows showing brand and series, model name, guide
 * price and a model image. The image is loaded through the image loader factory using the context
 * passed at construction.
 */
package com.calratec.hshc.sales.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.selvenor.imageloader.ImageLoaderFactory;
import com.selvenor.utils.DecimalUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarSalesData;

import java.util.List;

public class RecommendModelListAdapter extends BaseQuickAdapter<CarSalesData.MainPushCar,BaseViewHolder>{

    private Context context;

    @Override
    protected void convert(final BaseViewHolder holder, final CarSalesData.MainPushCar item) {
        bindRecommend(holder, item);
    }

    public RecommendModelListAdapter(@NonNull final Context context, @Nullable final List<CarSalesData.MainPushCar> data) {
        super(R.layout.item_recommend_model_list, data);
        this.context = context;
    }

    protected void bindRecommend(final BaseViewHolder holder, final CarSalesData.MainPushCar item) {
        // Brand and series are joined with no separator between them.
        holder.setText(R.id.tv_recommend_model_brand, item.getBrandName() + item.getSeriesName())
                .setText(R.id.tv_recommend_model_model, item.getModeName())
                .setText(R.id.tv_recommend_model_price, "指导价: " + DecimalUtils.getTwoDouble(item.getGuidePrice()+"") + "万元");

        // The constructor's context, not the row's, is passed to the image loader along with the
        // target ImageView and the model image address.
        ImageLoaderFactory.getRequest().display(context, (ImageView) holder.getView(R.id.iv_recommend_model),item.getModeImg());
    }
}

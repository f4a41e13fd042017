/*
 * Shows car series rows in the shared sub-list row layout by name, in the theme color when
 * selected and the dark text color otherwise. The base quick adapter calls convert per row, and
 * convert casts the item and binds it.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarSeries;

import java.util.ArrayList;
import java.util.List;

public class SeriesAdapter extends BaseQuickAdapter {
    private Context context;
    private List<CarSeries> series = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindSeries(helper, (CarSeries) item);
    }

    public SeriesAdapter(@Nullable List<CarSeries> data, @Nullable Context context) {
        super(R.layout.item_brand_sub, data);
        this.series = data;
        this.context = context;
    }

    /**
     * Text and color are both set each time, so a reused row shows only its current series.
     */
    protected void bindSeries(BaseViewHolder helper, CarSeries carSeries) {
        helper.setText(R.id.sub_name_tv, carSeries.getName());
        if (carSeries.isSelected()) {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.theme_color));
        } else {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.textcolor_333333));
        }
    }

}

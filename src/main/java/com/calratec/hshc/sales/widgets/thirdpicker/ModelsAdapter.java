/*
 * Shows car models as single-line rows in the shared sub-list row layout, labelled with the auto
 * type. Each row is tinted by its selection flag. The base quick adapter calls convert for each
 * row, and convert hands off to the typed bindModel.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarModel;

import java.util.ArrayList;
import java.util.List;

public class ModelsAdapter extends BaseQuickAdapter {
    private Context context;
    private List<CarModel> models = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // The cast assumes every item in the adapter's data is a CarModel.
        bindModel(helper, (CarModel) item);
    }

    public ModelsAdapter(@Nullable List<CarModel> data, @Nullable Context context) {
        super(R.layout.item_brand_sub, data);
        this.models = data;
        this.context = context;
    }

    /**
     * A selected model gets the theme color and any other model gets the dark text color, so
     * selection changes show only after a refresh.
     */
    protected void bindModel(BaseViewHolder helper, CarModel model) {
        helper.setText(R.id.sub_name_tv, model.getAutoType());
        if (model.isSelected()) {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.theme_color));
        } else {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.textcolor_333333));
        }
    }

}

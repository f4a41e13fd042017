/*
 * Shows car models in the shared sub-list row layout, labelled with the auto type name when there
 * is one and with the plain model name otherwise. The selection flag picks the text color.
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

public class ModelsTypeNameAdapter extends BaseQuickAdapter {
    private Context context;
    private List<CarModel> models = new ArrayList<>();

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        bindModel(helper, (CarModel) item);
    }

    public ModelsTypeNameAdapter(@Nullable List<CarModel> data, @Nullable Context context) {
        super(R.layout.item_brand_sub, data);
        this.models = data;
        this.context = context;
    }

    protected void bindModel(BaseViewHolder helper, CarModel model) {
        // Example: autoTypeName "" or null with name "A" shows "A"; autoTypeName "B" shows "B"
        // whatever the name is.
        if ("".equals(model.getAutoTypeName()) || model.getAutoTypeName() == null) {
            helper.setText(R.id.sub_name_tv, model.getName());
        } else {
            helper.setText(R.id.sub_name_tv, model.getAutoTypeName());
        }
        // The color is set on every bind so that recycled rows stay in step with their flags.
        if (model.isSelected()) {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.theme_color));
        } else {
            helper.setTextColor(R.id.sub_name_tv, context.getResources().getColor(R.color.textcolor_333333));
        }
    }

}

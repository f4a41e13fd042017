/*
 * Each showModelList call swaps in a new model list, clears the recorded pick and adds the
 * inflated layout to the container only once; a tap then marks one model selected and records that
 * model's id and auto type.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.widgets.thirdpicker.ModelsAdapter;

import java.util.List;

/**
 * Model column shown over the brand list of the calculator car picker; the tapped model is kept in static fields.
 */
public class CarModelSubPanel {
    /**
     * Static, so every panel instance shares them; both are empty strings from each showModelList
     * call until a model is tapped.
     */
    public static String selectedAutoType, selectedModelId;
    private final ViewGroup container;
    private final View view;
    private final ModelsAdapter modelsAdapter;
    private List<CarModel> models;

    public CarModelSubPanel(Context context, ViewGroup container) {
        this.container = container;
        // Inflated with no parent; showModelList attaches it to the container.
        view = LayoutInflater.from(context).inflate(R.layout.layout_pick_car_sub, null);
        view.findViewById(R.id.sec_sub_rv).setVisibility(View.INVISIBLE);
        RecyclerView modelsList = (RecyclerView) view.findViewById(R.id.third_sub_rv);
        modelsList.setLayoutManager(new LinearLayoutManager(context));
        modelsAdapter = new ModelsAdapter(null, context);
        View header = LayoutInflater.from(context).inflate(R.layout.item_brand_sub_header, null);
        // The header is 43dp high in pixels, e.g. 129 px at density 3.
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, context.getResources().getDisplayMetrics())));
        ((TextView) header.findViewById(R.id.brand_sub_header_tv)).setText("选择车型");
        modelsAdapter.setHeaderView(header);
        modelsAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // Every flag is cleared first so only the tapped model stays selected; models is set
            // by showModelList, so taps depend on that call having run.
            for (CarModel model : models) {
                model.setSelected(false);
            }
            models.get(position).setSelected(true);
            modelsAdapter.notifyDataSetChanged();
            selectedModelId = String.valueOf(models.get(position).getId());
            selectedAutoType = models.get(position).getAutoType();
        });
        modelsList.setAdapter(modelsAdapter);
    }

    public void showModelList(List<CarModel> models) {
        this.models = models;
        selectedModelId = "";
        selectedAutoType = "";
        modelsAdapter.setNewData(models);
        // A view that already has a parent cannot be added again, so later calls only refresh the
        // list.
        if (view.getParent() == null) {
            container.addView(view);
        }
    }
}

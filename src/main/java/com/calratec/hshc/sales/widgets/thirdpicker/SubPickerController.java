/*
 * Drives the panel beside the brand list, which holds a series list and a model list. The panel is
 * added to the given container on first use, and the chosen values are kept in static fields. The
 * flow is: showSeriesList fills the series list; a series tap calls the RequestModelsListener; the
 * host passes the result to setmModelsDataList; a model tap then records the model. The panel
 * counts as shown once the container has more than one child, so the container is expected to hold
 * one other view before the panel is added.
 */
package com.calratec.hshc.sales.widgets.thirdpicker;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.CarSeries;

import java.util.ArrayList;
import java.util.List;

public class SubPickerController {
    //region variables
    private View view;
    private LayoutInflater inflater;
    private RecyclerView seriesList, modelsList;
    private SeriesAdapter seriesAdapter;
    private ModelsTypeNameAdapter modelsAdapter;

    private Context context;
    private ViewGroup container;
    private View seriesHeader, modelsHeader;
    private View shadowView;
    //endregion

    private RequestModelsListener listener;
    private List<CarSeries> seriesData = new ArrayList<>();
    private List<CarModel> modelsData = new ArrayList<>();
    /**
     * Static, so every controller shares these values and they outlive this one. Only row taps set
     * them; a series tap or an empty model list clears the model values, and a brand tap clears
     * both codes.
     */
    public static String seriesId,modelId,seriesName,modelName;
    public static String seriesCode,modelCode;
    public SubPickerController(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
        initViews();
    }

    private void initViews() {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout attributes are dropped and addView
        // later gives it the container's default params.
        view = inflater.inflate(R.layout.layout_pick_car_sub, null);
        seriesList = (RecyclerView) view.findViewById(R.id.sec_sub_rv);
        seriesList.setLayoutManager(new LinearLayoutManager(context));
        seriesList.setItemAnimator(new DefaultItemAnimator());
        // Adapters start empty and are attached to their lists only when data is shown.
        seriesAdapter = new SeriesAdapter(null, context);

        modelsList = (RecyclerView) view.findViewById(R.id.third_sub_rv);
        modelsList.setLayoutManager(new LinearLayoutManager(context));
        modelsList.setItemAnimator(new DefaultItemAnimator());
        modelsAdapter = new ModelsTypeNameAdapter(null, context);

        shadowView = view.findViewById(R.id.third_shadow_view);

        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);

        //Set Series Header
        seriesHeader = inflater.inflate(R.layout.item_brand_sub_header, null);
        // 43dp is converted to pixels and truncated by the cast, for example 86 px at density 2.0
        // or 129 px at density 3.0.
        seriesHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, metrics))));
        TextView seHeaderTextView = (TextView) seriesHeader.findViewById(R.id.brand_sub_header_tv);
        seHeaderTextView.setText("选择车系");

        //Set Models Header
        modelsHeader = inflater.inflate(R.layout.item_brand_sub_header, null);
        modelsHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, metrics))));
        TextView moHeaderTextView = (TextView) modelsHeader.findViewById(R.id.brand_sub_header_tv);
        moHeaderTextView.setText("选择车型");
    }

    public void hideSubLayout() {
        // Removing the panel leaves adapter data in place, but the next showSeriesList resets it
        // and adds the panel again.
        if (isSubLayoutShown()) {
            container.removeView(view);
        }
    }

    public void setRequestModelsListener(RequestModelsListener listener) {
        this.listener = listener;
    }


    public void showSeriesList(List<CarSeries> seriesList) {
        this.seriesData = seriesList;
        // Emptying and hiding the model list first stops the previous series' models from showing
        // beside a new series list.
        setModelsVisible(false);
        modelsAdapter.removeHeaderView(modelsHeader);
        seriesAdapter.setNewData(seriesData);

        // The series header is attached only when the panel is first added, and later calls keep
        // it.
        if (!isSubLayoutShown()) {
            container.addView(view);
            seriesAdapter.setHeaderView(seriesHeader);
        }
        // A new click listener replaces the old one on each call, and it reads seriesData at tap
        // time.
        seriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every series is unflagged before the tapped one is flagged, so at most one series in
            // seriesData stays selected.
            clearSeriesSelection(seriesData);
            ((CarSeries) seriesAdapter.getItem(position)).setSelected(true);
            seriesAdapter.notifyDataSetChanged();
            modelName = null;
            modelId = null;
            modelCode = null;
            // The listener must be set before any series tap. It runs before seriesName,
            // seriesCode and seriesId are updated, so during the call those fields still hold the
            // previous series.
            listener.requestModelsData(seriesData.get(position));

            seriesName = seriesData.get(position).getName();
            seriesCode = String.valueOf(seriesData.get(position).getCode());
            seriesId = String.valueOf(seriesData.get(position).getId());
        });
        this.seriesList.setAdapter(seriesAdapter);
    }

    public void setmModelsDataList(List<CarModel> modelsList) {
        this.modelsData = modelsList;
        // This empties the model adapter before the header and the new data are put in.
        setModelsVisible(true);
        modelsAdapter.setHeaderView(modelsHeader);
        modelsAdapter.setNewData(modelsData);
        // Here only an empty list clears the stored model; a series tap has already cleared it.
        // A non-empty list keeps the model values until a model row is tapped.
        if (modelsData.size() == 0) {
            modelName = null;
        }
        if (modelsData.size() == 0) {
            modelId = null;
        }
        if (modelsData.size() == 0) {
            modelCode = null;
        }
        modelsAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Every model is unflagged first, so only the tapped row keeps the highlight.
            clearModelsSelection(modelsData);
            ((CarModel) modelsAdapter.getItem(position)).setSelected(true);
            modelsAdapter.notifyDataSetChanged();
            modelCode = String.valueOf(((CarModel) modelsAdapter.getItem(position)).getCode());
            modelId = String.valueOf(((CarModel) modelsAdapter.getItem(position)).getId());

            // The same fallback the row uses for its label, so the stored modelName matches the
            // text the user tapped.
            if ("".equals(((CarModel) modelsAdapter.getItem(position)).getAutoTypeName()) || ((CarModel) modelsAdapter.getItem(position)).getAutoTypeName() == null) {
                modelName = ((CarModel) modelsAdapter.getItem(position)).getName();
            } else {
                modelName = ((CarModel) modelsAdapter.getItem(position)).getAutoTypeName();
            }
        });
        this.modelsList.setAdapter(modelsAdapter);
    }

    private boolean isSubLayoutShown() {
        // Counts children instead of tracking a flag, so any other view added to the container
        // also changes the answer.
        return container.getChildCount() > 1;
    }

    private void setModelsVisible(boolean visible) {
        // Both branches empty the model list. INVISIBLE keeps its space in the layout, unlike
        // GONE.
        List<CarModel> temp = new ArrayList<>();
        modelsAdapter.setNewData(temp);
        if (visible) {
            modelsList.setVisibility(View.VISIBLE);
            shadowView.setVisibility(View.VISIBLE);
        } else {
            modelsList.setVisibility(View.INVISIBLE);
            shadowView.setVisibility(View.INVISIBLE);
        }
    }

    private void clearSeriesSelection(List<CarSeries> list) {
        for (CarSeries carSeries : list) {
            carSeries.setSelected(false);
        }
    }

    private void clearModelsSelection(List<CarModel> list) {
        for (CarModel carModel : list) {
            carModel.setSelected(false);
        }
    }
}

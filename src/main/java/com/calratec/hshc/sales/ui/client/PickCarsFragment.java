/*
 * Lets the user pick a car brand, series or model, one level per screen, chosen by currentStatus
 * from the navigation arguments. initView sets the title and builds the matching list: an indexed
 * IndexableLayout for brands, or a plain RecyclerView with a header for series and models. It then
 * asks CarModelPresenter to load the data, using the TMALL fetch variants when qrPage is set. The
 * presenter answers through the CarSelectorView update methods, which fill the adapters and keep
 * the lists for click handling. A click marks its item, returns id, name and code as the fragment
 * result and pops back.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.CarModelPresenter;
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarModel;
import com.calratec.hshc.sales.ui.bean.CarSeries;
import com.calratec.hshc.sales.view.CarSelectorView;
import com.calratec.hshc.sales.widgets.thirdpicker.BrandIndexAdapter;
import com.calratec.hshc.sales.widgets.thirdpicker.ModelsAdapter;
import com.calratec.hshc.sales.widgets.thirdpicker.SeriesAdapter;

import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

@Route(path = "/hswk/pick_car_fragment")
public class PickCarsFragment extends BaseNaviFragment implements CarSelectorView {
    /**
     * These tab constants are also the indexes into tabTitles and the values currentStatus takes.
     */
    public static final int TAB_BRAND = 0;
    public static final int TAB_SERIES = 1;
    public static final int TAB_MODEL = 2;
    @BindView(R.id.indexableLayout_pick)
    IndexableLayout mIndexableLayout;
    @BindView(R.id.rv_series_model)
    RecyclerView mSeriesModelRecylerView;
    /**
     * Filled from the arguments before initView reads it; selects which list this screen shows.
     */
    @Autowired(name = "current_status")
    int currentStatus = 0;
    /**
     * For the non-QR model list this must parse as an integer.
     */
    @Autowired(name = "id")
    String targetId;
    @Autowired(name = "code")
    String code;
    @Autowired(name = "isQrpage")
    boolean qrPage;

    /**
     * Indexed by currentStatus, so the order must stay brand, series, model to match the tab
     * constants.
     */
    private String[] tabTitles = {"品牌", "车系", "车型"};
    private BrandIndexAdapter brandAdapter;
    private List<CarBrand> brands;
    private SeriesAdapter seriesAdapter;
    private List<CarSeries> series;
    private List<CarModel> models;
    private ModelsAdapter modelAdapter;
    private CarModelPresenter presenter;
    /**
     * Position of the brand last marked as selected; it starts at 0, so the first click clears the
     * flag on item 0.
     */
    private int lastSelectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the inflated root, so the list views are available when
        // the screen is set up.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pick_cars;
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // A currentStatus outside 0 to 2 throws here, before the switch runs.
        setTitleText2(tabTitles[currentStatus]);
        toolbar.setNavigationOnClickListener(this::onBackClicked);
        presenter = new CarModelPresenter(getActivity(), this);
        switch (currentStatus) {
            case TAB_BRAND:
                setupBrandList(view);
                if (qrPage) {
                    // QR-page screens use the TMALL variant of every fetch.
                    presenter.fetchTMALLBrandList();
                } else {
                    presenter.fetchBrandList();
                }
                break;
            case TAB_MODEL:
                setupModelList();
                // Without a target id no request is made and the list stays empty.
                if (!TextUtils.isEmpty(targetId)) {
                    if (qrPage) {
                        presenter.fetchTMallModelList(targetId, code);
                    } else {
                        // A non-numeric id throws NumberFormatException here.
                        presenter.fetchModelList(Integer.parseInt(targetId));
                    }
                }
                break;
            case TAB_SERIES:
                setupSeriesList();
                // The guard tests targetId, but both series fetches send only code.
                if (!TextUtils.isEmpty(targetId)) {
                    if (qrPage) {
                        presenter.fetchTMALLSeriesList(code);
                    } else {
                        presenter.fetchSeriesList(code);
                    }
                }
                break;
        }
    }

    final void onBackClicked(View view) {
        // Backing out reports currentStatus with no bundle, while item clicks always send a
        // bundle.
        setFragmentResult(currentStatus, null);
        pop();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {

    }

    private void setupBrandList(View v) {
        brandAdapter = new BrandIndexAdapter(getActivity());
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mIndexableLayout.setOverlayStyle_MaterialDesign(Color.RED);
        mIndexableLayout.setCompareMode(2);
        mIndexableLayout.setAdapter(brandAdapter);
        brandAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CarBrand>() {
            @Override
            public void onItemClick(View v, int originalPosition, int currentPosition, CarBrand entity) {
                // Unmarks the previous pick before marking the new one, so that one brand shows
                // selected; notifyDataSetChanged redraws both rows.
                brandAdapter.getItems().get(lastSelectedIndex).setSelected(false);
                lastSelectedIndex = originalPosition;
                entity.setSelected(true);
                brandAdapter.notifyDataSetChanged();
                // The result keys id, name and code are the same for all three lists, and id is
                // always sent as a string.
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(entity.getId()));
                bundle.putString("name", entity.getName());
                bundle.putString("code", entity.getCode());
                setFragmentResult(TAB_BRAND, bundle);
                pop();
            }
        });

    }

    private void setupSeriesList() {
        // Series and model screens hide the indexed brand list and show the plain RecyclerView
        // instead.
        mSeriesModelRecylerView.setVisibility(View.VISIBLE);
        mIndexableLayout.setVisibility(View.GONE);

        mSeriesModelRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSeriesModelRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSeriesModelRecylerView.setItemAnimator(new DefaultItemAnimator());

        // Display metrics convert the 43 dp header height into pixels; for example, at a density
        // of 2.0 the header is 86 px tall.
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(dm);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_brand_sub_header, null);

        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, dm)));
        TextView mTvHeader = (TextView) headerView.findViewById(R.id.brand_sub_header_tv);
        // The header text is a fixed prefix followed by the current tab's title.
        mTvHeader.setText("选择" + tabTitles[currentStatus]);
        mTvHeader.setTextSize(15);
        // Starts with no data; rows arrive through updateSeriesView.
        seriesAdapter = new SeriesAdapter(null, getActivity());
        seriesAdapter.setHeaderView(headerView);
        mSeriesModelRecylerView.setAdapter(seriesAdapter);
        seriesAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Clears every flag and then marks the tapped row, so the list shows one selection.
            clearSeriesSelection(series);
            series.get(position).setSelected(true);
            seriesAdapter.notifyDataSetChanged();
            if (ListUtils.notEmpty(series)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(series.get(position).getId()));
                bundle.putString("name", series.get(position).getName());
                bundle.putString("code", series.get(position).getCode());
                setFragmentResult(TAB_BRAND, bundle);
                pop();
            }
        });

    }

    private void setupModelList() {
        mSeriesModelRecylerView.setVisibility(View.VISIBLE);
        mIndexableLayout.setVisibility(View.GONE);

        mSeriesModelRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSeriesModelRecylerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSeriesModelRecylerView.setItemAnimator(new DefaultItemAnimator());

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) (getActivity().getSystemService(Context.WINDOW_SERVICE))).getDefaultDisplay().getMetrics(dm);
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_brand_sub_header, null);

        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, dm)));
        TextView mTvHeader = (TextView) headerView.findViewById(R.id.brand_sub_header_tv);
        mTvHeader.setText("选择" + tabTitles[currentStatus]);
        mTvHeader.setTextSize(15);
        // Starts with no data; rows arrive through updateModelView.
        modelAdapter = new ModelsAdapter(null, getActivity());
        modelAdapter.setHeaderView(headerView);//添加头
        mSeriesModelRecylerView.setAdapter(modelAdapter);
        modelAdapter.setOnItemClickListener((adapter, view, position) -> {
            clearModelSelection(models);
            models.get(position).setSelected(true);
            modelAdapter.notifyDataSetChanged();
            if (ListUtils.notEmpty(models)) {
                Bundle bundle = new Bundle();
                bundle.putString("id", String.valueOf(models.get(position).getId()));
                // Model results take their name from getAutoType, not from a name field.
                bundle.putString("name", models.get(position).getAutoType());
                bundle.putString("code", models.get(position).getCode());
                setFragmentResult(TAB_BRAND, bundle);
                pop();
            }
        });

    }

    /**
     * Resets the selected flag on every entry; the model list uses the same loop in
     * clearModelSelection.
     */
    private void clearSeriesSelection(List<CarSeries> series) {
        for (CarSeries s : series) {
            s.setSelected(false);
        }
    }

    private void clearModelSelection(List<CarModel> models) {
        for (CarModel model : models) {
            model.setSelected(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the presenter and drops targetId when the view is torn down.
        presenter.onDestory();
        targetId = null;
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void updateBrandView(List<CarBrand> brandList) {
        // The brand list is not kept in a field; clicks read the entity straight from the adapter.
        brandAdapter.setDatas(brandList);
    }

    @Override
    public void updateSeriesView(List<CarSeries> series) {
        // Keeps the list so the click handler can read the tapped entry by position.
        this.series = series;
        seriesAdapter.setNewData(series);
    }

    @Override
    public void updateModelView(List<CarModel> data) {
        models = data;
        modelAdapter.setNewData(data);
    }


}

/*
 * Shows a titled vertical list of recommended cars and opens a car's detail page when a row is
 * tapped. The list comes in through the router's field injection into recommendModels. initView
 * then hands it to RecommendModelListAdapter and wires up the RecyclerView. A tap builds a
 * CarItemBean from the car's id and model code and starts the detail fragment, flagged as a
 * main-push car.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.RecommendModelListAdapter;
import com.calratec.hshc.sales.ui.bean.CarItemBean;
import com.calratec.hshc.sales.ui.bean.CarSalesData;

import java.util.List;

/**
 * 推荐车型列表
 */
@Route(path = "/hswk/recommend_model_list_fragment")
public class RecommendModelListFragment extends BaseNaviFragment {

    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;

    /**
     * The key matches the list argument that the injector parses. The list is given to the adapter
     * unchanged in initView.
     */
    @Autowired(name = "list")
    List<CarSalesData.MainPushCar> recommendModels;

    private RecommendModelListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv_no_swipe_layout;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View containerView) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View containerView) {
        setTitleText2("主推车型");
        adapter = new RecommendModelListAdapter(getActivity(), recommendModels);
        // The tapped row is read from the adapter's current data, not from recommendModels, and is
        // cast to MainPushCar.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            openCarDetail((CarSalesData.MainPushCar) adapter.getData().get(position));
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    private void openCarDetail(CarSalesData.MainPushCar data) {
        // A null row is ignored. Otherwise the detail fragment is built from its route path and
        // pushed with start.
        if (data != null) {
            //跳转到车辆详情
            CarItemBean bean = new CarItemBean(data.getId(), data.getModeCode());
            CarDetailFragment carDetailFragment = (CarDetailFragment) ARouter.getInstance()
                    .build("/hswk/car_detail_fragment")
                    .withBoolean("isMainPush", true)
                    .withObject("carItemBean", bean)
                    .navigation();
            start(carDetailFragment);
        }
    }
}

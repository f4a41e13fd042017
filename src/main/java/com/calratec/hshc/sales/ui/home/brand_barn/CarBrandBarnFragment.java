/*
 * Shows a product-price screen: a letter-indexed list of car brands plus a starred header of
 * featured cars, all loaded from one POST request. initView prepares the state view, indexable
 * layout and brand adapter, and initWidget then starts the load. A successful response turns each
 * on-sale model into a CarBrand for the list and wraps the featured cars into one header item.
 * Tapping a brand opens its style list. Tapping a header slot or its "more" link goes through
 * handleHeaderClick, which opens either the featured list or one car's detail page, each built by
 * ARouter and pushed with start.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.imageloader.ImageLoaderFactory;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.stateview.StateView;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.BrandIndexAdapter;
import com.calratec.hshc.sales.ui.bean.CarBrand;
import com.calratec.hshc.sales.ui.bean.CarItemBean;
import com.calratec.hshc.sales.ui.bean.CarSalesData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

/**
 * ARouter resolves this path to the fragment. Other screens create it by building this path and
 * calling navigation().
 */
@Route(path = "/hswk/car_brand_barn_fragment")
public class CarBrandBarnFragment extends BaseNaviFragment {

    @BindView(R.id.bran_brand_indexableLayout)
    IndexableLayout mIndexableLayout;

    /**
     * Created in initView and filled by each successful load through setDatas.
     */
    private BrandIndexAdapter brandAdapter;
    /**
     * Replaced with a new adapter on every successful load by addRecommendHeader.
     */
    private RecommendHeaderAdapter headerAdapter;

    /**
     * Switches between content and a retry view. Its retry button reruns loadBrandList.
     */
    private StateView brandListStateView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_brand_barn;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // The callbacks in loadBrandList use brandAdapter, brandListStateView and mIndexableLayout, which
        // are all set up in initView.
        loadBrandList();
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

        setTitleText2("产品报价");
        brandListStateView = StateView.inject(mActivity, true);
        brandListStateView.setOnRetryClickListener(() -> loadBrandList());
        // 设置数据
        mIndexableLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        brandAdapter = new BrandIndexAdapter(getActivity());
        mIndexableLayout.setAdapter(brandAdapter);

        // 设置快速侧边栏
        mIndexableLayout.setOverlayStyle_MaterialDesign(0xffff0000);

        // 设置比较模式
        mIndexableLayout.setCompareMode(2);

        // The tapped brand's code and name go to the style list as string extras. The cast works
        // only if that route resolves to an AllCarStyleListFragment.
        brandAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) -> {
            AllCarStyleListFragment allCarStyleListFragment = (AllCarStyleListFragment) ARouter.getInstance().build("/hswk/all_car_style_list_fragment").withString("brandCode", entity.getBrandCode()).withString("brandName", entity.getName()).navigation();
            start(allCarStyleListFragment);
        });

    }

    /**
     * Posts clientCode "501" to wk/QueryBaseCars. Class.cast requires the host activity to be a
     * BaseActivity and throws ClassCastException otherwise.
     */
    private void loadBrandList() {
        HashMap<String, Object> param = new HashMap<>();
        param.put("clientCode", "501");
        HttpRequests.startPost(BaseActivity.class.cast(getActivity()), param, "wk/QueryBaseCars", new RequestCallback() {

            @Override
            public void success(BaseOutput output) {
                // Only code "1" counts as success. Any other code, or a null output, leads to the
                // toast-and-retry branch.
                if (output != null && output.getCode().equals("1")) {
                    if (null != brandListStateView) {
                        brandListStateView.showContent();
                    }
                    // If the data can't be turned into a CarSalesData, the content view is still
                    // shown but the list and header stay as they were.
                    CarSalesData carSalesData = JsonUtils.json2Object(output.getData(), CarSalesData.class);
                    if (null != carSalesData) {
                        List<CarBrand> brandList = new ArrayList<>();
                        // One CarBrand per on-sale model, in response order. Repeated brands are
                        // not merged here.
                        for (CarSalesData.OnSaleModel onSaleModel : carSalesData.getOnSaleModelList()) {
                            CarBrand carBrand = new CarBrand();
                            carBrand.setBrandCode(onSaleModel.getBrandCode());
                            carBrand.setName(onSaleModel.getBrandName());
                            brandList.add(carBrand);
                        }
                        brandAdapter.setDatas(brandList);
                        // The featured cars are added as a new header adapter on every successful
                        // load, after the brand list is set.
                        addRecommendHeader(carSalesData.getMainPushCarsList());
                    }
                } else {
                    if (output != null) {
                        ToastUtils2.showShortToast(output.getMsg());
                    }
                    // The retry view is shown only when the loading dialog also exists. With a
                    // null dialog, a failed load leaves the state view unchanged.
                    if (null != brandListStateView && null != loadingDialog) {
                        brandListStateView.showRetryWithoutLoading();
                        loadingDialog.dismiss();
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                ToastUtils2.showShortToast(throwable.getMessage());
                // Same rule as the error branch above: without a loading dialog, no retry view
                // appears.
                if (null != brandListStateView && null != loadingDialog) {
                    brandListStateView.showRetryWithoutLoading();
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                if (null != loadingDialog) loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }

        });
    }

    /**
     * The whole featured list becomes a single entity, so the header adapter binds exactly one
     * header row holding all the cars, indexed under "☆" with no title.
     */
    private void addRecommendHeader(List<CarSalesData.MainPushCar> mainPushCarList) {
        List<List<CarSalesData.MainPushCar>> mainPushLists = new ArrayList<>();
        mainPushLists.add(mainPushCarList);

        headerAdapter = new RecommendHeaderAdapter(mActivity, "☆", null, mainPushLists);
        mIndexableLayout.addHeaderAdapter(headerAdapter);
    }

    /**
     * Index 0 means "more" and opens the full featured list. Index n ≥ 1 is slot n and reads
     * element n − 1. For example, index 3 opens recommendItems.get(2), but only when the list has
     * at least 3 entries. The detail page gets a CarItemBean of the car's id and mode code, with
     * isMainPush set to true.
     */
    public void handleHeaderClick(int index, List<CarSalesData.MainPushCar> recommendItems) {
        if (index == 0) {
            if (recommendItems != null) {
                RecommendModelListFragment recommendModelListFragment = (RecommendModelListFragment) ARouter.getInstance().build("/hswk/recommend_model_list_fragment").withObject("list", recommendItems).navigation();
                start(recommendModelListFragment);
            }
        } else {
            if (recommendItems.size() >= index) {
                CarSalesData.MainPushCar mainPushCar = recommendItems.get(index - 1);
                CarItemBean carItemBean = new CarItemBean(mainPushCar.getId(), mainPushCar.getModeCode());
                CarDetailFragment carDetailFragment = (CarDetailFragment) ARouter.getInstance().build("/hswk/car_detail_fragment").withBoolean("isMainPush", true).withObject("carItemBean", carItemBean).navigation();
                start(carDetailFragment);
            }
        }
    }

    /**
     * Header adapter whose one data item is the list of featured cars. It draws six fixed slots
     * and a "more" link from that single entity.
     */
    class RecommendHeaderAdapter extends IndexableHeaderAdapter<List<CarSalesData.MainPushCar>> {

        /**
         * Returned for every header row, since this adapter has only one kind of header.
         */
        private static final int TYPE_HEADER = 1;

        /**
         * Set only by the first constructor. Inflating rows and loading images both depend on it.
         */
        private Context context;

        public RecommendHeaderAdapter(Context context, String index, String indexTitle, List<List<CarSalesData.MainPushCar>> datas) {
            super(index, indexTitle, datas);
            this.context = context;
        }

        /**
         * Leaves context unset. The fragment itself uses the four-argument constructor.
         */
        public RecommendHeaderAdapter(String index, String indexTitle, List<List<CarSalesData.MainPushCar>> datas) {
            super(index, indexTitle, datas);
        }


        @Override
        public int getItemViewType() {
            return TYPE_HEADER;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            return new RecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_brand_barn_header, parent, false));
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, final List<CarSalesData.MainPushCar> entity) {
            RecommendViewHolder myHolder = (RecommendViewHolder) holder;

            bindRecommendItems(myHolder, entity);

            // The "more" link hands over the whole list, which handleHeaderClick treats as index
            // 0.
            myHolder.moreView.setOnClickListener(v -> onMoreClick(entity, v));

        }

        final void onMoreClick(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(0, recommendItems);
        }

        /**
         * Fills six fixed slots. Once the list is non-empty, indexes 0 to 5 are read where present;
         * slots past the end of the list are left unclickable.
         */
        private void bindRecommendItems(RecommendViewHolder holder, List<CarSalesData.MainPushCar> recommendItems) {
            // An empty list leaves all six slots untouched: nothing is bound and nothing is made
            // unclickable.
            if (recommendItems.size() != 0) {
                if (recommendItems.get(0) != null) {
                    // The image is loaded only for a non-empty URL. Otherwise the ImageView keeps
                    // whatever it showed before.
                    if (!TextUtils.isEmpty(recommendItems.get(0).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout1.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(0).getModeImg());
                    }
                    ((TextView) holder.recommendLayout1.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(0).getBrandName() + " " + recommendItems.get(0).getSeriesName());
                    ((TextView) holder.recommendLayout1.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(0).getModeName());
                    // Slot 1 calls handleHeaderClick with 1, which reads element 0. Slots 2 to 6
                    // follow the same offset.
                    holder.recommendLayout1.setOnClickListener(v -> onRecommendClick1(recommendItems, v));
                } else {
                    holder.recommendLayout1.setClickable(false);
                }

                // Checking the size before calling get avoids an out-of-range read. With 2 items,
                // slots 1 and 2 are bound and slots 3 to 6 become unclickable.
                if (recommendItems.size() > 1 && recommendItems.get(1) != null) {
                    if (!TextUtils.isEmpty(recommendItems.get(1).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout2.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(1).getModeImg());
                    }
                    ((TextView) holder.recommendLayout2.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(1).getBrandName() + " " + recommendItems.get(1).getSeriesName());
                    ((TextView) holder.recommendLayout2.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(1).getModeName());
                    holder.recommendLayout2.setOnClickListener(v -> onRecommendClick2(recommendItems, v));
                } else {
                    holder.recommendLayout2.setClickable(false);
                }

                if (recommendItems.size() > 2 && recommendItems.get(2) != null) {
                    if (!TextUtils.isEmpty(recommendItems.get(2).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout3.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(2).getModeImg());
                    }
                    ((TextView) holder.recommendLayout3.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(2).getBrandName() + " " + recommendItems.get(2).getSeriesName());
                    ((TextView) holder.recommendLayout3.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(2).getModeName());
                    holder.recommendLayout3.setOnClickListener(v -> onRecommendClick3(recommendItems, v));
                } else {
                    holder.recommendLayout3.setClickable(false);
                }

                if (recommendItems.size() > 3 && recommendItems.get(3) != null) {
                    if (!TextUtils.isEmpty(recommendItems.get(3).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout4.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(3).getModeImg());
                    }
                    ((TextView) holder.recommendLayout4.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(3).getBrandName() + " " + recommendItems.get(3).getSeriesName());
                    ((TextView) holder.recommendLayout4.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(3).getModeName());
                    holder.recommendLayout4.setOnClickListener(v -> onRecommendClick4(recommendItems, v));
                } else {
                    holder.recommendLayout4.setClickable(false);
                }

                if (recommendItems.size() > 4 && recommendItems.get(4) != null) {
                    if (!TextUtils.isEmpty(recommendItems.get(4).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout5.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(4).getModeImg());
                    }
                    ((TextView) holder.recommendLayout5.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(4).getBrandName() + " " + recommendItems.get(4).getSeriesName());
                    ((TextView) holder.recommendLayout5.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(4).getModeName());
                    holder.recommendLayout5.setOnClickListener(v -> onRecommendClick5(recommendItems, v));
                } else {
                    holder.recommendLayout5.setClickable(false);
                }

                if (recommendItems.size() > 5 && recommendItems.get(5) != null) {
                    if (!TextUtils.isEmpty(recommendItems.get(5).getModeImg())) {
                        ImageLoaderFactory.getRequest().display(context, ((ImageView) holder.recommendLayout6.findViewById(R.id.iv_recommend_brand)),
                                recommendItems.get(5).getModeImg());
                    }
                    ((TextView) holder.recommendLayout6.findViewById(R.id.tv_recommend_brand_series))
                            .setText(recommendItems.get(5).getBrandName() + " " + recommendItems.get(5).getSeriesName());
                    ((TextView) holder.recommendLayout6.findViewById(R.id.tv_recommend_model))
                            .setText(recommendItems.get(5).getModeName());
                    holder.recommendLayout6.setOnClickListener(v -> onRecommendClick6(recommendItems, v));
                } else {
                    holder.recommendLayout6.setClickable(false);
                }
            }


        }

        /**
         * The view argument is unused. Only the slot number, 1 to 6, reaches handleHeaderClick.
         */
        final void onRecommendClick1(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(1, recommendItems);
        }

        final void onRecommendClick2(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(2, recommendItems);
        }

        final void onRecommendClick3(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(3, recommendItems);
        }

        final void onRecommendClick4(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(4, recommendItems);
        }

        final void onRecommendClick5(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(5, recommendItems);
        }

        final void onRecommendClick6(List<CarSalesData.MainPushCar> recommendItems, View view) {
            handleHeaderClick(6, recommendItems);
        }

        /**
         * Looks up the six slot layouts and the "more" view once per holder, so binding does not
         * search the row again for them.
         */
        private class RecommendViewHolder extends RecyclerView.ViewHolder {

            private View recommendLayout1;
            private View recommendLayout2;
            private View recommendLayout3;
            private View recommendLayout4;
            private View recommendLayout5;
            private View recommendLayout6;

            private TextView moreView;

            public RecommendViewHolder(View itemView) {
                super(itemView);

                recommendLayout1 = itemView.findViewById(R.id.layout_recommend_1);
                recommendLayout2 = itemView.findViewById(R.id.layout_recommend_2);
                recommendLayout3 = itemView.findViewById(R.id.layout_recommend_3);
                recommendLayout4 = itemView.findViewById(R.id.layout_recommend_4);
                recommendLayout5 = itemView.findViewById(R.id.layout_recommend_5);
                recommendLayout6 = itemView.findViewById(R.id.layout_recommend_6);

                moreView = (TextView) itemView.findViewById(R.id.tv_recommend_more);
            }
        }
    }

}

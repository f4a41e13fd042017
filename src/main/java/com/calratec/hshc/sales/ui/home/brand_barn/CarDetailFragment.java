/*
 * Shows one car model's detail. It posts the car id and model code from the routed carItemBean to
 * the car-detail endpoint, then fills the name, price, tag, first image, financing lines and stock
 * lines from the reply. initWidget binds the views before initView starts the load, and the retry
 * button repeats the same request. A non-"1" code or a failed request shows a toast and the retry
 * state. The loading dialog is shown when the request starts and dismissed when it completes.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.imageloader.ImageLoaderFactory;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarDetailResponse;
import com.calratec.hshc.sales.ui.bean.CarItemBean;

import java.math.BigDecimal;
import java.util.HashMap;

/**
 * 车型详情：图片、指导价、金融方案与库存颜色
 */
@Route(path = "/hswk/car_detail_fragment")
public class CarDetailFragment extends BaseNaviFragment {

    /**
     * When true, the tag is shown even if the model itself is not marked as recommended.
     */
    @Autowired
    boolean isMainPush;
    /**
     * Must be set before initView runs, because loadCarDetail reads its id and model code
     * directly.
     */
    @Autowired
    CarItemBean carItemBean;

    private ImageView ivImage;
    private TextView tvName, tvTag, tvPrice, tvSchemes, tvStock;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_detail;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
        ivImage = rootView.findViewById(R.id.iv_car_detail_image);
        tvName = rootView.findViewById(R.id.tv_car_detail_name);
        tvTag = rootView.findViewById(R.id.tv_car_detail_tag);
        tvPrice = rootView.findViewById(R.id.tv_car_detail_price);
        tvSchemes = rootView.findViewById(R.id.tv_car_detail_schemes);
        tvStock = rootView.findViewById(R.id.tv_car_detail_stock);
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setTitleText2("车型详情");
        stateView.setOnRetryClickListener(() -> loadCarDetail());
        loadCarDetail();
    }

    private void loadCarDetail() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", carItemBean.getCarId());
        params.put("modelCode", carItemBean.getCarModelCode());
        HttpRequests.startPost(getBaseActivity(), params, ApiConfig.CAR_DETAIL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Only code "1" counts as success. The content view is shown even when parsing
                // yields no data, in which case the views stay empty.
                if ("1".equals(output.getCode())) {
                    stateView.showContent();
                    CarDetailResponse response = JsonUtils.json2Object(output.getContent(), CarDetailResponse.class);
                    if (response != null && response.getData() != null) {
                        showCarDetail(response.getData());
                    }
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                    stateView.showRetryWithoutLoading();
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable ex) {
                ToastUtils2.showShortToast(ex.getMessage());
                stateView.showRetryWithoutLoading();
            }

            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    private void showCarDetail(CarDetailResponse.CarDetailData data) {
        CarDetailResponse.CarDetailData.CarDetailInfo info = data.getCarDetailInfo();
        if (info != null) {
            tvName.setText(info.getFullName());
            // Divides the price by 10000, then cuts the result to two decimals with ROUND_DOWN.
            // For example, a quotient of 15.887 prints as 15.88 and never rounds up to 15.89.
            tvPrice.setText("指导价:" + new BigDecimal(String.valueOf(info.getPrice() / 10000)).setScale(2, BigDecimal.ROUND_DOWN) + "万元");
            // The tag shows if either the route flag or the model's own recommended flag is true.
            tvTag.setVisibility(isMainPush || info.isRecMod() ? View.VISIBLE : View.GONE);
            // Only the first image is loaded, and only when the list is non-null and non-empty and
            // the first entry is a non-empty string.
            if (info.getImageList() != null && !info.getImageList().isEmpty() && !TextUtils.isEmpty(info.getImageList().get(0))) {
                ImageLoaderFactory.getRequest().display(getContext(), ivImage, info.getImageList().get(0));
            }
        }
        // Each scheme becomes one line. A newline goes before every line except the first, decided
        // by whether the builder is still empty.
        StringBuilder schemes = new StringBuilder();
        if (data.getFinancialScheme() != null) {
            for (CarDetailResponse.CarDetailData.FinancialScheme scheme : data.getFinancialScheme()) {
                schemes.append(schemes.length() > 0 ? "\n" : "").append("首付比例").append(scheme.getStartPercent()).append("%  首付")
                        .append(scheme.getFirstMoney()).append("元  月供").append(scheme.getMonthRent()).append("元  ")
                        .append(scheme.getLeaseTerm()).append("期  尾款").append(scheme.getLastMoney()).append("元");
            }
        }
        // An empty builder, whether from a null list or an empty one, falls back to the no-scheme
        // text.
        tvSchemes.setText(schemes.length() > 0 ? schemes : "暂无金融方案");
        StringBuilder stock = new StringBuilder();
        if (data.getWhList() != null) {
            for (CarDetailResponse.CarDetailData.StockColorInfo color : data.getWhList()) {
                // Uses the same newline rule as the schemes: each line is the colour, two spaces,
                // then the getIsAdequate value.
                stock.append(stock.length() > 0 ? "\n" : "").append(color.getCarColor()).append("  ").append(color.getIsAdequate());
            }
        }
        // Falls back to the no-stock text when the list is null or empty.
        tvStock.setText(stock.length() > 0 ? stock : "暂无库存信息");
    }
}

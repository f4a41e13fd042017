/*
 * Shows the models of one brand in a single list: a 主推车型 section of recommended cars when any are
 * returned, then a 在售车型 section with every on-sale model across all series. initView starts
 * loadCarList, which posts brandCode and brandName and passes a successful response to
 * parseCarList. That method rebuilds the shared carList and attaches a new CarListAdapter. The
 * adapter reads carList by position, picks one of three row layouts from each item's carStyle, and
 * opens the car detail page on a tap, marking recommended cars with isMainPush. On failure the
 * state view offers a retry, which runs loadCarList again.
 */
package com.calratec.hshc.sales.ui.home.brand_barn;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.stateview.StateView;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.CarInfo;
import com.calratec.hshc.sales.ui.bean.CarItemBean;
import com.calratec.hshc.sales.ui.bean.CarRecommendResponse;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 所有在售车型列表
 */
@Route(path = "/hswk/all_car_style_list_fragment")
public class AllCarStyleListFragment extends BaseNaviFragment {

    /**
     * Its layout manager and adapter are set only after a successful parse, so the list stays
     * empty until then.
     */
    @BindView(R.id.rv_car_list)
    RecyclerView carRecyclerView;

    /**
     * brandCode and brandName are sent as the request parameters of loadCarList, and brandName
     * also sets the page title.
     */
    @Autowired
    String brandCode;
    @Autowired
    String brandName;
    @Autowired
    String titleName;

    /**
     * Shown in onStart and dismissed on success, failure and completion, so it closes however the
     * request ends.
     */
    private LoadingDialog requestLoadingDialog;
    private StateView carListStateView;
    /**
     * Flattened rows for the adapter, in display order: the optional recommended title, the
     * recommended cars, the on-sale title, then the on-sale models. Each successful load replaces
     * the whole list.
     */
    private List<CarItemBean> carList;
    private List<CarInfo> seriesList = new ArrayList<>();
    /**
     * These three values serve both as a CarItemBean's carStyle and as the adapter's view types.
     */
    private final int typeRecommend = 0;
    private final int typeOnSale = 1;
    private final int typeTitle = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_car_style_list;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        requestLoadingDialog = new LoadingDialog(getBaseActivity());
        // Lets the fragment switch between the content, empty and retry states; a retry tap
        // reloads the list.
        carListStateView = StateView.injectFragment(rootView, true);
        carListStateView.setOnRetryClickListener(() -> loadCarList());
        // Falls back to the fixed title 车商助手 when no brand name was passed in.
        setTitleText2(brandName != null ? brandName : "车商助手");
        loadCarList();
    }

    /**
     * 开始加载车型列表，首先展示主推车型，再展示在售车型
     */
    private void loadCarList() {
        // The request body carries only the brand, and both values may be null if the arguments
        // did not contain them.
        HashMap<String, Object> map = new HashMap<>();
        map.put("brandCode", brandCode);
        map.put("brandName", brandName);
        // The host context must be a BaseActivity, as the cast requires.
        HttpRequests.startPost((BaseActivity) getContext(), map, ApiConfig.BRAND_CAR_STYLE_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput response) {
                if (carListStateView != null) {
                    // Content is shown before parsing so that a parse exception can still switch
                    // the view to the empty state.
                    carListStateView.showContent();
                }
                requestLoadingDialog.dismiss();
                // Any exception from parsing, such as a missing data section, leaves the empty
                // state and a 页面加载失败 toast instead of a crash.
                try {
                    parseCarList(response);
                } catch (Exception e) {
                    carListStateView.showEmpty();
                    ToastUtils2.showShortToast("页面加载失败");
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable ex) {
                requestLoadingDialog.dismiss();
                if (carListStateView == null || requestLoadingDialog == null) {
                    return;
                }
                carListStateView.showRetryWithoutLoading();
                requestLoadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                requestLoadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });
    }

    /**
     * 解析车型数据
     */
    private void parseCarList(BaseOutput response) throws Exception {
        // A code of "1" marks success; any other code shows the server message and the retry
        // state.
        if ("1".equals(response.getCode())) {
            carList = new ArrayList<>();
            String data = response.getContent();
            CarRecommendResponse carRecommendResponse = (CarRecommendResponse) JsonUtils.json2Object(data, CarRecommendResponse.class);
            CarRecommendResponse.RecommendData recommendData = carRecommendResponse.getData();
            List<CarRecommendResponse.RecommendData.RecommendCar> recommendList = recommendData.getMainPushCarsList();
            int listSize = recommendList.size();
            // The recommended title is added only when at least one recommended car exists, so
            // with none the list begins with the on-sale title.
            if (listSize > 0) {
                CarItemBean recommentTitle = new CarItemBean();
                recommentTitle.setCarTitle("主推车型");
                recommentTitle.setCarStyle(typeTitle);
                carList.add(recommentTitle);
            }
            for (CarRecommendResponse.RecommendData.RecommendCar recommendCar : recommendList) {
                CarItemBean car = new CarItemBean();
                car.setCarImage(recommendCar.getModeImg());
                car.setCarBrand(recommendCar.getBrandName());
                car.setCarModel(recommendCar.getModeName());
                car.setCarSeries(recommendCar.getSeriesName());
                // Prices are stored as strings and parsed back to double in the adapter, so they
                // must stay numeric.
                car.setCarPrice(recommendCar.getGuidePrice() + "");
                car.setCarStyle(typeRecommend);
                car.setCarId(recommendCar.getId() + "");
                car.setCarModelCode(recommendCar.getModeCode());
                carList.add(car);
            }
            // This title is always added, even when no on-sale models follow it.
            CarItemBean goOnSale = new CarItemBean();
            goOnSale.setCarStyle(typeTitle);
            goOnSale.setCarTitle("在售车型");
            carList.add(goOnSale);
            CarRecommendResponse.RecommendData.VehicleSeriesData wehicle = recommendData.getWehicle();
            // Models are flattened series by series, so rows of one series sit next to each other.
            // The adapter relies on this to show the series name only on the first of them.
            for (CarRecommendResponse.RecommendData.VehicleSeriesData.SeriesInfo seriesInfo : wehicle.getVehicleSeriesInfoList()) {
                for (CarRecommendResponse.RecommendData.VehicleSeriesData.SeriesInfo.VehicleModel vehicleModel : seriesInfo.getVehicleList()) {
                    CarItemBean car = new CarItemBean();
                    car.setCarSeries(vehicleModel.getSeriesName());
                    car.setCarModel(vehicleModel.getModelName());
                    car.setCarPrice(vehicleModel.getPrice() + "");
                    car.setCarStyle(typeOnSale);
                    car.setCarId(vehicleModel.getId() + "");
                    car.setCarModelCode(vehicleModel.getModelCode());
                    car.setFirstMoney(vehicleModel.getFirstPayment() + "");
                    carList.add(car);
                }
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            carRecyclerView.setLayoutManager(layoutManager);
            // Each load creates a new adapter, which reads the freshly built carList.
            carRecyclerView.setAdapter(new CarListAdapter());
        } else {
            ToastUtils2.showShortToast(response.getMsg());
            // Shows the retry state only while both the state view and the dialog exist.
            if (carListStateView == null || requestLoadingDialog == null) {
                return;
            }
            carListStateView.showRetryWithoutLoading();
            requestLoadingDialog.dismiss();
        }
    }

    /**
     * 车型列表适配器：标题、主推车型、在售车型三种条目
     */
    class CarListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Maps each view type to its row layout; any value other than recommend or on-sale gets
         * the title layout.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            if (viewType == typeRecommend) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_model_list, parent, false);
                viewHolder = new RecommendViewHolder(view);
            } else if (viewType == typeOnSale) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onsale_car, parent, false);
                viewHolder = new OnSaleViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_style_name, parent, false);
                viewHolder = new TitleViewHolder(view);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
            if (viewHolder instanceof RecommendViewHolder) {
                RecommendViewHolder recommendViewHolder = (RecommendViewHolder) viewHolder;
                recommendViewHolder.brandText.setText(carList.get(i).getCarBrand() + " " + carList.get(i).getCarSeries());
                recommendViewHolder.modelText.setText(carList.get(i).getCarModel());
                // The price is shown in units of ten thousand, cut to two decimals: 123456 becomes
                // 12.3456, shown as 指导价:12.34万元.
                recommendViewHolder.priceText.setText("指导价:" + formatPriceText((Double.parseDouble(carList.get(i).getCarPrice()) / 10000))+"万元");
                recommendViewHolder.mainLayout.setOnClickListener(view -> openMainPushDetail(i, view));
            } else if (viewHolder instanceof OnSaleViewHolder) {
                OnSaleViewHolder onSaleViewHolder = (OnSaleViewHolder) viewHolder;
                onSaleViewHolder.carName.setText(carList.get(i).getCarSeries());
                onSaleViewHolder.carModel.setText(carList.get(i).getCarModel());
                onSaleViewHolder.priceText.setText("指导价:" + formatPriceText((Double.parseDouble(carList.get(i).getCarPrice()) / 10000))+"万元");
                // Hides the series name when the row above has the same series. The first on-sale
                // row always follows the on-sale title, so i - 1 is never negative here.
                if (carList.get(i).getCarSeries().equals(carList.get(i - 1).getCarSeries())) {
                    onSaleViewHolder.carName.setVisibility(View.GONE);
                }
                // The listener uses the position i captured when the row was bound.
                onSaleViewHolder.onSaleLayout.setOnClickListener(view -> openCarDetail(i, view));
            } else if (viewHolder instanceof TitleViewHolder) {
                TitleViewHolder titleViewHolder = (TitleViewHolder) viewHolder;
                titleViewHolder.titleText.setText(carList.get(i).getCarTitle());
                // 只有首个“主推车型”标题显示热门图标
                if (i != 0 || (i == 0 && "在售车型".equals(titleViewHolder.titleText.getText().toString()))) {
                    // With no recommended cars, the first row is the on-sale title, and the text
                    // check keeps the icon off it; every later title is hidden by the i != 0 test.
                    titleViewHolder.hotIcon.setVisibility(View.GONE);
                } else {
                    titleViewHolder.hotIcon.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * 主推车型点击后，跳转到车型详情页面，并将车型数据以及车型类型（主推车型）传递到详情页
         *
         * @param i    车型位置
         * @param view 车型item 的view
         */
        void openMainPushDetail(int i, View view) {
            // Passes the whole CarItemBean plus isMainPush true to the detail route, then hands
            // the returned fragment to start.
            CarDetailFragment carDetailFragment = (CarDetailFragment) ARouter.getInstance().build("/hswk/car_detail_fragment")
                    .withBoolean("isMainPush", true)
                    .withObject("carItemBean", carList.get(i))
                    .navigation();
            start(carDetailFragment);
        }

        /**
         * Works like openMainPushDetail but leaves out isMainPush, and is used for on-sale rows.
         */
        void openCarDetail(int i, View view) {
            CarDetailFragment carDetailFragment = (CarDetailFragment) ARouter.getInstance().build("/hswk/car_detail_fragment")
                    .withObject("carItemBean", carList.get(i))
                    .navigation();
            start(carDetailFragment);
        }

        @Override
        public int getItemViewType(int position) {
            int type;
            // Position 0 is always treated as a title, because parseCarList always starts the list
            // with one.
            if (position == 0 || carList.get(position).getCarStyle() == typeTitle) {
                type = typeTitle;
            } else {
                // Any carStyle other than recommend falls through to the on-sale type.
                type = carList.get(position).getCarStyle() == typeRecommend ? typeRecommend : typeOnSale;
            }
            return type;
        }

        @Override
        public int getItemCount() {
            // carList is assigned in parseCarList before the adapter is created, so it is set
            // whenever this runs.
            return carList.size();
        }

        class RecommendViewHolder extends RecyclerView.ViewHolder {

            ImageView modelImage;
            TextView brandText;
            TextView modelText;
            TextView priceText;
            RelativeLayout mainLayout;

            public RecommendViewHolder(View itemView) {
                super(itemView);
                modelImage = itemView.findViewById(R.id.iv_recommend_model);
                brandText = itemView.findViewById(R.id.tv_recommend_model_brand);
                modelText = itemView.findViewById(R.id.tv_recommend_model_model);
                priceText = itemView.findViewById(R.id.tv_recommend_model_price);
                mainLayout = itemView.findViewById(R.id.rl_main);
            }
        }

        class OnSaleViewHolder extends RecyclerView.ViewHolder {

            TextView carName;
            TextView carModel;
            TextView priceText;
            RelativeLayout onSaleLayout;

            public OnSaleViewHolder(View itemView) {
                super(itemView);
                carName = itemView.findViewById(R.id.tv_car_name);
                carModel = itemView.findViewById(R.id.tv_car_model);
                priceText = itemView.findViewById(R.id.tv_car_price);
                onSaleLayout = itemView.findViewById(R.id.rl_onsales);
                // On-sale rows are not recycled, so the GONE state set on carName for a repeated
                // series is never carried into a row of another series.
                setIsRecyclable(false);
            }
        }

        class TitleViewHolder extends RecyclerView.ViewHolder {

            TextView titleText;
            ImageView hotIcon;

            public TitleViewHolder(View itemView) {
                super(itemView);
                // Title rows use the tv_car_name id inside item_car_style_name.
                titleText = itemView.findViewById(R.id.tv_car_name);
                hotIcon = itemView.findViewById(R.id.iv_hot);
            }
        }
    }

    /**
     * 设置 String类型 价格数字结尾为 0 显示正确
     */
    private static String formatPrice(double price) {
        // Going through String.valueOf gives BigDecimal the short decimal text rather than the
        // exact binary value. ROUND_DOWN truncates: 9.5 gives 9.50, and 12.3456 gives 12.34.
        String priceStr = String.valueOf(price);
        BigDecimal bigDecimal = new BigDecimal(priceStr);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
        priceStr = bigDecimal.toString();
        return priceStr;
    }

    /**
     * 规范（保留两位小数，多余位舍去）价格数字在文本中显示
     */
    private String formatPriceText(double price){
        // Applies the same truncation as formatPrice. A double of 15.88 becomes 15.88, not the
        // long binary expansion that new BigDecimal(double) would give.
        String priceStr = String.valueOf(price);
        BigDecimal bigDecimal = new BigDecimal(priceStr);
        bigDecimal = bigDecimal.setScale(2,BigDecimal.ROUND_DOWN);
        priceStr = bigDecimal.toString();
        return priceStr;
    }
}

/*
 * A routed list screen that lets the user pick one entry and hands it back to the fragment that
 * opened it. The injected titleName drives every step: initView installs either the ConfigItem
 * adapter or the DistributorInfo adapter, onResume fetches the matching list from the server, and
 * a tap packs the chosen item into a Bundle, sets it with a result code and pops this fragment.
 * previousName is shared with both adapters to highlight the earlier choice, and orgCode is sent
 * only with the distributor request. initView must run before onResume so that the adapter a
 * response fills already exists.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.DistributorInfo;

import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

@Route(path = "/hswk/market_activities_fragment")
public class MarketActivitesFragment extends BaseNaviFragment {


    /**
     * Result code the caller receives for a picked ConfigItem; the Bundle carries the keys name
     * and value.
     */
    public static final int ACTIVITY_RESULT_CODE = 666;
    /**
     * Filled from the arguments by the generated ARouter injector, then compared by equality with
     * each row's name or distributor to choose the highlighted row.
     */
    @Autowired
    public String previousName;
    /**
     * Must equal one of the three titles tested in initView and onResume; any other value, or
     * null, leaves the list with no adapter, and no request is made.
     */
    @Autowired
    public String titleName;
    /**
     * Sent as the single parameter of the distributor request.
     */
    @Autowired
    public String orgCode;
    @BindView(R.id.rv_market_activities)
    RecyclerView mRecyclerView;
    private ActivityAdapter activityAdapter;
    private DistributorAdapter distributorAdapter;
    /**
     * Created in initView and dismissed when a model colour list arrives.
     */
    private LoadingDialog requestLoadingDialog;
    /**
     * Result code for a picked distributor, with the Bundle keys distributor and distributorCode.
     */
    private final int distributorResultCode = 620;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_market_activities;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View contentView) {


    }

    @Override
    public void initView(Bundle savedInstanceState, final View contentView) {
        setTitleText2(titleName);
        requestLoadingDialog = new LoadingDialog(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The first two titles share ActivityAdapter because both lists hold ConfigItem rows; the
        // third title uses DistributorAdapter. Each click listener reads the tapped row from the
        // adapter's current data.
        if ("市场活动".equals(titleName) || "车型颜色".equals(titleName)) {
            activityAdapter = new ActivityAdapter();
            mRecyclerView.setAdapter(activityAdapter);
            activityAdapter.setOnItemClickListener((adapter, view, position) -> {
                ConfigItem item = (ConfigItem) adapter.getData().get(position);
                returnActivityResult(item);
            });
        } else if ("合作渠道商".equals(titleName)) {
            distributorAdapter = new DistributorAdapter();
            mRecyclerView.setAdapter(distributorAdapter);
            distributorAdapter.setOnItemClickListener((adapter, view, position) -> {
                DistributorInfo item = (DistributorInfo) adapter.getData().get(position);
                returnDistributorResult(item);
            });
        }

    }

    /**
     * Runs on every resume, so coming back to this fragment fetches the list again. These title
     * branches must match those in initView, because each loader writes into the adapter created
     * there.
     */
    @Override
    public void onResume() {
        super.onResume();
        if ("市场活动".equals(titleName)) {
            requestMarketActivities("5111", "msgMarcketActiveList");
        } else if ("合作渠道商".equals(titleName)) {
            loadDistributors();
        } else if ("车型颜色".equals(titleName)) {
            loadModelColors();
        }
    }

    /**
     * Posts an empty parameter map; a reply with code "1" is parsed as a ConfigItem array. Replies
     * with any other code are dropped without a message.
     */
    private void loadModelColors() {
        HashMap<String, Object> map = new HashMap<>();
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.MODEL_COLOR_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput value) {
                if (value != null && value.getCode().equals("1")) {
                    requestLoadingDialog.dismiss();
                    List<ConfigItem> activityList = JsonUtils.json2ObjectArray(value.getData(), ConfigItem.class);
                    // setNewData replaces all rows only when the parsed list is not empty;
                    // otherwise the rows already shown stay.
                    if (ListUtils.notEmpty(activityList)) {
                        activityAdapter.setNewData(activityList);
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleteRequest() {
            }
        });
    }

    /**
     * Posts with a null parameter map. A reply with code "1" replaces the ConfigItem rows, and any
     * other reply shows its message as a short toast.
     */
    private void requestMarketActivities(String methodCode, String code) {
        HttpRequests.startPost((BaseActivity) getActivity(), null, ApiConfig.MARKET_ACTIVITY_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput value) {
                        if (value.getCode().equals("1")) {
                            List<ConfigItem> activityList = JsonUtils.json2ObjectArray(value.getData(), ConfigItem.class);
                            if (ListUtils.notEmpty(activityList)) {
                                activityAdapter.setNewData(activityList);
                            }
                        } else if (value != null) {
                            ToastUtils2.showShortToast(value.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable e) {

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    /**
     * Sends orgCode as the only parameter. A reply with code "1" fills the distributor adapter;
     * any other reply toasts the server message.
     */
    private void loadDistributors() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("orgCode", orgCode);
        HttpRequests.startPost((BaseActivity) getActivity(), map, ApiConfig.DISTRIBUTOR_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput value) {
                        if (value.getCode().equals("1")) {
                            List<DistributorInfo> activityList = JsonUtils.json2ObjectArray(value.getData(), DistributorInfo.class);
                            if (ListUtils.notEmpty(activityList)) {
                                distributorAdapter.setNewData(activityList);
                            }
                        } else if (value != null) {
                            ToastUtils2.showShortToast(value.getMsg());
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable e) {

                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onCompleteRequest() {
                    }
                });
    }

    /**
     * Splits methodCode by position: for "AB12", processCode is "A" and processMethod is "B", and
     * the full methodCode and code are stored beside them. methodCode must be non-null and at
     * least two characters long, or substring throws.
     */
    private HashMap<String, Object> buildProcessParams(String methodCode, String code) {
        String processCode = methodCode.substring(0, 1);
        String processMethod = methodCode.substring(1, 2);
        HashMap<String, Object> map = new HashMap<>();
        map.put("processCode", processCode);
        map.put("processMethod", processMethod);
        map.put("methodCode", methodCode);
        map.put("code", code);
        return map;
    }

    /**
     * Hands name and value back under ACTIVITY_RESULT_CODE. The result is set before pop so it is
     * in place when this fragment leaves.
     */
    private void returnActivityResult(@Nonnull ConfigItem item) {
        Bundle data = new Bundle();
        data.putString("name", item.getName());
        data.putString("value", item.getValue());
        setFragmentResult(ACTIVITY_RESULT_CODE, data);
        pop();
    }

    /**
     * Same hand-back as returnActivityResult, but with the distributor name and code under
     * distributorResultCode.
     */
    private void returnDistributorResult(@Nonnull DistributorInfo item) {
        Bundle data = new Bundle();
        data.putString("distributor", item.getDistributor());
        data.putString("distributorCode", item.getDistributorCode());
        setFragmentResult(distributorResultCode, data);
        pop();
    }

    /**
     * Renders ConfigItem rows with item_market_activities; every constructor uses that layout and
     * ignores any layout id passed in.
     */
    class ActivityAdapter extends BaseQuickAdapter<ConfigItem, BaseViewHolder> {
        public ActivityAdapter(int layoutResId, @Nullable List<ConfigItem> data) {
            super(R.layout.item_market_activities, data);
        }

        public ActivityAdapter(@Nullable List<ConfigItem> data, @Nullable Context context) {
            super(R.layout.item_market_activities, data);
            mContext = context;
        }

        public ActivityAdapter() {
            super(R.layout.item_market_activities);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final ConfigItem item) {
            bindActivity(helper, item);
        }

        /**
         * The row whose name equals previousName gets a theme_color background and white text.
         * Every other row is reset to a white background and textcolor_333333 text, because
         * RecyclerView reuses holders and a stale highlight would otherwise stay. An empty or null
         * previousName highlights nothing.
         */
        protected void bindActivity(BaseViewHolder helper, final ConfigItem item) {
            //高亮之前选中的项
            if (!TextUtils.isEmpty(previousName) && item.getName().equals(previousName)) {
                helper.getView(R.id.rl_market_activities_container).setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
                helper.setTextColor(R.id.tv_market_activities, mContext.getResources().getColor(R.color.white))
                        .setText(R.id.tv_market_activities, item.getName());
            } else {
                helper.getView(R.id.rl_market_activities_container).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_market_activities, mContext.getResources().getColor(R.color.textcolor_333333))
                        .setText(R.id.tv_market_activities, item.getName());
            }
        }
    }

    /**
     * Same layout and highlight logic as ActivityAdapter, but rows show getDistributor() and the
     * highlight colour is main_blue.
     */
    class DistributorAdapter extends BaseQuickAdapter<DistributorInfo, BaseViewHolder> {
        public DistributorAdapter(int layoutResId, @Nullable List<DistributorInfo> data) {
            super(R.layout.item_market_activities, data);
        }

        public DistributorAdapter(@Nullable List<DistributorInfo> data, @Nullable Context context) {
            super(R.layout.item_market_activities, data);
            mContext = context;
        }

        public DistributorAdapter() {
            super(R.layout.item_market_activities);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final DistributorInfo item) {
            bindDistributor(helper, item);
        }

        /**
         * Matches previousName against the distributor name, not the code, so every distributor
         * sharing that name is highlighted.
         */
        protected void bindDistributor(BaseViewHolder helper, final DistributorInfo item) {
            //高亮之前选中的项
            if (!TextUtils.isEmpty(previousName) && item.getDistributor().equals(previousName)) {
                helper.getView(R.id.rl_market_activities_container).setBackgroundColor(mContext.getResources().getColor(R.color.main_blue));
                helper.setTextColor(R.id.tv_market_activities, mContext.getResources().getColor(R.color.white))
                        .setText(R.id.tv_market_activities, item.getDistributor());
            } else {
                helper.getView(R.id.rl_market_activities_container).setBackgroundColor(mContext.getResources().getColor(R.color.white));
                helper.setTextColor(R.id.tv_market_activities, mContext.getResources().getColor(R.color.textcolor_333333))
                        .setText(R.id.tv_market_activities, item.getDistributor());
            }
        }
    }
}

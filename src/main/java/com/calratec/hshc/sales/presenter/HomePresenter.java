/*
 * Drives the home screen: fetches banner images and function counts for the view, and turns taps
 * on navigation items into ARouter navigation. getBannerData and getCounts each post one request
 * and pass parsed data to HomeView only on success; failures are logged or ignored. handleRVClick
 * matches a few item labels exactly and builds the extras those screens read. Otherwise it falls
 * back to the item's own route, opened inside the container activity or directly.
 * BannerImageHolder is the page holder the banner widget uses to create and fill each image view.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.UserInfo;
import com.selvenor.entity.NavItem;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.imageloader.ImageLoaderFactory;
import com.selvenor.data.LoginManager;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.JsonUtils;
import com.bigkoo.convenientbanner.holder.Holder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.HomeBanner;
import com.calratec.hshc.sales.ui.bean.LeadsCountInfo;
import com.calratec.hshc.sales.ui.home.ChooseCustomerManagerFragment;
import com.calratec.hshc.sales.view.HomeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomePresenter extends BasePresenter {
    private HomeView view;

    public HomePresenter(Context context, HomeView view) {
        super(context);
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    public void getBannerData() {
        HashMap<String, Object> map = new HashMap<>();
        // Fixed request parameters, sent as given; the banner list is read from the homeBanner
        // array inside data.
        map.put("c", 800);
        map.put("v", 100);
        HttpRequests.startPost((BaseActivity) mContext, map, ApiConfig.BANNER_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // The view is updated only for code "1" with non-empty data. Any parse error,
                // including a missing homeBanner array, becomes an empty list, so the view is
                // still updated, with zero banners.
                if (output != null && output.getCode().equals("1") && !TextUtils.isEmpty(output.getData())) {
                    List<HomeBanner> homeBannerInfo = null;
                    try {
                        homeBannerInfo = JSONObject.parseObject(output.getData()).getJSONArray(
                                "homeBanner").toJavaList(HomeBanner.class);
                    } catch (Exception e) {
                        homeBannerInfo = new ArrayList<>();

                    }
                    view.updateBanner(homeBannerInfo);
                }
            }


            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // Failures are only logged; the banner keeps whatever it already shows.
                AppLogger.e(throwable.getMessage());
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
     * Must run after login, because the login info is read without a null check. The counts are
     * scoped to the user id, data access type, department ids and current role, with state fixed
     * at 1.
     */
    public void  getCounts() {
        HashMap<String, Object> params = new HashMap<>();
        UserInfo loginInfo = LoginManager.getLoginInfo();
        params.put("creatorId", loginInfo.getId());
        params.put("dataAccessType", loginInfo.getDataAccessType());
        params.put("deptIds", loginInfo.getDepIdList());
        params.put("roleId", RoleManager.getCurrentRoleRealID());
        params.put("state",1);
        // Non-success answers and failures leave the grid as it is.
        HttpRequests.startPost(getActivity(), params, ApiConfig.COUNTS_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                if (isSuccess(output)) {
                    LeadsCountInfo countInfo = JsonUtils.json2Object(output.getData(), LeadsCountInfo.class);
                    view.updateFunctionsGrid(countInfo);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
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
     * Labels are compared exactly and checked before the isUrlIsFragment flag, so the four special
     * items always take their own path whatever the flag says. A null item does nothing.
     */
    public void handleRVClick(NavItem navItem, int position) {
        if (navItem != null) {
            if (navItem.getText().equals("车源供应")) {
                UserInfo loginInfo = LoginManager.getLoginInfo();
                String appendUrl = null;
                if (loginInfo != null) {
                    // Example: token abc and id 7 give VEHICLE_SUPPLY_URL?token=abc&id=7. With no
                    // login info the URL stays null and nothing opens.
                    appendUrl = ApiConfig.VEHICLE_SUPPLY_URL + "?token=" + loginInfo.getToken() + "&id=" + loginInfo.getId();
                }
                if (appendUrl != null) {
                    openBrowserActivity(appendUrl,false);
                }
            } else if (navItem.getText().equals("线索释放")) {
                Bundle bundle = new Bundle();
                // Extras for the route behind this item: single choice, and the release style of
                // the manager chooser.
                bundle.putBoolean("isSingleChoose", true);
                bundle.putInt("chooseManagerStyle", ChooseCustomerManagerFragment.STYLE_RELEASE);
                openContainerWithBundle(navItem.getUrl(), bundle);

            } else if ("优惠申请".equals(navItem.getText())) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "我的申请");

                // Titles passed under mTitles; the approval item below uses the same keys with its
                // own title and titles.
                bundle.putStringArray("mTitles", new String[]{"审批中", "已审批"});

                openContainerWithBundle(navItem.getUrl(), bundle);
            } else if ("优惠审批".equals(navItem.getText())) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "审批");
                bundle.putStringArray("mTitles", new String[]{"待办", "完成"});
                openContainerWithBundle(navItem.getUrl(), bundle);
            } else if (navItem.isUrlIsFragment()) {
                openContainer(navItem.getUrl());
            } else {
                // Non-fragment routes open directly with R.anim.no_anim for both enter and exit,
                // and without passing mContext.
                ARouter.getInstance().build(navItem.getUrl()).withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
            }
        }
    }


    private void openBrowserActivity(String url,boolean isShare) {
        BrowserInfo browserInfo = new BrowserInfo(url, isShare, 0);
        // The browser page opens with sharing off and a third BrowserInfo argument of 0.
        ARouter.getInstance().build("/hswk/browser_activity").withObject("info", browserInfo).withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
    }

    private void openContainerWithBundle(String urlPath, Bundle bundle) {
        // The container receives the target path as routerPath and the extras as bundle; unlike
        // the direct route, it navigates from mContext.
        ARouter.getInstance().build("/hswk/container_activity").withString("routerPath", urlPath).withBundle("bundle", bundle)
                .withTransition(R.anim.no_anim, R.anim.no_anim).navigation(mContext);
    }

    private void openContainer(String urlPath) {
        ARouter.getInstance().build("/hswk/container_activity").withString("routerPath", urlPath).withTransition(R.anim.no_anim, R.anim.no_anim).navigation(mContext);
    }

    /**
     * 广告条的自定义Holder
     */
    public static class BannerImageHolder implements Holder<String> {
        /**
         * Set by createView and reused by UpdateUI, so each holder must create its view before any
         * data is bound.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            // The value "#" shows the bundled banner drawable. Any other value is loaded as the
            // image source, with that drawable passed as well.
            if (data.equals("#")) {
                ImageLoaderFactory.getRequest().display(context, imageView, R.drawable.home_banner);
            } else {
                ImageLoaderFactory.getRequest().display(context, imageView, data, R.drawable.home_banner);
            }
        }
    }

}

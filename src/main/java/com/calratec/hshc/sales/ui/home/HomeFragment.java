/*
 * Shows the sales home tab: a three-column grid of function entries and an image banner that turns
 * automatically. initView builds the grid from SalesUserInfo's home function list and passes
 * clicks to the HomePresenter created in initData. That presenter also requests banner data and
 * reports back through the HomeView methods updateBanner, updateFunctionsGrid and showErrorMsg.
 * The singleBanner and bannerReady flags control when turning starts and stops across visibility
 * changes, so it runs only after pages are set and only with more than one page. Counts are
 * requested on becoming visible, only for roles that show them, and at most once per 25 seconds,
 * using a timestamp kept in preferences.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.NavItem;
import com.selvenor.utils.AppPrefs;
import com.selvenor.utils.ToastUtils2;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.HomeFunctionsAdapter;
import com.calratec.hshc.sales.presenter.HomePresenter;
import com.calratec.hshc.sales.role.SalesUserInfo;
import com.calratec.hshc.sales.ui.bean.HomeBanner;
import com.calratec.hshc.sales.ui.bean.LeadsCountInfo;
import com.calratec.hshc.sales.view.HomeView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/hswk/home_fragment")
public class HomeFragment extends BaseFragment implements HomeView {

    @BindView(R.id.rv_home_grid)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_home_created)
    LinearLayout llHomeCreated;
    @BindView(R.id.tv_home_created)
    TextView tvHomeCreated;
    @BindView(R.id.ll_home_follow)
    LinearLayout llHomeFollow;
    @BindView(R.id.tv_home_follow)
    TextView tvHomeFollow;
    @BindView(R.id.ll_home_waiting)
    LinearLayout llHomeWaiting;
    @BindView(R.id.tv_home_waiting)
    TextView tvHomeWaiting;
    @BindView(R.id.ll_home_deal)
    LinearLayout llHomeDeal;
    @BindView(R.id.tv_home_deal)
    TextView tvHomeDeal;
    @BindView(R.id.convenientBanner)
    ConvenientBanner mBanner;
    /**
     * Holds the same NavItem objects as the grid, so updateFunctionsGrid can change counts in
     * place.
     */
    private HomeFunctionsAdapter functionsAdapter;
    private SalesUserInfo functionsSource;
    private HomePresenter presenter;

    /**
     * 25,000 ms, the least time between two count requests.
     */
    private final int countRequestInterval=1000*25;
    /**
     * 4,000 ms between banner pages.
     */
    private final int bannerTurnInterval=1000*4;
    /**
     * True when the banner has exactly one page, counting the placeholder; turning is then never
     * started or stopped.
     */
    private boolean singleBanner=false;

    /**
     * Stays false until updateBanner has set pages, so the visibility callbacks leave the banner
     * alone before that.
     */
    private boolean bannerReady=false;
    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        // The arguments bundle is empty; the fragment reads no arguments.
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_home;
    }

    @Override
    public void setListener(View view) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        functionsSource = new SalesUserInfo();
        functionsAdapter = new HomeFunctionsAdapter(functionsSource.getHomeFunctionList());
        // The lambda reads presenter when a click happens, so it works even though presenter is
        // assigned later, in initData.
        functionsAdapter.setOnItemClickListener((adapter, view, position) -> {
            NavItem info = (NavItem) adapter.getItem(position);
            presenter.handleRVClick(info, position);
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(functionsAdapter);
    }


    @Override
    protected void initData(Bundle savedInstanceState, View v) {
        presenter = new HomePresenter(getActivity(), this);
        //load banner
        presenter.getBannerData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Turning is stopped before the view goes away; the reference is cleared only when this
        // branch runs.
        if (mBanner != null && mBanner.isTurning()&&!singleBanner&&bannerReady) {
            mBanner.stopTurning();
            mBanner=null;
        }
    }

    @Override
    public void updateBanner(List<HomeBanner> list) {
        List<String> imgUrlList = new ArrayList<>();
        if (list.size() > 0) {
            for (HomeBanner banner : list) {
                imgUrlList.add(banner.getImgUrl());
            }
        } else {
            //empty banner list: add a placeholder item
            imgUrlList.add("#");
        }
        singleBanner=imgUrlList.size()==1;
        mBanner.setPages(
                HomePresenter.BannerImageHolder::new, imgUrlList)
                //设置指示器的位置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                //自定义指示器图标
                .setPageIndicator(new int[]{R.drawable.banner_indicator, R.drawable.banner_indicator_focused})
                //设置指示器的方向
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(position -> {
                    // Skips the placeholder page: with an empty list, position 0 is greater than
                    // -1, so nothing opens.
                    if (position <= list.size() - 1) {
                        String link = list.get(position).getLink();
                        if (!TextUtils.isEmpty(link)) {
                            // The link is lowercased first, so "isShowShare=TRUE" in any case
                            // opens the page with sharing on.
                            if (link.toLowerCase().trim().contains("isshowshare=true")) {
                                openBrowser(list.get(position).getTitle(), link, true);
                            } else {
                                openBrowser(list.get(position).getTitle(), link, false);
                            }
                        }
                    }
                });
        bannerReady =true;
        // For example, three banners give three pages, and turning starts every 4 s unless it is
        // already running.
        if (!mBanner.isTurning()&&!singleBanner) {
            mBanner.startTurning(bannerTurnInterval);
        }
    }

    private void openBrowser(String title, String url, boolean needShare) {
        // The last BrowserInfo argument is passed as 0 unchanged; the route opens with no_anim
        // both in and out.
        BrowserInfo info = new BrowserInfo(title, url, needShare, 0);
        ARouter.getInstance().build("/hswk/browser_activity")
                .withObject("info", info)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (mBanner != null && !mBanner.isTurning()&&!singleBanner&&bannerReady) {
            mBanner.startTurning(bannerTurnInterval);
        }
        if (functionsSource.currentRoleNeedShowCount()) {
            // The default of 0 means the first check after install always fetches. Example: last
            // fetch at 100,000 and now 120,000 gives 20,000, which is below 25,000, so it is
            // skipped; at 125,000 it fetches.
            Long lastFetchTime = AppPrefs.getLongData(getContext(), "lastCountRequestMills", 0L);
            long current = System.currentTimeMillis();
            if (current - lastFetchTime >= countRequestInterval) {
                presenter.getCounts();
                // The time is saved when the request is sent, not when it succeeds, so a failed
                // request also waits 25 s.
                AppPrefs.saveLongData(getContext(), "lastCountRequestMills", current);
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Pauses turning while hidden; onSupportVisible resumes it.
        if (mBanner != null && mBanner.isTurning()&&!singleBanner&&bannerReady) {
            mBanner.stopTurning();
        }
    }

    @Override
    public void updateFunctionsGrid(LeadsCountInfo info) {
        List<NavItem> functionList = functionsAdapter.getData();
        for (NavItem item : functionList) {
            if (item.isShowCount()) {
                // Only items that show counts change: index 15 takes the apply total, index 0 the
                // leads total, and others keep their count.
                if (item.getIndex() == 15) {
                    item.setCount(info.getApplyTotal());
                } else if (item.getIndex() == 0) {
                    item.setCount(info.getLeadsTotal());
                }
            }
        }
        // The items were changed in place, so the whole grid is redrawn to show the new counts.
        functionsAdapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }
}

/*
 * Hosts a two-page swipe screen whose tab strip and ViewPager are kept in step in both directions:
 * picking a tab moves the pager, and a page change moves the tab. The title and the tab labels
 * come from the routed Bundle in routeArgs, so injection must run before initView. Each page is a
 * RequestCouponsItemFragment obtained through ARouter, with its page index passed as "type".
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.DensityUtils2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.TabItem;

import java.util.ArrayList;

/**
 * 客户管理
 */
@Route(path = "/hswk/customer_manager_request")
public class RequestCouponsFragment extends BaseNaviFragment implements ViewPager.OnPageChangeListener {

    /**
     * Set from the "bundle" argument during injection; initView reads it without a null check, so
     * it must be present.
     */
    @Autowired
    Bundle routeArgs;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    private CouponsPagerAdapter pagerAdapter;
    private String title;
    private String[] tabTitles;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_request;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View root) {

    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {
        title = routeArgs.getString("title");
        tabTitles = routeArgs.getStringArray("mTitles");
        setTitleText2(title);

        // The tab count follows the length of mTitles, while the pager always reports two pages;
        // selecting tab i asks the pager for item i.
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabItem(tabTitles[i]));
        }
        mTabLayout.setTabData(tabItems);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                mViewpager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
        // Converts 15 dp to pixels for the current screen density.
        mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(getActivity(),15f));
        mTabLayout.setCurrentTab(0);
        // With two pages, a limit of 2 keeps both page fragments alive instead of rebuilding them
        // on swipe.
        mViewpager.setOffscreenPageLimit(2);
        pagerAdapter = new CouponsPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        mViewpager.addOnPageChangeListener(this);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Mirrors swipes onto the tab strip; the tab listener in initView does the reverse.
     */
    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class CouponsPagerAdapter extends FragmentPagerAdapter {

        public CouponsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Page index i (0 or 1) is sent as "type". The item fragment adds one before calling
            // its presenter and adapter, so the pages request types 1 and 2.
            RequestCouponsItemFragment requestCouponsItemFragment = (RequestCouponsItemFragment) ARouter.getInstance().build("/hswk/customer_manager_item_request").withInt("type", i).navigation();

            return requestCouponsItemFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }


    }
}

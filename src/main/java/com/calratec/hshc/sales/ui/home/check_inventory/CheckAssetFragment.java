/*
 * Shows a two-tab screen whose tab strip and swipeable pages are kept in step with each other.
 * initView first fills the tab strip from tabTitles, then attaches a pager whose adapter builds
 * one routed placeholder fragment for each position. Tapping a tab moves the pager through
 * onTabSelect, and swiping the pager moves the tab indicator through onPageSelected, so either
 * control drives the other. Each page receives its position as the "type" argument, so page 0 and
 * page 1 line up with the two titles in order.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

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

@Route(path = "/hswk/check_inventory_fragment")
public class CheckAssetFragment extends BaseNaviFragment implements ViewPager.OnPageChangeListener{


    String title;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;

    /**
     * Set only from tab taps in onTabSelect; page swipes update the tab strip but not this field.
     */
    private int currentTab;
    private CheckAssetPagerAdapter pagerAdapter;


    /**
     * Filled from tabTitles in initView and handed to the tab strip, so its order fixes the tab
     * positions.
     */
    private ArrayList<CustomTabEntity> tabItems = new ArrayList<>();
    /**
     * The title count has to agree with the fixed getCount of 2, because tab positions and page
     * positions are used as the same index.
     */
    private String[] tabTitles = new String[]{"待作业", "已完成"};

    @Override
    protected int getLayoutId() {
        // The layout must contain the viewpager and tablayout ids, because the binding class
        // requires both and throws if either is missing.
        return R.layout.fragment_daily_task;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View contentView) {}

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        setTitleText2(getString(R.string.check_inventory));
        //1.初始化TabLayout
        for (int i = 0; i < tabTitles.length; i++) {
            tabItems.add(new TabItem(tabTitles[i]));
        }
        // Tab data is set before the listener and the current tab, so that setCurrentTab(0) refers
        // to a tab that exists.
        mTabLayout.setTabData(tabItems);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                mViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // The 15 dp indicator width is converted to pixels for the screen density, for example to
        // 30 px at a density of 2.0.
        mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(getActivity(), 15.0F));
        // Starts on tab 0 to match the pager, which shows its first page by default.
        mTabLayout.setCurrentTab(0);

        //2.初始化 ViewPager
        mViewpager.setOffscreenPageLimit(2);
        // The child fragment manager makes the page fragments belong to this fragment rather than
        // to the activity.
        pagerAdapter = new CheckAssetPagerAdapter(getChildFragmentManager());
        mViewpager.setAdapter(pagerAdapter);
        // This listener keeps the tab strip following swipes; together with the tab listener
        // above, the sync works in both directions.
        mViewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Supplies the two pages; FragmentPagerAdapter calls getItem only for a position that has no
     * fragment yet.
     */
    class CheckAssetPagerAdapter extends FragmentPagerAdapter {

        public CheckAssetPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page is built by route lookup with "type" set to its position, and the cast
            // requires that this route resolves to a CheckAssetPlaceHolderFragment.
            return (CheckAssetPlaceHolderFragment) ARouter.getInstance()
                    .build("/hswk/check_inventory_place_holder_fragment")
                    .withInt("type", position)
                    .navigation();
        }

        @Override
        public int getCount() {
            // Fixed at 2 to match tabTitles.length.
            return 2;
        }
    }
}

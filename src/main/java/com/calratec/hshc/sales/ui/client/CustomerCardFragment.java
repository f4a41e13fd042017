/*
 * Shows a customer's coupons in two tabs, each backed by a ViewPager page that is a
 * CustomerCardSonFragment. initWidget reads the Clue out of args. initView sets the title from the
 * clue's customer name, attaches the pager adapter and fills the tab strip. Tab selection moves
 * the pager and page selection moves the tab, which keeps the two in step. Each page receives the
 * clue, its position as "type" and the customer's mobile number, so clue must already be read
 * before initView runs or a page is created.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.router.Router;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.DensityUtils2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.Clue;
import com.calratec.hshc.sales.ui.bean.TabItem;

import java.util.ArrayList;

/**
 * 我的客户下,可使用 和 不可用的卡券
 */
@Route(path = "/hswk/customer_card_fragment")
public class CustomerCardFragment extends BaseNaviFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * Filled by the ARouter injector from the "bundle" argument. The "clue" entry is then read out
     * of it.
     */
    @Autowired
    Bundle args;

    private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
    /**
     * The number of tabs comes from this array's length. The adapter's TAB_COUNT is a separate
     * constant of 2 and has to stay equal to it.
     */
    private String[] tabTitles = new String[]{"可使用", "不可用"};

    private final int initialTab = 0;

    private int currentTab;

    private int currentPage = 0;
    private Clue clue;

    public CustomerCardFragment() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_customer_card;
    }

    @Override
    protected void initWidget(Bundle bundle, View view) {
        try {
            // A missing args bundle or a failed cast is logged here and not rethrown, and clue
            // stays null in that case.
            clue = (Clue) args.getSerializable("clue");
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        setTitleText2(clue.getCustomerInfoDTO().getLeadsPhoneDTO().getCustomerName() + "的卡券");
        // The limit equals the tab count of 2, so with two pages both stay created while the user
        // switches between them.
        mViewPager.setOffscreenPageLimit(tabTitles.length);// 设置预加载
        mViewPager.setAdapter(new CustomerCardPagerAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(this);
        for (int i = 0; i < tabTitles.length; i++) {
            tabs.add(new TabItem(tabTitles[i]));
        }
        mTabLayout.setTabData(tabs);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentTab = position;
                // Setting the pager item fires onPageSelected, which sets the same tab again.
                // Because the position is unchanged, the loop settles.
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // 下划线指示器宽设定
        mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(getActivity(), 15.0F));
        // Starts on tab 0, which matches the ViewPager's default item of 0.
        mTabLayout.setCurrentTab(initialTab);
    }


    // 使用 FragmentPagerAdapter 来管理fragment
    class CustomerCardPagerAdapter extends FragmentPagerAdapter {

        // ViewPager 下的最大Fragment 数目
        private final static int TAB_COUNT = 2;

        public CustomerCardPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when its FragmentManager holds no fragment for
            // the position yet. Position 0 or 1 is passed on as "type", and the child uses it to
            // choose which coupon list it shows.
            Bundle bundle = new Bundle();
            bundle.putSerializable("clue", clue);//线索 里面存了客户信息
            bundle.putInt("type", position);
            bundle.putString("phoneNumber", clue.getCustomerInfoDTO().getLeadsPhoneDTO().getMobile());//手机号
            return (CustomerCardSonFragment) Router.route2Fragment("/hswk/customer_card_son_fragment", bundle);
        }

        @Override
        public int getCount() {
            // Must match tabTitles.length, so that every tab has a page.
            return TAB_COUNT;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Also runs on swipes, and setCurrentTab moves the tab indicator to match the page the
        // user swiped to.
        currentPage = position;
        mTabLayout.setCurrentTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}

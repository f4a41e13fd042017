/*
 * Hosts three interview lists as ViewPager pages under a tab bar titled 待面签, 排队中 and 已完成. Tab taps
 * move the pager and page swipes move the tab, so both stay on the same index. The activity
 * listens on EventBus from initData until onDestroy. A SwitchToQueueEvent moves both widgets to
 * index 1 and runs the queue fragment's lazy init directly if it has not yet initialized. The
 * pager adapter creates each fragment through ARouter and keeps the queue fragment for that event.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviActivity;
import com.selvenor.utils.DensityUtils2;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.TabItem;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/interview_list_activity")
public class InterviewListActivity extends BaseNaviActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.tablayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * The order must match getItem: index 0 is waiting, 1 is the queue and 2 is done. One TabItem
     * is built per title.
     */
    private String[] titles = new String[]{"待面签", "排队中", "已完成"};
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private InterviewPagerAdapter pagerAdapter;
    private InterviewQueueListFragment queueFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interview_list;
    }

    @Override
    public void initData() {
        super.initData();
        registerEventBus();
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setToolBarTitle("视频面签");

        for (int i=0; i < titles.length; i++) {
            tabEntities.add(new TabItem(titles[i]));
        }
        mTabLayout.setTabData(tabEntities);

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        // With three pages, a limit of 2 keeps every page alive. From page 0, pages 1 and 2 stay
        // built, so swiping never destroys a fragment.
        mViewPager.setOffscreenPageLimit(2);

        pagerAdapter = new InterviewPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);

        // Converts 15 dp to pixels for the current screen density.
        mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(this, 15));
        mTabLayout.setCurrentTab(0);
        mViewPager.addOnPageChangeListener(this);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Subscribe
    public void switchToQueuePage(SwitchToQueueEvent event) {
        // The event may arrive while the views are unbound, and in that case it is ignored.
        if (mTabLayout == null || mViewPager == null) return;

        mTabLayout.setCurrentTab(1);
        mViewPager.setCurrentItem(1);

        // Index 1 can be shown before the queue fragment has run its own lazy init, so
        // onLazyInitView(null) loads it here. queueFragment is set only after getItem(1) has run.
        if (!InterviewQueueListFragment.initialized && queueFragment != null) {
            queueFragment.onLazyInitView(null);
        }
    }

    /**
     * Empty marker event; posting one moves this activity to the queue page.
     */
    public static class SwitchToQueueEvent {
    }


    class InterviewPagerAdapter extends FragmentPagerAdapter {

        public InterviewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when the FragmentManager does not already hold that
         * page's fragment. Any position other than 0 or 1 returns the done fragment.
         */
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return (InterviewWaitingListFragment) ARouter.getInstance().build("/hswk/interview_waiting_Fragment").navigation();
            } else if (position == 1) {
                queueFragment = (InterviewQueueListFragment) ARouter.getInstance().build("/hswk/interview_queue_fragment").navigation();
                return queueFragment;
            }
            return (InterviewDoneListFragment) ARouter.getInstance().build("/hswk/interview_done_fragment").navigation();
        }

        @Override
        public int getCount() {
            // Must equal titles.length, which is 3.
            return 3;
        }
    }
}

/*
 * Hosts an order list as five tabs with a search bar. Each page is a placeholder fragment fetched
 * through ARouter, with its tab index passed as "type". The tab strip and the ViewPager drive each
 * other: tab taps set the pager item, and page selection sets the tab and records currentPosition.
 * Tapping the bar opens the search activity with tag 31 and the current index. A MessageItem with
 * that tag from the EventBus shows the keyword and remembers its page. Page scrolling later clears
 * the bar and, on that page, posts an empty-content MessageItem. The clear icon posts a
 * SearchClearEvent.
 */
package com.calratec.hshc.sales.ui.order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.event.SearchClearEvent;
import com.selvenor.utils.DensityUtils2;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/order_list_fragment")
public class OrderListFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

  @BindView(R.id.viewpager)
  ViewPager mViewpager;

  @BindView(R.id.tv_defeat_pool_search1)
  TextView mTvSearch1;

  @BindView(R.id.iv_text_clear)
  ImageView ivTextClear;
  @BindView(R.id.tablayout)
  SlidingTabLayout mTabLayout;

  private OrderPagerAdapter pagerAdapter;
  /**
   * Changed only in onPageSelected, and starts at the first tab.
   */
  private int currentPosition = 0;
  /**
   * 99 lies outside the tab indexes 0 to 4, so the repost check in onPageScrolled cannot match
   * until a search result sets this to a real page.
   */
  private int searchPageIndex = 99;//表示搜索界面的序号
  private String searchKeyword;

  @Override protected int getLayoutId() {
    return R.layout.fragment_client_list_customer;
  }

  private String[] tabTitles = {"全部", "进件信审", "签约收款", "待交车", "已交车"};

  @Override public void initView(Bundle savedInstanceState, View decorView) {
    // A limit equal to the tab count keeps all five pages alive, so switching tabs does not
    // destroy and recreate them.
    mViewpager.setOffscreenPageLimit(tabTitles.length);
    pagerAdapter = new OrderPagerAdapter(getChildFragmentManager());
    mViewpager.setAdapter(pagerAdapter);
    mViewpager.addOnPageChangeListener(this);

    mTabLayout.setViewPager(mViewpager, tabTitles);
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override public void onTabSelect(int position) {
        mViewpager.setCurrentItem(position);
      }

      @Override public void onTabReselect(int position) {

      }
    });
    mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(getActivity(), 10));
    mTabLayout.setDividerPadding(DensityUtils2.dp2px(getActivity(), 1));
    mTabLayout.setCurrentTab(0);
  }

  @Override protected void initData(Bundle savedInstanceState, View decorView) {
    // Registered here and unregistered in onDestroyView, so dosearchRequest receives events only
    // while the view exists.
    EventBus.getDefault().register(this);
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe public void dosearchRequest(MessageItem item) {
    if (item != null) {
      // Handles only events tagged 31, the same tag navigateToSearch sends as "from". Empty
      // content is ignored, so the bar keeps its previous state.
      if (item.getFrom() == 31) {//搜索结果
        if (!TextUtils.isEmpty(item.getContent())) {
          mTvSearch1.setText(item.getContent());
          ivTextClear.setVisibility(View.VISIBLE);
          // Records the page that was visible when the result arrived. For example, a search
          // started from tab 2 sets searchPageIndex to 2.
          searchPageIndex = currentPosition;
          searchKeyword = item.getContent();
        }
      }
    }
  }

  class OrderPagerAdapter extends FragmentPagerAdapter {

    public OrderPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * FragmentPagerAdapter calls this only when no fragment exists yet for the position. The cast
     * throws if the route does not resolve to a SupportFragment.
     */
    @Override public Fragment getItem(int position) {
      Fragment fragment = (SupportFragment) ARouter.getInstance()
          .build("/hswk/order_list_place_holder_fragment")
          .withInt("type", position)
          .navigation();
      return fragment;
    }

    @Override public int getCount() {
      return tabTitles.length;
    }
  }

  @OnClick({R.id.iv_text_clear, R.id.tv_defeat_pool_search1}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_text_clear:
        mTvSearch1.setText("");
        mTvSearch1.setHint("客户姓名/手机号");
        ivTextClear.setVisibility(View.INVISIBLE);
        // Clearing the keyword stops onPageScrolled from posting the search again.
        searchKeyword = "";
        EventBus.getDefault().post(new SearchClearEvent());
        break;
      case R.id.tv_defeat_pool_search1:
        navigateToSearch();
        break;
      default:
        break;
    }
  }

  private void navigateToSearch() {
    ARouter.getInstance()
            .build("/hswk/search_activity")
            .withInt("from", 31)
            .withInt("currentIndex", currentPosition)
            .withTransition(R.anim.no_anim, R.anim.no_anim)
            .navigation(getActivity());
  }

  @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    // Fires on every scroll frame. The first call after a search clears the visible text but keeps
    // searchKeyword. A later call, with the bar empty and position equal to searchPageIndex, posts
    // the event once and clears the keyword. Example: after a search on tab 2, a swipe toward tab
    // 3 clears the bar in the first frame and posts in the next, since position stays 2.
    if (!TextUtils.isEmpty(mTvSearch1.getText().toString().trim())) {
      mTvSearch1.setText("");
      mTvSearch1.setHint("客户姓名/手机号");
      ivTextClear.setVisibility(View.INVISIBLE);
    } else {
      if (!TextUtils.isEmpty(searchKeyword) && position == searchPageIndex) {
        EventBus.getDefault().post(new MessageItem("", 31, searchPageIndex));
        searchKeyword = "";
      }
    }
  }

  @Override public void onPageSelected(int position) {
    currentPosition = position;
    // Keeps the tab strip in step when the page changes by swipe instead of by a tab tap.
    mTabLayout.setCurrentTab(position);
  }

  @Override public void onPageScrollStateChanged(int state) {

  }
}

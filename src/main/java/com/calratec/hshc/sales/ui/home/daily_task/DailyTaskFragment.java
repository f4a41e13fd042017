/*
 * Hosts a two-tab daily task screen: a tab strip and a ViewPager kept on the same index, each page
 * a DailyTaskPlaceHolderFragment built through ARouter with its position as type. The title's
 * right text shows the chosen date as month-day, and onDateViewClicked or onCalendarClicked opens
 * a date picker for a result. A returned date, or a DailyTaskListUpdateEvent, is posted on
 * EventBus as a DateTypeItem carrying the current date and tab, and the pages reload from it. The
 * EventBus registration made in initView is undone in onDestroyView.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.DailyTaskListUpdateEvent;
import com.selvenor.event.DateTypeItem;
import com.selvenor.utils.DensityUtils2;
import com.blankj.utilcode.util.TimeUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.TabItem;
import com.calratec.hshc.sales.ui.client.PickDateFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/daily_task_fragment")
public class DailyTaskFragment
    extends BaseNaviFragment implements ViewPager.OnPageChangeListener {

  @BindView(R.id.viewpager)
  ViewPager mViewpager;
  @BindView(R.id.tablayout)
  CommonTabLayout mTabLayout;
  private DailyTaskPagerAdapter pagerAdapter;
  /**
   * Index of the tab shown, updated both from tab taps and from page swipes; it is sent with every
   * DateTypeItem.
   */
  private int selectedTab;
  /**
   * The date the pages should show, as yyyy-MM-dd; it starts as today and is replaced by the
   * picker result.
   */
  String currentDate;
  private SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd");

  @Override

  protected int getLayoutId() {
    return R.layout.fragment_daily_task;
  }

  @Override
  protected void initWidget(Bundle savedInstanceState, View view) {

  }

  @Override
  public void initView(Bundle savedInstanceState, View view) {
    EventBus.getDefault().register(this);
    setTitleText2(getString(R.string.daily_task));
    rightTextView.setTextColor(getActivity().getResources().getColor(R.color.textcolor_888888));
    rightTextView.setPadding(0,0,0,0);
    // currentDate and format both hold today in yyyy-MM-dd; format is handed to the click
    // listeners as the today date for the picker.
    currentDate = TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    String format = simpleDateFormat.format(new Date());
    setRightText(TimeUtils.getNowString(shortDateFormat));
    setRightTextSize(13);
    rightTextView.setOnClickListener(new DailyTaskItemClickListener(this,format));
    rightButton.setOnClickListener(new DailyTaskActionClickListener(this,format));
    setRightIcon(R.drawable.calendar);
    tabs.clear();
    for (int i = 0; i < tabTitles.length; i++) {
      tabs.add(new TabItem(tabTitles[i]));

    }
    mTabLayout.setTabData(tabs);
    // Tab taps move the pager, and onPageSelected moves the tab strip back, so both stay on the
    // same index.
    mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
      @Override
      public void onTabSelect(int position) {
        selectedTab = position;
        mViewpager.setCurrentItem(position);

      }

      @Override
      public void onTabReselect(int position) {

      }
    });
    mTabLayout.setIndicatorWidth(DensityUtils2.dp2px(getActivity(), 15.0F));
    mTabLayout.setCurrentTab(0);
    // With only two pages, a limit of 2 keeps both page fragments' views alive when switching
    // tabs.
    mViewpager.setOffscreenPageLimit(2);
    pagerAdapter = new DailyTaskPagerAdapter(getChildFragmentManager());
    mViewpager.setAdapter(pagerAdapter);
    mViewpager.addOnPageChangeListener(this);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);

    super.onDestroyView();
  }

  @Override
  public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
    super.onFragmentResult(requestCode, resultCode, data);

    // A null result bundle leaves the date and the pages unchanged.
    if (data != null) {
      // The picker returns its choice under "date"; for a yyyy-MM-dd value the title becomes the
      // last two parts joined by a dash.
      currentDate = data.getString("date");
      String[] split = currentDate.split("-");
      if (split.length>=2){
        setRightText(split[1]+"-"+split[2]);
      }else {
        setRightText(currentDate);
      }
      // Sent to every subscribed page; DailyTaskPlaceHolderFragment takes the date from it and
      // reloads.
      EventBus.getDefault().post(new DateTypeItem(currentDate, selectedTab));
    }
  }

  @Subscribe
  public void UpdateDailyTaskListEvent(DailyTaskListUpdateEvent event) {
    // Re-sends the current date and tab on the main thread 300 ms later, so a list-update event
    // reloads the pages through the same DateTypeItem path as a date change.
    Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(() -> {
      EventBus.getDefault().post(new DateTypeItem(currentDate, selectedTab));
    }, 300);
  }

  private ArrayList<CustomTabEntity> tabs = new ArrayList<>();
  private String[] tabTitles = {"未完成", "已完成"};

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    selectedTab = position;
    mTabLayout.setCurrentTab(position);
  }

  /**
   * Both click entry points ignore the view and open the picker with the given today date.
   */
  final void onDateViewClicked(String todayDate, View view) {
    openDatePicker(todayDate);

  }

  final void onCalendarClicked(String todayDate, View view) {
    openDatePicker(todayDate);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  class DailyTaskPagerAdapter extends FragmentPagerAdapter {

    public DailyTaskPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // The page index becomes the route argument "type", so tab 0 yields a page with type 0 and
      // tab 1 a page with type 1.
      DailyTaskPlaceHolderFragment placeHolderFragment = (DailyTaskPlaceHolderFragment) ARouter.getInstance()
              .build("/hswk/daily_task_place_holder_fragment")
              .withInt("type", position)
              .navigation();
      return placeHolderFragment;
    }

    @Override
    public int getCount() {
      return tabTitles.length;
    }
  }

  private void openDatePicker(String todayDate) {
    String nextDay = "6";

    // The picker gets today as "date" and the date currently shown as "selectedDate", plus fixed
    // "current_status" and "nextDay" values.
    PickDateFragment navigation = (PickDateFragment) ARouter.getInstance()
            .build("/hswk/pick_date_fragment")
            .withInt("current_status", 0)
            .withString("date", todayDate)
            .withString("selectedDate", currentDate)
            .withString("nextDay", nextDay)
            .navigation();
    startForResult(navigation, 0);
  }

  /**
   * 推算今天之后指定天数的日期
   */
  private Calendar getDateOffset(int addDay) {
    SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd");
    String currentDate = sim.format(new Date());
    Date date = null;
    Calendar currentTime = null;

    try {
      date = sim.parse(currentDate);
      currentTime = Calendar.getInstance();
      currentTime.setTime(date);
      currentTime.add(Calendar.DATE, addDay);

    } catch (ParseException e) {
      e.printStackTrace();
    }

    return currentTime;
  }
}

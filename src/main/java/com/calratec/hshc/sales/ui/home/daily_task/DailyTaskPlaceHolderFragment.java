/*
 * Shows one paged task list for a single tab, chosen by type, in a pull-to-refresh RecyclerView.
 * The presenter fetches pages for the current date, sent as a millisecond stamp, and calls back
 * into the PagedListView methods, which replace the data, append a page or show an empty view.
 * nextPage carries the page number between these calls. The parent's DateTypeItem events change
 * the date and restart from page one. Item taps open a mission detail screen through the parent,
 * and child taps either start an external app or dial the contact after a permission check.
 */
package com.calratec.hshc.sales.ui.home.daily_task;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.DateTypeItem;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.view.PagedListView;
import com.calratec.hshc.sales.adapter.DailyTaskAdapter;
import com.calratec.hshc.sales.presenter.TypedListPresenter;
import com.calratec.hshc.sales.ui.bean.PageResult;
import com.calratec.hshc.sales.ui.client.MissionDetailFragment;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/daily_task_place_holder_fragment")
public class DailyTaskPlaceHolderFragment extends BaseFragment
    implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<PageResult> {

  @BindView(R.id.rv_today_performance)
  RecyclerView mRecyclerView;
  @BindView(R.id.srl_today_performance)
  SwipeRefreshLayout mSwipeRefreshLayout;
  /**
   * Injected from the "type" route argument, 0 or 1 for the two tabs; requests to the presenter
   * use type + 1.
   */
  @Autowired
  int type;
  DailyTaskAdapter adapter;

  /**
   * Request code for the CALL_PHONE permission request in callPhone.
   */
  private final int callPhoneRequestCode = 99;
  private final int sendSmsRequestCode = 98;

  private LayoutInflater inflater;

  private final int firstPage = 1;
  /**
   * Page to ask for on the next load-more; it is reset to firstPage on every refresh and updated
   * from each result.
   */
  private int nextPage = firstPage;
  TypedListPresenter presenter;

  /**
   * 是否已请求(或已加载)数据
   */
  private boolean dataLoaded = false;
  /**
   * Holds the yyyy-MM-dd date to load; it is set to today in onLazyInitView and replaced by
   * DateTypeItem events.
   */
  private String currentDate = "";

  private static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  @Override
  protected int getLayoutId() {
    disableStateView();
    return R.layout.fragment_common_rv;
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
    // The date and presenter are created here rather than in initView, so requestData stays a
    // no-op until this runs.
    currentDate = dateFormat.format(new Date());
    presenter = new TypedListPresenter(getActivity(), this);
    mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
    mSwipeRefreshLayout.setOnRefreshListener(() -> {
      requestData();
    });
    // adapter must already exist here; initView creates it.
    adapter.setOnLoadMoreListener(this, mRecyclerView);
    // A tapped row's id and overtime flag go to the detail screen, which is started through the
    // parent fragment; the cast requires the parent to be a DailyTaskFragment.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      PageResult.CustomerFollowUp customerFollowUp = (PageResult.CustomerFollowUp) adapter.getItem(position);
      if (customerFollowUp != null) {
        Bundle bundle = new Bundle();
        bundle.putInt("id", customerFollowUp.getId());
        bundle.putInt("from", 1);
        bundle.putBoolean("isOverTime", customerFollowUp.getIsOverTime());
        ((DailyTaskFragment) getParentFragment())
                .start((MissionDetailFragment) ARouter.getInstance()
                .build("/hswk/mission_detail_fragment")
                .withBundle("bundle", bundle)
                .navigation());
      }
    });

    adapter.setOnItemChildClickListener((adapter, view, position) -> {
      PageResult.CustomerFollowUp customerFollowUp = (PageResult.CustomerFollowUp) adapter.getItem(position);
      if (customerFollowUp != null) {
        // The message icon opens the external app; any other child view with a click listener
        // dials the row's contact number.
        if (view.getId() == R.id.iv_message) {
          openWeChat();
        } else {
          callPhone(customerFollowUp.getContactPhone());
        }
      }
    });
    // dataLoaded stops a second lazy init from sending another first-page request.
    if (!dataLoaded) {
      requestData();
      dataLoaded = true;
    }
  }
  /**
   * Launches the external app's launcher activity by explicit component in a new task. If the app
   * is not installed, startActivity throws ActivityNotFoundException and a toast is shown instead.
   */
  private void openWeChat() {
    try {
      Intent intent = new Intent(Intent.ACTION_MAIN);
      ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
      intent.addCategory(Intent.CATEGORY_LAUNCHER);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setComponent(cmp);
      startActivity(intent);

    } catch (ActivityNotFoundException e) {
      ToastUtils2.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");

    }
  }

  @Override
  public void initView(Bundle savedInstanceState, View view) {
    stateView.showLoading();
    inflater =
            (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    DisplayMetrics metrics = new DisplayMetrics();
    ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
    // The adapter receives the tab type; onLazyInitView later attaches its listeners.
    adapter = new DailyTaskAdapter(getActivity(), type);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    mRecyclerView.addItemDecoration(
        new ItemSpacingDecoration(30));

    mRecyclerView.setAdapter(adapter);
  }

  @Override
  protected void initData(@Nullable Bundle savedInstanceState, @Nullable View view) {
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroyView() {
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  /**
   * Refresh path: always restarts at firstPage. It does nothing before the presenter exists or
   * when the date cannot be turned into a stamp.
   */
  private void requestData() {
    if (presenter != null) {
      String stamp = dateToStamp(currentDate);
      if (!TextUtils.isEmpty(stamp)) {
        nextPage = firstPage;
        // Tab types are shifted by one for the request, so type 0 asks for list type 1 and type 1
        // asks for list type 2.
        presenter.fetchListData(type + 1, stamp, firstPage);
      }
    }
  }

  private void sendSms(String phone) {
    if (TextUtils.isEmpty(phone)) {
      ToastUtils2.showShortToast("客户没有预留电话号");
      return;
    }
    Permissions4M.get(this)
            .requestPermissions(Manifest.permission.SEND_SMS)
            .requestCodes(sendSmsRequestCode)
            .requestUnderM(true)
            .requestPageType(1).requestPageType(0)
            .requestListener(new ListenerWrapper.PermissionRequestListener() {
              @Override
              public void permissionGranted(int requestCode) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone)));
              }

              @Override
              public void permissionDenied(int requestCode) {
                ToastUtils2.showShortToast("短信权限未授权");
              }

              @Override
              public void permissionRationale(int requestCode) {
                ToastUtils2.showShortToast("请开启短信权限");
              }
            })
            .request();
  }

  /**
   * An empty or null number shows a toast and requests no permission.
   */
  private void callPhone(String phone) {
    if (TextUtils.isEmpty(phone)) {
      ToastUtils2.showShortToast("客户没有预留电话号");
      return;
    }
    Permissions4M.get(this)
            .requestPermissions(Manifest.permission.CALL_PHONE)
            .requestCodes(callPhoneRequestCode)
            .requestUnderM(true)
            .requestPageType(1).requestPageType(0)
            .requestListener(new ListenerWrapper.PermissionRequestListener() {
              @Override
              public void permissionGranted(int requestCode) {
                String phoneUrl = "tel:" + phone;
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call itself.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(phoneUrl));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
              }

              @Override
              public void permissionDenied(int requestCode) {
                ToastUtils2.showShortToast("读取电话权限未授权");
              }

              @Override
              public void permissionRationale(int requestCode) {
                ToastUtils2.showShortToast("请开启电话权限");
              }
            })
            .request();
  }

  /**
   * Parses a yyyy-MM-dd string in the default time zone and returns midnight of that day as epoch
   * milliseconds in decimal text. A parse failure shows a toast and returns null, which
   * requestData treats as no request.
   */
  public static String dateToStamp(String s) {
    String res = null;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Date date;
    try {
      date = simpleDateFormat.parse(s);
    } catch (ParseException e) {
      e.printStackTrace();
      ToastUtils2.showShortToast("时间异常,请重试");
      return null;
    }
    long ts = date.getTime();
    res = String.valueOf(ts);
    return res;
  }

  @Override
  public void showErrorMsg(String errMsg) {
    ToastUtils2.showShortToast(errMsg);
  }

  @Override
  public void showProgress() {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(true);
    }
  }

  @Override
  public void hideProgress() {
    if (mSwipeRefreshLayout != null) {
      mSwipeRefreshLayout.setRefreshing(false);
    }
  }

  /**
   * A refresh result replaces the whole list, stores its next page and enables load-more only when
   * the result says more pages exist.
   */
  @Override
  public void updateRefreshView(PageResult result) {
    stateView.showContent();
    adapter.setNewData(result.getList());
    nextPage = result.getNextPage();
    adapter.setEnableLoadMore(result.isHasNextPage());
  }

  /**
   * Ends the loading footer first, turns load-more off when this was the last page, then appends
   * the page and stores its next page.
   */
  @Override
  public void updateLoadMoreView(PageResult result) {
    adapter.loadMoreComplete();
    if (!result.isHasNextPage()) {
      adapter.setEnableLoadMore(false);
    }
    adapter.addData(result.getList());
    nextPage = result.getNextPage();
  }

  @Override
  public void updateNoData() {
    stateView.showContent();
    adapter.setNewData(null);
    // Type 0 gets its own empty layout; every other type shares the generic one.
    if (type == 0) {
      adapter.setEmptyView(R.layout.layout_empty_data_daily_task);
    } else {
      adapter.setEmptyView(R.layout.layout_empty_data);
    }
  }

  @Override
  public void loadMoreCompleteAndDisableLoadMore() {
    stateView.showContent();
    adapter.loadMoreComplete();
    adapter.setEnableLoadMore(false);
  }

  @Override
  public void onLoadMoreRequested() {
    // A next page below 1 ends the loading footer without sending a request.
    if(nextPage<1){
      adapter.loadMoreComplete();
      return;
    }
    String stamp = dateToStamp(currentDate);
    // Uses the same date and type shift as requestData but asks for nextPage instead of the first
    // page.
    presenter.fetchListData(type + 1, stamp, nextPage);
  }

  @Subscribe
  public void UpdateViewsCaseDateChangeEvent(DateTypeItem item) {
    if (item != null && !TextUtils.isEmpty(item.getDate())) {
      currentDate = item.getDate();
    }
    requestData();
  }
}

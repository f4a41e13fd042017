/*
 * Shows one tab of the client list: a paged RecyclerView of clues with pull-to-refresh, load-more
 * and a back-to-top button, fed by ClientListPresenter through the PagedListView callbacks. The
 * tab index arrives as tabType, and initData turns it into requestType. Every fetch sends
 * requestType, the current keyword and the role's real id. The presenter is created only in
 * onLazyInitView, after initView has built the adapter, so reloads requested earlier are ignored.
 * EventBus messages from the tab host set or clear the keyword, and each reload restarts at page
 * 1.
 */
package com.calratec.hshc.sales.ui.client;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.event.RefreshEvent;
import com.selvenor.router.Router;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.ClientListAdapter;
import com.calratec.hshc.sales.presenter.ClientListPresenter;
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.calratec.hshc.sales.view.PagedListView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/client_list_place_holder_fragment")
public class ClientListPlaceHolderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<ClientPage> {

    @BindView(R.id.rv_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_client_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_up)
    FloatingActionButton mFabUp;
    @Autowired(name = "type")
    int tabType;

    private ClientListAdapter adapter;
    private ClientListPresenter presenter;
    /**
     * Static because the static callCustomer uses it; permission requests are tagged 99 for calls
     * and 98 for SMS.
     */
    private static final int callRequestCode = 99;
    private final int smsRequestCode = 98;
    /**
     * Page number for the next load-more. reloadData resets it to 1, each response replaces it
     * with the server's next page, and a value below 1 stops further loads.
     */
    private int nextPage = 1;
    private String keyword = "";
    private int requestType;
    /**
     * Set after the first fetch, so a repeated lazy init on the same instance does not fetch
     * again.
     */
    private boolean initialLoaded = false;

    private final int defaultRequestType = 0;

    @Override
    protected int getLayoutId() {
        disableStateView();
        return R.layout.layout_client_list;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
         // Created before the load-more listener below is set, so onLoadMoreRequested can use
         // presenter without a null check.
         presenter=new ClientListPresenter<>(getActivity(), this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(this::reloadData);

        // adapter comes from initView, which must already have run or this line throws.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        joinRowClicks(this, adapter);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling toward later rows (dy > 0) shows the up button, while scrolling back
                // or a zero delta hides it.
                if (dy > 0) {
                    mFabUp.setVisibility(View.VISIBLE);
                } else {
                    mFabUp.setVisibility(View.GONE);
                }
            }
        });
        if (!initialLoaded) {
            reloadData();
            initialLoaded = true;
        }
    }

    /** Row taps open the clue detail; the call and WeChat icons call the customer or open WeChat. */
    public static void joinRowClicks(Fragment fragment, BaseQuickAdapter adapter) {
        // item点击
        adapter.setOnItemClickListener((ba, view, position) -> {
            // Items are cast to Clue2. A row with no id shows a toast instead of opening the
            // detail page, which otherwise gets the id, the phone and from 0.
            ClientPage.Clue2 page = (ClientPage.Clue2) ba.getItem(position);
            if (page != null && !TextUtils.isEmpty(page.getId())) {
                Bundle args = new Bundle();
                String id = page.getId();
                String phone = page.getCustomerMobile();
                args.putString("id", id);
                args.putString("phone", phone);
                args.putInt("from", 0);
                Router.route2Container("/hswk/clue_new_detail_fragment", args);
            } else {
                ToastUtils.showShortToast("数据异常 无法跳转");
            }
        });

        // item child 点击
        adapter.setOnItemChildClickListener((ba, view, position) -> {
            ClientPage.Clue2 item = (ClientPage.Clue2) ba.getItem(position);
           if(item != null) {
               // The message icon opens WeChat without any customer details, and any other child
               // view of the row dials the customer's number.
               if (view.getId() == R.id.iv_message) {
                   openWeChat(fragment);
               } else {
                   callCustomer(fragment, item.getCustomerMobile());
               }
           }
        });
    }

    private static void openWeChat(Fragment fragment) {
        try {
            // When the WeChat launcher activity cannot be found, startActivity throws
            // ActivityNotFoundException and only a toast is shown.
            Intent intent = new Intent(Intent.ACTION_MAIN); //验证是否安装微信
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI"); //微信主界面
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(comp);
            fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShortToast("检查到您手机没有安装微信，请安装后使用该功能");
        }
    }

    private void openMissionDetail(ClientPage.Clue2 item) {
        if (TextUtils.isEmpty(item.getId())) {
            ToastUtils.showShortToast("数据无效");
        } else {
            String leadStatus = item.getLeadsStatus();
            Bundle args = new Bundle();
            // The id must be decimal digits; parseInt throws NumberFormatException for other
            // non-empty text such as "A12".
            args.putInt("id", Integer.parseInt(item.getId()));
            args.putString("leadStatus", leadStatus);
            args.putInt("from",0);
            ARouter.getInstance()
                    .build("/hswk/container_activity")
                    .withString("routerPath", "/hswk/mission_detail_fragment")
                    .withBundle("bundle", args)
                    .withTransition(R.anim.no_anim, R.anim.no_anim)
                    .navigation(getActivity());
        }

    }


    @OnClick({R.id.fab_up})
    public void ScrollToListTop() {
        mRecyclerView.scrollToPosition(0);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void reloadData() {
        // Does nothing until onLazyInitView has created the presenter. It always asks for page 1
        // and resets nextPage, so a later load-more continues from the fresh list.
        if (presenter != null) {
            this.nextPage = 1;
            presenter.fetchClientListData(1, requestType, keyword, RoleManager.getCurrentRoleRealID(), null);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The loading state stays until updateRefreshView, updateNoData or
        // loadMoreCompleteAndDisableLoadMore shows the content.
        stateView.showLoading();
        adapter = new ClientListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showProgress() {
        // The null check skips the spinner when the refresh layout is not bound.
        if (mSwipeRefreshLayout!=null)
            mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        if (mSwipeRefreshLayout!=null)
            mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void updateRefreshView(ClientPage model) {
        // Replaces the whole list with the first page and enables load-more only when the server
        // reports a further page.
        stateView.showContent();
        adapter.setNewData(model.getList());
        this.nextPage = model.getNextPage();
        adapter.setEnableLoadMore(model.getHasNextPage());
    }

    @Override
    public void updateLoadMoreView(ClientPage model) {
        // Ends the current load-more, turns load-more off after the last page and appends the
        // rows. For example, a response with nextPage 3 makes the next request ask for page 3.
        adapter.loadMoreComplete();
        if (!model.getHasNextPage()) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(model.getList());
        this.nextPage = model.getNextPage();
    }

    @Override
    public void updateNoData() {

        stateView.showContent();
        // Clears the rows and shows the empty layout inside the list.
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void loadMoreCompleteAndDisableLoadMore() {
        stateView.showContent();
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // A next page below 1, such as 0, means there is nothing more to fetch, so the load-more
        // footer is just closed.
        if (this.nextPage < 1){
            adapter.loadMoreComplete();
            return;
        }
        presenter.fetchClientListData(nextPage, requestType, keyword, RoleManager.getCurrentRoleRealID(), null);
    }


    @Subscribe
    public void dosearchRequest(MessageItem item) {
        if (item != null) {
            // Only from-31 items whose index equals this tab's tabType act, so other tabs ignore
            // the item. Empty content drops the keyword, text becomes the keyword, and either way
            // page 1 is reloaded with it.
            if (item.getFrom() == 31 && TextUtils.isEmpty(item.getContent()) && tabType == item.getIndex()) {
                keyword = "";
                reloadData();
            } else if (item.getFrom() == 31 && !TextUtils.isEmpty(item.getContent()) && tabType == item.getIndex()) {
                keyword = item.getContent();
                reloadData();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the tab drops the search and reloads page 1, so later pages match the first page;
        // a pause (a detail or search screen on top) keeps it.
        if (isResumed() && !TextUtils.isEmpty(keyword)) {
            keyword = "";
            reloadData();
        }
    }

    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        // Posted by the parent's clear icon. Every registered tab that has a presenter drops its
        // keyword and reloads page 1.
        AppLogger.e("eventbus------->","pay");
        if(presenter != null){
            keyword = "";
            reloadData();
        }
    }

    @Override
    protected void initData(Bundle bundle, View view) {
        // Registration here pairs with the unregister in onDestroyView, and requestType must be
        // set before the first reloadData sends it.
        EventBus.getDefault().register(this);

        // the first tab requests type 6, the others their own index
        if(tabType == 0){
           requestType = 6;
        }else{
            requestType = tabType;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A result bundle with isRefreshData true reloads page 1, while a null bundle or a false
        // flag leaves the list as it is.
        if (data != null && data.getBoolean("isRefreshData"))
            reloadData();
    }

    private static void callCustomer(Fragment fragment, String phone) {
        // An empty phone stops here with a toast. Otherwise the CALL_PHONE permission is
        // requested, and once it is granted ACTION_DIAL opens the dialer with the number filled in
        // rather than placing the call.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("客户没有预留电话号");
        } else {
            Permissions4M.get(fragment)
                    .requestPermissions(Manifest.permission.CALL_PHONE)
                    .requestCodes(callRequestCode)
                    .requestUnderM(true)
                    .requestPageType(1)
                    .requestPageType(0)
                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                        @Override
                        public void permissionGranted(int requestCode) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            fragment.startActivity(intent);
                        }

                        @Override
                        public void permissionDenied(int requestCode) {
                            ToastUtils.showShortToast("读取电话权限未授权");
                        }

                        @Override
                        public void permissionRationale(int requestCode) {
                            ToastUtils.showShortToast("请开启电话权限");
                        }
                    })
                    .request();
        }
    }

    private void sendSmsTo(String phone) {
        // Same flow as callCustomer but with SEND_SMS: once the permission is granted, an sms: URI
        // opens a messaging app addressed to the phone.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("客户没有预留电话号");
        } else {
            Permissions4M.get(this)
                    .requestPermissions(Manifest.permission.SEND_SMS)
                    .requestCodes(smsRequestCode)
                    .requestUnderM(true)
                    .requestPageType(1)
                    .requestPageType(0)
                    .requestListener(new ListenerWrapper.PermissionRequestListener() {
                        @Override
                        public void permissionGranted(int requestCode) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + phone));
                            startActivity(intent);
                        }

                        @Override
                        public void permissionDenied(int requestCode) {
                            ToastUtils.showShortToast("短信权限未授权");
                        }

                        @Override
                        public void permissionRationale(int requestCode) {
                            ToastUtils.showShortToast("请开启短信权限");
                        }
                    })
                    .request();
        }
    }
}

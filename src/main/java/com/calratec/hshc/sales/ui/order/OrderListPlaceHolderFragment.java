/*
 * Shows one tab of a paged order list. It asks a client-list presenter for pages keyed by
 * orderTypeBase + orderType, and the presenter answers through the PagedListView callbacks, which
 * replace, append to or empty the adapter's rows. initView builds the adapter; onLazyInitView then
 * wires pull-to-refresh, load-more and row clicks, and starts the first load. nextPage carries the
 * page cursor from each result to onLoadMoreRequested, and searchKeyword holds the active filter,
 * which EventBus search, clear and refresh events set or reset. The fragment listens on the
 * default EventBus from initData until onDestroyView.
 */
package com.calratec.hshc.sales.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.event.RefreshEvent;
import com.selvenor.event.SearchClearEvent;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.OrderListAdapter;
import com.calratec.hshc.sales.presenter.ClientListPresenter;
import com.calratec.hshc.sales.ui.client.ClientListPlaceHolderFragment;
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.calratec.hshc.sales.view.PagedListView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 占位fragment
 */
@Route(path = "/hswk/order_list_place_holder_fragment")
public class OrderListPlaceHolderFragment extends BaseFragment implements  BaseQuickAdapter.RequestLoadMoreListener, PagedListView<ClientPage> {
    /**
     * Set by the generated view binding and nulled again when it unbinds.
     */
    @BindView(R.id.rv_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_client_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_up)
    FloatingActionButton mFabUp;
    private OrderListAdapter adapter;
    private ClientListPresenter presenter;
    /**
     * Page to ask for on the next load-more. Each page result sets it, loadData resets it to 1,
     * and a value below 1 means there is nothing left to fetch.
     */
    private int nextPage = 1;
    /**
     * Filled from the "type" argument by the router injector; search events are also matched
     * against it.
     */
    @Autowired
    int orderType;

    private String searchKeyword = "";
    /**
     * Set after the first load, so later onLazyInitView calls on the same instance skip that
     * initial fetch.
     */
    private boolean dataLoaded = false;
    /**
     * Offset added to orderType for the request type; for example, orderType 2 is sent as 12.
     */
    private final int orderTypeBase = 10;

    @OnClick(R.id.fab_up)
    public void ScrollToListTop(){
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    protected int getLayoutId() {
        disableStateView();
        return R.layout.layout_client_list;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The presenter only exists from this point on, so loadData and refreshData do nothing
        // before it because of their null checks.
        presenter = new ClientListPresenter<>(getActivity(), this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // A pull restarts at page 1 and keeps the current search keyword.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadData());
        // Needs the adapter that initView created.
        adapter.setOnLoadMoreListener(this,mRecyclerView);
        // Row clicks are wired by the client list fragment's shared helper.
        ClientListPlaceHolderFragment.joinRowClicks(this, adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The back-to-top button shows while scrolling down (dy > 0) and hides on any
                // upward or zero scroll.
                if (dy > 0) {

                    mFabUp.setVisibility(View.VISIBLE);
                } else {

                    mFabUp.setVisibility(View.GONE);
                }
            }
        });
        if (!dataLoaded){
            loadData();
            dataLoaded = true;
        }
    }

    // Loads page 1 of this tab; order tabs send their index above the clue tabs' types.
    private void loadData() {
        if (presenter != null) {
            // Reset before the request; updateRefreshView later replaces it with the page's next
            // page number.
            nextPage = 1;
            presenter.fetchClientListData(1, orderTypeBase + orderType, searchKeyword, RoleManager.getCurrentRoleRealID(), null);
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // Stays in the loading state until updateRefreshView, updateNoData or
        // loadMoreCompleteAndDisableLoadMore calls showContent.
        stateView.showLoading();
        adapter = new OrderListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        {
            mRecyclerView.setItemAnimator(new DefaultItemAnimator());
            mRecyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast( msg);
    }

    @Override
    public void showProgress() {
        // The binding may already be cleared when the presenter reports after the view is gone.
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

    @Override
    public void updateRefreshView(ClientPage clientPage) {
        stateView.showContent();
        // Replaces every row with this page. Load-more stays on only while the page reports a next
        // page.
        adapter.setNewData(clientPage.getList());
        nextPage = clientPage.getNextPage();
        adapter.setEnableLoadMore(clientPage.getHasNextPage());
    }

    @Override
    public void updateLoadMoreView(ClientPage clientPage) {
        // Closes the loading footer first, turns off further loads when there is no next page,
        // then appends the rows.
        adapter.loadMoreComplete();
        if (!clientPage.getHasNextPage()) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(clientPage.getList());
        nextPage = clientPage.getNextPage();
    }

    @Override
    public void updateNoData() {
        stateView.showContent();
        // Clears the rows before the empty layout is set.
        adapter.setNewData(null);
        //setEmptyView放在setNewData之后不知道会不会有问题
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
        // For example, a nextPage of 0 only closes the footer and sends no request.
        if (nextPage < 1) {
            adapter.loadMoreComplete();
        } else {
            presenter.fetchClientListData(nextPage, orderTypeBase + orderType, searchKeyword, RoleManager.getCurrentRoleRealID(), null);
        }
    }

    @Subscribe
    public void dosearchRequest(MessageItem info) {

        if (info != null) {
            // Only events whose from is 31 and whose index equals this tab's orderType apply.
            // Empty content clears the keyword, non-empty content becomes the new keyword, and
            // both reload page 1; all other events are ignored.
            if (info.getFrom() == 31 && TextUtils.isEmpty(info.getContent()) && orderType == info.getIndex()){
                //清空内容
                searchKeyword = "";
                loadData();
            } else if (info.getFrom() == 31 && !TextUtils.isEmpty(info.getContent()) && orderType == info.getIndex()){
                searchKeyword = info.getContent();
                loadData();
            }
        }
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Leaving the tab drops the search and reloads page 1; a pause keeps it.
        if (isResumed() && !TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = "";
            loadData();
        }
    }

    @Subscribe
    public void clearSearch(SearchClearEvent clear) {
        // Handled exactly like a refresh: the keyword is cleared and page 1 is reloaded.
        refreshData(new RefreshEvent());
    }

    @Subscribe
    public void refreshData(RefreshEvent refreshData) {
        // Ignored until onLazyInitView has created the presenter.
        if (presenter != null){
            searchKeyword = "";
            loadData();
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Paired with the unregister in onDestroyView, so events only arrive while the view
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Reloads only when the result bundle carries isRefreshData set to true; a null bundle or
        // a missing key leaves the list as it is.
        if (data != null && data.getBoolean("isRefreshData")) {
            loadData();
        }
    }
}

/*
 * Shows a paged, pull-to-refresh list of running records for the order whose number is held in
 * PreOrderFragment.orderNo. initWidget builds the presenter and adapter. onLazyInitView then wires
 * swipe-refresh and load-more and fires the first fetch of page 0 a single time. The presenter
 * reports back through the PagedListView callbacks below. nextPage is the shared cursor: each
 * result overwrites it, and load-more asks for whichever page it holds. Every fetch rereads the
 * static order number, so a change there takes effect on the next refresh or page.
 */
package com.calratec.hshc.sales.ui.client;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.OrderRunningAdapter;
import com.calratec.hshc.sales.presenter.OrderRunningRecordPresenter;
import com.calratec.hshc.sales.ui.bean.OrderPageResult;
import com.calratec.hshc.sales.view.PagedListView;

@Route(path = "/hswk/order_running_fragment")
public class OrderRunningRecordFragment extends BaseNaviFragment implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<OrderPageResult> {
    @BindView(R.id.rv_order_running)
    RecyclerView rvOrderRunning;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderRunningAdapter adapter;
    private OrderRunningRecordPresenter presenter;
    /**
     * Page index for the next load-more request; a negative value means there is nothing further
     * to fetch.
     */
    private int nextPage = 0;
    /**
     * Guards the first fetch so that a repeated onLazyInitView does not reload page 0 and
     * re-enable load-more.
     */
    private boolean initialLoadDone;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_running;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        // The presenter gets this fragment as its view, so results come back through the callbacks
        // below.
        presenter = new OrderRunningRecordPresenter(getContext(), this);

        adapter = new OrderRunningAdapter();
        rvOrderRunning.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvOrderRunning.setAdapter(adapter);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Dereferences the adapter and presenter created in initWidget, so initWidget must have
        // run first.
        adapter.setOnLoadMoreListener(this, rvOrderRunning);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // Pull-to-refresh always asks for page 0; nextPage is only reset when updateRefreshView
        // stores the cursor from that result.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (presenter != null) {
                presenter.fetchOrderRunningRecord(0, PreOrderFragment.orderNo);
            }
        });
        if (!initialLoadDone) {
            nextPage = 0;
            presenter.fetchOrderRunningRecord(0, PreOrderFragment.orderNo);
            adapter.setEnableLoadMore(true);
            initialLoadDone = true;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With a negative cursor the load-more spinner is ended without sending a request.
        if (nextPage < 0) {
            adapter.loadMoreComplete();
        } else {
            presenter.fetchOrderRunningRecord(nextPage, PreOrderFragment.orderNo);
        }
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

    @Override
    public void updateRefreshView(OrderPageResult data) {
        stateView.showContent();
        // A refresh replaces the whole list instead of appending to it.
        adapter.setNewData(data.getDataList());
        nextPage = data.getNextPage();
        // Load-more stays on only while the result reports another page.
        adapter.setEnableLoadMore(data.isHasNextPage());
    }

    @Override
    public void updateLoadMoreView(OrderPageResult data) {
        // Ends the current load-more state before appending; when no page follows, disabling stops
        // the adapter from calling onLoadMoreRequested again.
        adapter.loadMoreComplete();
        if (!data.isHasNextPage()) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(data.getDataList());
        nextPage = data.getNextPage();
    }

    @Override
    public void updateNoData() {
        stateView.showContent();
        // Clearing with null empties the list so that the empty-data layout set next is what
        // shows.
        adapter.setNewData(null);
        adapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void loadMoreCompleteAndDisableLoadMore() {
        stateView.showContent();
        adapter.loadMoreComplete();
        // Used when a page returns nothing more: the spinner stops and further load-more requests
        // are switched off.
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }
}

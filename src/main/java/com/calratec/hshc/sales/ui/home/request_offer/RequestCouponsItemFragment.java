/*
 * Shows one page of apply records as a pull-to-refresh list with load-more. The list is driven by
 * SalesListPresenter, which reports back through the PagedListView callbacks; these swap or append
 * adapter data and move nextPage. initView creates the adapter, then onLazyInitView wires the
 * listeners and starts the first refresh. A RefreshEvent from EventBus reloads from page 0.
 */
package com.calratec.hshc.sales.ui.home.request_offer;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.RefreshEvent;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.RequestOfferItemAdapter;
import com.calratec.hshc.sales.presenter.SalesListPresenter;
import com.calratec.hshc.sales.ui.bean.ApplyRecord;
import com.calratec.hshc.sales.view.PagedListView;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/customer_manager_item_request")
public class RequestCouponsItemFragment extends BaseFragment implements
        BaseQuickAdapter.RequestLoadMoreListener, PagedListView<List<ApplyRecord>> {

    @Autowired
    int type;
    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private RequestOfferItemAdapter adapter;
    private SalesListPresenter presenter;
    /**
     * Page that the next load-more requests. It is reset to 0 on refresh, set to 1 once the first
     * page arrives, and raised by one for each non-empty append. A negative value makes load-more
     * end without a request.
     */
    private int nextPage = 0;
    /**
     * Limits the automatic first refresh to one call, even if lazy init runs again.
     */
    private boolean initialLoaded = false;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The presenter is created here, not in initView, so refreshData does nothing until lazy
        // init has run.
        presenter = new SalesListPresenter(getActivity(), this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshData());
        // Relies on initView having already created the adapter.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            ApplyRecord couponsDetailBean = (ApplyRecord) adapter.getData().get(position);
            // Passes the tapped record as an object and this page's index as type; the cast
            // requires the parent fragment to be a RequestCouponsFragment.
            CouponsTaskDetailFragment couponsDetailFragment = (CouponsTaskDetailFragment) ARouter.getInstance().build("/hswk/offer_task_detail_fragment").withObject("couponsDetailBean", couponsDetailBean).withInt("type", type).navigation();
            ((RequestCouponsFragment) getParentFragment()).start(couponsDetailFragment, 100);
        });
        if (!initialLoaded) refreshData();
        initialLoaded = true;
    }

    private void refreshData() {
        if (presenter != null) {
            nextPage = 0;
            // The server type is the page index plus one; for example, page 0 asks for type 1.
            presenter.fetchListData(nextPage, type + 1);
        }
    }


    @Override
    protected int getLayoutId() {
        disableStateView();
        return R.layout.fragment_customer_request_item;
    }


    @Override
    public void initView(Bundle savedInstanceState, View root) {
        // The adapter gets the same type + 1 value that the presenter receives.
        adapter = new RequestOfferItemAdapter(getActivity(), type + 1);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void refreshEvent(RefreshEvent event) {
        refreshData();
    }

    @Override
    protected void initData(Bundle savedInstanceState, View root) {
        // Registered here and unregistered in onDestroy, so refresh events keep arriving across
        // view rebuilds until the fragment is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onLoadMoreRequested() {
        if (nextPage < 0) {
            adapter.loadMoreComplete();
        } else {
            presenter.fetchListData(nextPage, type + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    public void updateRefreshView(List<ApplyRecord> list) {
        stateView.showContent();
        adapter.setNewData(list);
        // A refresh has just shown page 0, so the next load-more asks for page 1.
        nextPage = 1;
    }

    @Override
    public void updateLoadMoreView(List<ApplyRecord> list) {
        // An empty page ends paging by disabling load-more. Otherwise the rows are appended and
        // nextPage advances; after pages 0 and 1 it becomes 2.
        if (list != null && list.size() == 0) {
            loadMoreCompleteAndDisableLoadMore();
        } else {
            adapter.loadMoreComplete();
            adapter.addData(list);
            nextPage++;
        }
    }

    @Override
    public void updateNoData() {
        stateView.showEmpty();
        // Clears the adapter so the empty state is the only content left.
        adapter.setNewData(null);
    }

    @Override
    public void loadMoreCompleteAndDisableLoadMore() {
        stateView.showContent();
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(false);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

}

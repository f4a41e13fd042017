/*
 * Shows a paged, pull-to-refresh list of inventory-check work orders filtered by the injected
 * type, and opens an operation screen for a tapped order. initView builds the adapter and list,
 * and onLazyInitView then wires the refresh, load-more and click listeners to that adapter.
 * loadPage posts a request, and its callback hands each successful page to showPage, which
 * replaces or appends rows and records the next page. The nextPage field is shared by refresh,
 * load-more, visibility reloads and an EventBus event that resets it to zero.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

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
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.UpdateFirstPageEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.router.Router;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.CheckAssetAdapter;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/check_inventory_place_holder_fragment")
public class CheckAssetPlaceHolderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Filled from the "type" argument by the generated injector; it picks the adapter variant and
     * the requested status.
     */
    @Autowired
    int type;
    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private CheckAssetAdapter adapter;
    /**
     * Copied from the latest page response; load-more uses it to turn itself off.
     */
    private boolean hasNextPage;
    /**
     * Holds the page to request next; zero means the next load replaces the list instead of
     * appending to it.
     */
    private int nextPage = 0;
    private boolean hasLoaded;
    private boolean isInitialized = false;

    @Override
    protected int getLayoutId() {
        disableStateView();
        return R.layout.fragment_common_rv;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        // Load-more starts disabled and is switched on only once a page reports that it has a next
        // page; adapter must already exist, so initView has to run before this method.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The clicked row is serialized and passed on by routeToOperation.
            routeToOperation((WorkOrderPage.WorkOrder) adapter.getItem(position));
        });
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        adapter = new CheckAssetAdapter(type);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(5));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in onDestroyView, so events reach this fragment only
        // while its view exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void updateFirstPage(UpdateFirstPageEvent object) {
        // Only resets the counter, so the first page is reloaded the next time loadPage(nextPage)
        // runs, for example when the fragment becomes visible again.
        nextPage = 0;
    }


    private void refresh() {
        nextPage = 0;
        loadPage(0);
    }

    /**
     * 路由至作业界面
     */
    private void routeToOperation(WorkOrderPage.WorkOrder workOrder) {

        Bundle bundle = new Bundle();
        // The operation screen gets the same type plus the whole work order as a JSON string under
        // "entity".
        bundle.putInt("type", type);
        bundle.putString("entity", JSONObject.toJSONString(workOrder));
        Router.route2Container("/hswk/check_asset_operation_fragment", bundle);
    }


    private void loadPage(final int page) {

        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("pageSize", 20);
        params.put("pageNumber", page);
        // Status sent to the server is one above the type, so type 0 requests status 1.
        params.put("status", type + 1);

        HttpRequests.startPost(getBaseActivity(), params, ApiConfig.CHECK_ASSET_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput baseOutput) {

                // The spinner is stopped on every success path, whatever the body holds.
                mSwipeRefreshLayout.setRefreshing(false);

                if (BasePresenter.isSuccess(baseOutput)) {
                    stateView.showContent();
                    // Saved before the local WorkOrderPage named page shadows the int parameter in
                    // this block.
                    int requestedPage = page;
                    WorkOrderPage page = JsonUtils.json2Object(baseOutput.getData(), WorkOrderPage.class);
                    if (page == null) {
                        stateView.showEmpty();
                        ToastUtils2.showShortToast(getString(R.string.api_error));
                    } else {
                        // showPage reads nextPage as the requested page to choose between
                        // replacing and appending, so it is set here first.
                        nextPage = requestedPage;
                        showPage(page);
                    }
                } else {
                    // Outside the block above, page is still the requested int, so only a failed
                    // first page shows the empty state, while a failed later page marks load-more
                    // as failed.
                    if (page == 0) {
                        stateView.showEmpty();
                    } else {
                        adapter.loadMoreFail();
                    }
                    ToastUtils2.showShortToast(baseOutput.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable e) {
                if (page == 0) {
                    stateView.showEmpty();
                } else {
                    adapter.loadMoreFail();
                }
                mSwipeRefreshLayout.setRefreshing(false);
                ToastUtils2.showShortToast(e.getMessage());
            }

            @Override
            public void onStart() {
                // Only a first-page load (page 0) shows the pull-to-refresh spinner; later pages
                // use the adapter's footer.
                if (page < 1) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCompleteRequest() {

            }


        });

    }

    private void showPage(WorkOrderPage page) {
        // An empty later page leaves the current rows untouched, but the paging flags below are
        // still updated.
        if (nextPage == 0 || ListUtils.notEmpty(page.getDataList())) {
            // nextPage holds the page number this response was requested for, because the caller
            // sets it just before this call and it is only overwritten after this block.
            if (nextPage == 0) {
                adapter.setNewData(page.getDataList());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(page.getDataList());
            }
        }
        adapter.setEnableLoadMore(page.isHasNextPage());
        hasNextPage = page.isHasNextPage();
        nextPage = page.getNextPage();
    }

    /**
     * Called when the fragment is visible.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads whichever page nextPage names, which is the first page only after a refresh, a
        // reset event or before any load.
        loadPage(nextPage);
    }

    @Override
    public void onLoadMoreRequested() {
        // When the last response had no next page, load-more is switched off before anything else
        // runs.
        if (!hasNextPage) {
            adapter.setEnableLoadMore(hasNextPage);
        }
        // A next page below 1 means there is nothing further to fetch, so the footer is simply
        // closed; for example nextPage 3 requests page 3.
        if (nextPage < 1) {
            adapter.loadMoreComplete();
        } else {
            loadPage(nextPage);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}

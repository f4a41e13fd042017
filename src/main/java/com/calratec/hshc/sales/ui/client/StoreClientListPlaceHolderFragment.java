/*
 * Shows one list of store clients, one page at a time, inside a swipe-to-refresh RecyclerView. The
 * "type" argument picks the query category, and ClientListPresenter returns pages through the
 * PagedListView callbacks. initView builds the adapter, initData registers with EventBus and maps
 * the type to a query code, and onLazyInitView creates the presenter, wires the listeners and runs
 * the first load once. Every reload goes through refreshClientList, which restarts at page 1 with
 * the current keyword, query type and manager ids. Search, filter, refresh and distribution
 * events, as well as child fragment results, all trigger it.
 */
package com.calratec.hshc.sales.ui.client;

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
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.IdListModel;
import com.selvenor.event.MessageItem;
import com.selvenor.event.RefreshEvent;
import com.selvenor.event.WillDistributeUpdateEvent;
import com.selvenor.router.Router;
import com.selvenor.user.RoleManager;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.MultiClientListStoreAdapter;
import com.calratec.hshc.sales.presenter.ClientListPresenter;
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(
        path = "/hswk/store_client_list_place_holder_fragment"
)
public class StoreClientListPlaceHolderFragment extends BaseFragment
        implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<ClientPage> {

    @BindView(R.id.rv_client_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_client_list)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_up)
    FloatingActionButton mFabUp;
    private ClientListPresenter presenter;
    private MultiClientListStoreAdapter adapter;

    /**
     * Null until the first IdListModel event arrives; it is passed to every fetch as it stands.
     */
    private String[] customerManagerIds; //客户管理者ID
    private final int initialType = 0;
    /**
     * Filled from the "type" argument by the ARouter injector. It selects queryType in initData
     * and must equal MessageItem.getIndex() for a search event to apply to this list.
     */
    @Autowired(name = "type")
    int clientListType;
    /**
     * Query code sent to the presenter; it stays 0 when clientListType is outside 0 to 5.
     */
    private int queryType;
    /**
     * Page to fetch next. It is reset to 1 on every refresh and then taken from each ClientPage; a
     * value below 1 makes load-more stop without fetching.
     */
    private int nextPage = 1;
    /**
     * The empty string is sent when no search is active, and several events reset it to that
     * before reloading.
     */
    private String searchKeyword = "";
    /**
     * Stops the first automatic load in onLazyInitView from running again if that method is called
     * more than once.
     */
    private boolean hasLoaded = false;

    @Override
    protected int getLayoutId() {
        disableStateView();
        return R.layout.layout_client_list;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        // The presenter is created here, so the null checks in refreshClientList and the event
        // handlers make those calls do nothing until this point.
        this.presenter = new ClientListPresenter<>(getActivity(), this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            refreshClientList();
        });

        // Depends on initView having already created the adapter; calling this earlier would find
        // adapter null.
        adapter.setOnLoadMoreListener(this, mRecyclerView);

        // Opens the new clue detail page with the item's id and phone number; a null item or an
        // empty id shows a toast instead.
        adapter.setOnItemClickListener((adapter, view, i) -> {
            ClientPage.Clue2 bean = (ClientPage.Clue2) adapter.getItem(i);
            if (bean == null || TextUtils.isEmpty(bean.getId())) {
                ToastUtils2.showShortToast("数据异常 无法跳转");
            } else {
                String id = bean.getId();
                String customerPhone = bean.getCustomerMobile();
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                bundle.putString("phone", customerPhone);
                Router.route2Container("/hswk/clue_new_detail_fragment", bundle);
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling the list downward (dy > 0) shows the jump-to-top button, and any
                // upward or zero scroll hides it.
                if (dy > 0) {
                    mFabUp.setVisibility(View.VISIBLE);
                } else {
                    mFabUp.setVisibility(View.GONE);
                }
            }
        });
        if (!hasLoaded) {
            refreshClientList();
            hasLoaded = true;
        }
    }

    /**
     * Sets nextPage to 1 and requests the first page with the current query type, keyword, role id
     * and manager ids; it does nothing if the presenter does not exist yet.
     */
    private void refreshClientList() {
        if (presenter != null) {
            nextPage = 1;
            presenter.fetchClientListData(nextPage, queryType, searchKeyword, RoleManager.getCurrentRoleRealID(), customerManagerIds);
        }
    }

    /**
     * Opens the clue detail fragment in the container activity with no transition animation. The
     * clue id must be a decimal integer string, because Integer.parseInt throws on anything else.
     * An empty id shows a toast and returns before any parsing.
     */
    private void routeToClueDetail(ClientPage.Clue2 clue) {
        if (TextUtils.isEmpty(clue.getId())) {
            ToastUtils2.showShortToast("数据无效");
            return;
        }
        Bundle bundle = new Bundle();
        ClueDetailFragment.ClueDetailTransData clueDetailTransData = new ClueDetailFragment.ClueDetailTransData();
        clueDetailTransData.setId(Integer.parseInt(clue.getId()));
        clueDetailTransData.setClueStatus(clue.getLeadsStatus());
        bundle.putSerializable("transData", clueDetailTransData);
        bundle.putBoolean("isDefeat", false);
        ARouter.getInstance().build("/hswk/container_activity")
                .withString("routerPath", "/hswk/clue_detail_fragment")
                .withBundle("bundle", bundle).withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation(getActivity());
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The adapter is built here, so this must run before onLazyInitView attaches listeners to
        // it.
        stateView.showLoading();
        adapter = new MultiClientListStoreAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in onDestroyView, so the @Subscribe handlers run only
        // between these two calls.
        EventBus.getDefault().register(this);
        // Maps list type to query code as 0→6, 1→5, 2→1, 3→2, 4→3 and 5→4; for example, a type-3
        // list fetches with queryType 2.
        if (clientListType == 0) {
            queryType = 6;
        } else if (clientListType == 1) {
            queryType = 5;
        } else if (clientListType == 2) {
            queryType = 1;
        } else if (clientListType == 3) {
            queryType = 2;
        } else if (clientListType == 4) {
            queryType = 3;
        } else if (clientListType == 5) {
            queryType = 4;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @OnClick(R.id.fab_up)
    public void ScrollToListTop() {
        // Jumps straight to the first row, with no smooth scroll.
        mRecyclerView.scrollToPosition(0);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // If the fragment is hidden while resumed and a search is active, it clears the keyword
        // and reloads, so returning shows the unsearched list.
        if (isResumed() && !TextUtils.isEmpty(searchKeyword)) {
            searchKeyword = "";
            refreshClientList();
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // A child fragment asks for a reload by returning isRefreshData true. A null bundle or a
        // missing flag leaves the list as it is.
        if (data != null) {
            boolean isRefreshData = data.getBoolean("isRefreshData", false);
            if (isRefreshData) {
                refreshClientList();
            }
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    @Override
    public void showProgress() {
        // The field can be null once the view binding has been cleared, so the progress calls skip
        // it then.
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
        // Replaces all rows with the first page, stores the next page number and turns load-more
        // on only when the page reports a next page.
        stateView.showContent();
        adapter.setNewData(clientPage.getList());
        nextPage = clientPage.getNextPage();
        adapter.setEnableLoadMore(clientPage.getHasNextPage());
    }

    @Override
    public void updateLoadMoreView(ClientPage clientPage) {
        // Ends the loading footer, turns load-more off when no next page exists, then appends the
        // rows and stores the next page number.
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
        // Clears every row and shows the empty-data layout in their place.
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
        // A nextPage below 1 means there is nothing more to fetch, so only the footer is ended.
        // Otherwise the stored page is requested with the same filters a refresh uses.
        if (nextPage < 1) {
            adapter.loadMoreComplete();
        } else {
            presenter.fetchClientListData(nextPage, queryType, searchKeyword, RoleManager.getCurrentRoleRealID(), customerManagerIds);
        }
    }

    @Subscribe
    public void dosearchRequest(MessageItem item) {
        if (item != null) {
            // Only messages with from 31 and an index equal to clientListType apply. An empty
            // content clears the search, a non-empty one becomes the keyword, and both reload from
            // page 1. For example, index 2 with content "abc" on a type-2 list fetches page 1 with
            // queryType 1 and keyword "abc".
            if (item.getFrom() == 31 && TextUtils.isEmpty(item.getContent()) && clientListType == item.getIndex()) {
                searchKeyword = "";
                refreshClientList();
                return;
            }
            if (item.getFrom() == 31 && !TextUtils.isEmpty(item.getContent()) && clientListType == item.getIndex()) {
                searchKeyword = item.getContent();
                refreshClientList();
                return;
            }
        }
    }

    /**
     * Reloads from page 1 using the manager ids already stored in customerManagerIds, the same
     * request refreshClientList makes.
     */
    private void refreshClientListByIds(List<String> arrayList) {
        if (presenter != null) {
            nextPage = 1;
            presenter.fetchClientListData(nextPage, queryType, searchKeyword, RoleManager.getCurrentRoleRealID(), customerManagerIds);
        }
    }

    @Subscribe
    public void filterCustomerManagerIds(IdListModel idListModel) {
        // Copies the ids into the array used by every later fetch. An empty list still replaces
        // the array with a zero-length one, but it does not trigger a reload.
        List<String> tempCustomerManagerIds = idListModel.getIdList();
        customerManagerIds = new String[tempCustomerManagerIds.size()];
        for (int i = 0; i < tempCustomerManagerIds.size(); i++) {
            customerManagerIds[i] = tempCustomerManagerIds.get(i);
        }
        if (idListModel.getIdList().size() > 0) {
            refreshClientListByIds(idListModel.getIdList());
        }
    }

    @Subscribe
    public void refreshData(RefreshEvent refreshEvent) {
        // Clears any search keyword and reloads from page 1; the event is ignored until the
        // presenter exists.
        if (presenter != null) {
            searchKeyword = "";
            refreshClientList();
        }
    }

    @Subscribe
    public void updateWillDistributeEvent(WillDistributeUpdateEvent willDistributeUpdateEvent) {
        // Performs the same keyword reset and page-1 reload as refreshData, here for distribution
        // updates.
        if (presenter != null) {
            searchKeyword = "";
            refreshClientList();
        }
    }
}

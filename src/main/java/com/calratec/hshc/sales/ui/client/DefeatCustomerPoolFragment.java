/*
 * Shows a paged, filterable list of ClientFollowInfo records in a RecyclerView and opens a detail
 * fragment when a row is tapped. Data is requested from a CustomerListPresenter that is given this
 * fragment as its PagedListView, and the results come back through the update callbacks further
 * down. Every reload goes through loadFirstPage, which resets paging to 1 and sends the current
 * type, sort and keyword. Triggers that reload are the swipe gesture, either filter tab, the clear
 * icon, a search MessageItem, a ClueActivatedEvent and a fragment result of 1. The first load
 * waits until onResume.
 */
package com.calratec.hshc.sales.ui.client;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.router.Router;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.DefeatPoolAdapter;
import com.calratec.hshc.sales.presenter.CustomerListPresenter;
import com.calratec.hshc.sales.ui.bean.ClientFollowInfo;
import com.calratec.hshc.sales.ui.bean.PagedResult;
import com.calratec.hshc.sales.view.PagedListView;
import com.calratec.hshc.sales.widgets.DefeatPoolFilterView;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/hswk/defeat_customer_pool_fragment")
public class DefeatCustomerPoolFragment extends BaseFragment implements  BaseQuickAdapter.RequestLoadMoreListener, PagedListView<PagedResult>, DefeatPoolFilterView.OnSortTimeTabClickListener, DefeatPoolFilterView.OnTypeTabClickListener{

    @BindView(R.id.iv_defeat_pool_back)
    ImageView ivDefeatPoolBack;
    @BindView(R.id.tv_defeat_pool_search1)
    TextView tvDefeatPoolSearch1;
    @BindView(R.id.ll_defeat_customer_pool_1)
    LinearLayout llDefeatCustomerPool1;
    @BindView(R.id.iv_text_clear)
    ImageView ivTextClear;
    @BindView(R.id.tv_defeat_pool_type)
    TextView tvDefeatPoolType;
    @BindView(R.id.fl_defeat_pool_type)
    FrameLayout flDefeatPoolType;
    @BindView(R.id.tv_defeat_pool_sort_time)
    TextView tvDefeatPoolSortTime;
    @BindView(R.id.fl_defeat_pool_sort_time)
    FrameLayout flDefeatPoolSortTime;
    @BindView(R.id.fl_defeat_pool_create_time)
    FrameLayout flDefeatPoolCreateTime;
    @BindView(R.id.rv_defeat_pool)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout_defeat_pool)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fl_defeat_pool_trans)
    FrameLayout flDefeatPoolTrans;

    @BindView(R.id.layout_category)
    View layoutCategory;


    /**
     * Page to ask for on the next load-more; loadFirstPage resets it to 1 and each result replaces
     * it with getNextPage, and a value below 1 makes onLoadMoreRequested fetch nothing.
     */
    private int nextPage = 1;
    private DefeatPoolAdapter adapter;
    private CustomerListPresenter presenter;
    private LayoutInflater layoutInflater;
    private String searchKeyword = "";//搜索关键字
    /**
     * Set on the first onResume so that coming back to this fragment later does not start another
     * first-page load.
     */
    private boolean dataLoaded = false;
    /**
     * Starting filter values sent with every fetch until onTypeTabClick or onSortTimeTabClick
     * replaces them.
     */
    private int typeIndex = 1;//列表菜单Index
    private int sortTimeIndex = 4;//列表菜单Index
    private DefeatPoolFilterView categoryFilter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_defeat_customer_pool;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        // The fragment is passed twice, as the sort-time listener and as the type listener, so tab
        // clicks arrive in onSortTimeTabClick and onTypeTabClick.
        categoryFilter = new DefeatPoolFilterView(getActivity(),layoutCategory,flDefeatPoolTrans,this,this);
        ivDefeatPoolBack.setOnClickListener(v -> pop());
        adapter = new DefeatPoolAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(adapter);
        presenter = new CustomerListPresenter(getActivity(), this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // A pull always restarts at page 1 with the current filters rather than refetching the
        // pages already shown.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadFirstPage());

        layoutInflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

        // The adapter calls onLoadMoreRequested when the list is scrolled to its end while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            ClientFollowInfo clientFollowInfo = (ClientFollowInfo) quickAdapter.getData().get(position);
            // A missing row or an empty id stops navigation with a toast, because the id is parsed
            // into the transfer data below.
            if (clientFollowInfo == null || TextUtils.isEmpty(clientFollowInfo.getId())) {
                ToastUtils2.showShortToast("数据异常 无法跳转");
                return;
            }
            Bundle bundle = new Bundle();
            ClueDetailInfoFragment.ClueDetailTransData clueDetailTransData = new ClueDetailInfoFragment.ClueDetailTransData();
            clueDetailTransData.setDefeatName(clientFollowInfo.getFailureName());
            clueDetailTransData.setDefeatSection(clientFollowInfo.getSaleDep());
            // An empty failure time becomes 0L; any other text goes through Long.parseLong, just
            // as the id goes through Integer.parseInt on the next line.
            clueDetailTransData.setDefeatTime(TextUtils.isEmpty(clientFollowInfo.getFailureTime())?0L:Long.parseLong(clientFollowInfo.getFailureTime()));
            clueDetailTransData.setId(Integer.parseInt(clientFollowInfo.getId()));
            clueDetailTransData.setPhone(clientFollowInfo.getCustomerMobile());
            // The detail fragment receives the data under "transData", with "isDefeat" set to
            // true.
            bundle.putSerializable("transData", clueDetailTransData);
            bundle.putBoolean("isDefeat",true);
            start((ClueNewDetailFragment) Router.route2Fragment("/hswk/clue_new_detail_fragment",bundle));
        });
    }
    @Override
    protected void initData(Bundle savedInstanceState, View view) {
        // Registered here and unregistered in onDestroyView, so search results and activation
        // events only arrive while the view exists.
        EventBus.getDefault().register(this);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!dataLoaded) {
            loadFirstPage();
            dataLoaded = true;
        }
    }
    /**
     * Does nothing until initView has created the presenter.
     */
    private void loadFirstPage() {
        if (presenter != null) {
            nextPage = 1;
            presenter.fetchData(nextPage, typeIndex, sortTimeIndex, searchKeyword);
        }
    }
    @OnClick({R.id.iv_text_clear, R.id.tv_defeat_pool_search1, R.id.iv_defeat_pool_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_defeat_pool_search1:
                // The value 32 passed as "from" is the same value dosearchRequest checks, so only
                // replies to this screen's search are taken.
                ARouter.getInstance().build("/hswk/search_activity")
                        .withInt("from", 32)
                        .withTransition(R.anim.no_anim, R.anim.no_anim)
                        .navigation(getActivity());
                break;
            case R.id.iv_defeat_pool_back:
                pop();
                break;
            case R.id.iv_text_clear:
                tvDefeatPoolSearch1.setText("");
                tvDefeatPoolSearch1.setHint("客户姓名/手机号");
                // The keyword is cleared before loadFirstPage so that the reload fetches without
                // it; the clear icon is then hidden until a new search sets it visible.
                searchKeyword = "";
                loadFirstPage();
                ivTextClear.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }
    /**
     * 接受搜索结果
     */
    @Subscribe
    public void dosearchRequest(MessageItem messageItem) {
        if (messageItem!=null && messageItem.getFrom() == 32) {
            // Empty content is ignored, so a keyword can only be removed with the clear icon.
            if (!TextUtils.isEmpty(messageItem.getContent())) {
                searchKeyword = messageItem.getContent();
                loadFirstPage();
                // The header text is updated too because onSupportInvisible copies it back into
                // searchKeyword.
                tvDefeatPoolSearch1.setText(searchKeyword);
                ivTextClear.setVisibility(View.VISIBLE);
            }
        }
    }
    //线索激活后刷新列表
    @Subscribe
    public void refreshDataCauseClueActivatedEvent(ClueActivatedEvent event) {
        // Any posted ClueActivatedEvent reloads from page 1 with the current filters.
        loadFirstPage();
    }
    @Override
    public void showErrorMsg(String message) {
        ToastUtils2.showShortToast(message);
    }
    @Override
    public void showProgress() {
        // The layout can already be unbound when the presenter reports back, so the null check
        // avoids touching a cleared field.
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
    public void updateRefreshView(PagedResult data) {
        // Replaces the whole list, which is the reply to a page-1 fetch, and turns load-more on
        // only while the server reports another page.
        stateView.showContent();
        adapter.setNewData(data.getList());
        nextPage = data.getNextPage();
        adapter.setEnableLoadMore(data.getHasNextPage());
    }
    @Override
    public void updateLoadMoreView(PagedResult data) {
        // Ends the loading footer first, disables further loading on the last page, then appends
        // the rows and stores the next page number.
        adapter.loadMoreComplete();
        if (!data.getHasNextPage()) {
            adapter.setEnableLoadMore(false);
        }
        adapter.addData(data.getList());
        nextPage = data.getNextPage();
    }
    @Override
    public void updateNoData() {
        stateView.showContent();
        // Passing null empties the adapter so the empty layout can be shown.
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
        // For example, if the last result gave a next page of 0, the footer is closed without
        // another request.
        if (nextPage < 1) {
            adapter.loadMoreComplete();
        } else {
            presenter.fetchData(nextPage, typeIndex, sortTimeIndex, searchKeyword);
        }
    }
    /**
     * 切换类型筛选
     */
    @Override
    public void onTypeTabClick(int type) {
        // The new index is stored before loadFirstPage so the reload is sent with it.
        typeIndex = type;
        loadFirstPage();
    }

    /**
     * 切换按时间排序类型
     */
    @Override
    public void onSortTimeTabClick(int type) {
        sortTimeIndex = type;
        loadFirstPage();
    }

    /**
     * Carries no data; posting any instance on the default EventBus makes this list reload.
     */
    public static class ClueActivatedEvent {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The keyword stays what the header shows, so a reload or a later page fetched after a
        // detail or the search screen was on top keeps to the search.
        searchKeyword = tvDefeatPoolSearch1.getText().toString();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only result code 1 reloads; any other code leaves the list as it is.
        if(resultCode == 1){
            loadFirstPage();
        }
    }
}

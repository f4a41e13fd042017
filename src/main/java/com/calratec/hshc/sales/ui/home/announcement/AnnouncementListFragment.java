/*
 * Lists the announcements of one category page by page and opens a tapped announcement in the
 * in-app browser. initWidget reads the user's org code, and initView wires up the list,
 * swipe-to-refresh and load-more, then calls refresh. refresh resets pageNumber to 1 and calls
 * loadPage, which posts the request. A successful reply is parsed and passed to showPage, which
 * replaces or appends rows, stores the server's next page number and turns load-more on or off.
 * onLoadMoreRequested then loads that stored page number, so pageNumber is the state shared by
 * these methods.
 */
package com.calratec.hshc.sales.ui.home.announcement;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.BrowserInfo;
import com.selvenor.entity.UserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.PagedNoticeList;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.HashMap;

@Route(path = "/hswk/announcement_list_fragment")
public class AnnouncementListFragment extends BaseNaviFragment  implements BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Autowired
    String title;

    @Autowired
    String categoryId;
    /**
     * Sent as "deptCode" with every page request; it stays null if no login info was found.
     */
    private String orgCode;
    /**
     * The page to request next: refresh sets it to 1, and showPage sets it to the server's next
     * page.
     */
    private int pageNumber = 1;

    AnnouncementAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View bodyView) {
        UserInfo userInfo = LoginManager.getLoginInfo();
        // Without a logged-in user the list cannot be filtered by department, so a toast is shown
        // and the fragment is popped.
        if (null != userInfo) {
            orgCode = userInfo.getOrgCode();
        } else {
            ToastUtils2.showShortToast("获取用户身份失败，请重新登录");
            pop();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState, View bodyView) {
        setTitleText2(title);
        adapter =  new AnnouncementAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(15));
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        mSwipeRefreshLayout.setOnRefreshListener(() -> refresh());

        // Load-more calls back into onLoadMoreRequested when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemClickListener((BaseQuickAdapter adapter, View view, int position) ->{
            openAnnouncement((PagedNoticeList.NoticeItem) adapter.getData().get(position));
        });
        refresh();
    }

    private void openAnnouncement(PagedNoticeList.NoticeItem noticeItem) {
        UserInfo userInfo =  LoginManager.getLoginInfo();
        // The browser opens only if the item has a non-empty view URL and a user is logged in;
        // otherwise the "no details" toast is shown.
        if(null != noticeItem && !TextUtils.isEmpty(noticeItem.getViewUrl()) && null != userInfo){
            String targetUrl = noticeItem.getViewUrl();
            // The token is appended with the right separator, e.g. "x?id=3" becomes
            // "x?id=3&token=T", while "x" becomes "x?token=T".
            if(targetUrl.contains("?")){
                targetUrl += "&token="+userInfo.getToken();
            }else{
                targetUrl += "?token="+userInfo.getToken();
            }
            BrowserInfo browserInfo = new BrowserInfo(targetUrl, false);
            ARouter.getInstance().build("/hswk/browser_activity")
                    .withObject("info", browserInfo)
                    .withTransition(R.anim.no_anim, R.anim.no_anim)
                    .navigation();
        }else{
            ToastUtils2.showShortToast("此公告暂无详情");
        }
    }

    private void refresh() {
        // The spinner is turned on here because a refresh started in code, not by a swipe, would
        // not show it otherwise.
        mSwipeRefreshLayout.setRefreshing(true);
        pageNumber = 1;
        loadPage(pageNumber);
    }

    private void loadPage(int pPageNumer) {
        HashMap<String, Object> rqMap = new HashMap<>();
        rqMap.put("categoryCode", "WK_GG_01");
        rqMap.put("categoryId", categoryId);
        rqMap.put("client", "501");
        rqMap.put("deptCode", orgCode);
        // Paging values are sent as strings, with a fixed size of 20 rows per page.
        rqMap.put("pageNumber", String.valueOf(pPageNumer));
        rqMap.put("pageSize", "20");

        HttpRequests.startPost(getBaseActivity(), rqMap, ApiConfig.ANNOUNCEMENT_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                try {
                    // The spinner is stopped before parsing, so it also stops if parsing throws.
                    mSwipeRefreshLayout.setRefreshing(false);
                    if (BasePresenter.isSuccess(output)) {
                        showPage(JsonUtils.json2Object(output.getData(), PagedNoticeList.class));
                    } else {
                        // The empty view is only set for the first page, so a failed later page
                        // keeps the rows already shown.
                        if (pPageNumer == 1) {
                            adapter.setEmptyView(R.layout.layout_empty_data);
                        }
                        // Ends the load-more spinner so that another load-more can start.
                        adapter.loadMoreComplete();
                        ToastUtils2.showShortToast(output.getMsg());
                    }
                }catch (Exception e){

                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable error) {
                mSwipeRefreshLayout.setRefreshing(false);
                // On a network failure the spinner and load-more are stopped the same way as on a
                // server error.
                adapter.loadMoreComplete();
                if (pPageNumer == 1) {
                    adapter.setEmptyView(R.layout.layout_empty_data);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    private void showPage(PagedNoticeList pagedNoticeList) throws Exception{
        // Load-more is marked complete first, so the footer spinner stops whether this reply
        // replaces or appends rows.
        adapter.loadMoreComplete();
        if (null != pagedNoticeList) {
            // pageNumber is still 1 after refresh, so the reply replaces the list; any other value
            // means a load-more reply, whose rows are appended.
            if (pageNumber == 1) {
                if (0 == pagedNoticeList.getList().size()) {
                    adapter.setNewData(pagedNoticeList.getList());
                    adapter.setEmptyView(R.layout.layout_empty_data);
                    //加载空数据
                } else {
                    pageNumber = pagedNoticeList.getNextPage();
                    adapter.setNewData(pagedNoticeList.getList());
                }
            } else {
                pageNumber = pagedNoticeList.getNextPage();
                adapter.addData(pagedNoticeList.getList());
            }
            // Whatever branch ran, the next load-more requests the page the server reported, e.g.
            // after page 1 with nextPage 2, page 2 is fetched.
            pageNumber = pagedNoticeList.getNextPage();
            // When the server reports no next page, load-more is turned off so the list stops
            // asking.
            adapter.setEnableLoadMore(pagedNoticeList.isHasNextPage());

        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(pageNumber);
    }

    class AnnouncementAdapter extends BaseQuickAdapter<PagedNoticeList.NoticeItem, BaseViewHolder> {

        @Override
        protected void convert(BaseViewHolder viewHolder, PagedNoticeList.NoticeItem item) {
            bindItem(viewHolder, item);
        }

        AnnouncementAdapter() {
            super(R.layout.item_announcement_list);
        }

        protected void bindItem(BaseViewHolder holder, PagedNoticeList.NoticeItem item) {
            // Each row shows the title, the creation time and the summary of one notice.
            holder.setText(R.id.tv_announcement_title, item.getTitle())
                    .setText(R.id.tv_announcement_publish_time, item.getCreateTime())
                    .setText(R.id.tv_announcement_content, item.getSummary());
        }
    }
}

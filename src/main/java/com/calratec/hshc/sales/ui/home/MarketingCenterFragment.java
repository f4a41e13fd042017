/*
 * Shows a two-column grid with two fixed entries, marketing tools and market notice, under a
 * titled bar. Tapping position 0 builds a marketing-tools URL from the logged-in user's details
 * and opens it in the browser activity. Tapping position 1 posts a request for announcement
 * categories and opens the announcement list for the first matching category. Setup happens in
 * initWidget, while initView is left empty.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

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
import com.selvenor.utils.JsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.MarketCenterAdapter;
import com.calratec.hshc.sales.ui.bean.GridItem;
import com.calratec.hshc.sales.ui.home.announcement.AnnouncementListFragment;
import com.calratec.hshc.sales.widgets.GridDividerDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/hswk/marketing_center_fragment")
public class MarketingCenterFragment extends BaseNaviFragment {
    @BindView(R.id.rv_common)
    RecyclerView mRecyclerView;
    private MarketCenterAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common_rv_no_swipe_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        setTitleText2("营销中心");
        adapter = new MarketCenterAdapter(getContext());
        // The order in which items are added fixes the positions the click handler checks.
        List<GridItem> datas = new ArrayList<>();
        GridItem item = new GridItem();
        item.setName("营销工具");
        // For these local items the id field holds a drawable resource, while in announcement
        // categories it holds the category id.
        item.setId(R.drawable.home_icon_activity);
        datas.add(item);

        item = new GridItem();
        item.setName("市场公告");
        item.setId(R.drawable.icon_market_notice);
        datas.add(item);
        adapter.setNewData(datas);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(new GridDividerDecoration(mContext));
        mRecyclerView.setAdapter(adapter);
        // Reacts to clicks on child views of an item, not on the whole item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of the items added in initWidget: 0 is marketing tools
                // and 1 is market notice.
                if (position == 0) {
                    //marketing tools
                    UserInfo user = LoginManager.getLoginInfo();
                    // Stays null when nobody is logged in, so nothing opens.
                    String url = null;
                    if (user != null) {
                        // Characters that would split or cut the query are escaped; other text is
                        // left for the WebView to encode. The user id is sent twice, as both content
                        // and userId.
                        url = ApiConfig.MARKETING_TOOLS_URL + "?shopName=" + queryValue(user.getOrgName()) + "&name=" + queryValue(user.getName()) + "&content=" + user.getId() + "&account=" + queryValue(user.getAccount()) + "&token=" + user.getToken() + "&userId=" + user.getId();
                    }
                    if (url != null) {
                        openBrowserUrl(url, true);
                    }
                } else if (position == 1) {
                    //market notice
                    openAnnouncements();
                }
            }
        });
    }

    //market notice
    private void openAnnouncements() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("client", "501");

        HttpRequests.startPost(getBaseActivity(), params, ApiConfig.ANNOUNCEMENT_CATEGORIES_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput output) {
                // Empty data opens nothing.
                if (!TextUtils.isEmpty(output.getData())) {
                    List<GridItem> datas = JsonUtils.json2ObjectArray(output.getData(), GridItem.class);
                    for (GridItem item : datas) {
                        // A category matches by name or by either code; the first match wins, and
                        // the return stops the loop after one screen is opened.
                        if ("市场公告".equals(item.getName()) || "news_schd".equals(item.getCode()) || "WK_MKT_001".equals(item.getCode())) {
                            int categoryId = item.getId();
                            String title = item.getName();
                            // The category id is passed as a string, and the navigation result is
                            // cast and pushed with start.
                            start((AnnouncementListFragment) ARouter.getInstance().build("/hswk/announcement_list_fragment").withString("title", title)
                                    .withString("categoryId", categoryId + "")
                                    .navigation());
                            return;
                        }
                    }
                }
            }

            // A failed request shows nothing and opens nothing.
            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompleteRequest() {
            }
        });
    }

    private void openBrowserUrl(String url, boolean needShare) {
        // Unlike HomeFragment's browser call, this BrowserInfo gets no title.
        BrowserInfo info = new BrowserInfo(url, needShare, 0);
        ARouter.getInstance().build("/hswk/browser_activity")
                .withObject("info", info)
                .withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation();
    }

    /**
     * Returns null for null. '%' is replaced first so the percent signs added by later escapes are
     * not escaped again: "50%+ A&B" becomes "50%25%2B%20A%26B".
     */
    private static String queryValue(String value) {
        return value == null ? null : value.replace("%", "%25").replace("&", "%26").replace("#", "%23").replace("+", "%2B").replace(" ", "%20");
    }
}

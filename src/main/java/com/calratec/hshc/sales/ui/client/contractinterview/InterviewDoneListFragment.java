/*
 * Shows the list of completed interviews, the 已完成 page of InterviewListActivity. Each time the
 * fragment becomes visible, and on each pull-to-refresh, it posts viewStatus 3 to the interview
 * list endpoint, parses the returned JSON into InterviewInfo items and gives them to the adapter;
 * any error shows an empty view instead. initView creates the adapter and sets up the
 * RecyclerView, then onLazyInitView attaches refresh and item clicks to that adapter, so initView
 * must run first. The swipe spinner is turned on in onStart and off in onCompleteRequest or
 * failure, with null checks because unbinding clears the view fields.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseFragment;
import com.selvenor.entity.InterviewInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.InterviewDoneAdapter;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hswk/interview_done_fragment")
public class InterviewDoneListFragment extends BaseFragment {

    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;
    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private InterviewDoneAdapter adapter;


    @Override
    protected int getLayoutId() {
        // Turns off the base class state view before returning the layout id; empty results show
        // their own layout from setListData.
        disableStateView();
        return R.layout.fragment_common_rv;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // Pull-to-refresh sends the same request as onSupportVisible.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadInterviewList());
        // The adapter must already exist here because it is created in initView. A null item shows
        // a toast and navigates nowhere.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            InterviewInfo bean = (InterviewInfo) adapter1.getItem(position);
            if (bean == null) {
                ToastUtils2.showShortToast("数据异常");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            // The container activity gets the detail fragment route as routerPath and the tapped
            // InterviewInfo, serialized under "bean", inside the "bundle" extra. Both transitions
            // use no_anim.
            ARouter.getInstance().build("/hswk/container_activity")
                    .withString("routerPath", "/hswk/interview_detail_fragment")
                    .withBundle("bundle", bundle)
                    .withTransition(R.anim.no_anim, R.anim.no_anim)
                    .navigation(getActivity());

        });
    }

    /**
     * 初始化View
     */
    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        adapter = new InterviewDoneAdapter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Runs every time the fragment becomes visible, so returning to this tab fetches the list
        // again.
        loadInterviewList();
    }

    /**
     * 获取已完成的面签
     *
     */
    private void loadInterviewList() {
        Map<String, Object> mapParams = new HashMap<>();
        // The server filters by viewStatus, and this screen always sends 3.
        mapParams.put("viewStatus", 3);

        HttpRequests.startPost(getBaseActivity(), mapParams, ApiConfig.INTERVIEW_LIST, new RequestCallback() {

            @Override
            public void success(BaseOutput baseOutput) {
                // A null response, a code other than "1", or empty data counts as an error.
                // Example: code "1" with empty data reaches failure(null), which shows no toast
                // and clears the list. Code "0" with a message shows that message and then clears
                // the list.
                if (baseOutput == null || !baseOutput.getCode().equals("1") || TextUtils.isEmpty(baseOutput.getData())) {
                    if (baseOutput != null && !baseOutput.getCode().equals("1") && !TextUtils.isEmpty(baseOutput.getMsg())) {
                        ToastUtils2.showShortToast(baseOutput.getMsg());
                        setListData(null);
                    } else {
                        failure(null);
                    }
                } else {
                    List<InterviewInfo> list = JsonUtils.json2ObjectArray(baseOutput.getData(), InterviewInfo.class);
                    setListData(list);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // failure is also called directly from success, so it stops the spinner itself.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (respondThrowable != null) {
                    ToastUtils2.showShortToast(respondThrowable.getMessage());
                }
                setListData(null);
            }

            @Override
            public void onStart() {
                if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(true);
                }
            }

            @Override
            public void onCompleteRequest() {
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

    }

    /**
     * Replaces the adapter's items. Null or an empty list clears them and shows layout_empty_data,
     * after binding the adapter to the RecyclerView at most once, as isRVAlreadBind guards. Does
     * nothing if the adapter has not been created yet.
     */
    private void setListData(List<InterviewInfo> data) {
        if (adapter == null) return;
        if (data == null || data.size() == 0) {
            if (!adapter.isRVAlreadBind()) {
                adapter.bindToRecyclerView(mRecyclerView);
            }
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_empty_data);
            return;
        }
        adapter.setNewData(data);
    }

}

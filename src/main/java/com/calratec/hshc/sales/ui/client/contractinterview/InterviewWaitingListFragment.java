/*
 * Shows the contract interviews waiting to be held, loaded from the server each time the fragment
 * becomes visible or the user swipes to refresh. initView creates the adapter and attaches it to
 * the RecyclerView. onLazyInitView then puts the swipe listener and both click listeners on that
 * adapter, so it relies on initView having run. Tapping a row opens a detail screen with the
 * InterviewInfo passed in a bundle. Tapping the enter-queue button stores that record as the only
 * InterviewInfo in the default Realm and opens the ID card check screen. Every load result reaches
 * the list through showWaitingList, which falls back to an empty-data layout when no items arrive.
 */
package com.calratec.hshc.sales.ui.client.contractinterview;

import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.selvenor.widgets.LoadingDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.InterviewWaitingAdapter;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import io.realm.Realm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约面访 --- 面访等待队列
 */
@Route(path = "/hswk/interview_waiting_Fragment")
public class InterviewWaitingListFragment extends BaseFragment {

    /**
     * Both views are assigned by InterviewWaitingListFragment_ViewBinding and set back to null by
     * its unbind, which is why the request callbacks null-check them.
     */
    @BindView(R.id.rv_today_performance)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_today_performance)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created in initView; every list update goes through setNewData on this one instance.
     */
    private InterviewWaitingAdapter adapter;

    /**
     * Created at the end of onLazyInitView and used only by the enter-queue request callbacks,
     * which null-check it before showing or dismissing.
     */
    private LoadingDialog requestLoadingDialog;

    @Override
    protected int getLayoutId() {
        // The state view is turned off here; an empty result is shown through the adapter's own
        // empty layout in showWaitingList instead.
        disableStateView();
        return R.layout.fragment_common_rv;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // A swipe sends the same request that onSupportVisible sends each time the fragment
        // becomes visible.
        mSwipeRefreshLayout.setOnRefreshListener(() -> loadWaitingList());
        // Opens the interview detail fragment inside the shared container activity, passing the
        // route path and a bundle that holds the clicked item under the key "bean".
        adapter.setOnItemClickListener((adapter, view, position) -> {
            InterviewInfo bean = (InterviewInfo) adapter.getItem(position);
            // A missing item shows a data-error toast and stops, rather than navigating with an
            // empty bundle.
            if (bean == null) {
                ToastUtils2.showShortToast("数据异常");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", bean);
            ARouter.getInstance().build("/hswk/container_activity")
                    .withString("routerPath", "/hswk/interview_detail_fragment")
                    .withBundle("bundle", bundle)
                    .withTransition(R.anim.no_anim, R.anim.no_anim)
                    .navigation(getActivity());
        });

        // Only the tv_enter_queue child id is handled; clicks on any other child view do nothing.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            InterviewInfo item = (InterviewInfo) adapter.getItem(position);
            switch (view.getId()) {
                case R.id.tv_enter_queue:
                    if (item == null) {
                        return;
                    }
                    // The record is committed to Realm before navigation starts, so it is already
                    // stored when the ID card screen opens.
                    saveToRealm(item);
                    ARouter.getInstance().build("/hswk/check_id_card_activity").navigation();
                    break;
            }
        });

        requestLoadingDialog = new LoadingDialog(getActivity());

    }


    /**
     * Posts clickStatus 0 with the lease code, ID card and room number. A code of "1" counts as
     * success: it shows a toast and posts SwitchToQueueEvent. Any other response shows the server
     * message if there is one. The loading dialog is shown in onStart and dismissed when the
     * request completes.
     */
    private void enterWaitingQueue(@NonNull String leaseCode, @NonNull String viewIdCard
            , @NonNull String roomNum) {
        Map<String, Object> map = new HashMap<>();
        map.put("clickStatus", 0);
        map.put("leaseCode", leaseCode);
        map.put("viewIdCard", viewIdCard);
        map.put("roomNum", roomNum);
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.ENTER_QUEUE_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput baseOutput) {
                if (baseOutput != null && baseOutput.getCode().equals("1")) {
                    ToastUtils2.showShortToast("您已经进入等待队列");
                    notifyListRefresh();
                } else if (baseOutput != null && (!TextUtils.isEmpty(baseOutput.getMsg()))) {
                    ToastUtils2.showShortToast(baseOutput.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                ToastUtils2.showShortToast(respondThrowable.getMessage());
                // Failure dismisses the dialog itself and does not rely on onCompleteRequest
                // alone.
                if (requestLoadingDialog != null) {
                    requestLoadingDialog.dismiss();
                }
            }

            @Override
            public void onStart() {
                if (requestLoadingDialog != null) {
                    requestLoadingDialog.show();
                }
            }

            @Override
            public void onCompleteRequest() {
                if (requestLoadingDialog != null) {
                    requestLoadingDialog.dismiss();
                }
            }
        });

    }

    /**
     * Does not reload this list itself; it only posts a SwitchToQueueEvent to the default EventBus
     * for its subscribers.
     */
    private void notifyListRefresh() {
        EventBus.getDefault().post(new InterviewListActivity.SwitchToQueueEvent());
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
        adapter = new InterviewWaitingAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState,View rootView) {

    }

    /**
     * Inside one transaction, deletes every InterviewInfo row and then copies the bean in, so
     * afterwards the table holds exactly this record. If the transaction throws, Realm cancels it
     * and the old rows stay. The instance from getDefaultInstance is closed in finally on both
     * paths.
     */
    private void saveToRealm(InterviewInfo bean) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(r -> {
                r.delete(InterviewInfo.class);
                r.copyToRealm(bean);
            });
        } finally {
            realm.close();
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        loadWaitingList();
    }

    /**
     * 加载等待队列
     */
    private void loadWaitingList() {
        // viewStatus 0 is the only filter sent with the waiting-list request.
        Map<String, Object> map = new HashMap<>();
        map.put("viewStatus", 0);
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.WAITING_LIST_URL, new RequestCallback() {
            @Override
            public void success(BaseOutput baseOutput) {
                // Picks one of three outcomes. If the code is "1" and data is non-empty, the data
                // is parsed and shown. If the code is not "1" and a message exists, the message is
                // shown as a toast and the list is emptied. Anything else goes to failure(null),
                // which stops the spinner and shows the empty view without a toast. For example,
                // code "1" with data "" takes the last branch.
                if (baseOutput != null && baseOutput.getCode().equals("1") && (!TextUtils
                        .isEmpty(baseOutput.getData()))) {
                    String json = baseOutput.getData();
                    List<InterviewInfo> interviews = JsonUtils.json2ObjectArray(json, InterviewInfo.class);
                    showWaitingList(interviews);
                } else if (baseOutput != null && (!baseOutput.getCode().equals("1")) && (!TextUtils
                        .isEmpty(baseOutput.getMsg()))) {
                    ToastUtils2.showShortToast(baseOutput.getMsg());
                    showWaitingList(null);
                } else {
                    failure(null);
                }

            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // Stops the refresh spinner on failure as well, since onStart may have turned it
                // on.
                if (mSwipeRefreshLayout != null && mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                if (respondThrowable != null) {
                    ToastUtils2.showShortToast(respondThrowable.getMessage());
                }
                showWaitingList(null);
            }

            @Override
            public void onStart() {
                // A swipe has already set refreshing, so the spinner is turned on here only for
                // loads started by onSupportVisible.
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
     * A non-empty list replaces the adapter data. A null or empty list clears the data and sets
     * the empty layout by resource id. Before that, the adapter is bound to mRecyclerView once if
     * it reports it is not yet bound, so the layout has a RecyclerView to attach to.
     */
    private void showWaitingList(List<InterviewInfo> message) {
        if (adapter != null) {
            if ((message != null) && (message.size() != 0)) {
                adapter.setNewData(message);
            } else {
                if (!adapter.isRVAlreadBind()) {
                    adapter.bindToRecyclerView(mRecyclerView);
                }
                adapter.setNewData(null);
                adapter.setEmptyView(R.layout.layout_empty_data);
            }
        }
    }
}

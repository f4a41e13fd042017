/*
 * Shows a paged, pull-to-refresh list of leads awaiting assignment, lets the user tick up to 20 of
 * them, and hands the ticked ids to the customer-manager chooser. Data flows from loadLeadList's
 * POST through its RequestCallback into updateRefreshView, updateLoadMoreView or updateNoData,
 * which the fragment implements for PagedListView. pageNumber is the shared cursor: refresh paths
 * reset it to 1 and each successful page sets it to the server's next page. Selection lives in
 * each Clue2's checked flag, so distributeSelectedLeads and confirmBack read it back from the
 * adapter data. A WillDistributeUpdateEvent on EventBus triggers a reload from page one.
 */
package com.calratec.hshc.sales.ui.home;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.WillDistributeUpdateEvent;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.DailyTaskAdapter;
import com.calratec.hshc.sales.ui.bean.ClientPage;
import com.calratec.hshc.sales.view.PagedListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待分配销售线索列表
 */
@Route(path = "/hswk/will_distribute_fragment")
public class WillDistributionListFragment extends BaseNaviFragment implements BaseQuickAdapter.RequestLoadMoreListener, PagedListView<ClientPage> {

    /**
     * Its data list holds the Clue2 objects whose checked flags are the only record of the user's
     * selection.
     */
    private WillDistributionAdapter listAdapter;
    private int selectedCount;
    @BindView(R.id.srl_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv_will_distribute)
    RecyclerView rvWillDistribute;
    /**
     * Page to request next: 1 means a fresh load, and after a success it holds
     * ClientPage.getNextPage(); a value below 1 makes onLoadMoreRequested stop without fetching.
     */
    private int pageNumber = 1;
    /**
     * Set once page one succeeds; a failed request switches to the empty view only while this is
     * false, so a failed refresh keeps rows already shown.
     */
    private boolean hasLoaded = false;
    /**
     * Cleared and refilled from the checked rows on each distribute tap before being put into the
     * chooser's Bundle.
     */
    private ArrayList<String> leadIds = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_will_distribution;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View root) {
        // Paired with the unregister in onDestroyView, so updateWillDistributeEvent can reload
        // only while the view exists.
        EventBus.getDefault().register(this);
        AppLogger.e("logu--->data");
    }

    @Override
    public void initView(Bundle savedInstanceState, View root) {

        AppLogger.e("logu--->view");
        setTitleText("待分配线索");
        setRightText("分配");
        // The loader stays until a response path calls stateView.showContent, which
        // updateRefreshView, updateNoData and loadMoreCompleteAndDisableLoadMore each do.
        stateView.showLoading();
        setRightBackground(getResources().getDrawable(R.drawable.bg_trans_50_yellow_radius));
        // Chooser options: single selection in distribute style; distributeSelectedLeads later
        // adds the lead ids to this same Bundle.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSingleChoose",true);
        bundle.putInt("chooseManagerStyle",ChooseCustomerManagerFragment.STYLE_DISTRIBUTE);
        rightTextView.setOnClickListener(new ChooseManagerClickListener(this,bundle));
        setRightTextColor(getResources().getColor(R.color.black));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        rvWillDistribute.setLayoutManager(linearLayoutManager);
        listAdapter = new WillDistributionAdapter();
        rvWillDistribute.setAdapter(listAdapter);
        // Scrolling to the end calls onLoadMoreRequested, which fetches the page held in
        // pageNumber.
        listAdapter.setOnLoadMoreListener(this, rvWillDistribute);
        // Taps on a row's rl_parent_select area toggle its checked flag. Ticking is refused with a
        // toast once 20 rows are checked, while unticking always goes through; with 20 ticked,
        // tapping an unticked row changes nothing, and tapping a ticked row leaves 19.
        listAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            if (!((ClientPage.Clue2) adapter.getData().get(position)).isChecked()) {
                // Counts across all loaded pages, so the cap of 20 applies to the whole list, not
                // just the visible rows.
                if (countChecked(adapter.getData()) < 20) {
                    ((ClientPage.Clue2) adapter.getData().get(position)).setChecked(true);
                    // Rebinds every row so bindItem redraws the select and unselect icons from the
                    // new flag.
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils2.showShortToast("每次最多分配20条线索");
                }
            } else {
                ((ClientPage.Clue2) adapter.getData().get(position)).setChecked(false);
                adapter.notifyDataSetChanged();
            }
        });

        // Toolbar back goes through confirmBack, which prompts only when rows are ticked.
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // Pull-to-refresh restarts from page one, so updateRefreshView replaces the data instead
        // of appending.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            pageNumber = 1;
            loadLeadList();
        });
        loadLeadList();
    }

    /**
     * Collects the ids of every checked row, in list order, into leadIds; when there is at least
     * one, stores them under leadIdList in the given Bundle and starts the fragment ARouter builds
     * for the chooser path with that Bundle, otherwise only shows a toast.
     */
    void distributeSelectedLeads(Bundle bundle, View view) {
        List<ClientPage.Clue2> adapterData = listAdapter.getData();
        leadIds.clear();
        for (ClientPage.Clue2 clue : adapterData) {
            if (clue.isChecked()) {
                leadIds.add(clue.getId());
            }
        }
        if (leadIds.size() != 0) {
            bundle.putStringArrayList("leadIdList", leadIds);
            // The cast requires the route to resolve to a ChooseCustomerManagerFragment.
            ChooseCustomerManagerFragment fragment = (ChooseCustomerManagerFragment) ARouter.getInstance()
                    .build("/hswk/choose_customer_manager_fragment")
                    .withBundle("bundle", bundle)
                    .navigation();
            start(fragment);
        } else {
            ToastUtils2.showShortToast("至少选择1条线索进行分配");
        }
    }

    /**
     * With no checked row it pops at once; with any checked row it shows a confirm dialog whose
     * confirm button dismisses and pops, and whose cancel button only dismisses.
     */
    void confirmBack(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否返回?")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    pop();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        // The back key cannot close the dialog, so the user must pick one of its buttons.
        confirmDialog.setCancelable(false);
        List<ClientPage.Clue2> adapterData = listAdapter.getData();
        boolean flag = false;
        // Stops at the first checked row, so the dialog is shown once no matter how many rows are
        // ticked.
        for (int i = 0; i < adapterData.size(); i++) {
            if (adapterData.get(i).isChecked()) {
                confirmDialog.show();
                // GrowingIO tracking of the shown dialog
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) confirmDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) confirmDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) confirmDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) confirmDialog);
                }
                // Records that leaving is now up to the dialog's confirm button.
                flag = true;
                break;
            }
        }
        // With no checked row the fragment pops without a dialog.
        if (!flag) {
            pop();
        }
    }

    /**
     * Returns an empty string for 0 so the row leaves that field blank; any other millisecond
     * value is formatted with DailyTaskAdapter.visitTimeFormat.
     */
    private String formatTime(long time) {
        if (time == 0) {
            return "";
        } else {
            return TimeUtils.millis2String(time, DailyTaskAdapter.visitTimeFormat);
        }
    }

    /**
     * Walks every loaded row on each tap; its result is what the item click handler compares with
     * the cap of 20.
     */
    private int countChecked(List<ClientPage.Clue2> data) {
        int i = 0;
        for (ClientPage.Clue2 entity : data) {
            if (entity.isChecked()) {
                i += 1;
            }
        }
        return i;
    }

    /**
     * Posts the current pageNumber to WILL_DISTRIBUTE_LIST and routes the parsed ClientPage: on
     * page one an empty list shows the empty view and rows replace the data, later pages are
     * appended. Only page-one requests show the swipe spinner, and every request hides it when
     * done.
     */
    private void loadLeadList() {
        Map<String, Object> map = new HashMap<>();
        if (pageNumber == 1) {
            map.put("pageNumber", 1);
        } else {
            map.put("pageNumber", pageNumber);
        }
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.WILL_DISTRIBUTE_LIST,
                new RequestCallback() {
                    @Override
                    public void success(BaseOutput output) {
                        ClientPage info = JsonUtils.json2Object(output.getData(), ClientPage.class);
                        if (info != null) {
                            // An empty later page still goes to updateLoadMoreView, so the
                            // load-more footer is ended and may be disabled.
                            if (info.getList().size() == 0 && pageNumber == 1) {
                                updateNoData();
                            } else {
                                if (pageNumber == 1) {
                                    // Page-one success re-enables the distribute button, which a
                                    // null parse result disables.
                                    hasLoaded = true;
                                    rightTextView.setEnabled(true);
                                    updateRefreshView(info);
                                } else {
                                    updateLoadMoreView(info);
                                }
                            }
                        } else {
                            // Parsing gave no page, so distribution is disabled and the list
                            // emptied; the server's message is shown only when non-empty.
                            rightTextView.setEnabled(false);
                            updateNoData();
                            if (!TextUtils.isEmpty(output.getMsg())) {
                                showErrorMsg(output.getMsg());
                            }
                        }
                    }

                    @Override
                    public void failure(HttpExceptionHandler.RespondThrowable error) {
                        // Load-more is switched off on any failure, so after a failed later page
                        // only a refresh or an update event resumes paging.
                        if (pageNumber == 1 && !hasLoaded)
                            updateNoData();
                        showErrorMsg(error.getMessage());
                        hideProgress();
                        loadMoreCompleteAndDisableLoadMore();
                    }

                    @Override
                    public void onStart() {
                        // Load-more requests leave the swipe indicator alone.
                        if (pageNumber == 1)
                            showProgress();
                    }

                    @Override
                    public void onCompleteRequest() {
                        hideProgress();
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (pageNumber < 1) {
            listAdapter.loadMoreComplete();
        } else {
            loadLeadList();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down so an update event no longer triggers
        // loadLeadList.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // The field is null after the view binding's unbind, and request callbacks can still call
        // this then.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Subscribe
    public void updateWillDistributeEvent(WillDistributeUpdateEvent event) {
        // Same restart as pull-to-refresh: page one is requested and replaces the list.
        pageNumber = 1;
        loadLeadList();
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
        listAdapter.setNewData(clientPage.getList());
        pageNumber = clientPage.getNextPage();
        listAdapter.setEnableLoadMore(clientPage.getHasNextPage());
    }

    @Override
    public void updateLoadMoreView(ClientPage clientPage) {
        listAdapter.loadMoreComplete();
        if (!clientPage.getHasNextPage()) {
            listAdapter.setEnableLoadMore(false);
        }
        listAdapter.addData(clientPage.getList());
        pageNumber = clientPage.getNextPage();
    }

    @Override
    public void updateNoData() {
        stateView.showContent();
        listAdapter.setNewData(null);
        listAdapter.setEmptyView(R.layout.layout_empty_data);
    }

    @Override
    public void loadMoreCompleteAndDisableLoadMore() {
        stateView.showContent();
        listAdapter.loadMoreComplete();
        listAdapter.setEnableLoadMore(false);
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
    }

    /**
     * Binds each Clue2 to item_will_distribute; it only draws rows, and selection changes come
     * from the fragment's child-click handler.
     */
    class WillDistributionAdapter extends BaseQuickAdapter<ClientPage.Clue2, BaseViewHolder> {

        public WillDistributionAdapter() {
            super(R.layout.item_will_distribute);
        }

        @Override
        protected void convert(BaseViewHolder helper, ClientPage.Clue2 item) {
            bindItem(helper, item);
        }

        /**
         * Sex "0" shows the girl icon and "1" the boy icon; any other value hides iv_gender. Both
         * times arrive as millisecond strings, and "0" displays blank through formatTime.
         */
        protected void bindItem(BaseViewHolder view, ClientPage.Clue2 item) {
            setLevelIcon(view, item);
            // Stays 0 for an unknown sex, where iv_gender is hidden anyway.
            int res = 0;
            String sex = item.getSex();
            if (sex.equals("0")) {
                res = R.drawable.icon_girl;
                view.setVisible(R.id.iv_gender, true);
            } else if (sex.equals("1")) {
                view.setVisible(R.id.iv_gender, true);
                res = R.drawable.icon_boy;
            } else {
                view.setVisible(R.id.iv_gender, false);
            }
            // Registering rl_parent_select as a child-click target is what routes row taps to the
            // toggle handler set in initView.
            view.setText(R.id.tv_name, item.getCustomerName())
                    .setText(R.id.tv_client_list_store_procurement_time, formatTime(Long.parseLong(item.getDepSendTime())))
                    .setText(R.id.tv_client_list_store_procurement_next_time, formatTime(Long.parseLong(item.getNextFollowTime())))
                    .setText(R.id.tv_client_list_store_procurement_manager, item.getServiceDistributeName())
                    .setImageResource(R.id.iv_gender, res)
                    .addOnClickListener(R.id.rl_parent_select);
            // Exactly one of iv_select and iv_unselect is visible, following the checked flag.
            if (item.isChecked()) {
                view.setImageResource(R.id.iv_select, R.drawable.icon_multipart_select);
                view.setVisible(R.id.iv_select, true);
                view.setVisible(R.id.iv_unselect, false);
            } else {
                view.setImageResource(R.id.iv_select, R.drawable.icon_multipart_unselect);
                view.setVisible(R.id.iv_select, false);
                view.setVisible(R.id.iv_unselect, true);
            }
        }
    }

    /**
     * The level letter is compared case-insensitively. A null or unlisted level clears the
     * drawable, so iv_level shows nothing.
     */
    private void setLevelIcon(BaseViewHolder view, ClientPage.Clue2 item) {
        // Cleared first because rows are recycled, so a reused holder does not keep the previous
        // item's level icon.
        view.setImageDrawable(R.id.iv_level, null);
        if (item.getIntentionLeavel() != null) {
            String level = item.getIntentionLeavel().toLowerCase();
            if (level.equals("a")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.a_large));
            } else if (level.equals("b")) {
                view.setImageDrawable(R.id.iv_level, getResources().getDrawable(R.drawable.b_large));
            } else if (level.equals("c")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.c_large));
            } else if (level.equals("f")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.f_large));
            } else if (level.equals("h")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.h_large));
            } else if (level.equals("r")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.r_large));
            } else if (level.equals("s")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.s_large));
            } else if (level.equals("o")) {
                view.setImageDrawable(R.id.iv_level, getContext().getResources().getDrawable(R.drawable.o_large));
            }
        }
    }
}

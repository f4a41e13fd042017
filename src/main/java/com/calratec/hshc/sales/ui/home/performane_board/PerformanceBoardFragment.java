/*
 * Screen that shows sales statistics for a chosen date range, drilled down level by level. A
 * DepartmentSalesPresenter, created in initView with this fragment as its view, holds the selected
 * dates and does the loading. It calls back through the BottomCountListView methods to show
 * progress, fill the list, add breadcrumb tags and set the four bottom totals. Tapping a
 * breadcrumb tag reloads that level, and tapping a row hands its StoreStatistics to the presenter.
 * The two date rows open the picker fragment, whose result updates the presenter and the labels.
 * The presenter is also told of resume, pause and view destruction.
 */
package com.calratec.hshc.sales.ui.home.performane_board;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.PerformanceBoardAdapter;
import com.calratec.hshc.sales.presenter.DepartmentSalesPresenter;
import com.calratec.hshc.sales.ui.bean.StoreStatistics;
import com.calratec.hshc.sales.view.BottomCountListView;
import com.calratec.hshc.sales.widgets.PerformanceBoardScrollView;

import java.util.List;

/**
 * @Description: 业绩看板数据Fragment
 */

@Route(path = "/hswk/performance_board_fragment")
public class PerformanceBoardFragment extends BaseNaviFragment implements BottomCountListView{

    @BindView(R.id.rl_start_time)                   RelativeLayout  mRlStartTime;
    @BindView(R.id.tv_start_time)                   TextView        mTvStartTime;
    @BindView(R.id.rl_end_time)                     RelativeLayout  mRlEndTime;
    @BindView(R.id.tv_end_time)                     TextView        mTvEndTime;

    @BindView(R.id.sv_performance_board)            PerformanceBoardScrollView  mTagScrollView;
    @BindView(R.id.rv_performance_board)            RecyclerView    mRecyclerView;

    @BindView(R.id.tv_num_create)                   TextView        tv_num_create;
    @BindView(R.id.tv_num_receipt)                      TextView        tv_num_receipt;
    @BindView(R.id.tv_num_sign)                     TextView        tv_num_sign;
    @BindView(R.id.tv_num_get)                      TextView        tv_num_get;

    private LoadingDialog           requestLoadingDialog;

    private DepartmentSalesPresenter        presenter;

    /**
     * Request codes for the two picker launches; onFragmentResult treats startRequestCode as the
     * start date and any other code as the end date.
     */
    private final int startRequestCode = 1;
    private final int endRequestCode = 2;

    private PerformanceBoardAdapter         adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_board;
    }



    @Override
    protected void initWidget(Bundle savedInstanceState, View v) {


    }

    @Override
    public void initView(Bundle savedInstanceState, View v) {
        setTitleText2("业绩看板");

        // Created before the tag listener and the row click listener are set, because both of them
        // call into it.
        presenter = new DepartmentSalesPresenter(getActivity(), this);

        // The tag bar reports which breadcrumb level was tapped. It may also ask to skip loading,
        // and in that case nothing is requested.
        mTagScrollView.setOnItemClickListener(((levelIndex, tagName, needSkipLoadData) -> {
            // 点击事件,进行数据加载工作
            loadLevelData(levelIndex, tagName, needSkipLoadData);
        }));

        adapter = new PerformanceBoardAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(adapter);

        // Rows are StoreStatistics entries; the tapped one is cast and passed to the presenter,
        // which decides what the click does.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            presenter.handleItemClick((StoreStatistics)adapter.getData().get(position));
        });

        requestLoadingDialog = new LoadingDialog(getActivity());

        // The date labels are filled from the presenter's selected start and end dates only after
        // onCreate() has run on it.
        presenter.onCreate();

        mTvStartTime.setText(presenter.getSelectedStartDate());
        mTvEndTime.setText(presenter.getSelectedEndDate());
    }


    @Override
    public void onDestroyView() {
        // The presenter is released before the base class tears the view down.
        presenter.onDestory();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * 加载下级别数据的操作方法.
     * @param levelIndex 级别位置
     * @param tagName 级别名称
     * @param needSkipLoadData 是否需要跳过数据加载操作.
     */
    private void loadLevelData(int levelIndex, String tagName, boolean needSkipLoadData) {
        if (!needSkipLoadData) {// 不需要跳过数据加载的操作,即需要加载操作.

            presenter.setmCurrentLevelIndex(levelIndex);

            // Level 0 always requests "root" whatever its tag text; deeper levels request by the
            // tapped tag's name, e.g. index 2 with the tag "East" loads "East".
            presenter.getData(levelIndex,levelIndex==0 ? "root":tagName);
        } // if 不需要加载数据操作.则跳过.
    }

    /**
     * 选择开始时间.
     */
    @OnClick(R.id.rl_start_time)
    void chooseStartTime() {
        // 进入日历选择界面.
        navigateToDatePicker(presenter.getDate20150101(),
                presenter.getTodayDate(),
                presenter.getSelectedStartDate(),
                startRequestCode);
    }

    /**
     * Opens the picker fragment through ARouter with three yyyy-MM-dd strings: the earliest
     * allowed day, the latest allowed day and the preselected day. The start picker is bounded by
     * the presenter's fixed earliest date and today. The end picker is bounded by the currently
     * selected start and today, so a chosen end cannot come before the start.
     */
    private void navigateToDatePicker(String alowStartDate, String endDate, String selectedDate, int requestCode) {

        PerformanceBoardPickDateFragment performanceBoardPickDateFragment =
                (PerformanceBoardPickDateFragment) ARouter.getInstance()
                .build("/hswk/performance_board_pick_date_fragment")
                .withString("startDate", alowStartDate)
                .withString("endDate", endDate)
                .withString("selectedDate", selectedDate)
                .navigation();

        // The picker's result comes back in onFragmentResult under this request code.
        startForResult(performanceBoardPickDateFragment, requestCode);
    }

    /**
     * 选择结束时间
     */
    @OnClick(R.id.rl_end_time)
    void chooseEndTime(){
        // 进入日历选择界面.
        navigateToDatePicker(presenter.getSelectedStartDate(),
                presenter.getTodayDate(),
                presenter.getSelectedEndDate(),
                endRequestCode);
    }

    /**
     * 搜索按钮.
     */
    @OnClick(R.id.tv_search_performance_board)
    void doSearch() {
        // Calls the presenter's no-argument load; the date labels themselves are not read here.
        presenter.getData();
    }


    /**
     * 多栈状态fragment 之间的回调方式.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // The picker's back button returns a null bundle, so backing out leaves both dates and
        // both labels unchanged.
        if (data != null) {
            if(requestCode == startRequestCode){

                presenter.setSelectedStartDate(data.getString("date"));

                // If the new start is later than the end, the presenter resets the end date, and
                // the end label shows that date.
                if (presenter.isStartGreaterThanEndDate()) {
                    mTvEndTime.setText(presenter.getSelectedEndDate());
                }

                mTvStartTime.setText(presenter.getSelectedStartDate());
            } else {
                // The end picker's lower bound is the selected start, so no range check is needed
                // on this branch.
                presenter.setSelectedEndDate(data.getString("date"));
                mTvEndTime.setText(presenter.getSelectedEndDate());
            }
        }
    }


    /*************************************** View交互方法 *************************************/

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);

        if (adapter.isRVAlreadBind()){
            adapter.setEmptyView(R.layout.layout_empty_data);
        } // 当RV已经和Adapter关联之后. 再调用设置空视图方法.
    }

    /**
     * 展示进度条.
     */
    @Override
    public void showProgressDialog() {
        // Guarded so that a second request while the dialog is up neither shows it again nor
        // reports a second show event.
        if (requestLoadingDialog != null && !requestLoadingDialog.isShowing()) {
            LoadingDialog dialog = requestLoadingDialog;
            dialog.show();
            // GrowingIO 埋点: 按实际类型上报显示事件
            boolean tracked = false;
            // The checks run in order, Dialog first; the tracked flag makes sure at most one of
            // the agent's report calls fires for a single show().
            if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                    "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                    "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                tracked = true;
            }
            if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                    "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
            }
        }
    }

    /**
     * 隐藏进度条.
     */
    @Override
    public void hideProgressDialog() {
        if (requestLoadingDialog != null && requestLoadingDialog.isShowing()) {
            requestLoadingDialog.dismiss();
        }
    }

    /**
     * 更新列表tag标签UI.
     * @param levelIndex 级别位置
     * @param newTagName 新的级别名称
     */
    @Override
    public void updateList(List<StoreStatistics> list, int levelIndex, String newTagName) {
        // The view binding's unbind() sets these fields to null, so a callback that arrives after
        // the view is gone is dropped.
        if (mTagScrollView != null && adapter != null) {
            // Level 0 restarts the breadcrumb and deeper levels append. E.g. updates for levels 0,
            // 1 and 2 with the tags A, B and C leave A, B, C; a later level-0 update with A leaves
            // only A.
            if (levelIndex == 0) {
                mTagScrollView.cleanAllTags();
            }

            mTagScrollView.addItem(newTagName);
            adapter.setNewData(list);
        }
    }

    @Override
    public void updateBottomTotalCountLine(StoreStatistics storeStatistics) {
        // A null total leaves the previous numbers on screen.
        if (storeStatistics != null){
            tv_num_create.setText(String.valueOf(storeStatistics.getNewBuildCount()));
            tv_num_receipt.setText(String.valueOf(storeStatistics.getEntryCount()));
            tv_num_sign.setText(String.valueOf(storeStatistics.getContractCount()));
            tv_num_get.setText(String.valueOf(storeStatistics.getLiftCarCount()));
        }
    }

    /**
     * 接口请求失败之后, 进行的UI 的更新的操作.
     */
    @Override
    public void updateRequestFailUIs() {
        if (mTagScrollView == null) {
            return;
        }
        // On failure the breadcrumb and the list are emptied and every total shows a dash, instead
        // of keeping the previous range's figures.
        mTagScrollView.cleanAllTags();
        adapter.setNewData(null);
        resetTotalCounts();
    }

    private void resetTotalCounts() {
        tv_num_create.setText("-");
        tv_num_receipt.setText("-");
        tv_num_sign.setText("-");
        tv_num_get.setText("-");
    }
}

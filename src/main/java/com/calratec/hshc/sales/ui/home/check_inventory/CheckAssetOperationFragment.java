/*
 * Lists the records registered against one inventory-check work order and lets the user add, edit,
 * delete, search and finally submit them. initWidget reads the routed bundle into operationType
 * and the order entity, and initView wires up the list and buttons. All loading goes through
 * WorkTaskPresenter.getList, whose results come back through the WorkListView callbacks, mainly
 * updateList. nextPage holds the paging state: at startPage the next result replaces the list, and
 * updateList then stores the server's next page number. Editor screens are opened with
 * startForResult, and returning from one reloads the list; a MessageItem event sets the search
 * keyword.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.MessageItem;
import com.selvenor.event.UpdateFirstPageEvent;
import com.selvenor.router.Router;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.CheckAssetOperationAdapter;
import com.calratec.hshc.sales.presenter.WorkTaskPresenter;
import com.calratec.hshc.sales.ui.bean.TaskPage;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.view.WorkListView;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;

import java.util.List;

import me.yokeyword.fragmentation.ISupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 盘库登记——处理登记的操作
 */
@Route(path = "/hswk/check_asset_operation_fragment")
public class CheckAssetOperationFragment extends BaseNaviFragment implements BaseQuickAdapter.RequestLoadMoreListener, WorkListView {
    /**
     * Order modes compared against checkDetail.getMode() in updateRegisterButtons.
     */
    public static final int MODE_GOODS = 1;
    public static final int MODE_CAR = 2;
    public static final int MODE_ALL = 3;

    private WorkTaskPresenter presenter;
    /**
     * Any value other than 1 is treated as pending throughout this class.
     */
    private int operationType; //0 待作业 1已完成
    /**
     * Parsed from entityJson; openRegisterGoods sets selection flags on its item list for a moment
     * and then clears them again.
     */
    private WorkOrderPage.WorkOrder checkDetail;

    @BindView(R.id.rv_asset_op)
    RecyclerView mRecyclerView;

    @BindView(R.id.srl_asset_op)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.tv_register_car)
    TextView tvRegisterCar;

    @BindView(R.id.tv_register_goods)
    TextView tvRegisterGoods;

    @BindView(R.id.tv_submit_work)
    TextView tvSubmitWork;

    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    @BindView(R.id.iv_text_clear)
    ImageView delIv;

    @BindView(R.id.tv_search_asset_op)
    TextView etSearchAssetOp;

    /**
     * Set by the Autowired injector from the "bundle" argument; initWidget pops the fragment when
     * it is null.
     */
    @Autowired
    Bundle routeBundle;

    /**
     * startPage marks a reset load that replaces the list; firstPage is the lowest page number
     * that load-more will request.
     */
    private final int startPage = 0;
    private final int firstPage = 1;

    /**
     * Kept as the raw routed JSON so it can be passed unchanged to the car editor and to the
     * new-goods editor.
     */
    private String entityJson;

    private CheckAssetOperationAdapter adapter;

    /**
     * Both gates start closed and are opened only by updateRegisterButtons; the click handlers
     * return early while they are false.
     */
    private boolean canRegisterCar = false;
    private boolean canRegisterGoods = false;
    private boolean hasMore;

    private int nextPage = 0;

    /**
     * Empty until a search event arrives; doSearchRequest stores it upper-cased.
     */
    private String searchKeyword = "";
    /**
     * Becomes true only when a first-page load returns rows, so an empty order cannot be
     * submitted.
     */
    private boolean canSubmitWork = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_check_asset_operation;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View contentView) {
        // The presenter and the event-bus registration are set up before the bundle check;
        // onDestroyView unregisters from the bus.
        presenter = new WorkTaskPresenter(mContext, this);
        registerEventBus();

        if (routeBundle == null) {
            ToastUtils2.showShortToast("数据异常，请刷新重试");
            pop();
            return;
        }
        // Bundle.getInt returns 0 when "type" is absent, so a missing type opens the screen in
        // pending mode.
        operationType = routeBundle.getInt("type");
        entityJson = routeBundle.getString("entity");

        // Later code calls getId and getMode on this object without null checks, so entity has to
        // be valid JSON for a WorkOrder.
        checkDetail = JsonUtils.json2Object(entityJson, WorkOrderPage.WorkOrder.class);
    }

    @Override
    public void initView(Bundle savedInstanceState, View contentView) {
        // The adapter receives operationType, so its rows can differ between pending and completed
        // orders.
        adapter = new CheckAssetOperationAdapter(operationType);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(30));
        mRecyclerView.setAdapter(adapter);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.theme_color);
        // Pull-to-refresh resets paging to startPage, so the result replaces the list.
        mSwipeRefreshLayout.setOnRefreshListener(() -> reloadList());

        // Load-more is attached but disabled here; updateList turns it on only when the server
        // reports a next page.
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Only the delete icon is handled, and only for pending orders; in completed mode taps
            // on it do nothing.
            if (view.getId() == R.id.iv_delete_asset_op) {
                if (operationType == 0) {
                    //删除可以操作
                    ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                            .setOneBtn(false)
                            .setContent("是否删除")
                            .setTitleShow(true)
                            .setTitleContent("提示")
                            .setConfirmBtnClick(dialog -> {
                                dialog.dismiss();
                                // The row is read from the adapter when confirm is pressed, using
                                // the position captured when the icon was tapped.
                                TaskPage.TaskRecord item = (TaskPage.TaskRecord) adapter1.getData().get(position);
                                // When the delete succeeds, the result comes back through
                                // deleteSuccess, which reloads the list.
                                presenter.deleteCarOrItem(item);
                            })
                            .setCancelBtnClick(dialog -> {
                                dialog.dismiss();
                            })
                            .build();
                    // Non-cancelable, so the dialog closes only through its two buttons.
                    confirmDialog.setCancelable(false);
                    confirmDialog.show();
                    // GrowingIO tracking of the shown dialog
                    boolean tracked = false;
                    // The four type checks run in order (Dialog, Toast, TimePickerDialog,
                    // PopupMenu), and tracked stops the checks after the first match, so each show
                    // is reported at most once.
                    if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
                        VdsAgent.showDialog((Dialog) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/widget/Toast")) {
                        VdsAgent.showToast((Toast) (Object) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/app/TimePickerDialog")) {
                        VdsAgent.showDialog((TimePickerDialog) (Object) confirmDialog);
                        tracked = true;
                    }
                    if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V",
                            "android/widget/PopupMenu")) {
                        VdsAgent.showPopupMenu((PopupMenu) (Object) confirmDialog);
                    }
                }
            }
        });

        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // Completed orders ignore row taps.
            if (operationType == 1) {
                //已完成 不能再编辑了
                return;
            }
            // 点进record
            TaskPage.TaskRecord record = (TaskPage.TaskRecord) adapter1.getData().get(position);
            // Record mode 1 opens the car editor with the record's image and VIN, mode 2 opens the
            // goods editor, and any other mode does nothing.
            if (record.getMode() == 1) {
                //car
                openRegisterCar(true, record.getImgUrl(), record.getVin());
            } else if (record.getMode() == 2) {
                // goods
                openRegisterGoods(true, record);
            }

        });


        //0待作业 1已完成
        if (operationType == 1) {
            // Hiding the bottom bar removes the register and submit buttons for completed orders.
            clBottom.setVisibility(View.GONE);
            setTitleText2("已完成");
        } else {
            //更新待作业按钮的UI
            updateRegisterButtons(checkDetail.getMode());
            setTitleText2("待作业");
        }
        // Submit stays disabled until the first page shows that records exist.
        updateSubmitButton(false);
        reloadList();
    }


    /**
     * Resetting to startPage makes updateList replace the rows instead of appending to them.
     */
    private void reloadList() {
        //下拉重置
        nextPage = startPage;
        presenter.getList(nextPage, searchKeyword, checkDetail.getId(), checkDetail.getMode());
    }

    /**
     * A new registration passes isEdit false with empty image and VIN; editing passes true with
     * the record's values.
     */
    private void openRegisterCar(boolean isCarEditable, String imgUrl, String vin) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", isCarEditable);
        bundle.putString("imgUrl", imgUrl);
        bundle.putString("vin", vin);
        bundle.putString("entity", entityJson);
        ISupportFragment registerCarFragment = (ISupportFragment) Router.route2Fragment("/hswk/register_car_fragment", bundle);
        // Request code 1 is shared with the goods editor; onFragmentResult ignores the code and
        // the result and reloads in every case.
        startForResult(registerCarFragment, 1);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        //重置页码 刷新列表
        nextPage = startPage;
        loadNextPage();
    }

    /**
     * When editing, marks the order items that the record holds with stock status 1, serialises
     * the order with those marks, then clears every mark. Example: the order has A, B, C and the
     * record has A with status 1 and B with status 0; only A is selected in the JSON that is sent.
     * A new registration sends the unmodified entityJson.
     */
    private void openRegisterGoods(boolean isGoodsEditable, TaskPage.TaskRecord rec) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isEdit", isGoodsEditable);
        if (isGoodsEditable) {
            //获取到 checkdetail的数据
            List<WorkOrderPage.WorkOrder.WorkOrderItem> checkItems = checkDetail.getItemDTOList();
            //选中item
            List<WorkOrderPage.WorkOrder.WorkOrderItem> itemDTOList = rec.getItemDTOList();
            for (WorkOrderPage.WorkOrder.WorkOrderItem selectedItem : itemDTOList) {
                for (WorkOrderPage.WorkOrder.WorkOrderItem item : checkItems) {
                    // Each record item is compared with every order item, so every matching order
                    // item is marked.
                    if (selectedItem.getItemId() == item.getItemId() && selectedItem.getStockStatus() ==1) {
                        //设置选中状态
                        item.setSelected(true);
                    }
                }
            }

            checkDetail.setItemDTOList(checkItems);
            //传入编辑worktask
            bundle.putString("entity", JSONObject.toJSONString(checkDetail));
            bundle.putString("vin", rec.getVin());

           // All flags are cleared, not only the ones set above, so checkDetail is fully
           // unselected before the next edit.
           for (WorkOrderPage.WorkOrder.WorkOrderItem item : checkItems) {
                item.setSelected(false);
            }
            checkDetail.setItemDTOList(checkItems);



        }else {
            bundle.putString("entity", entityJson);
        }

        ISupportFragment registerGoodsFragment = (ISupportFragment) Router.route2Fragment("/hswk/register_cargo_fragment", bundle);

        // Same request code 1 as the car editor.
        startForResult(registerGoodsFragment, 1);

    }

    @OnClick(R.id.tv_register_car)
    public void onTvRegisterCarClicked() {
        if (!canRegisterCar) {
            return;
        }
        //create new register car
        openRegisterCar(false, "","");
    }

    @OnClick(R.id.tv_register_goods)
    public void onTvRegisterGoodsClicked() {
        if (!canRegisterGoods) {
            return;
        }
        //create new registered good
        openRegisterGoods(false,null);
    }


    /**
     * 清空搜索内容并刷新列表
     */
    @OnClick(R.id.iv_text_clear)
    public void delIvClicked() {
        // The clear icon is visible only while a search is active; hiding it and emptying the
        // keyword reloads the full list.
        if (delIv.getVisibility() != View.INVISIBLE) {
            delIv.setVisibility(View.INVISIBLE);
            searchKeyword = "";
            etSearchAssetOp.setText(searchKeyword);

            reloadList();
        }
    }

    @OnClick(R.id.tv_submit_work)
    public void onTvSubmitWorkClicked() {
        if (!canSubmitWork) {
            return;
        }
        // submit
        presenter.submitWork(checkDetail.getId());
    }

    @OnClick(R.id.tv_search_asset_op)
    public void onTvSearchAssetOpClicked() {
        // Opens the search screen tagged with from 33; doSearchRequest accepts only events
        // carrying that same tag.
        ARouter.getInstance().build("/hswk/search_activity")
                .withInt("from",33).withTransition(R.anim.no_anim, R.anim.no_anim).navigation(getActivity());
    }

    /**
     * Accepts only events with from 33 and non-empty content; the keyword is upper-cased, so
     * "ab12" becomes "AB12", and the list is reloaded.
     */
    @Subscribe
    public void doSearchRequest(MessageItem search) {
        if (search != null && search.getFrom() == 33 && !TextUtils.isEmpty(search.getContent())) {
            delIv.setVisibility(View.VISIBLE);
            searchKeyword = search.getContent().toUpperCase();
            etSearchAssetOp.setText(searchKeyword);
            reloadList();
        }
    }


    /**
     * Does not reset paging; it requests whatever page updateList last stored in nextPage.
     */
    private void loadNextPage() {
        presenter.getList(nextPage, searchKeyword, checkDetail.getId(), checkDetail.getMode());
    }

    /**
     * MODE_CAR greys the goods button and enables car registration, and MODE_GOODS does the
     * opposite. MODE_ALL enables both without restyling. Any other mode leaves both buttons
     * disabled.
     */
    private void updateRegisterButtons(int mode) {
        switch (mode) {
            case MODE_CAR:
                //可以登记车辆
                tvRegisterGoods.setTextColor(getActivity().getResources().getColor(R.color.textcolor_544608));
                tvRegisterGoods.setBackgroundResource(R.drawable.border_25_radius_theme_dark_yellow_no_stroke);
                canRegisterCar = true;
                break;

            case MODE_GOODS:
                //可以登记货品
                tvRegisterCar.setTextColor(getActivity().getResources().getColor(R.color.textcolor_544608));
                tvRegisterCar.setBackgroundResource(R.drawable.border_25_radius_theme_dark_yellow_no_stroke);
                canRegisterGoods = true;
                break;

            case MODE_ALL:
                //可以登记车辆和登记货品
                canRegisterCar = true;
                canRegisterGoods = true;
                break;
        }
    }




    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registerEventBus call in initWidget.
        unregisterEventBus();
    }

    @Override
    public void onLoadMoreRequested() {
        if (!hasMore) {
            adapter.setEnableLoadMore(false);
            adapter.loadMoreComplete();
        }
        // A nextPage below firstPage means there is no page to fetch, so only the loading
        // indicator is closed.
        if(nextPage < firstPage) {
            adapter.loadMoreComplete();
        } else {
            //加载下一页
            loadNextPage();
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showShortToast(msg);
        showEmptyView();
    }


    private void showEmptyView() {
        // A failure on a later page keeps the rows already loaded.
        if (nextPage == startPage) {
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.layout_check_asset_done_empty);
        }
    }

    @Override
    public void showProgress() {
        // loadingDialog comes from the base class; the checks below follow the same pattern as
        // those for the delete dialog.
        loadingDialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) loadingDialog);
            tracked = true;
        }
        if (!tracked
                && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) loadingDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) loadingDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) loadingDialog);
        }
    }

    @Override
    public void dismissProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void deleteSuccess() {
        ToastUtils2.showShortToast("删除成功");
        // Reloads from page 0 so the deleted row disappears.
        reloadList();
    }

    @Override
    public void showSwipLoading() {
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void dismissSwipLoading() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void updateList(TaskPage data) {
        if (ListUtils.notEmpty(data.getDataList())) {
            //第一页替换数据，之后的页追加
            if (nextPage == startPage) {
                adapter.setNewData(data.getDataList());
                // Submit is enabled only when a first-page load returns rows.
                updateSubmitButton(true);
            } else {
                adapter.addData(data.getDataList());
            }

        } else {
        //刷新后得数据为空 需要显示空白页面
            showEmptyView();
            // An empty later page leaves the submit state as it was.
            if (nextPage == startPage) {
                updateSubmitButton(false);
            }
        }

        //是否允许load more
        adapter.setEnableLoadMore(data.isHasNextPage());
        adapter.loadMoreComplete();
        //下一页页码
        nextPage = data.getNextPage();
    }

    /**
     * Sets both the gate used by onTvSubmitWorkClicked and the button's look, so the two stay
     * consistent.
     */
    private void updateSubmitButton(boolean can) {
        if (can) {
            canSubmitWork = true;
            //有录入的车辆和货品 可以点击提交
            tvSubmitWork.setTextColor(getActivity().getResources().getColor(R.color.textcolor_22211d));
            tvSubmitWork.setBackgroundResource(R.drawable.border_25_radius_theme_yellow_no_stroke);
        } else {
            //不可点击提交
            canSubmitWork = false;
            tvSubmitWork.setTextColor(getActivity().getResources().getColor(R.color.textcolor_544608));
            tvSubmitWork.setBackgroundResource(R.drawable.border_25_radius_theme_dark_yellow_no_stroke);
        }
    }

    @Override
    public void submitWorkSuccess() {
        //发送作业提交事件
        EventBus.getDefault().post(new UpdateFirstPageEvent());
        ToastUtils2.showShortToast("提交作业成功");
        pop();
    }

}

/*
 * Shows a list of customer managers fetched from the server and acts on the user's choice in one
 * of three modes, selected by the "chooseManagerStyle" int in the argument bundle. In distribute
 * mode, the leads in leadIdList go to the chosen manager. In release mode, leads under the chosen
 * manager are released with a typed reason. In check-all mode, the ids of the checked managers are
 * posted over EventBus. initWidget copies the bundle values into fields, which initView, the
 * dialogs and the request callbacks then read. Check state lives on each ChooseManagerBean in the
 * adapter, while the single-choice tap handler also records selectedEmployeeId and
 * selectedEmployeeName for the requests. Confirming checks that at least one bean is checked,
 * shows a confirm or reason dialog, then posts the request and pops the page on success.
 */
package com.calratec.hshc.sales.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.event.WillDistributeUpdateEvent;
import com.selvenor.event.StringListModel;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.DensityUtils2;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.ReleaseClueDialog;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.adapter.ChooseManagerAdapter;
import com.calratec.hshc.sales.ui.bean.ChooseManagerBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能:线索分配--选择客户经理
 */

@Route(path = "/hswk/choose_customer_manager_fragment")
public class ChooseCustomerManagerFragment extends BaseNaviFragment {

    // 释放线索
    public static final int STYLE_RELEASE = 2;
    // 分配线索
    public static final int STYLE_DISTRIBUTE = 1;
    // 默认全选，确认后发送选中的客户经理
    public static final int STYLE_CHECK_ALL = 3;
    /**
     * A bundle without "chooseManagerStyle" yields 0, which reaches the last else in initView: the
     * type-2 load has already started there when the exception is thrown.
     */
    public static final int STYLE_NONE = 0;

    /**
     * When true, a tap clears every other row and records the tapped manager's id and name. When
     * false, a tap only toggles that row.
     */
    private boolean isSingleChoose; //是否为单选
    private int chooseManagerStyle;  //操作方式
    /**
     * Rebuilt from the checked beans on each confirm and cleared first, so repeated confirms never
     * carry over old ids.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    @BindView(R.id.rv)
    RecyclerView recyclerView;
    @BindView(R.id.rl_select)
    RelativeLayout rlSelect;
    @BindView(R.id.iv_select)
    ImageView ivSelect;
    @BindView(R.id.iv_unselect)
    ImageView ivUnselect;
    @BindView(R.id.rl_float)
    RelativeLayout rlFloat;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    private LoadingDialog requestLoadingDialog;
    /**
     * Kept as fields because the dialog's own button lambda and releaseLeads read its text after
     * it is created.
     */
    ReleaseClueDialog releaseDialog;
    /**
     * Stays non-null once shown. distributeLeads sends its text as "remark", or an empty string if
     * it was never created.
     */
    ReleaseClueDialog redistributeDialog;
    private ChooseManagerAdapter managerAdapter;

    /**
     * Set only by the single-choice tap handler, so it stays null until a row is tapped in that
     * mode. It is sent as "employeeId" when distributing and as "saleId" when releasing.
     */
    private String selectedEmployeeId;
    /**
     * May be null. The header and the confirm text then count it as 1 lead, while the request
     * sends it as-is.
     */
    private ArrayList<String> leadIdList; //分配选中的线索
    private String selectedEmployeeName;

    private String reason;

    @Autowired(name = "bundle")
    Bundle argumentBundle;

    /**
     * Chooses the reason-entry dialog instead of the plain confirmation in distribute mode.
     */
    private boolean isDistributeAgain; //线索分配再次分配

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_customer_manager;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View mContentView) {
        // The page cannot pick a mode or a lead list without the bundle, so it fails fast.
        if (argumentBundle == null) {
            throw new NullPointerException("必须传Bundle");
        }
        isSingleChoose = argumentBundle.getBoolean("isSingleChoose");
        chooseManagerStyle = argumentBundle.getInt("chooseManagerStyle");
        reason = argumentBundle.getString("reason");
        // The key is read exactly as spelled here, so callers must put it under the same spelling.
        isDistributeAgain = argumentBundle.getBoolean("isDistributeAgin");
        leadIdList = argumentBundle.getStringArrayList("leadIdList");
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        requestLoadingDialog = new LoadingDialog(getBaseActivity());
        // The title bar's right text is the confirm button for the release and distribute modes.
        rightTextView.setOnClickListener(v -> onConfirmClick(v));
        setTitleText2("选择客户经理");
        setRightBackground(getResources().getDrawable(R.drawable.bg_trans_50_yellow_radius));
        setRightTextColor(getResources().getColor(R.color.black));
        // The server list type is 1 for distribute and check-all, and 2 for release or any other
        // style.
        if (chooseManagerStyle == STYLE_DISTRIBUTE || chooseManagerStyle == STYLE_CHECK_ALL) {
            loadManagers(1);
        } else {
            loadManagers(2);
        }

        // Check-all confirms through the floating bar's tv_confirm, so the title-bar action is
        // hidden.
        if (chooseManagerStyle == STYLE_CHECK_ALL) {
            rightTextView.setVisibility(View.GONE);
            rlFloat.setVisibility(View.VISIBLE);
        } else if (chooseManagerStyle == STYLE_RELEASE) {
            setRightText("释放");
        } else if (chooseManagerStyle == STYLE_DISTRIBUTE) {
            setRightText("分配");
        } else {
            // Thrown after loadManagers was already called above, so that request is already under
            // way.
            throw new IllegalArgumentException("必须给chooseManagerStyle传值");
        }
    }

    /**
     * managerAdapter is null until the list loads, so a tap before then does nothing.
     */
    final void onConfirmClick(View v) {
        // 按操作方式确认选中的客户经理
        if (managerAdapter != null && managerAdapter.getData() != null) {
            confirmByStyle(chooseManagerStyle);
        }
    }


    @OnClick({R.id.tv_confirm, R.id.iv_unselect, R.id.iv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // iv_unselect and iv_select form a toggle pair: tapping the visible one sets every
            // row's check state and swaps which icon shows.
            case R.id.iv_unselect:
                setAllChecked(true);
                ivUnselect.setVisibility(View.INVISIBLE);
                ivSelect.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_select:
                setAllChecked(false);
                ivSelect.setVisibility(View.INVISIBLE);
                ivUnselect.setVisibility(View.VISIBLE);
                break;

            // Reached only in check-all mode, where rlFloat is visible. It collects checked ids,
            // refuses an empty selection, then hands the ids to subscribers of StringListModel and
            // closes the page.
            case R.id.tv_confirm: //提交
                if (managerAdapter != null) {
                    boolean b = false;
                    final List<ChooseManagerBean> dataList = managerAdapter.getData();
                    selectedIds.clear();
                    for (ChooseManagerBean chooseManagerBean : dataList) {
                        if (chooseManagerBean.isChecked()) {
                            selectedIds.add(chooseManagerBean.getEmployeeId());
                            b = true;
                        }
                    }
                    if (!b) {
                        ToastUtils2.showShortToast("至少选择一个客户经理查看线索");
                        return;
                    }
                    EventBus.getDefault().post(new StringListModel(selectedIds));
                    pop();
                }
        }
    }

    // 全选或全不选
    private void setAllChecked(boolean isChecked) {
        // Does nothing before the list has loaded.
        if (managerAdapter != null) {
            List<ChooseManagerBean> dataList = managerAdapter.getData();
            for (ChooseManagerBean chooseManagerBean : dataList) {
                chooseManagerBean.setChecked(isChecked);
            }
            // A full refresh is needed because every row's check mark may change.
            managerAdapter.notifyDataSetChanged();
        }
    }

    // 分配线索的时候的提示
    private void showDistributeConfirmDialog() {
        // The manager's name is wrapped in a font tag so that Html.fromHtml renders it in that
        // color inside the dialog text.
        String ss1 = "<font color='#00003B00'>";
        String ss2 = "</font>";
        // With leadIdList of size 3 and name N, the text reads "确定要把选中的3条线索分配给客户经理 N 么？". With a
        // null list it says 1 lead.
        String content = "确定要把选中的" + (leadIdList == null ? "1条线索分配给客户经理" : (leadIdList.size() + "条线索分配给客户经理 ")) + ss1 + selectedEmployeeName + ss2 + " 么？";
        Spanned spanned = Html.fromHtml(content);
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContentSpan(spanned)
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    // The dialog is dismissed before the request so that the loading dialog from
                    // onStart appears on its own.
                    dialog.dismiss();
                    distributeLeads();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        // Back and outside taps are ignored, so only the two buttons close the dialog.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    // 释放线索的时候的确认提示
    private void showReleaseConfirmDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("确定释放选中客户经理名下线索么？")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    // Release takes two steps: this yes/no confirmation, then the reason dialog
                    // that actually sends the request.
                    showReleaseDialog();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }


    // 线索分配
    private void distributeLeads() {
        Map<String, Object> map = new HashMap<>();
        map.put("employeeId", selectedEmployeeId);
        map.put("leadIdList", leadIdList);
        // Only the redistribute path creates this dialog, so a first-time distribution always
        // sends an empty remark.
        if (redistributeDialog != null) {
            map.put("remark", redistributeDialog.getEditText());
        } else {

            map.put("remark", "");
        }
        map.put("name", selectedEmployeeName);
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.DISTRIBUTE_CLUE, new RequestCallback() {
            @Override
            public void success(BaseOutput result) {
                // A response whose code is not "1" still closes the loading dialog and shows the
                // server message.
                requestLoadingDialog.dismiss();
                // Code "1" means success; WillDistributeUpdateEvent reloads the clue lists before the
                // page closes.
                if (result != null && "1".equals(result.getCode())) {
                    ToastUtils2.showShortToast("分配线索成功");
                    // Posted before pop so that subscribers can refresh their lead lists while
                    // this page closes.
                    EventBus.getDefault().post(new WillDistributeUpdateEvent());
                    pop();
                } else {
                    ToastUtils2.showShortToast(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                requestLoadingDialog.dismiss();
                ToastUtils2.showShortToast(throwable.toString());
            }

            @Override
            public void onStart() {
                requestLoadingDialog.show();
            }

            @Override
            public void onCompleteRequest() {
                // Dismissed in both success and completion, so the dialog closes whichever
                // callback arrives.
                requestLoadingDialog.dismiss();
            }
        });
    }


    // 根据不同的操作做确认operateStyle
    private void confirmByStyle(int operateStyle) {
        // Cleared first so each confirm reflects only the current check state. The release and
        // distribute requests themselves send selectedEmployeeId rather than this list.
        selectedIds.clear();
        boolean b = false;
        if (managerAdapter != null) {
            List<ChooseManagerBean> dataList = managerAdapter.getData();
            for (ChooseManagerBean chooseManagerBean : dataList) {
                if (chooseManagerBean.isChecked()) {
                    //处理选中的选项
                    selectedIds.add(chooseManagerBean.getEmployeeId());
                    // Counts any checked row, so in multi-choice mode a checked row passes this
                    // test even if selectedEmployeeId was never set.
                    b = true;
                }
            }
            //有选中的，继续
            if (b) {
                // STYLE_CHECK_ALL matches neither branch here, because that mode confirms through
                // tv_confirm instead.
                if (operateStyle == STYLE_RELEASE) {
                    //释放线索--显示对话框
                    showReleaseConfirmDialog();
                } else if (operateStyle == STYLE_DISTRIBUTE) {
                    //分配线索
                    //显示确认对话框
                    if (isDistributeAgain) {
                        // Redistribution asks for a reason and sends straight away, with no
                        // separate yes/no step.
                        showRedistributeDialog();
                    } else {
                        showDistributeConfirmDialog();
                    }
                }

            } else {
                // Shown when the list is non-empty but no row is checked. With an empty list, the
                // same toast appears.
                ToastUtils2.showShortToast("请选择一位客户经理");
            }
        }

    }


    // 释放线索
    private void showReleaseDialog() {
        // The callback passes 0 for cancel, and any other value for confirm.
        releaseDialog = new ReleaseClueDialog(getContext(), "确定释放", i -> {
            if (i == 0) {
                releaseDialog.dismiss();
            } else {
                // Blank input is rejected after trimming, but the five-character minimum counts
                // the untrimmed text. For example, "  ab  " is non-blank and has length 6, so it
                // passes.
                if (releaseDialog.getEditText().trim().length() == 0) {
                    ToastUtils2.showShortToast("请输入原因");
                } else if (releaseDialog.getEditText().length() < 5) {
                    ToastUtils2.showShortToast("至少输入5个字符");
                } else {
                    releaseDialog.dismiss();
                    releaseLeads();
                }
            }
        });
        releaseDialog.show();

    }

    // 重新分配时输入原因
    private void showRedistributeDialog() {
        redistributeDialog = new ReleaseClueDialog(getContext(), "重新分配", i -> {
            if (i == 0) {
                redistributeDialog.dismiss();
            } else {
                String reasonContent = redistributeDialog.getEditText();
                // No trimming here, so five spaces satisfy the five-character minimum, while four
                // letters such as "abcd" fail.
                if (reasonContent.length() < 5) {
                    ToastUtils2.showShortToast("原因不能少于5个字");
                } else {
                    //点击确定分配按钮
                    redistributeDialog.dismiss();
                    distributeLeads();
                    return;
                }
            }
        });
        redistributeDialog.show();
    }


    // 释放选中客户经理名下的线索
    private void releaseLeads() {
        // Reads the reason from releaseDialog, which showReleaseDialog created just before calling
        // this.
        Map<String, Object> map = new HashMap<>();
        map.put("content", releaseDialog.getEditText());
        map.put("saleId", selectedEmployeeId);

        // No loading dialog is shown for this request, since its onStart and onCompleteRequest are
        // empty.
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.RELEASE_CLUE, new RequestCallback() {
            @Override
            public void success(BaseOutput result) {
                if (result != null && "1".equals(result.getCode())) {
                    ToastUtils2.showShortToast("释放成功");
                    // Unlike a distribution, a successful release posts no event before closing
                    // the page.
                    pop();
                } else {
                    ToastUtils2.showShortToast(result.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                ToastUtils2.showShortToast(throwable.toString());
            }


            @Override
            public void onStart() {

            }

            @Override
            public void onCompleteRequest() {

            }

        });
    }

    // 加载客户经理列表，分配或全选时type传1，否则传2
    private void loadManagers(int type) {
        // The server uses the "type" parameter to decide which managers to return: 1 for
        // distribute or check-all, 2 otherwise.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        HttpRequests.startPost(getBaseActivity(), map, ApiConfig.CUSTOMER_MANAGER_LIST, new RequestCallback() {
            @Override
            public void success(BaseOutput result) {
                requestLoadingDialog.dismiss();
                // "1" is the success code, the same as in the distribute and release callbacks.
                if (result != null && result.getCode().equals("1")) {
                    if (result.getData() != null) {
                        List<ChooseManagerBean> beans = JsonUtils.json2ObjectArray(result.getData(), ChooseManagerBean.class);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                        // If the view has gone by the time the response arrives, recyclerView is
                        // null and nothing is built, so managerAdapter stays null.
                        if (recyclerView == null) {
                            return;
                        }
                        recyclerView.setLayoutManager(linearLayoutManager);
                        // The adapter is created only here, so onConfirmClick, setAllChecked and
                        // tv_confirm all do nothing until a successful load.
                        managerAdapter = new ChooseManagerAdapter(isSingleChoose, chooseManagerStyle);
                        managerAdapter.setNewData(beans);
                        recyclerView.setAdapter(managerAdapter);

                        managerAdapter.setOnItemChildClickListener((adapter, view, position) -> {

                            //选中
                            if (isSingleChoose) {
                                // Single choice: clear every row, then check the tapped one, so at
                                // most one row stays checked.
                                List<ChooseManagerBean> data = adapter.getData();
                                for (int i = 0; i < data.size(); i++) {
                                    ChooseManagerBean bean = data.get(i);
                                    bean.setChecked(false);
                                }
                                ChooseManagerBean managerBean = data.get(position);
                                managerBean.setChecked(true);
                                adapter.notifyDataSetChanged();
                                // These two fields are the only selection the distribute and
                                // release requests read.
                                selectedEmployeeId = managerBean.getEmployeeId();
                                selectedEmployeeName = managerBean.getName();
                            } else {
                                // Multi-choice only flips the row's flag and leaves
                                // selectedEmployeeId unchanged.
                                ChooseManagerBean chooseManagerBean = (ChooseManagerBean) adapter.getData().get(position);
                                chooseManagerBean.setChecked(!chooseManagerBean.isChecked());
                                adapter.notifyDataSetChanged();
                            }
                        });

                        //初始化选中
                        if (chooseManagerStyle == STYLE_CHECK_ALL) {
                            // Check-all mode starts with every row checked, which matches
                            // iv_select being the icon that unchecks all.
                            List<ChooseManagerBean> data = managerAdapter.getData();
                            for (int i = 0; i < data.size(); i++) {
                                ChooseManagerBean bean = data.get(i);
                                bean.setChecked(true);
                            }
                            managerAdapter.notifyDataSetChanged();
                        } else if (chooseManagerStyle == STYLE_DISTRIBUTE) {
                            // Distribute mode adds a 40dp header above the rows that shows how
                            // many leads are being assigned, counting a null list as 1.
                            View inflate = getLayoutInflater().inflate(R.layout.header_distribute_clue, null);
                            TextView tvClue = inflate.findViewById(R.id.tv_num_clue);
                            tvClue.setText("选中待分配线索共计" + (leadIdList == null ? "1条" : leadIdList.size() + "条"));
                            inflate.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(getContext(), 40)));
                            managerAdapter.addHeaderView(inflate);
                        }
                    } else {
                        //没有客户经理，不能点击确定
                        rightTextView.setEnabled(false);
                    }

                } else {
                    // Shown for any non-success code from the manager list request.
                    ToastUtils2.showShortToast(result.getMsg());
                }
            }

            @Override
            public void onStart() {
                requestLoadingDialog.show();
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                // The loading dialog is closed on failure too, so it cannot stay on screen after
                // an error.
                ToastUtils2.showShortToast(throwable.toString());
                requestLoadingDialog.dismiss();
            }

            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });
    }
}

/*
 * Screen for editing a clue's advice type and market activity, opened by route with editClueId,
 * which posts the edited values to the server. Taps arrive in onViewClicked. The ask-style field
 * asks AskStylePresenter for choices, which appear in an action sheet built in
 * updateStayUpdateStyle. The activity field opens the market activity picker and takes its choice
 * in onFragmentResult, and the store field runs saveClueDetail. Picked values wait in
 * askStyleValue and marketActivityValue until the save reads them. Toolbar and system back both
 * show a confirm dialog before popping, and a successful save returns isRefreshData with result
 * code 111 before leaving.
 */
package com.calratec.hshc.sales.ui.home.calculator;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ListUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.AskStylePresenter;
import com.calratec.hshc.sales.ui.bean.ClueDetailInfo;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.ui.bean.NameValue;
import com.calratec.hshc.sales.ui.client.MarketActivitesFragment;
import com.calratec.hshc.sales.view.StayUpdateView;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hswk/edit_clue_detail_fragment")
public class EditClueDetailFragment extends BaseNaviFragment implements StayUpdateView{

    /**
     * Set from the arguments key "editClueId" by the generated ARouter injector; 0 when the key is
     * absent.
     */
    @Autowired
    int editClueId;
    /** Cleared in onDestroyView; checked before leaving the page after a save. */
    EditClueDetailFragment liveFragment;
    @BindView(R.id.tv_ask_style) TextView tvAskStyle;
    @BindView(R.id.tv_activity) TextView tvMarketActivity;
    @BindView(R.id.tv_store) TextView tvStore;
    /**
     * Last activity chosen in the picker; its name goes back to the picker as previousName on the
     * next launch.
     */
    private NameValue marketActivity;
    private LoadingDialog loadingDialog;
    /**
     * Value of the ask style chosen in updateStayUpdateStyle; stays null until a pick, and
     * saveClueDetail then sends defaultAskStyle instead.
     */
    private String askStyleValue;
    private AskStylePresenter presenter;
    private String pendingValue;
    private String defaultMarketActivity;
    /**
     * Value of the chosen market activity; while null, saveClueDetail sends defaultMarketActivity.
     */
    private String marketActivityValue;
    private String pendingTitle;
    private String defaultAskStyle;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_clue_detail;
    }

    @Override
    public void initView(Bundle savedInstanceState, View rootView) {
        liveFragment = this;
        // saveClueDetail's request callbacks show and dismiss this dialog, so it must exist before
        // the store field can be tapped.
        loadingDialog = new LoadingDialog(getBaseActivity());
        // The fragment passes itself as the StayUpdateView, which declares updateStayUpdateStyle
        // and showErrorMsg.
        presenter = new AskStylePresenter(getContext(), this);
        setTitleText2("编辑线索详情");
        // Toolbar navigation and the system back press lead to the same unsaved-changes dialog, so
        // neither leaves the page without confirmation.
        toolbar.setNavigationOnClickListener(v -> {
            showBackConfirmDialog(v);
        });
    }

    final void showBackConfirmDialog(View v) {
        // Confirm dismisses and then pops the fragment; cancel only dismisses, so the user stays
        // on the unsaved page.
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity()).setOneBtn(false).setContent("是否确认返回上一级，您填写的信息还未保存").setTitleShow(true).setTitleContent("提示").setTitleContent("提示")
                .setConfirmBtnClick(dialog1 -> {
                    dialog1.dismiss();
                    pop();
                })
                .setCancelBtnClick(cancelDialog -> cancelDialog.dismiss())
                .build();
        // Keeps back presses and outside taps from closing the dialog, so the user has to pick one
        // of its two buttons.
        dialog.setCancelable(false);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean handled = false;
        // The handled flag stops this chain at the first isRightClass match, so at most one
        // VdsAgent call runs for each show.
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
    }

    /**
     * Returning true consumes the back press, so the fragment leaves only when the dialog's
     * confirm button calls pop().
     */
    @Override
    public boolean onBackPressedSupport() {
        ConfirmDialog dialog = new ConfirmDialog.Builder(getActivity()).setOneBtn(false).setContent("是否确认返回上一级，您填写的信息还未保存").setTitleShow(true).setTitleContent("提示").setTitleContent("提示")
                .setConfirmBtnClick(dialog1 -> {
                    dialog1.dismiss();
                    pop();
                })
                .setCancelBtnClick(cancelDialog -> cancelDialog.dismiss())
                .build();
        dialog.setCancelable(false);
        dialog.show();
        // GrowingIO tracking of the shown dialog
        boolean handled = false;
        if (VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/ConfirmDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
        }
        return true;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View rootView) {

    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        // A null Bundle skips both the market activity update and the super call.
        if (data != null) {
            // This is the result code the market activity picker sends, the same constant
            // startForResult passes below. Any other result only goes to super.
            if (resultCode == MarketActivitesFragment.ACTIVITY_RESULT_CODE) {
                // The whole pair is kept so its name can be passed back as previousName, and the
                // value is also stored on its own for saveClueDetail.
                marketActivity = new NameValue(1, data.getString("name"), data.getString("value"));
                marketActivityValue = data.getString("value");
                // unbind nulls this field, so a result that arrives after the view is gone updates
                // only the stored values.
                if (tvMarketActivity != null) {
                    tvMarketActivity.setText(data.getString("name"));
                }
            }
            super.onFragmentResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_ask_style, R.id.tv_activity, R.id.tv_store})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                saveClueDetail();
                break;
            case R.id.tv_ask_style:
                // No sheet opens here; the choices appear only when updateStayUpdateStyle is
                // called with a non-empty list.
                presenter.fetchAskStyleList("5111", "msgMsgTypeList");
                break;
            case R.id.tv_activity:
                // Empty string when nothing has been picked yet, so the picker always gets a
                // non-null previousName.
                String previousName = "";
                if (marketActivity != null) {
                    previousName = marketActivity.getName();
                }
                // navigation() is cast, so this route must resolve to a MarketActivitesFragment
                // instance.
                MarketActivitesFragment marketActivitesFragment = (MarketActivitesFragment) ARouter
                        .getInstance()
                        .build("/hswk/market_activities_fragment")
                        .withString("titleName", "市场活动")
                        .withString("previousName", previousName)
                        .navigation();
                startForResult(marketActivitesFragment, MarketActivitesFragment.ACTIVITY_RESULT_CODE);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Lets a save response that arrives late see that the view is gone and skip returning a
        // result.
        liveFragment = null;
    }

    /**
     * Builds a ClueDetailInfo from the picked values, using the default fields for any value not
     * picked, and posts it as a JSON string under the "json" key.
     */
    private void saveClueDetail() {
        ClueDetailInfo clueDetailInfo = new ClueDetailInfo();
        if (askStyleValue == null) {
            clueDetailInfo.setAdviceType(defaultAskStyle);
        } else {
            clueDetailInfo.setAdviceType(askStyleValue);
        }
        // Sent as a string: editClueId 42 becomes "42", and an id missing from the arguments
        // becomes "0".
        clueDetailInfo.setId("" + editClueId);
        if (marketActivityValue == null) {
            clueDetailInfo.setMacketActivity(defaultMarketActivity);
        } else {
            clueDetailInfo.setMacketActivity(marketActivityValue);
        }
        String jsonString = JsonUtils.object2Json(clueDetailInfo);

        Map<String, Object> params = new HashMap<>();
        params.put("json", jsonString);
        HttpRequests.startPost((BaseActivity) getActivity(), params, ApiConfig.EDIT_CLUE_DETAIL, new RequestCallback() {
            @Override
            public void success(BaseOutput data) {
                // Only code "1" counts as success; otherwise the server's msg is shown, or a
                // generic error text when msg is empty or the response is null.
                if (data != null && "1".equals(data.getCode())) {
                    ToastUtils2.showShortToast("编辑线索详情成功");
                    // Once onDestroyView has cleared liveFragment, the result and pop are skipped,
                    // so a reply after leaving does not act on a page that is gone.
                    if (liveFragment != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRefreshData", true);
                        setFragmentResult(111, bundle);
                        pop();
                    }
                } else if (data != null && !TextUtils.isEmpty(data.getMsg())) {
                    ToastUtils2.showShortToast(data.getMsg());
                } else {
                    ToastUtils2.showShortToast("服务器异常，请稍后再试");
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                loadingDialog.dismiss();
                ToastUtils2.showShortToast(throwable.getMessage());
            }

            @Override
            public void onStart() {
                // The loading dialog opens when the request starts and is dismissed in
                // onCompleteRequest and in failure.
                LoadingDialog dialog = loadingDialog;
                dialog.show();
                // GrowingIO tracking of the shown dialog
                boolean handled = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    handled = true;
                }
                if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    handled = true;
                }
                if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    handled = true;
                }
                if (!handled && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }

    private void clearState() {

    }

    /**
     * Shows the given labels in an action sheet. A pick here changes only the label, leaving
     * askStyleValue as it was, so saveClueDetail still sends the earlier value or the default.
     */
    public void updateAskStyleView(String[] items) {
        HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), items, tvAskStyle);
        HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
        shownDialog.show();
        // GrowingIO tracking of the shown dialog
        boolean handled = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) shownDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) shownDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
            handled = true;
        }
        if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
        }
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            tvAskStyle.setText(items[position]);
            dialog.dismiss();
        });
    }

    @Override
    public void updateStayUpdateStyle(List<ConfigItem> itemList) {
        // When ListUtils.notEmpty rejects the list, no sheet opens and nothing changes.
        if (ListUtils.notEmpty(itemList)) {
            // items has the same order as itemList, so a tapped position maps straight back to its
            // ConfigItem. For example, with items named A and B whose values are x and y, tapping
            // position 1 shows B and stores y.
            String[] items = new String[itemList.size()];
            for (int index =0; index < itemList.size(); index++) {
                items[index] = itemList.get(index).getName();
            }
            HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), items, tvAskStyle);
            HSActionSheetDialog shownDialog = dialog.isTitleShow(false);
            shownDialog.show();
            // GrowingIO tracking of the shown dialog
            boolean handled = false;
            if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
                VdsAgent.showDialog((Dialog) shownDialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
                VdsAgent.showToast((Toast) (Object) shownDialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
                VdsAgent.showDialog((TimePickerDialog) (Object) shownDialog);
                handled = true;
            }
            if (!handled && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
                VdsAgent.showPopupMenu((PopupMenu) (Object) shownDialog);
            }
            // Unlike updateAskStyleView, this listener also records the item's value, which is
            // what saveClueDetail sends.
            dialog.setOnOperItemClickL((parent, view, position, id) -> {
                tvAskStyle.setText(items[position]);
                askStyleValue = itemList.get(position).getValue();
                dialog.dismiss();
            });
        }

    }

    @Override
    public void showErrorMsg(String msg) {
        // Presenter errors reach the user only as a short toast; no fields are reset.
        ToastUtils2.showShortToast(msg);
    }
}

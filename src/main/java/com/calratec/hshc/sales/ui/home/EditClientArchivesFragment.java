/*
 * Edits a client's archive record. The user types a name, WeChat and QQ, picks a sex from an
 * action sheet, picks a province, city and district from a bottom dialog, and can pull a name from
 * the phone's contacts. Tapping the store field calls saveClient. It validates the name, fills a
 * ClientArchivesInfo with the picked values (or the default* fields when nothing was picked) and
 * posts it as JSON. On a success code the fragment hands a refresh flag back to its starter and
 * pops itself, while back press asks for confirmation first. Each dialog show is followed by the
 * same VdsAgent chain that reports the dialog by its runtime type.
 */
package com.calratec.hshc.sales.ui.home;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.ConfirmDialog;
import com.selvenor.widgets.LoadingDialog;
import com.selvenor.widgets.stateview.StateView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.ClientArchivesInfo;
import com.calratec.hshc.sales.ui.bean.ConfigItem;
import com.calratec.hshc.sales.widgets.bottomdialog.BottomDialog;
import com.calratec.hshc.sales.widgets.bottomdialog.OnClientProvinceSelectedListener;
import com.calratec.hshc.sales.widgets.HSActionSheetDialog;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Registers the fragment under this ARouter path so navigation can open it; clientId is then
 * filled from the "id" argument.
 */
@Route(path = "/hswk/edit_client_archives_fragment")
public class EditClientArchivesFragment extends BaseNaviFragment implements OnClientProvinceSelectedListener {
    @BindView(R.id.et_client_name)
    EditText etClientName;
    @BindView(R.id.iv_read_contact)
    ImageView ivReadContract;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.et_client_wechat)
    EditText etWechat;
    @BindView(R.id.et_client_qq)
    EditText etQQ;
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Serves both as the permission request code and as the startActivityForResult code, so
     * onActivityResult can route the pick result to readContactName.
     */
    private final int contactRequestCode = 99;
    /**
     * Order matters: the sex sheet reports a position into this array, and the entry "男" maps to
     * sex value "1", any other entry to "0".
     */
    private String[] sexOptions;
    @Autowired
    int clientId;
    /**
     * Picked values win over the default* fields in saveClient; onClientProvinceSelected sets the
     * province, city and district names and codes together.
     */
    private String customerNo, clientSourceId, sexValue, provinceCode, cityCode, districtCode, provinceName, defaultProvinceId;
    private String cityName, districtName, storeId, storeName, defaultProvince, defaultCity, defaultDistrict, defaultDistrictId, defaultCityId, defaultSex;
    private String initialRegion;
    private String mobile;
    /**
     * Points at this fragment while its view exists and is cleared in onDestroyView, so a save
     * response arriving later skips setting the result and popping.
     */
    private EditClientArchivesFragment resultTarget;
    private LoadingDialog loadingDialog;
    private StateView stateView;
    /**
     * Holds the bottom dialog last shown, so onClientProvinceSelected can dismiss it; each showing
     * replaces it.
     */
    private BottomDialog bottomDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_client_archives;
    }

    @Override
    public void initView(Bundle savedInstanceState, View view) {
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        sexOptions = new String[]{"男", "女"};
        // Created once per view setup and reused by every save request's start, success, failure
        // and completion callbacks.
        loadingDialog = new LoadingDialog(getActivity());
        resultTarget = this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the pending save callback's null check keeps it from calling
        // setFragmentResult and pop without a view.
        resultTarget = null;
    }


    @Override
    public boolean onBackPressedSupport() {
        // The fragment is popped only if the user confirms in this dialog; cancel just closes it.
        ConfirmDialog confirmDialog = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false)
                .setContent("是否确认返回上一级，您填写的信息还未保存")
                .setTitleShow(true)
                .setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick(dialog -> {
                    dialog.dismiss();
                    pop();
                })
                .setCancelBtnClick(dialog -> dialog.dismiss())
                .build();
        // Not cancelable, so only the confirm or cancel button can close it; a tap outside or the
        // back key does nothing.
        confirmDialog.setCancelable(false);
        confirmDialog.show();
        // GrowingIO tracking of the shown dialog
        boolean tracked = false;
        // Only the first matching isRightClass check reports the dialog; the tracked flag skips
        // the later branches.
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
        // Returning true marks the back press as handled, so the fragment is not popped unless the
        // dialog's confirm runs.
        return true;


    }


    @OnClick({R.id.iv_read_contact, R.id.tv_sex, R.id.tv_address, R.id.tv_store})
    public void onViewClicked(View view) {
        // All four bound views share this one handler, and the view id chooses the action.
        switch (view.getId()) {
            case R.id.iv_read_contact:
                //读取通讯录
                pickContact();
                break;
            case R.id.tv_sex:
                updateSexView();
                break;
            case R.id.tv_address:
                showClientSourceDialog();
                break;
            case R.id.tv_store:
                onStoreClick();
                // A tap on the store field is what submits the form: saveClient runs right after
                // onStoreClick.
                saveClient();
                break;
            default:
                break;
        }
    }

    private void pickContact() {
        // Asks for READ_CONTACTS through Permissions4M; the contact picker opens only on grant,
        // with contactRequestCode so the result returns to readContactName.
        Permissions4M.get(this)
                .requestPermissions(Manifest.permission.READ_CONTACTS)
                .requestCodes(contactRequestCode)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(@IntRange(from = 0, to = Integer.MAX_VALUE) int requestCode) {
                        // ACTION_PICK on the contacts URI returns the chosen contact's content URI
                        // as the result intent's data.
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(intent, contactRequestCode);

                    }

                    @Override
                    public void permissionDenied(@IntRange(from = 0, to = Integer.MAX_VALUE) int requestCode) {
                        ToastUtils2.showShortToast("读取通讯录权限未授权");
                    }

                    @Override
                    public void permissionRationale(@IntRange(from = 0, to = Integer.MAX_VALUE) int requestCode) {
                        ToastUtils2.showShortToast("请打开读取通讯录权限");
                    }
                })
                .request();
    }

    private void showClientSourceDialog() {
        // A fresh dialog each time, kept in bottomDialog so the selection callback can dismiss it;
        // this fragment receives the chosen province, city and district.
        bottomDialog = new BottomDialog(getActivity(), 2, null, null);
        bottomDialog.setOnClientSourceSelectedListener(this);
        bottomDialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) bottomDialog);
        }
    }

    public void updateSexView() {
        // The sheet gets the options array and tvSex; the item listener set below writes both the
        // shown text and sexValue.
        final HSActionSheetDialog dialog = new HSActionSheetDialog(getActivity(), sexOptions, tvSex);
        HSActionSheetDialog titleShow = dialog.isTitleShow(false);
        titleShow.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) titleShow);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/HSActionSheetDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) titleShow);
        }
        // The position indexes sexOptions: position 0 shows "男" and sets sexValue "1", position 1
        // shows "女" and sets "0".
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            tvSex.setText(sexOptions[position]);
            if (sexOptions[position].equals("男")) {
                sexValue = "1";
            } else {
                sexValue = "0";
            }
            dialog.dismiss();
        });

    }

    private void onStoreClick() {
    }

    /**
     * Validates the name, builds a ClientArchivesInfo from the form and picked values, and posts
     * it to EDIT_CLIENT_ARCHIVES under the single map key "json".
     */
    private void saveClient() {

        String customerName = etClientName.getText().toString();
        final ClientArchivesInfo clientInfo = new ClientArchivesInfo();

        // An empty name stops the save with a toast and sends no request. A name shorter than 2 or
        // longer than 6 characters does the same, so a 7-character name is rejected.
        if (TextUtils.isEmpty(customerName)) {
            ToastUtils2.showShortToast("请输入姓名!");
            return;
        } else if (customerName.length() < 2 || customerName.length() > 6) {
            ToastUtils2.showShortToast("客户姓名范围2~5个字");
            return;
        }
        clientInfo.setCustomerName(customerName);


        // WeChat and QQ are set only when non-empty, so blank inputs leave those fields unset in
        // the record.
        String wechatNo = etWechat.getText().toString();
        if (!TextUtils.isEmpty(wechatNo)) {
            clientInfo.setWechatNo(wechatNo);
        }
        String qq = etQQ.getText().toString();
        if (!TextUtils.isEmpty(qq)) {
            clientInfo.setQqNo(qq);
        }

        // A picked region (non-null name) wins; otherwise the default name and id are sent, and
        // name and code always travel as a pair.
        if (null != provinceName) {
            clientInfo.setProvince(provinceName);
            clientInfo.setProvinceId(provinceCode);
        } else {
            clientInfo.setProvince(defaultProvince);
            clientInfo.setProvinceId(defaultProvinceId);
        }
        if (null != cityName) {
            clientInfo.setCity(cityName);
            clientInfo.setCityId(cityCode);
        } else {
            clientInfo.setCity(defaultCity);
            clientInfo.setCityId(defaultCityId);
        }
        if (null != districtName) {
            clientInfo.setDistrict(districtName);
            clientInfo.setDistrictId(districtCode);
        } else {
            clientInfo.setDistrict(defaultDistrict);
            clientInfo.setDistrictId(defaultDistrictId);
        }

        clientInfo.setMobile(mobile);
        // The sex picked from the sheet wins. Otherwise a defaultSex of "男" gives "1" and "女"
        // gives "0"; any other defaultSex leaves sex unset.
        if (null != sexValue) {
            clientInfo.setSex(sexValue);
        } else {
            if ("男".equals(defaultSex)) {
                clientInfo.setSex("1");
            } else if ("女".equals(defaultSex)) {
                clientInfo.setSex("0");
            }
        }
        clientInfo.setCustomerNo(customerNo);
        // Concatenation with "" turns the int into a string, so 42 becomes "42".
        clientInfo.setId(clientId + "");
        String json = JsonUtils.object2Json(clientInfo);
        Map<String, Object> map2 = new HashMap<>();
        map2.put("json", json);
        // The cast requires the host activity to be a BaseActivity; any other host throws
        // ClassCastException here.
        HttpRequests.startPost((BaseActivity) getActivity(), map2, ApiConfig.EDIT_CLIENT_ARCHIVES, new RequestCallback() {
            @Override
            public void success(BaseOutput baseOutput) {

                loadingDialog.dismiss();

                // Only code "1" counts as success. A null output or any other code shows the
                // server message, or a generic error toast when the message is empty.
                if (baseOutput != null && baseOutput.getCode().equals("1")) {
                    ToastUtils2.showShortToast("编辑成功！");
                    // Skipped once onDestroyView has cleared resultTarget, so no result or pop
                    // reaches a fragment whose view is gone.
                    if (resultTarget != null) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isRefreshData", true);
                        // Hands the starting fragment a result with request code 111 and
                        // isRefreshData set to true before this fragment closes.
                        setFragmentResult(111, bundle);
                        pop();
                    }
                } else {
                    if(baseOutput!=null&&!TextUtils.isEmpty(baseOutput
                            .getMsg())) {
                        ToastUtils2.showShortToast(baseOutput.getMsg());
                    }else{
                        ToastUtils2.showShortToast("服务器异常，请稍后再试");
                    }
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                // Shows the error's message and hides the loading dialog; no result is set, and
                // the fragment stays open for another try.
                ToastUtils2.showShortToast(respondThrowable.getMessage());
                loadingDialog.dismiss();
            }

            @Override
            public void onStart() {
                // Shown when the request starts and dismissed in success, failure and completion,
                // so it closes whichever path runs.
                loadingDialog.show();
                boolean tracked = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) loadingDialog);
                    tracked = true;
                }
                if (!tracked && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V", "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) loadingDialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                loadingDialog.dismiss();
            }
        });
    }


    private void showBottomDialog() {
        // Built with only the activity, and no selection listener is attached, unlike
        // showClientSourceDialog.
        bottomDialog = new BottomDialog(getActivity());
        bottomDialog.show();
        boolean tracked = false;
        if (VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/app/Dialog")) {
            VdsAgent.showDialog((Dialog) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/widget/Toast")) {
            VdsAgent.showToast((Toast) (Object) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/app/TimePickerDialog")) {
            VdsAgent.showDialog((TimePickerDialog) (Object) bottomDialog);
            tracked = true;
        }
        if (!tracked && VdsAgent.isRightClass("com/calratec/hshc/sales/widgets/bottomdialog/BottomDialog", "show", "()V", "android/widget/PopupMenu")) {
            VdsAgent.showPopupMenu((PopupMenu) (Object) bottomDialog);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores results other than RESULT_OK, such as a cancelled pick, and also ignores request
        // codes other than contactRequestCode.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case contactRequestCode:
                readContactName(data);
                break;
        }
    }

    private void readContactName(Intent data) {
        Cursor cursor = null;
        try {
            // Queries the picked contact's URI with all columns; only the first row is read.
            cursor = getActivity().getContentResolver().query(
                    data.getData(),
                    null,
                    null,
                    null,
                    null);
            // A null or empty cursor leaves the name field unchanged.
            if (cursor != null && cursor.getCount() != 0) {
                cursor.moveToFirst();
                String contactName = cursor.getString(
                        cursor.getColumnIndex(
                                ContactsContract.Contacts.DISPLAY_NAME));
                cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                // Leading and trailing spaces are dropped before the display name replaces the
                // field's text.
                etClientName.setText(contactName.trim());
                if (!TextUtils.isEmpty(contactName.trim()) && contactName.trim().length() > 0) {
                    // Moves the caret to the end of the inserted name so typing continues after
                    // it.
                    etClientName.setSelection(contactName.trim().length());
                }
            }
        } catch (Exception e) {
            // Any exception while querying or reading shows this toast, and the finally block
            // still closes the cursor.
            ToastUtils2.showShortToast("读取联系人失败");
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
    }


    @Override
    public void onClientProvinceSelected(ConfigItem provinceInfo, ConfigItem cityInfo, ConfigItem districtInfo) {
        // Closes the picker that delivered the selection before storing the selection.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        // All three levels are overwritten together, so a later save sends this selection instead
        // of the defaults.
        provinceCode = provinceInfo.getCode();
        cityCode = cityInfo.getCode();
        districtCode = districtInfo.getCode();
        provinceName = provinceInfo.getName();
        cityName = cityInfo.getName();
        districtName = districtInfo.getName();

        // Shown as a plain concatenation, so province "A", city "B" and district "C" display as
        // "ABC".
        tvAddress.setText("" + provinceName + cityName + districtName);


    }

}

/*
 * Lets a user tick the cargo items of a work order and posts them, with a VIN, location and user
 * id, to the register-cargo endpoint. initWidget starts location tracking and reads the edit flag,
 * the VIN and the JSON work order from the routed bundle. initView relies on that work order to
 * fill the list, so it must run after initWidget. initView also keeps the commit button's look in
 * step with the VIN check on the number field. A commit click passes the VIN gate, asks for
 * location permission, and then submitCargo validates again and posts; on success it sets result
 * code 1 and pops the fragment.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.data.LoginManager;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.location.LocationHelper;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.RequestCallback;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.ApiConfig;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.CarNumberTransformation;
import com.selvenor.utils.VinUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.ConfirmDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.widgets.ItemSpacingDecoration;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

@Route(path = "/hswk/register_cargo_fragment")
public class RegisterCargoFragment extends BaseNaviFragment {
    @BindView(R.id.et_car_number)
    TextView carNumEt;
    @BindView(R.id.rv)
    RecyclerView mRv;
    /**
     * Filled from the arguments by the ARouter autowired injector. initWidget reads it first, so
     * it must be non-null by then.
     */
    @Autowired
    Bundle bundle;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_cargo;
    }

    private CargoAdapter cargoAdapter;
    private io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Holds the latest VIN check result from the text-change subscription and gates the commit
     * click.
     */
    private boolean vinValid = false;
    private WorkOrderPage.WorkOrder entity;
    private boolean isEdit;
    /**
     * VIN passed in the bundle. When it is empty, submitCargo takes the VIN from the text field
     * instead.
     */
    private String vin;
    /**
     * address starts empty and lat/lng start null. They change only when a fix with nonzero
     * coordinates arrives, and they are posted whatever their state.
     */
    private String address = "";
    private String lat, lng;
    private int userId;
    private LocationHelper mLocationHelper;
    /**
     * Fine location uses this code and coarse location uses code + 1, that is 1 and 2. Only code 1
     * leads to a submit.
     */
    private int permissionRequestCode = 1;

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        mLocationHelper = new LocationHelper();
        // The first fix with both coordinates nonzero is stored and tracking stops, so later moves
        // are ignored. A fix with a zero latitude or longitude is skipped and tracking continues.
        mLocationHelper.registerLocationListener(location -> {
            if (location.getLatitude() != 0 && location.getLongitude() != 0) {
                address = location.getAddrStr();
                lat = String.valueOf(location.getLatitude());
                lng = String.valueOf(location.getLongitude());
                mLocationHelper.stop();
            }

        });
        mLocationHelper.start();
        isEdit = bundle.getBoolean("isEdit");
        vin = bundle.getString("vin");
        // initView calls getItemDTOList on entity, so the bundle must carry a parsable work order
        // under "entity".
        entity = JsonUtils.json2Object(bundle.getString("entity"), WorkOrderPage.WorkOrder.class);
        userId = LoginManager.getLoginInfo().getId();
    }


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        setTitleText2("随车物品登记");
        carNumEt.setTransformationMethod(new CarNumberTransformation());
        loadingDialog.setCancelable(false);
        // Reads vin again from the same bundle entry, replacing the value set in initWidget.
        vin = bundle.getString("vin");
        cargoAdapter = new CargoAdapter();
        cargoAdapter.setOnItemClickListener((adapter, view1, position) -> toggleItemSelected(adapter, position));
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.setItemAnimator(new DefaultItemAnimator());
        mRv.addItemDecoration(new ItemSpacingDecoration(30));
        mRv.setAdapter(cargoAdapter);

        // The field is filled before the subscription below, so RxTextView's first emission, which
        // carries the current text, checks this prefilled VIN.
        if (!TextUtils.isEmpty(vin)) {
            carNumEt.setText(vin);
        }

        toolbar.setNavigationOnClickListener(new RegisterCargoClickListener(this));

        // Each text change re-runs the VIN check and restyles the button, so the button tracks the
        // latest text.
        io.reactivex.disposables.Disposable subscribe = RxTextView.textChanges(carNumEt).subscribe(charSequence -> {

            if (VinUtils.checkVIN(charSequence.toString())) {
                updateCommitButton(true);
            } else {
                updateCommitButton(false);
            }
        });

        // Added to the container so that onDestroyView can dispose it with the view.
        disposables.add(subscribe);

        // The rows are the work order's item objects. Selection state lives on those objects, and
        // submitCargo reads it back from them.
        cargoAdapter.setNewData(entity.getItemDTOList());
    }

    final void onBackNavClicked(View v) {
        showBackConfirmDialog();
    }

    @Override
    public void onDestroyView() {
        if (mLocationHelper != null) {
            mLocationHelper.stop();
        }
        if (disposables != null) {
            // clear disposes the text subscription but leaves the container usable if the view is
            // created again.
            disposables.clear();
        }
        super.onDestroyView();
    }

    /**
     * Flips the tapped item's selected flag, with the item looked up by position in the adapter's
     * data, then redraws every row.
     */
    private void toggleItemSelected(BaseQuickAdapter adapter, int position) {
        WorkOrderPage.WorkOrder.WorkOrderItem workOrderItem = (WorkOrderPage.WorkOrder.WorkOrderItem) adapter.getData().get(position);
        workOrderItem.setSelected(!workOrderItem.isSelected());
        adapter.notifyDataSetChanged();
    }


    /**
     * Only records the result and restyles the button. The button stays clickable when the VIN is
     * invalid, and onBtnCommitClicked shows the message instead.
     */
    private void updateCommitButton(boolean isValid) {
        vinValid = isValid;
        if (isValid) {
            btnCommit.setTextColor(getActivity().getResources().getColor(R.color.textcolor_22211d));
            btnCommit.setBackgroundResource(R.drawable.border_25_radius_theme_yellow_no_stroke);
        } else {
            btnCommit.setTextColor(getActivity().getResources().getColor(R.color.textcolor_544608));
            btnCommit.setBackgroundResource(R.drawable.border_25_radius_theme_dark_yellow_no_stroke);
        }
    }

    @OnClick(R.id.btn_commit)
    public void onBtnCommitClicked() {
        // Checks the flag set by the text-change subscription before any permission prompt
        // appears.
        if (!vinValid) {
            ToastUtils2.showShortToast("车架号应为17位");
            return;
        }
        requestLocationPermissions();
    }

    /**
     * Location is requested first so the coordinates can be filled in. permissionGranted and
     * permissionDenied both submit only for the fine-location code, so each request posts once.
     */
    private void requestLocationPermissions() {
        // Asks for fine location (code 1) and coarse location (code 2), also on devices below M.
        // Submission happens in the listener rather than here, so it runs only after the
        // permission flow reports back.
        Permissions4M.get(this)
                .requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCodes(permissionRequestCode, permissionRequestCode + 1)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int i) {
                        if (i == permissionRequestCode) {
                            submitCargo();
                        }
                    }

                    @Override
                    public void permissionDenied(int i) {
                        // A denial submits the same way as a grant.
                        permissionGranted(i);
                    }

                    @Override
                    public void permissionRationale(int i) {

                    }
                }).request();

    }

    private void submitCargo() {
        // A VIN from the bundle is used as it is. Only a VIN taken from the field is checked
        // again, so field text that fails checkVIN shows the toast and stops here.
        String vin = this.vin;
        if (TextUtils.isEmpty(this.vin)) {
            vin = carNumEt.getText().toString();
            if (!VinUtils.checkVIN(vin)) {
                ToastUtils2.showShortToast("车架号应为17位");
                return;
            }
        }
        // At least one item must be selected, and the loop stops at the first selected one. An
        // empty list counts as nothing selected and stops with a toast.
        List list = cargoAdapter.getData();
        boolean hasSelectedItem = false;
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            final WorkOrderPage.WorkOrder.WorkOrderItem workOrderItem = (WorkOrderPage.WorkOrder.WorkOrderItem) iterator.next();
            if (workOrderItem.isSelected()) {
                hasSelectedItem = true;
                break;
            }
        }
        if (!hasSelectedItem) {
            ToastUtils2.showShortToast("请选择随车物品");
            return;
        }

        // The local vin is reassigned above, so it is not effectively final. This copy lets the
        // anonymous map initializer below capture it.
        String finalV = vin;
        // The whole item list, selected and unselected items alike, is sent under itemDTOList. lat
        // and lng are sent as null if no fix has arrived yet.
        HttpRequests.startPost(getBaseActivity(), new HashMap<String, Object>() {{
            put("taskId", entity.getId());
            put("vin", finalV);
            put("lat", lat);
            put("lng", lng);
            put("address", address);
            put("userId", userId);
            put("isEdit", isEdit);
            put("itemDTOList", list);
        }}, ApiConfig.REGISTER_CARGO, new RequestCallback(){
            @Override
            public void onStart() {
                loadingDialog.show();
            }

            @Override
            public void success(BaseOutput output) {
                loadingDialog.dismiss();

                // On success the fragment sets result code 1 for the one that opened it, then
                // closes. Otherwise the server's message is shown and the user stays on the form.
                if (BasePresenter.isSuccess(output)) {
                    setFragmentResult(1, null);
                    pop();
                } else {
                    ToastUtils2.showShortToast(output.getMsg());
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                loadingDialog.dismiss();
                ToastUtils2.showShortToast(respondThrowable.getMessage());
            }

            @Override
            public void onCompleteRequest() {

            }
        });
    }

    /**
     * Cancel only closes the dialog, while confirm closes it and pops this fragment, discarding
     * what was entered. The dialog is not cancelable, so the user must pick one of the two
     * buttons.
     */
    private void showBackConfirmDialog() {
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
                .setCancelBtnClick(dialog -> {
                    dialog.dismiss();
                }).build();
        confirmDialog.setCancelable(false);
        confirmDialog.show();
    }

    @Override
    public boolean onBackPressedSupport() {
        showBackConfirmDialog();
        // Returning true consumes the back press, so the system back key leaves only through the
        // dialog's confirm button.
        return true;
    }

    /**
     * Each row shows the item name with a leading icon chosen from its selection.
     */
    class CargoAdapter extends BaseQuickAdapter<WorkOrderPage.WorkOrder.WorkOrderItem, BaseViewHolder> {
        Drawable selectedIcon, unselectedIcon;

        public CargoAdapter() {
            super(R.layout.item_cargo);
            selectedIcon = getResources().getDrawable(R.drawable.selected);
            // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
            // bounds of its minimum size once, at construction.
            selectedIcon.setBounds(0, 0, selectedIcon.getMinimumWidth(), selectedIcon.getMinimumHeight());
            unselectedIcon = getResources().getDrawable(R.drawable.unselected);
            unselectedIcon.setBounds(0, 0, unselectedIcon.getMinimumWidth(), unselectedIcon.getMinimumHeight());
        }

        /**
         * Runs for every bound row, so a toggled flag shows up after notifyDataSetChanged redraws
         * the list.
         */
        @Override
        protected void convert(BaseViewHolder helper, WorkOrderPage.WorkOrder.WorkOrderItem item) {
            TextView tv = helper.getView(R.id.tv);
            tv.setText(item.getItemName());
            if (item.isSelected()) {
                tv.setCompoundDrawables(selectedIcon, null, null, null);
            } else {
                tv.setCompoundDrawables(unselectedIcon, null, null, null);
            }
        }
    }
}

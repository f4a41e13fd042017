/*
 * Lets the user photograph a vehicle, fill in or recognise its 17-character frame number, and
 * submit the registration through VinPhotoPresenter. initWidget reads the passed bundle and
 * configures the presenter, and initView then wires VIN validation and any preset VIN. A photo
 * path comes back through onActivityResult, recognition needs that photo, and commit needs both a
 * valid VIN and an existing photo file before asking for location permission and calling
 * submitTask. The presenter calls back through the VinUploadView methods, and a successful submit
 * returns result 1 to the previous fragment and closes this one.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseNaviFragment;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.utils.VinTransformationMethod;
import com.selvenor.utils.VinUtils;
import com.selvenor.utils.JsonUtils;
import com.selvenor.widgets.ConfirmDialog;
import com.blankj.utilcode.util.FileUtils;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.presenter.VinPhotoPresenter;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.view.VinUploadView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.joker.api.Permissions4M;
import com.joker.api.wrapper.ListenerWrapper;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * 车辆登记
 */
@Route(path = "/hswk/register_car_fragment")
public class RegisterCarFragment extends BaseNaviFragment implements VinUploadView {
    /**
     * Used to strip the file name from the returned photo path to get its directory.
     */
    public static final String PHOTO_FILE_NAME = "file.png";
    @Autowired(name = "bundle")
    Bundle extras;
    @BindView(R.id.iv_preview)
    ImageView ivPreview;
    @BindView(R.id.et_input_number)
    EditText etInputNumber;
    @BindView(R.id.btn_recognition)
    Button btnRecognition;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private CompositeDisposable disposables;
    private VinPhotoPresenter presenter;

    /**
     * Kept in step with the text field by updateCommitButton; commit checks it instead of
     * revalidating.
     */
    private boolean isVinValid = false;
    /**
     * Set only after a photo comes back from the camera screen, so an edit started with an image
     * URL still asks for a new photo before recognition.
     */
    private boolean hasPhoto = false;
    private String entityJson;
    private int permissionRequestCode = 1;

    @Override
    protected int getLayoutId() {

        return R.layout.fragment_register_car;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState, View view) {
        disposables = new CompositeDisposable();
        presenter = new VinPhotoPresenter(getActivity(),this);
        // extras must carry "entity" as work-order JSON; "isEdit", "imgUrl" and "vin" are also
        // read from it and configure the presenter before onCreate.
        entityJson = extras.getString("entity");
        presenter.setPerviousPageEntity(JsonUtils.json2Object(entityJson, WorkOrderPage.WorkOrder.class));
        presenter.setEdit(extras.getBoolean("isEdit"));
        presenter.setImgUrl(extras.getString("imgUrl"));
        presenter.onCreate();
    }


    @Override
    public void initView(Bundle savedInstanceState, View root) {
        setTitleText2("车辆登记");
        loadingDialog.setCancelable(false);
        etInputNumber.setTransformationMethod(new VinTransformationMethod());
        // textChanges emits the current text on subscription and on every later change, including
        // the setText below, so a preset VIN is validated too; the subscription is cleared in
        // onDestroyView.
        Disposable disposable = RxTextView.textChanges(etInputNumber)
                .subscribe(charSequence -> {
                    if (VinUtils.checkVIN(charSequence.toString())) {
                        updateCommitButton(true);
                    } else {
                        updateCommitButton(false);
                    }
                });
        disposables.add(disposable);
        String vin =extras.getString("vin");
        if(!TextUtils.isEmpty(vin)){
            etInputNumber.setText(vin);
            presenter.setmVin(vin);
        }
        stateView.setOnRetryClickListener(() -> {
            // Retrying the state view asks the presenter to fetch the stored picture again.
            presenter.getBase64Pic();
        });
        toolbar.setNavigationOnClickListener(new RegisterCarClickListener(RegisterCarFragment.this));
    }

    final void onNavigationClick(View v) {
        showExitConfirm();
    }

    private void showExitConfirm() {
        ConfirmDialog dialogFragment = new ConfirmDialog.Builder(getActivity())
                .setOneBtn(false).setContent("是否确认返回上一级，您填写的信息还未保存").setTitleShow(true).setTitleContent("提示")
                .setTitleContent("提示")
                .setConfirmBtnClick((dialog) -> {
                    dialog.dismiss();
                    // pop runs only after the user confirms; cancel just closes the dialog.
                    pop();
                }).setCancelBtnClick((dialog) -> {
                    dialog.dismiss();
                }).build();
        dialogFragment.setCancelable(false);
        dialogFragment.show();
    }


    @Override
    public boolean onBackPressedSupport() {
        showExitConfirm();
        // Returning true consumes the back press, so the screen closes only through the
        // confirmation dialog.
        return true;
    }

    private void updateCommitButton(boolean isValid) {
        isVinValid = isValid;
        if (isValid) {
            // Only a VIN that passed validation is pushed to the presenter; an invalid edit leaves
            // the last valid one there.
            presenter.setmVin(etInputNumber.getText().toString());
            btnCommit.setTextColor(getActivity().getResources().getColor(R.color.textcolor_22211d));
            btnCommit.setBackgroundResource(R.drawable.border_25_radius_theme_yellow_no_stroke);
        } else {
            btnCommit.setTextColor(getActivity().getResources().getColor(R.color.textcolor_544608));
            btnCommit.setBackgroundResource(R.drawable.border_25_radius_theme_dark_yellow_no_stroke);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.onDestory();

        // The captured photo file is deleted when the view goes away, so a later screen needs a
        // new photo.
        FileUtils.deleteFile(presenter.getmPhotoPathName());
        disposables.clear();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result whose intent carries a non-empty filePath is accepted; neither requestCode
        // nor resultCode is checked.
        if(data!=null && !TextUtils.isEmpty(data.getStringExtra("filePath"))){
            presenter.setmPhotoPathName(data.getStringExtra("filePath"));
            // The directory is the path without the file name, for example "/a/b/file.png" becomes
            // "/a/b/".
            presenter.setmPhotoPath(presenter.getmPhotoPathName().replace(PHOTO_FILE_NAME,""));
            Bitmap bm = BitmapFactory.decodeFile(presenter.getmPhotoPathName());
            ivPreview.setImageBitmap(bm);
            btnRecognition.setTextColor(getActivity().getResources().getColor(R.color.textcolor_22211d));
            btnRecognition.setBackgroundResource(R.drawable.border_25_radius_theme_yellow_no_stroke);
            // From here on recognition is allowed, and the button is restyled to its active
            // colours.
            hasPhoto = true;
        }
    }

    @OnClick(R.id.iv_preview)
    public void onIvPreviewClicked() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TakePhotoActivity.class);
        startActivityForResult(intent, 1);
    }

    @OnClick(R.id.btn_recognition)
    public void onBtnRecognitionClicked() {
        if(!hasPhoto){
            if(presenter.isEdit()){
                ToastUtils2.showShortToast("请重新拍照");
            }else{
                ToastUtils2.showShortToast("请先拍照");
            }
        }else{
            presenter.doRecognition();
        }
    }

    @OnClick(R.id.btn_commit)
    public void onBtnCommitClicked() {
        // With an invalid VIN, a missing photo path asks for a photo first; otherwise the message
        // says the frame number must be 17 characters.
        if (!isVinValid) {
            if(TextUtils.isEmpty(presenter.getmPhotoPathName())){
                ToastUtils2.showShortToast("请先拍照");
            }else{
                ToastUtils2.showShortToast("车架号应为17位");

            }

        } else {
            // The photo path must still point to an existing file, since it may have been deleted
            // since it was set.
            if (TextUtils.isEmpty(presenter.getmPhotoPathName()) || !FileUtils.isFileExists(presenter.getmPhotoPathName())) {
                ToastUtils2.showShortToast("请重新拍照");
            } else {
                requestPermissionsAndSubmit();
            }

        }
    }

    private void requestPermissionsAndSubmit() {
        // Location permission is requested, but submission also runs when it is denied. Granted or
        // denied, only the first request code submits.
        Permissions4M.get(this).requestPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .requestCodes(permissionRequestCode, permissionRequestCode + 1)
                .requestUnderM(true)
                .requestPageType(1)
                .requestPageType(0)
                .requestListener(new ListenerWrapper.PermissionRequestListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        // The loading dialog is shown for either request code, before the code is
                        // compared.
                        loadingDialog.show();
                        if (requestCode == permissionRequestCode) {
                            presenter.submitTask();
                        }
                    }

                    @Override
                    public void permissionDenied(int requestCode) {
                        // A denial submits the same way as a grant.
                        permissionGranted(requestCode);
                    }

                    @Override
                    public void permissionRationale(int requestCode) {
                    }
                }).request();
    }

    @Override
    public void updateVinText(String vin) {
        etInputNumber.setText(vin);
        presenter.setmVin(vin);
    }

    @Override
    public void showProgress() {
        loadingDialog.show();
    }

    @Override
    public void dismissProgress() {
        loadingDialog.dismiss();
    }

    @Override
    public void submitTaskSuccess() {
        // Result code 1 with no data tells the previous fragment that the submit worked, and pop
        // then closes this screen.
        setFragmentResult(1, null);
        pop();
    }

    @Override
    public void showUploadedImage(Bitmap bitmap) {
        // A null bitmap keeps whatever preview is already shown.
        if(bitmap!=null){
            ivPreview.setImageBitmap(bitmap);
        }
    }

    @Override
    public void showContent() {
        stateView.showContent();
    }

    @Override
    public void showRetry() {
        stateView.showRetry();
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils2.showLongToast(msg);
    }

}

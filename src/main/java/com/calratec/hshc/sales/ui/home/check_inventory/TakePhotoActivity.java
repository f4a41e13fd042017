/*
 * Shows a camera preview, takes one photo at a time and returns its file path to the caller. The
 * preview starts either during setup, when camera permission is already held, or in the permission
 * callback once permission is granted. A shutter tap shows a loading dialog and sets isTaking. The
 * view's save-done listener later supplies the path and switches the controls to the retake and
 * save panel. Save returns the path under the extra "filePath" with result code 1, and retake
 * restarts the preview.
 */
package com.calratec.hshc.sales.ui.home.check_inventory;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.CameraTextureView;
import com.calratec.hshc.sales.R;

@Route(path = "/hswk/take_photo_activity")
public class TakePhotoActivity extends BaseActivity {

    @BindView(R.id.textureview)
    CameraTextureView textureview;
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.iv_flash)
    ImageView ivFlash;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cancel_take)
    ImageView ivCancelTake;
    @BindView(R.id.iv_save_photo)
    ImageView ivSavePhoto;
    @BindView(R.id.cl_done_take)
    ConstraintLayout clDoneTake;
    @BindView(R.id.cl_flash_back)
    ConstraintLayout clFlashBack;
    private static final int CAMERA_PERMISSION_REQUEST = 1;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_take_photo);
    }

    @Override
    public void initData() {
        super.initData();
    }

    private boolean isTaking = false;

    private String photoPath;

    @Override
    public void initWidget() {
        super.initWidget();
        loadingDialog.setCancelable(false);
        // Without permission, this requests it and leaves the shutter button as the layout set it.
        // onRequestPermissionsResult starts the preview later.
        if (checkCameraPermission()) {
            ivTakePhoto.setVisibility(View.VISIBLE);
            textureview.startPreview("file.png");
        }

        // The listener clears isTaking and stores the path that save returns. The visibility
        // changes are posted through runOnUiThread.
        textureview.setOnTakeSavePhotoDoneListener(path -> {
            loadingDialog.dismiss();
            isTaking = false;
            this.photoPath = path;
            runOnUiThread(() -> {
                ivFlash.setVisibility(View.INVISIBLE);
                clDoneTake.setVisibility(View.VISIBLE);
                ivTakePhoto.setVisibility(View.GONE);
            });
        });
    }

    @Override
    public void initDataBeforeSetRoot() {
        super.initDataBeforeSetRoot();
        adaptScreen = false;
    }

    /**
     * On API 23 and above, a missing camera permission starts the system request and returns
     * false. Below 23 there is no runtime check, so it returns true.
     */
    private boolean checkCameraPermission() {
        boolean isPermit = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
            } else {
                isPermit = true;
            }
        } else {
            isPermit = true;
        }
        return isPermit;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST:
                // An empty result array, which arrives when the request is interrupted, is treated
                // as a denial. A denial only shows a toast and leaves the preview off.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ivTakePhoto.setVisibility(View.VISIBLE);
                    textureview.startPreview("file.png");
                } else {
                    ToastUtils2.showShortToast("请允许权限申请,否则无法拍照");
                }
                break;
        }
    }

    @OnClick(R.id.iv_take_photo)
    public void onIvTakePhotoClicked() {
        // isTaking blocks a second capture until the save-done listener resets it.
        if (isTaking) {
            return;
        }
        loadingDialog.show("处理中");
        textureview.take();
        isTaking = true;
    }

    @OnClick(R.id.iv_flash)
    public void onIvFlashClicked() {
        textureview.openOrCloseFlashLight();
        if (textureview.isFlashLightOn()) {
            ivFlash.setImageResource(R.drawable.icon_shanguang);
        } else {
            ivFlash.setImageResource(R.drawable.icon_shanguang_no);
        }
    }

    @OnClick(R.id.iv_back)
    public void onIvBackClicked() {
        finish();
    }

    @OnClick(R.id.iv_cancel_take)
    public void onIvCancelTakeClicked() {
        // Retake restarts the preview with the same file name and restores the shutter and flash
        // controls. The earlier photoPath stays until the next capture replaces it.
        textureview.startPreview("file.png");
        ivTakePhoto.setVisibility(View.VISIBLE);
        clDoneTake.setVisibility(View.GONE);
        ivFlash.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.iv_save_photo)
    public void onIvSavePhotoClicked() {
        // An empty path means no capture has completed yet.
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtils2.showShortToast("拍摄失败,请重试!");
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("filePath", photoPath);
        // The result code is 1 rather than RESULT_OK (-1), so the caller must check for 1.
        setResult(1, intent);
        finish();
    }
}

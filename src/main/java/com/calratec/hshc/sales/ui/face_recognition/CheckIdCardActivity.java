/*
 * Captures both sides of an identity card, uploads them, and then moves on to liveness checking.
 * Clicking the front or back image asks for camera permission if needed and launches
 * IDCardScanActivity with a side index. onActivityResult decodes the returned card image, writes
 * it as a JPEG into the cache directory, shows it, and passes the same extras on to
 * ResultActivity. The commit button uploads the accumulated imageFiles with fields from the stored
 * InterviewInfo; on a success code the returned file names go into the Realm InterviewInfo and the
 * activity routes to the liveness screen and finishes. License checks run on new threads whose
 * subscriptions are collected in compositeDisposable and disposed in onDestroy.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.baseui.BaseNaviActivity;
import com.selvenor.data.InterviewRepository;
import com.selvenor.entity.InterviewInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.utils.JsonUtils;
import com.selvenor.utils.ToastUtils2;
import com.selvenor.widgets.LoadingDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.face_recognition.ResultActivity;
import com.calratec.hshc.sales.ui.bean.UploadFileInfo;
import com.calratec.hshc.sales.ui.face_recognition.util.DeviceUtils;
import com.megvii.livenessdetection.LivenessLicenseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/hswk/check_id_card_activity")
public class CheckIdCardActivity extends BaseNaviActivity implements View.OnClickListener {

    private Button commitButton;
    /**
     * Request code for the scan screen; onActivityResult only handles results carrying it together
     * with RESULT_OK.
     */
    private final static int REQUEST_CODE_SCAN = 100;
    private LoadingDialog requestLoadingDialog;
    private String uuid;
    private ImageView backImageView;
    private ImageView frontImageView;
    /**
     * Side remembered across the permission prompt so onRequestPermissionsResult can launch the
     * scan for the image that was clicked: 0 for the front, 1 for the back.
     */
    int sideIndex = 0;
    /**
     * Files written by saveBitmapFile, in first-capture order, and uploaded as they are; each side
     * reuses one path, so recapturing a side adds no duplicate. Cleared after every failed upload.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 10;

    @Override
    public void initData(Bundle savedInstanceState) {
        // initViews sets uuid, which the background license task reads, so it has to run first.
        initViews();
        checkIdCardLicense();
    }

    private void initViews() {
        commitButton = (Button) findViewById(R.id.btn_commmit);
        uuid = DeviceUtils.getUUIDString(this);
        backImageView = (ImageView) findViewById(R.id.loading_back);
        frontImageView = (ImageView) findViewById(R.id.loading_front);
        backImageView.setOnClickListener(this);
        frontImageView.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    private void checkIdCardLicense() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {

                com.megvii.a.b licenseHandler = new com.megvii.a.b(CheckIdCardActivity.this);
                com.megvii.idcardquality.b idCardLicenseManager = new com.megvii.idcardquality.b(CheckIdCardActivity.this);
                licenseHandler.registerLicenseManager(idCardLicenseManager);
                licenseHandler.takeLicenseFromNetwork(uuid);
                // The cached license value is emitted to the main thread; zero or less only
                // produces a toast, and nothing else in the flow is blocked by it.
                long expiredDays = idCardLicenseManager.checkCachedLicense();
                e.onNext(expiredDays);

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (aLong <= 0) {
                    ToastUtils2.showShortToast("授权失败，请退出重新进入");
                }
            }
        });
        // Kept so onDestroy can dispose the subscription if the activity closes while the
        // background work is still running.
        compositeDisposable.add(disposable);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        setToolBarTitle("Face身份验证");
        // Created here, before any upload can start, because onStart, success, failure and
        // onCompleteRequest all use it without a null check.
        requestLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Same pattern as checkIdCardLicense but for the liveness license; it is called after every
     * front-side capture, so it can run more than once.
     */
    private void checkLivenessLicense() {

        Disposable disposable = Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {

                com.megvii.a.b licenseHandler = new com.megvii.a.b(CheckIdCardActivity.this);
                LivenessLicenseManager livenessLicenseManager = new LivenessLicenseManager(CheckIdCardActivity.this);
                licenseHandler.registerLicenseManager(livenessLicenseManager);
                licenseHandler.takeLicenseFromNetwork(uuid);
                long expiredDays = livenessLicenseManager.checkCachedLicense();
                e.onNext(expiredDays);

            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (aLong <= 0) {
                    ToastUtils2.showShortToast("授权失败，请退出重新进入");
                }
            }
        });
        compositeDisposable.add(disposable);

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.loading_front:
                //去拍摄正面照片
                startScanWithPermission(0);
                break;
            case R.id.loading_back:
                // Side 1 is the back of the card.
                startScanWithPermission(1);
                break;
            case R.id.btn_commmit:
                uploadIdCard();
                break;
        }
    }

    /**
     * On API 23 and above without the camera permission, this asks for it and returns; the scan is
     * then launched from onRequestPermissionsResult using sideIndex. Earlier versions launch the
     * scan at once.
     */
    private void startScanWithPermission(int index) {
        sideIndex = index;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(CheckIdCardActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CheckIdCardActivity.this,
                        new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA_PERMISSION);
                return;
            }
        }
        launchScanActivity(index);
    }

    private void uploadIdCard() {
        // With no stored interview record, nothing is uploaded and no message is shown.
        InterviewInfo bean = InterviewRepository.getInterviewInfo();
        if (bean == null) {
            return;
        }
        //判断是否已经拍摄了照片
        if (frontImageView.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.icon_id_card_up).getConstantState()) {
            ToastUtils2.showShortToast("请拍正面照片");
            return;
        }
        if (backImageView.getDrawable().getCurrent().getConstantState() == getResources().getDrawable(R.drawable.icon_id_card_down).getConstantState()) {
            ToastUtils2.showShortToast("请拍背面照片");
            return;
        }
        // Form fields sent with the files; here "type" is the literal "1" and "delta" is empty.
        Map map = new HashMap();
        map.put("delta", "");
        map.put("leaseCode", bean.getLeaseCode());
        map.put("type", "1");
        map.put("viewIdCard", bean.getViewIdCard());
        map.put("name", bean.getName()
        );
        // The files go in capture order, not by side, so handleUploadResult matches the returned
        // entries by original file name.
        HttpRequests.uploadFile(CheckIdCardActivity.this, ApiConfig.UPLOAD_ID_CARD_IMAGES, map, imageFiles, new RequestCallback() {
            @Override
            public void success(BaseOutput baseOutput) {
                requestLoadingDialog.dismiss();
                if (baseOutput != null && baseOutput.getCode().equals("1")) {
                    // The URLs are stored before navigating, since the activity finishes once the
                    // route arrives.
                    handleUploadResult(baseOutput);

                    ARouter.getInstance().build("/hswk/liveness_activity")
                            .navigation(CheckIdCardActivity.this, new NavCallback() {
                                @Override
                                public void onArrival(Postcard postcard) {
                                    // Finishing only on arrival keeps this screen open if
                                    // navigation does not reach the target.
                                    finish();
                                }
                            });

                } else if (baseOutput != null && !baseOutput.getCode().equals("1")) {
                    ToastUtils2.showLongToast(baseOutput.getMsg());
                    // A non-success code resets the list and both placeholders, so the user has to
                    // capture both sides again.
                    imageFiles.clear();
                    backImageView.setImageResource(R.drawable.icon_id_card_down);
                    frontImageView.setImageResource(R.drawable.icon_id_card_up);
                } else {
                    imageFiles.clear();
                    ToastUtils2.showShortToast("数据返回为空");
                    backImageView.setImageResource(R.drawable.icon_id_card_down);
                    frontImageView.setImageResource(R.drawable.icon_id_card_up);
                }
            }

            @Override
            public void failure(HttpExceptionHandler.RespondThrowable throwable) {
                requestLoadingDialog.dismiss();
                if (throwable != null) {
                    imageFiles.clear();
                    backImageView.setImageResource(R.drawable.icon_id_card_down);
                    frontImageView.setImageResource(R.drawable.icon_id_card_up);
                    ToastUtils2.showShortToast(throwable.getMessage());
                }
            }

            @Override
            public void onStart() {
                // Shows the loading dialog, then reports the show to VdsAgent through the first
                // type check that matches.
                LoadingDialog dialog = requestLoadingDialog;
                dialog.show();
                boolean shown = false;
                if (VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/app/Dialog")) {
                    VdsAgent.showDialog((Dialog) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/Toast")) {
                    VdsAgent.showToast((Toast) (Object) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/app/TimePickerDialog")) {
                    VdsAgent.showDialog((TimePickerDialog) (Object) dialog);
                    shown = true;
                }
                if (!shown && VdsAgent.isRightClass("com/selvenor/widgets/LoadingDialog", "show", "()V",
                        "android/widget/PopupMenu")) {
                    VdsAgent.showPopupMenu((PopupMenu) (Object) dialog);
                }
            }

            @Override
            public void onCompleteRequest() {
                requestLoadingDialog.dismiss();
            }
        });
    }

    private void launchScanActivity(int index) {
        // The side index goes out as the "side" extra and comes back in the scan result.
        Intent intent = new Intent(CheckIdCardActivity.this, IDCardScanActivity.class);
        intent.putExtra("side", index);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    private void handleUploadResult(BaseOutput baseOutput) {
        if (baseOutput != null && !TextUtils.isEmpty(baseOutput.getData())) {
            List<UploadFileInfo> uploadFileInfos = JsonUtils.json2ObjectArray(baseOutput.getData(), UploadFileInfo.class);
            String frontUrl = null;
            String backUrl = null;
            for (UploadFileInfo bean : uploadFileInfos) {
                // saveBitmapFile names the front "1.jpg", the back "2.jpg" and the portrait
                // "3.jpg". For example, an original name ending in "1.jpg" fills frontUrl, while
                // the portrait matches neither check and is ignored. A side with no match is saved
                // as null.
                if (bean.getOriginalFilename().contains("1.jpg")) {
                    frontUrl = bean.getNewFileName();
                }
                if (bean.getOriginalFilename().contains("2.jpg")) {
                    backUrl = bean.getNewFileName();
                }
            }
            saveImageUrls(frontUrl, backUrl);
        }
    }

    private void saveImageUrls(String frontUrl, String backUrl) {
        // Closed in finally so the instance is released even if the transaction throws.
        Realm mRealm = Realm.getDefaultInstance();
        try {
            // The first stored InterviewInfo is the record that receives the URLs.
            InterviewInfo interviewInfo = mRealm.where(InterviewInfo.class).findFirst();
            mRealm.executeTransaction(r -> {
                interviewInfo.setIdCardFrontImageURL(frontUrl);
                interviewInfo.setIdCardReverseImageURL(backUrl);
                r.copyToRealmOrUpdate(interviewInfo);
            });
        } finally {
            mRealm.close();
        }
    }


    @Override
    protected void onDestroy() {
        // The open dialog is dismissed so it is not left on a destroyed window. Disposing stops
        // pending license results from reaching the destroyed activity.
        if (requestLoadingDialog != null && requestLoadingDialog.isShowing()) {
            requestLoadingDialog.dismiss();
        }
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            // ResultActivity receives the three extras unchanged; it is started only after the
            // images have been saved and shown.
            Intent intent = new Intent(CheckIdCardActivity.this, ResultActivity.class);
            intent.putExtra("side", data.getIntExtra("side", 0));
            intent.putExtra("idcardImg", data.getByteArrayExtra("idcardImg"));
            intent.putExtra("portraitImg", data.getByteArrayExtra("portraitImg"));
            // A missing "side" extra defaults to 0 and is treated as the front.
            int side = data.getIntExtra("side", 0);
            byte[] imgdata = data.getByteArrayExtra("idcardImg");
            Bitmap img = BitmapFactory.decodeByteArray(imgdata, 0, imgdata.length);

            // The front is written to 1.jpg and triggers the liveness license check; any other
            // side is written to 2.jpg.
            if (side == 0) {
                saveBitmapFile(img, "1");
                frontImageView.setImageBitmap(img);
                checkLivenessLicense();
            } else {
                saveBitmapFile(img, "2");
                backImageView.setImageBitmap(img);
            }
            if (data.getIntExtra("side", 0) == 0) {

                // The portrait only arrives with a front scan. It is saved as 3.jpg, so it also
                // joins imageFiles and is uploaded.
                byte[] portrait = data.getByteArrayExtra("portraitImg");
                Bitmap portaitImg = BitmapFactory.decodeByteArray(portrait, 0, portrait.length);
                saveBitmapFile(portaitImg, "3");
            }
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            // An empty result array means the permission request was interrupted, so it is treated
            // as a denial.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.showShortToast("获取相机权限失败");
            } else {
                launchScanActivity(sideIndex);
            }
        }
    }

    /**
     * Writes the bitmap to <cacheDir>/<side>.jpg at JPEG quality 100, overwriting any earlier
     * capture of that side. File equality is by path, so each path enters imageFiles once. An
     * IOException is only logged, and the path stays in the list.
     */
    public void saveBitmapFile(Bitmap bitmap, String side) {

        String path = getCacheDir().getAbsolutePath();
        File file = new File(path + "/" + side + ".jpg");
        if (!imageFiles.contains(file)) {
            imageFiles.add(file);
        }
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

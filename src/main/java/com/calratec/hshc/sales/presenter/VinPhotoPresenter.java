/*
 * Handles a VIN photo for a work order: it recognises the VIN from the photo and submits the
 * watermarked photo with the VIN, location and user. onCreate records the user id and starts a
 * location request whose first usable fix fills the address and coordinates. In edit mode onCreate
 * also downloads the earlier image as Base64. doRecognition and submitTask both compress the photo
 * when it exceeds 1,024,000 bytes, then upload the file named by photoPathName after rechecking
 * its size. The caller sets the photo path, directory, work order, VIN, image URL and edit flag
 * through the setters before these calls, and sets edit before onCreate.
 */
package com.calratec.hshc.sales.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;

import com.baidu.location.BDLocation;
import com.selvenor.data.LoginManager;
import com.selvenor.entity.UserInfo;
import com.selvenor.http.ApiConfig;
import com.selvenor.http.BaseOutput;
import com.selvenor.http.HttpExceptionHandler;
import com.selvenor.http.HttpRequests;
import com.selvenor.http.RequestCallback;
import com.selvenor.location.LocationHelper;
import com.selvenor.mvp.BasePresenter;
import com.selvenor.utils.AppLogger;
import com.selvenor.utils.ToastUtils2;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.calratec.hshc.sales.ui.bean.WorkOrderPage;
import com.calratec.hshc.sales.view.VinUploadView;
import com.watermark.androidwm_light.WatermarkBuilder;
import com.watermark.androidwm_light.bean.WatermarkPosition;
import com.watermark.androidwm_light.bean.WatermarkText;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class VinPhotoPresenter extends BasePresenter {
        private VinUploadView view;
        /**
         * Formats the time stamp drawn on the photo, to minute precision and in the device locale.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

        /**
         * Starts empty, so until a location fix arrives the address watermark is skipped and an
         * empty address is uploaded; latitude and longitude stay null until then.
         */
        private String address = "";
        private String latitude;
        private String longitude;

        /**
         * Work order whose id and number go into the recognition request and whose id becomes
         * taskId on submit; it must be set before either upload.
         */
        private WorkOrderPage.WorkOrder previousPageEntity;

        private LocationHelper locationHelper;

        /**
         * Full path of the photo file that is decoded, size-checked and uploaded.
         */
        private String photoPathName;
        /**
         * Directory that receives both the watermarked file and Luban's compressed output, each
         * named file.png.
         */
        private String photoPath;
        private String vin;
        private boolean edit;
        private int userId;
        private String imgUrl;

        public boolean isEdit() {
                return edit;
        }

        public void setmVin(String mVin) {
                this.vin = mVin;
        }

        public void setPerviousPageEntity(WorkOrderPage.WorkOrder previousPageEntity){
                this.previousPageEntity = previousPageEntity;
        }

        public void setImgUrl(String imgUrl){
                this.imgUrl = imgUrl;
        }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setmPhotoPathName(String mPhotoPathName) {
        this.photoPathName = mPhotoPathName;
    }

        /**
         * Returns an empty string rather than null when no path was set; getmPhotoPath behaves the
         * same way.
         */
        public String getmPhotoPathName() {
                return photoPathName==null?"":photoPathName;
        }

        public void setmPhotoPath(String photoPath) {
                this.photoPath = photoPath;
        }

        public String getmPhotoPath() {
                return photoPath==null?"":photoPath;
        }

        public VinPhotoPresenter(Context context, VinUploadView view) {
                super(context);
                this.view = view;
        }

        @Override
        public void onCreate() {
                // Requires a logged-in user; the id is captured once here and sent with the
                // submitted task.
                userId = LoginManager.getLoginInfo().getId();
                locationHelper = new LocationHelper();
                locationHelper.registerLocationListener((BDLocation location) -> {
                        // A fix with a zero latitude or longitude is ignored and the helper keeps
                        // running. The first fix with both values non-zero is kept, and the helper
                        // is stopped so later fixes cannot overwrite it.
                        if(location.getLatitude()!=0 && location.getLongitude()!=0){
                                address = location.getAddrStr();
                                latitude = String.valueOf(location.getLatitude());
                                longitude = String.valueOf(location.getLongitude());
                                locationHelper.stop();
                        }
                });
                locationHelper.start();
                // edit and imgUrl must already be set, because the earlier image is requested only
                // here.
                if(edit){
                        getBase64Pic();
                }
        }

        @Override
        public void onResume() {

        }

        @Override
        public void onPause() {

        }

        @Override
        public void onDestory() {
                if (locationHelper != null) {
                        locationHelper.stop();
                }
        }

        /**
         * Posts imgUrl and expects the image as a Base64 string in the data field; an empty string
         * or a failure code shows the retry state instead of an image.
         */
        public void getBase64Pic() {
                HashMap<String, Object> params = new HashMap<String, Object>() {
                        {
                                put("imageUrl", imgUrl);
                        }
                };
                HttpRequests.startPost(getActivity(), params, ApiConfig.GET_BASE64_IMAGE,
                        new RequestCallback() {
                        @Override
                        public void success(BaseOutput baseOutput) {
                                view.dismissProgress();
                                view.showContent();
                                if (isSuccess(baseOutput)) {
                                        String base64Str = baseOutput.getData();
                                        if (TextUtils.isEmpty(base64Str)) {
                                                view.showRetry();
                                                return;
                                        }
                                        byte[] bytes = Base64.decode(base64Str, Base64.DEFAULT);
                                        // BitmapFactory returns null when the bytes do not form a
                                        // decodable image, and that null is passed to the view
                                        // unchanged.
                                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                                        view.showUploadedImage(bitmap);
                                } else {
                                        view.showRetry();
                                }
                        }

                        @Override
                        public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                                view.dismissProgress();
                                view.showRetry();
                        }

                        @Override
                        public void onStart() {
                                view.showProgress();
                        }

                        @Override
                        public void onCompleteRequest() {

                        }
                });
        }

        /**
         * An unset path asks the user to retake the photo. Example: a 1,500,000-byte photo goes
         * through Luban before upload, while a 900,000-byte photo is uploaded directly.
         */
        public void doRecognition() {
                if (TextUtils.isEmpty(photoPathName)) {
                        ToastUtils2.showShortToast("请重新拍摄");
                } else {
                        view.showProgress();
                        long length = FileUtils.getFileLength(photoPathName);
                        // 1024 * 1000 is 1,024,000 bytes, the same limit that uploadForRecognition
                        // enforces.
                        if (length > 1024 * 1000) {
                                // Luban leaves files under 500 KB uncompressed, skips empty paths
                                // and GIF files, and writes its result as file.png in photoPath.
                                // Recognition starts only after compression succeeds, while an
                                // error closes the progress and asks for a retry.
                                Luban.with(mContext).load(new File(photoPathName)).ignoreBy(500).setTargetDir(photoPath)
                                        .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"))).setRenameListener(filePath -> "file.png")
                                        .setCompressListener(new OnCompressListener() {

                                                @Override
                                                public void onStart() {

                                                }

                                                @Override
                                                public void onSuccess(File file) {
                                                        uploadForRecognition();
                                                }

                                                @Override
                                                public void onError(Throwable e) {
                                                        ToastUtils2.showShortToast("压缩图片失败，请重试");
                                                        view.dismissProgress();
                                                }
                                        }).launch();
                        } else {
                                uploadForRecognition();
                        }
                }
        }

        /**
         * Rechecks the file at photoPathName, so a photo still over the limit after compression is
         * rejected instead of uploaded.
         */
        private void uploadForRecognition() {
                long length = FileUtils.getFileLength(photoPathName);
                if (length > 1024 * 1000) {
                        ToastUtils2.showShortToast("图片大于1M,请重新拍摄");
                        view.dismissProgress();
                } else {
                        HashMap params = new HashMap<String, Object>() {
                                {
                                        // previousPageEntity must be non-null here, otherwise this
                                        // throws NullPointerException before the upload starts.
                                        put("id", previousPageEntity.getId());
                                        put("no", previousPageEntity.getNo());
                                }
                        };
                        File uploadFile = new File(photoPathName);
                        ArrayList<File> files = new ArrayList<>();
                        files.add(uploadFile);
                        HttpRequests.uploadFile(getActivity(), ApiConfig.VIN_RECOGNITION, params,
                                files, new RequestCallback() {
                                @Override
                                public void success(BaseOutput baseOutput) {
                                        view.dismissProgress();
                                        if (isSuccess(baseOutput)) {
                                                // The recognised VIN is the plain data string and
                                                // goes straight to the view.
                                                String vin = baseOutput.getData();
                                                view.updateVinText(vin);
                                        } else {
                                                view.showErrorMsg(baseOutput.getMsg());
                                        }
                                }

                                @Override
                                public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                                        view.dismissProgress();
                                        view.showErrorMsg(respondThrowable.getMessage());
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onCompleteRequest() {

                                }
                        });
                }
        }

        /**
         * Runs watermarking, an optional compression and the upload in that order; progress is
         * closed on each failure path but is not opened here.
         */
        public void submitTask() {
                addWatermark();//add water mark
        }

        private void addWatermark() {
                UserInfo user = LoginManager.getLoginInfo();
                String userName = user.getName();
                WatermarkText nameWatermark = null;
                // A blank user name drops the name watermark, while the time stamp is always
                // drawn.
                if(!TextUtils.isEmpty(userName)){
                        nameWatermark = new WatermarkText(userName)
                                .setPosition(new WatermarkPosition(0.4, 0.4))
                                .setTextColor(Color.BLUE)
                                .setTextAlpha(150)
                                .setTextSize(15);
                }
                String time = TimeUtils.date2String(new Date(), dateFormat);
                // Positions are given as fractions of the image width and height, so the three
                // lines step diagonally from (0.4, 0.4) to (0.2, 0.6) whatever the photo's
                // resolution.
                WatermarkText timeWatermark = new WatermarkText(time)
                        .setPosition(new WatermarkPosition(0.3, 0.5))
                        .setTextColor(Color.BLUE)
                        .setTextAlpha(150)
                        .setTextSize(15);
                WatermarkText addressWatermark = null;
                if (!TextUtils.isEmpty(address)) {
                        addressWatermark = new WatermarkText(address)
                                .setPosition(new WatermarkPosition(0.2, 0.6))
                                .setTextColor(Color.BLUE)
                                .setTextAlpha(150)
                                .setTextSize(14);
                }

                // The list order is name, time, address, with missing entries left out.
                List<WatermarkText> watermarkList = new ArrayList<>();
                if(nameWatermark!=null){
                        watermarkList.add(nameWatermark);
                }
                watermarkList.add(timeWatermark);
                if(null!=addressWatermark){
                        watermarkList.add(addressWatermark);
                }

                // setTileMode(false) draws each text once instead of repeating it across the
                // image.
                WatermarkBuilder watermark = WatermarkBuilder.create(mContext, BitmapFactory.decodeFile(photoPathName))
                        .loadWatermarkTexts(watermarkList)
                        .setTileMode(false);
                // A failed save already shows its own toast in saveBitmapToFile, so here it only
                // closes progress and stops before any compression or upload.
                if (saveBitmapToFile(watermark.getWatermark().getOutputImage()) == null) {
                        view.dismissProgress();
                        return;
                }
                // The size test reads photoPathName, not the file just written into photoPath.
                long length =  FileUtils.getFileLength(photoPathName);
                if(length > 1024*1000){
                        Luban.with(mContext).load(new File(photoPathName)).ignoreBy(500).setTargetDir(photoPath)
                                .filter(path -> !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"))).setRenameListener(filePath -> "file.png")
                                .setCompressListener(new OnCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(File file) {
                                                uploadTask();
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                                ToastUtils2.showShortToast("压缩图片失败，请重试");
                                                view.dismissProgress();
                                        }
                                }).launch();
                }else{
                        uploadTask();
                }
        }

        /**
         * Writes the bitmap as PNG to file.png inside photoPath, overwriting earlier content; PNG
         * is lossless, so the quality value 100 has no effect. Returns null after a storage toast
         * when the file cannot be created or written. Otherwise it returns photoPath joined
         * directly with file.png, and addWatermark only tests that result for null.
         */
        private String saveBitmapToFile(Bitmap bitmap) {
                String fileName = "file.png";
                String strPath = null;

                File fileTemp = new File(photoPath, fileName);
                try {
                        fileTemp.createNewFile();
                } catch (IOException e) {
                        ToastUtils2.showShortToast("文件操作失败，请确认有足够的存储空间");
                        return strPath;
                }

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] photoBytes = baos.toByteArray();

                FileOutputStream fos = null;
                try {
                        fos = new FileOutputStream(fileTemp);
                        fos.write(photoBytes);
                        fos.flush();
                } catch (Exception e) {
                        ToastUtils2.showShortToast("文件操作失败，请确认有足够的存储空间");
                        return strPath;
                } finally {
                        // The stream is closed on both the success and failure paths, and an
                        // exception from close is ignored.
                        if (fos != null) {
                                try {
                                        fos.close();
                                } catch (IOException ignored) {
                                }
                        }
                }

                strPath = photoPath + "file.png";
                return strPath;
        }

        /**
         * Same 1,024,000-byte limit as recognition; a file still above it is rejected with a
         * retake message.
         */
        private void uploadTask() {
                long length = FileUtils.getFileLength(photoPathName);
                if (length > 1024 * 1000) {
                        ToastUtils2.showShortToast("图片大于1M,请重新拍摄");
                        view.dismissProgress();
                } else {
                        HashMap params = new HashMap<String, Object>() {
                                {
                                        put("taskId", previousPageEntity.getId());
                                        put("vin", vin);
                                        // latitude and longitude are null and address is empty
                                        // when no location fix arrived before submit.
                                        put("lat", latitude);
                                        put("lng", longitude);
                                        put("address", address);
                                        put("userId", userId);
                                        put("stockStatus",1);
                                        put("isEdit",edit);
                                }
                        };
                        File uploadFile = new File(photoPathName);
                        ArrayList<File> files = new ArrayList<>();
                        files.add(uploadFile);
                        HttpRequests.uploadFile(getActivity(), ApiConfig.SUBMIT_VIN_TASK, params,
                                files, new RequestCallback() {
                                @Override
                                public void success(BaseOutput baseOutput) {
                                        view.dismissProgress();
                                        if (isSuccess(baseOutput)) {
                                                view.submitTaskSuccess();
                                        } else {
                                                view.showErrorMsg(baseOutput.getMsg());
                                        }
                                }

                                @Override
                                public void failure(HttpExceptionHandler.RespondThrowable respondThrowable) {
                                        view.dismissProgress();
                                        // Submit failures show the message as a toast and also log
                                        // it, unlike recognition failures, which go to the view.
                                        ToastUtils2.showShortToast(respondThrowable.getMessage());
                                        AppLogger.e(respondThrowable.getMessage());
                                }

                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onCompleteRequest() {

                                }
                        });
                }
        }
}

/*
 * On creation, checks a cached license through b. A result of zero or less shows an
 * authorization-failed toast and finishes the activity; otherwise the activity stays open.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.app.Activity;
import android.os.Bundle;

import com.selvenor.utils.ToastUtils2;

/**
 * 身份证拍摄页面，未授权时直接返回
 */
public class IDCardScanActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new com.megvii.idcardquality.b(this).checkCachedLicense() <= 0) {
            ToastUtils2.showShortToast("授权失败，请退出重新进入");
            finish();
        }
    }
}

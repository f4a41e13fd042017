/*
 * Runs the license step of the liveness screen once its widgets are bound. If the activity was not
 * started for a result, it hands off to LivenessLoadingActivity. Otherwise it fetches a license on
 * a new thread and checks the cache, then handles the returned value on the main thread. A value
 * of zero or less changes the prompt and shows a toast. The subscription sits in one
 * CompositeDisposable, which onDestroy disposes.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.content.Intent;
import android.view.TextureView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.selvenor.baseui.BaseActivity;
import com.selvenor.utils.ToastUtils2;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.face_recognition.util.CommonUtils;
import com.calratec.hshc.sales.ui.face_recognition.view.AutoRatioImageview;
import com.calratec.hshc.sales.ui.face_recognition.view.CircleProgressBar;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 活体检测页面
 */
@Route(path = "/hswk/liveness_activity")
public class LivenessActivity extends BaseActivity {

    @BindView(R.id.liveness_layout_rootlinear)
    LinearLayout rootView;
    @BindView(R.id.liveness_layout_textureview)
    TextureView camerapreview;
    @BindView(R.id.liveness_layout_head_mask)
    AutoRatioImageview livenessLayoutHeadMask;
    @BindView(R.id.liveness_layout_promptText)
    TextView livenessLayoutPromptText;
    @BindView(R.id.detection_step_timeout_progressBar)
    CircleProgressBar mCircleProgressBar;
    @BindView(R.id.detection_step_timeout_garden)
    TextView timeOutText;
    @BindView(R.id.liveness_layout_facemask)
    FaceMask mFaceMask;

    /**
     * Collects the license subscription so onDestroy can cancel it with a single call.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void setRootView() {
        setContentView(R.layout.liveness_layout);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Opened by route, the check starts on its loading page, which asks for this screen for a result.
        if (getCallingActivity() == null) {
            startActivity(new Intent(this, LivenessLoadingActivity.class));
            finish();
            return;
        }
        // Reached only when another activity started this one for a result.
        checkLivenessLicense();
    }

    private void checkLivenessLicense() {
        // Read before the background work starts. DeviceUtils creates and stores the id on first
        // use, so later runs send the same id.
        final String uuid = CommonUtils.getUUIDString(this);
        livenessLayoutPromptText.setText(R.string.meglive_auth_progress);
        compositeDisposable.add(Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) throws Exception {
                Manager licenseManager = new Manager(LivenessActivity.this);
                LivenessLicenseManager manager = new LivenessLicenseManager(LivenessActivity.this);
                licenseManager.registerLicenseManager(manager);
                // The network fetch runs before the cache check, and both block the new thread
                // rather than the UI thread.
                licenseManager.takeLicenseFromNetwork(uuid);
                e.onNext(manager.checkCachedLicense());
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long day) throws Exception {
                // Zero or less counts as failure; any positive value leaves the progress prompt
                // unchanged.
                if (day <= 0) {
                    livenessLayoutPromptText.setText(R.string.meglive_auth_failed);
                    ToastUtils2.showShortToast("授权失败，请退出重新进入");
                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy keeps a late result from touching the views of a
        // finished activity.
        compositeDisposable.dispose();
        super.onDestroy();
    }
}

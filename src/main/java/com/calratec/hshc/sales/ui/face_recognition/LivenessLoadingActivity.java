/*
 * Runs a license check before face liveness detection, then starts the detection and forwards its
 * result. onCreate binds the views and starts the license check on a new thread; the expiry-day
 * count it returns is handled on the main thread and shows either the liveness button or a retry
 * button. The liveness button first checks the camera permission, then starts LivenessActivity for
 * a result, and a RESULT_OK result passes its extras on to LivenessResultActivity. onResume
 * compares the system language with the saved "language" preference; when they differ, it applies
 * the new locale, saves it and restarts the task at CheckIdCardActivity.
 */
package com.calratec.hshc.sales.ui.face_recognition;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.calratec.hshc.sales.R;
import com.calratec.hshc.sales.ui.face_recognition.util.CommonUtils;
import com.calratec.hshc.sales.ui.face_recognition.util.PreferenceStore;
import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.LivenessLicenseManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

/**
 * 检测liveness，加载页面
 *
 */

public class LivenessLoadingActivity extends Activity implements OnClickListener {
	/**
	 * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
	 */
	public static final int REQUEST_CAMERA = 10; // 相机权限
	/**
	 * Request code for LivenessActivity; onActivityResult only forwards results that carry this
	 * code.
	 */
	private static final int REQUEST_LIVENESS = 100;
	/**
	 * Device identifier from CommonUtils, sent with the network license request.
	 */
	private String uuid;

	private LinearLayout barLayout; // 显示权限相关部分布局
	private Button livenessButton;
	private Button againWarrantyButton;
	private TextView warrantyText;
	private ProgressBar warrantyProgress; // 权限检测进度条及检测结果展示部分
	private PreferenceStore preferences;
	/**
	 * Holds the license-check subscription so that onPause can dispose it.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading_layout);
		// initViews must run first because startLicenseCheck changes the views it looks up.
		initViews();
		startLicenseCheck();
	}

	private void initViews() {
		preferences = new PreferenceStore(this);
		uuid = CommonUtils.getUUIDString(this);

		barLayout = findViewById(R.id.loading_layout_barLinear);
		warrantyText = findViewById(R.id.loading_layout_WarrantyText);
		warrantyProgress = findViewById(R.id.loading_layout_WarrantyBar);

		againWarrantyButton = findViewById(R.id.loading_layout_againWarrantyBtn);
		againWarrantyButton.setOnClickListener(this);

		livenessButton = findViewById(R.id.loading_layout_livenessBtn);
		livenessButton.setOnClickListener(this);

		TextView versionText = findViewById(R.id.loading_layout_version);
		versionText.setText(Detector.getVersion());
	}

	/**
	 * 开始检测权限
	 */
	private void startLicenseCheck() {
		// Puts the screen into the "checking" state: both buttons hidden and the progress bar
		// shown. The retry button uses this same reset.
		livenessButton.setVisibility(View.GONE);

		barLayout.setVisibility(View.VISIBLE);
		againWarrantyButton.setVisibility(View.GONE);
		warrantyText.setText(R.string.meglive_auth_progress);
		warrantyProgress.setVisibility(View.VISIBLE);

		// The emitter body runs on a new thread because it fetches the license over the network;
		// it emits one value and never calls onComplete.
		Disposable disposable = Observable.create(new ObservableOnSubscribe<Long>() {
			@Override
			public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
				final Manager licenseManager = new Manager(
						LivenessLoadingActivity.this);
				long expireDay;
				com.megvii.livenessdetection.LivenessLicenseManager manager = new com.megvii.livenessdetection.LivenessLicenseManager(LivenessLoadingActivity.this);
				licenseManager.registerLicenseManager(manager);
				licenseManager.takeLicenseFromNetwork(uuid);
				// The cached license is read only after the network fetch for the registered
				// manager, so the count reflects that fetch.
				expireDay = manager.checkCachedLicense();
				emitter.onNext(expireDay);
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(
				AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
			@Override
			public void accept(Long day) throws Exception {
				// A positive day count means the license can be used; 0 or a negative count shows
				// the failure text and the retry button.
				if (day > 0) {
					livenessButton.setVisibility(View.VISIBLE);
					barLayout.setVisibility(View.GONE);
				} else {
					againWarrantyButton.setVisibility(View.VISIBLE);
					warrantyText.setText(R.string.meglive_auth_failed);
					warrantyProgress.setVisibility(View.GONE);
				}
			}
		});
		disposables.add(disposable);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 获取语言类型
		String lang = preferences.getStringValueByKey("language");

		// 获取当前手机语言
		String sysLang = getResources().getConfiguration().locale.getLanguage();

		// 手机语言与保存的语言不一致时切换语言
		if (!sysLang.equals(lang)) {
			// changeLanguage ends by finishing this activity.
			changeLanguage(sysLang);
		}
	}

	/**
	 * 切换应用语言并保存，然后重新打开身份证检测页面
	 *
	 * @param language 语言代码
	 */
	protected void changeLanguage(String language) {
		Resources resources = getResources();
		Configuration configuration = resources.getConfiguration();
		DisplayMetrics dm = resources.getDisplayMetrics();

		// 应用语言
		if (language.equals("zh")) { // 中文
			configuration.locale = Locale.SIMPLIFIED_CHINESE;
		} else { // 英文
			configuration.locale = Locale.ENGLISH;
			// 不是中文即为英文
		}
		resources.updateConfiguration(configuration, dm);
		// A first run has no saved value; sysLang.equals(null) is false, so that case also comes
		// here and saves the language.
		preferences.saveStringValue("language", language);
		openCheckIdCard();
	}

	// 打开身份检测页面，并关闭当前页面
	private void openCheckIdCard() {
		Intent intent = new Intent(this, CheckIdCardActivity.class);
		// CLEAR_TASK with NEW_TASK removes every activity in the task, so CheckIdCardActivity
		// restarts alone under the new locale.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
		finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Disposing cancels a pending check, so its callback does not touch the views after pause.
		if (disposables != null) {
			disposables.dispose();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		if (requestCode == REQUEST_CAMERA) {
			// An empty grantResults array, as when the request is interrupted, counts as a denial.
			if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
				CommonUtils.showToast(this, "获取相机权限失败");
			} else {
				startLivenessActivity();
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_LIVENESS && resultCode == RESULT_OK) {
			// Extras from LivenessActivity are passed straight to the result page.
			LivenessResultActivity.startActivity(this, data.getExtras());
		}
	}

	private void startLivenessActivity() {
		// 进入活体识别核心模块进行识别
		startActivityForResult(new Intent(this, LivenessActivity.class),
				REQUEST_LIVENESS);
	}

	private void checkCameraPermission() {
		// Below API 23 the camera permission is granted at install, so detection starts directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this,
						new String[] { Manifest.permission.CAMERA },
						REQUEST_CAMERA);
			} else {
				startLivenessActivity();
			}
		} else {
			startLivenessActivity();
		}
	}

	@Override
	@Instrumented
	public void onClick(View view) {
		// Passes the click to VdsAgent before the view id is dispatched.
		VdsAgent.onClick(this,view);
		int id = view.getId();
		if (id == R.id.loading_layout_livenessBtn) {
			checkCameraPermission();
		} else if (id == R.id.loading_layout_againWarrantyBtn) {
			// Retrying runs the whole check again, including the UI reset.
			startLicenseCheck();
		}
	}
}

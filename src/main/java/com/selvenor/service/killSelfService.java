/*
 * Service that waits a delay after being started and then launches a package's launch activity
 * before stopping itself. The delay (default 200 ms) and package name come from the intent's
 * Delayed and PackageName extras and are stored in fields read by the posted task.
 */
package com.selvenor.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

public class killSelfService extends Service {

    /**
     * Static, so the delay of the last started intent is shared by every instance.
     */
    private static long delayMillis = 200;
    private Handler handler = new Handler();

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        if (intent != null) {
            delayMillis = intent.getLongExtra("Delayed", 200);
            packageName = intent.getStringExtra("PackageName");

            // 重新启动目标应用后结束本服务
            handler.postDelayed(() -> {
                Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(packageName);
                startActivity(mStartActivity);
                killSelfService.this.stopSelf();
            }, delayMillis);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private String packageName;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

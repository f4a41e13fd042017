package com.selvenor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.alibaba.android.arouter.launcher.ARouter;
import com.squareup.picasso.Picasso;

import java.util.Arrays;
import java.util.HashSet;

// The application: keeps the app context for code that has no Context at hand.
public class MyApplication extends Application {

    private static Context appContext;
    private static boolean picassoReady;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initPicasso();
        initRouter();
    }

    /**
     * ARouter finds its route indexes from the cache it keeps for this app version, so the
     * generated index classes are written there before init.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", info.versionName)
                    .putInt("LAST_VERSION_CODE", info.versionCode)
                    .commit();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }

    private void initPicasso() {
        synchronized (MyApplication.class) {
            if (picassoReady) {
                return;
            }
            try {
                Picasso.setSingletonInstance(new Picasso.Builder(this).build());
            } catch (IllegalStateException e) {
                // Already installed by an earlier Application instance in this process.
            }
            picassoReady = true;
        }
    }
}

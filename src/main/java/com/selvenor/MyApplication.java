package com.selvenor;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.Picasso;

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
        // Router (ARouter) initialisation goes here, before any screen navigates.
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

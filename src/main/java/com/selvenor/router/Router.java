/*
 * Static ARouter navigation helpers in which every activity route uses the no_anim resource for
 * both enter and exit. Screens are opened directly by path or hosted in the container activity.
 * The container receives the target path as the extra routerPath and an optional Bundle under
 * bundle.
 */
package com.selvenor.router;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.selvenor.R;
import com.selvenor.entity.BrowserInfo;

public class Router {
    /**
     * 跳转页面
     */
    public static void route2Activity(String path) {
        ARouter.getInstance().build(path).withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
    }

    /**
     *  跳转页面 接受回调
     */
    public static void route2Activity4Result(String path, int requestCode, Activity activity) {
        // The result returns to the given activity's onActivityResult with requestCode.
        ARouter.getInstance().build(path).withTransition(R.anim.no_anim, R.anim.no_anim).navigation(activity, requestCode);
    }

    public static void route2BrowserActivity(BrowserInfo info) {
        ARouter.getInstance().build(RouterPaths.BROWSER_ACTIVITY).withObject("info", info).withTransition(R.anim.no_anim, R.anim.no_anim)
                .navigation();
    }

    /**
     * 跳转到容器页面
     */
    public static void route2Container(String routerPath, Bundle bundle) {
        ARouter.getInstance().build(RouterPaths.CONTAINER_ACTIVITY)
                .withString("routerPath", routerPath).withBundle("bundle", bundle)
                .withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
    }

    public static void route2Container(String routerPath) {
        ARouter.getInstance().build(RouterPaths.CONTAINER_ACTIVITY)
                .withString("routerPath", routerPath).withTransition(R.anim.no_anim, R.anim.no_anim).navigation();
    }

    public static Object route2Fragment(String path) {
        // Returns ARouter's navigation result untyped, so the caller must cast it. The key bundle
        // in the overload below matches the one route2Container uses.
        return ARouter.getInstance().build(path).navigation();
    }

    public static Object route2Fragment(String path, Bundle bundle) {
        return ARouter.getInstance().build(path).withBundle("bundle", bundle).navigation();
    }

}

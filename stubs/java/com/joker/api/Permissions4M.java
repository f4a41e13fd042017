// Stand-in for Permissions4M (com.joker.api.Permissions4M): checks runtime permissions, requests the missing ones and reports each request code.
package com.joker.api;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.joker.api.wrapper.ListenerWrapper;

import java.util.ArrayList;
import java.util.List;

public final class Permissions4M {
    private final Activity activity;
    private String[] permissions = new String[0];
    private int[] requestCodes = new int[0];
    private ListenerWrapper.PermissionRequestListener listener;

    private Permissions4M(Activity activity) {
        this.activity = activity;
    }

    public static Permissions4M get(Activity activity) {
        return new Permissions4M(activity);
    }

    public static Permissions4M get(Fragment fragment) {
        return new Permissions4M(fragment.getActivity());
    }

    public Permissions4M requestPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public Permissions4M requestCodes(int... requestCodes) {
        this.requestCodes = requestCodes;
        return this;
    }

    /**
     * Ignored here; Permissions4M uses it to request below Android M too.
     */
    public Permissions4M requestUnderM(boolean underM) {
        return this;
    }

    /**
     * Ignored here; Permissions4M uses it to choose the settings page to open.
     */
    public Permissions4M requestPageType(int pageType) {
        return this;
    }

    public Permissions4M requestListener(ListenerWrapper.PermissionRequestListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        if (listener == null) {
            return;
        }
        final List<Integer> missing = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (isGranted(permissions[i])) {
                listener.permissionGranted(codeAt(i));
            } else {
                missing.add(i);
            }
        }
        if (missing.isEmpty()) {
            return;
        }
        if (activity == null) {
            report(missing);
            return;
        }
        String[] asked = new String[missing.size()];
        for (int k = 0; k < asked.length; k++) {
            int i = missing.get(k);
            asked[k] = permissions[i];
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                listener.permissionRationale(codeAt(i));
            }
        }
        ActivityCompat.requestPermissions(activity, asked, codeAt(missing.get(0)) & 0xffff);
        // Results come from this posted task, not from Permissions4M's forwarding of
        // onRequestPermissionsResult, so a permission the user has not yet answered can be
        // reported as denied.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                report(missing);
            }
        });
    }

    private void report(List<Integer> indexes) {
        for (int i : indexes) {
            if (isGranted(permissions[i])) {
                listener.permissionGranted(codeAt(i));
            } else {
                listener.permissionDenied(codeAt(i));
            }
        }
    }

    private boolean isGranted(String permission) {
        return activity != null
                && ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private int codeAt(int index) {
        if (requestCodes.length == 0) {
            return 0;
        }
        return requestCodes[Math.min(index, requestCodes.length - 1)];
    }
}

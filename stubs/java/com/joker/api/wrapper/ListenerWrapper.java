// Stand-in for Permissions4M's ListenerWrapper: holds the per-request-code result listener.
package com.joker.api.wrapper;

public interface ListenerWrapper {
    interface PermissionRequestListener {
        void permissionGranted(int requestCode);

        void permissionDenied(int requestCode);

        void permissionRationale(int requestCode);
    }
}

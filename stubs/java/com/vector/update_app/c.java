// Stand-in for update-app's obfuscated updater type `c` (what UpdateAppManager is to UpdateDialog).
package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

public interface c {
    void download(Context context, UpdateAppBean bean, DownloadService.b callback);
}

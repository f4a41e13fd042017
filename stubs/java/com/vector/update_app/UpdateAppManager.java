// Stand-in for update-app's UpdateAppManager: downloads the bean's APK through the host's HttpManager (installing is left to the host).
package com.vector.update_app;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vector.update_app.service.DownloadService;

import java.io.File;

public class UpdateAppManager implements c {
    private final HttpManager httpManager;
    private final String targetPath;

    private UpdateAppManager(Builder builder) {
        this.httpManager = builder.httpManager;
        this.targetPath = builder.targetPath;
    }

    @Override
    public void download(Context context, UpdateAppBean bean, final DownloadService.b callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final HttpManager http = httpManager != null ? httpManager : bean.getHttpManager();
        final String url = bean.getApkFileUrl();
        if (http == null || url == null || url.length() == 0) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError("下载地址为空");
                }
            });
            return;
        }
        String dir = bean.getTargetPath() != null ? bean.getTargetPath() : targetPath;
        final String path = dir != null ? dir : context.getExternalCacheDir() != null
                ? context.getExternalCacheDir().getAbsolutePath() : context.getCacheDir().getAbsolutePath();
        final String fileName = fileName(url);
        final HttpManager.FileCallback fileCallback = new HttpManager.FileCallback() {
            private boolean maxSet;

            @Override
            public void onProgress(final float progress, final long total) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!maxSet) {
                            maxSet = true;
                            callback.setMax(total);
                        }
                        callback.onProgress(progress, total);
                    }
                });
            }

            @Override
            public void onError(final String error) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(error);
                    }
                });
            }

            @Override
            public void onResponse(final File file) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFinish(file);
                    }
                });
            }

            @Override
            public void onBefore() {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart();
                    }
                });
            }
        };
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    http.download(url, path, fileName, fileCallback);
                } catch (RuntimeException e) {
                    fileCallback.onError(String.valueOf(e.getMessage()));
                }
            }
        }, "update-app").start();
    }

    private static String fileName(String url) {
        String name = url;
        int q = name.indexOf('?');
        if (q >= 0) {
            name = name.substring(0, q);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        return name.endsWith(".apk") ? name : "update.apk";
    }

    public static class Builder {
        private HttpManager httpManager;
        private String targetPath;

        /**
         * The activity is ignored here; update-app needs it to show its update dialog.
         */
        public Builder setActivity(Activity activity) {
            return this;
        }

        public Builder setHttpManager(HttpManager httpManager) {
            this.httpManager = httpManager;
            return this;
        }

        /**
         * The update URL is ignored here, so no update check is made, unlike update-app, which
         * queries it.
         */
        public Builder setUpdateUrl(String updateUrl) {
            return this;
        }

        /**
         * Ignored here; update-app uses it to send the update check as POST instead of GET.
         */
        public Builder setPost(boolean post) {
            return this;
        }

        public Builder setTargetPath(String targetPath) {
            this.targetPath = targetPath;
            return this;
        }

        public UpdateAppManager build() {
            return new UpdateAppManager(this);
        }
    }
}

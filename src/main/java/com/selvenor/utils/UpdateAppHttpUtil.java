/*
 * Implements the update library's HttpManager download step. It streams the file at a URL into the
 * given directory and reports start, progress, completion or error through the callback.
 */
package com.selvenor.utils;

import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

// Downloads the new APK for the update dialog over plain HttpURLConnection (blocking; the caller runs it off the main thread).
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void download(String url, String path, String fileName, FileCallback callback) {
        // onBefore fires before any network work. Each path after it ends in onResponse or
        // onError.
        callback.onBefore();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Limits of 18 seconds apply to connecting and to each read. A timeout raises an
            // IOException, which reports the error.
            connection.setConnectTimeout(18000);
            connection.setReadTimeout(18000);
            // getResponseCode sends the request. Any status outside 200 to 299, such as 404 or
            // 302, ends as an error.
            if (connection.getResponseCode() / 100 != 2) {
                callback.onError("下载失败，请稍后重试");
                return;
            }
            // Is -1 when the server sends no length, and progress is then never reported.
            long total = connection.getContentLength();
            File dir = new File(path);
            if (!dir.exists()) {
                // If mkdirs fails, opening the file below throws, and the catch reports the error.
                dir.mkdirs();
            }
            File file = new File(dir, fileName);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Reports a fraction from 0 to 1: 4 MB done of 8 MB gives 0.5.
                        callback.onProgress(done / (float) total, total);
                    }
                }
            }
            // Runs only after both streams are closed, so the file is complete on disk.
            callback.onResponse(file);
        } catch (IOException e) {
            callback.onError("下载失败，请稍后重试");
        } finally {
            if (connection != null) {
                // Frees the connection on success, on error status and on exception alike.
                connection.disconnect();
            }
        }
    }
}

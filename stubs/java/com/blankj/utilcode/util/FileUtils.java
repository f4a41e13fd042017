// Stand-in for utilcode's FileUtils.
package com.blankj.utilcode.util;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    private static File fileOf(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    public static boolean deleteFile(String filePath) {
        File file = fileOf(filePath);
        return file != null && (!file.exists() || file.isFile() && file.delete());
    }

    public static boolean isFileExists(String filePath) {
        File file = fileOf(filePath);
        return file != null && file.exists();
    }

    public static long getFileLength(String filePath) {
        File file = fileOf(filePath);
        // A URL path gives -1 here; utilcode fetches the URL's content length instead.
        return file != null && file.isFile() ? file.length() : -1;
    }
}

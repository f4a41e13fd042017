/*
 * deleteFile removes a file or a whole directory tree depth first, and a failed delete is skipped
 * silently.
 */
package com.selvenor.utils;

import java.io.File;

// File helpers of ObjectFileStore.
public class FileUtils2 {

    public static boolean isExistDir(String path) {
        return path != null && new File(path).exists();
    }

    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

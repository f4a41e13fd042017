package com.selvenor.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 文件所在目录获取
 */
public class StorageUtils {
    /**
     * 获取 app 缓存文件<br>
     * 如 存储 全路径 为 “sdcard/android/data/pkgName/cache/code.txt”<br>
     * 则 返回 “sdcard/android/data/pkgName/cache/” <br>
     * 没有 sdcard 则 返回 内部 cache 目录
     *
     * @param context 上下文
     * @return app 缓存文件
     */
    public static String getCacheDir(Context context) {
        // Both branches end with "/", so callers can append a file name directly.
        String cachePath = hasSdCard() ? context.getExternalCacheDir().getPath() + "/" : context.getCacheDir().getPath() + "/";
        return cachePath;
    }

    /**
     * 获取 app 文件目录<br>
     * 有 sdcard 则 返回 外部 files 下的 Download 目录 <br>
     * 没有 sdcard 则 返回 内部 files 目录
     *
     * @param context 上下文
     * @return app 文件目录
     */
    public static String getCacheFileDir(Context context) {
        // The external branch points to the Download subfolder of the external files dir, while
        // the internal branch uses the files dir itself.
        String cacheFilePath = hasSdCard() ? context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath() + "/" : context.getFilesDir().getPath() + "/";
        return cacheFilePath;
    }

    /**
     * 获取SD卡的总大小
     */
    public static long getTotalStore() {
        // Stays 0 when external storage is not mounted, so 0 means either no card or no space.
        long totalCount = 0;
        if (hasSdCard()) {
            File sdcardDir = Environment.getExternalStorageDirectory();

            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            // Both operands are long, so large cards don't wrap; 4096-byte blocks × 1,000,000
            // blocks gives 4,096,000,000 bytes.
            totalCount = blockCount * blockSize;
        }

        return totalCount;
    }

    /**
     * 获取SD卡剩余空间
     */
    public static long getAvailableStore() {
        long avilableCount = 0;
        if (hasSdCard()) {
            File sdcardDir = Environment.getExternalStorageDirectory();

            StatFs sf = new StatFs(sdcardDir.getPath());
            long blockSize = sf.getBlockSize();
            long availCount = sf.getAvailableBlocks();
            // Counts only blocks available to apps, which can be fewer than the free blocks.
            avilableCount = availCount * blockSize;
        }
        return avilableCount;
    }

    /***
     * 判断SDCard上的空间
     */
    public static boolean isAvaiableSpace(int size) {
        boolean isSpace = false;
        String status = Environment.getExternalStorageState();

        // Any state other than mounted, including read-only, leaves the result false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            String path = Environment.getExternalStorageDirectory().getPath();

            StatFs sf = new StatFs(path);
            long bSize = sf.getBlockSize();
            long bCount = sf.getAvailableBlocks();
            long avilableCount = bCount * bSize;
            // size is in bytes; an int caps the request near 2 GB.
            if (size <= avilableCount) {
                isSpace = true;
            }
        }
        return isSpace;
    }

    /**
     * 判断 SDCard 是否存在 [当没有外挂 SD 卡时，内置 ROM 也被识别为存在 sdcard]
     *
     * @return 返回 是否存在
     */
    public static boolean hasSdCard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}

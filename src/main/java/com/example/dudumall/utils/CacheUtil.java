/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both with the recursive getFolderSize and formats the total with getFormatSize. clearAllCache
 * walks the same two directories with deleteContents. The external directory is counted or cleared
 * only while external storage is mounted.
 */
package com.example.dudumall.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用缓存（内部 cache 目录 + 外部 cache 目录）的大小与清理
 */
public class CacheUtil {
    private CacheUtil() {
    }

    /**
     * 缓存总大小，如 "0K"、"512KB"、"1.2MB"
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long getFolderSize(File file) {
        // A null or missing directory counts as 0, which covers getExternalCacheDir returning
        // null.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null on an I/O error; that folder is then counted as empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 删除目录里的全部内容，保留目录本身
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first because File.delete cannot remove a directory that
                // still has entries.
                deleteContents(child);
            }
            // The result is not checked; a file that cannot be deleted simply stays.
            child.delete();
        }
    }

    private static String getFormatSize(long bytes) {
        double kb = bytes / 1024.0;
        // Anything under 1024 bytes is reported as "0K".
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Each pass moves up one unit, and TB is the ceiling. Example: 1,572,864 bytes is 1536 KB;
        // one pass gives 1.5, printed as "1.5MB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // Double.toString keeps the printed digits. Two places with half-up rounding, then
        // stripTrailingZeros, turn 1.50 into 1.5 and 2.00 into 2.
        BigDecimal result = new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP);
        return result.stripTrailingZeros().toPlainString() + units[unit];
    }
}

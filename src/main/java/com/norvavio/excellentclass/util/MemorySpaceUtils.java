/*
 * Reports free external storage and the size of a file or directory tree as readable strings such
 * as "1.50KB". The two public getters first check a string and timestamp stored through Utils and
 * reuse the string if it is under ten seconds old. Otherwise they compute a byte count with the
 * private long helpers, format it with FormetFileSize, and store the new string and time.
 * haveEnoughSpace skips the cache and compares raw bytes.
 */
package com.norvavio.excellentclass.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.norvavio.excellentclass.WpsApp;

import java.io.File;
import java.io.FileInputStream;
import java.text.DecimalFormat;

public class MemorySpaceUtils {

    public static String getAvailableExternalMemorySize(Context ctx) {
        long time = Utils.getLong(ctx, "AvailableExternalMemorySize_time", 0);
        String size = Utils.getString(ctx, "AvailableExternalMemorySize", "");
        // Cache hit only when the stored time is under 10 000 ms old and the string is non-empty;
        // stored at t=1000 and read at t=9000, the old value is returned.
        if (System.currentTimeMillis() - time < 10 * 1000 && !TextUtils.isEmpty(size)) {
            return size;
        }
        String str = FormetFileSize(getAvailableExternalMemorySizeLong());
        Utils.saveString("AvailableExternalMemorySize", str);
        Utils.saveLong(ctx, "AvailableExternalMemorySize_time", System.currentTimeMillis());
        return str;
    }

    private static Long getAvailableExternalMemorySizeLong() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();

        // Both factors are long, so the product is long; 1000 blocks of 4096 bytes give 4 096 000.
        long space = availableBlocks * blockSize;

        return space;
    }

    public static boolean haveEnoughSpace() {
        // 500 * 1024 * 1024 = 524 288 000 still fits in an int, so this int product does not
        // overflow before the comparison.
        return getAvailableExternalMemorySizeLong() >= 500 * 1024 * 1024;
    }

    public static String getAutoFileOrFilesSize(String filePath) {
        long time = Utils.getLong(WpsApp.getApplication(), "AutoFileOrFilesSize_time", 0);
        String size = Utils.getString(WpsApp.getApplication(), "AutoFileOrFilesSize", "");
        // The cache holds one value whatever filePath is, so any call within 10 s of the last
        // computation returns that stored string.
        if (System.currentTimeMillis() - time < 10 * 1000 && !TextUtils.isEmpty(size)) {
            return size;
        }
        String str = FormetFileSize(getAutoFileOrFilesSizeLong(filePath));
        Utils.saveString("AutoFileOrFilesSize", str);
        Utils.saveLong(WpsApp.getApplication(), "AutoFileOrFilesSize_time", System.currentTimeMillis());
        return str;
    }

    private static long getAutoFileOrFilesSizeLong(String filePath) {
        File file = new File(filePath);
        long blockSize = 0;
        // An exception anywhere in the walk is printed and blockSize keeps its 0, which
        // FormetFileSize turns into "0B".
        try {
            if (file.isDirectory()) {
                blockSize = getFileSizes(file);
            } else {
                blockSize = getFileSize(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return blockSize;
    }

    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            // Opening the stream throws for a file that cannot be read, and that exception
            // propagates to getAutoFileOrFilesSizeLong; the size itself comes from length().
            try (FileInputStream fis = new FileInputStream(f)) {
                size = f.length();
            }
        }
        return size;
    }

    private static long getFileSizes(File f) throws Exception {
        long size = 0;
        // listFiles returns null when the directory cannot be listed; flist.length then throws,
        // and the caller's catch handles it.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                // Subdirectories are summed recursively, so the total covers the whole tree.
                size = size + getFileSizes(flist[i]);
            } else {
                size = size + getFileSize(flist[i]);
            }
        }
        return size;
    }

    private static String FormetFileSize(long fileS) {
        DecimalFormat df = new DecimalFormat("0.00");
        String fileSizeString = "";
        String wrongSize = "0B";
        // Zero short-circuits to "0B"; a negative value would fall into the byte branch below.
        if (fileS == 0) {
            return wrongSize;
        }

        // Each branch divides by the unit of its range: 1536 bytes gives 1536/1024 = "1.50KB", and
        // 5 242 880 bytes gives "5.00MB".
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }
}

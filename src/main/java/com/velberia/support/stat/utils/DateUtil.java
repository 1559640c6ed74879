package com.velberia.support.stat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public enum Format {
        /** e.g. 2024-05-01 13:45:12.345 +0800 */
        YMD_HH_MM_SS_SSS_Z("yyyy-MM-dd HH:mm:ss.SSS Z");

        private final String mPattern;

        Format(String pattern) {
            mPattern = pattern;
        }
    }

    /**
     * In the device's time zone. A new formatter per call, since events are formatted on several
     * threads.
     */
    public static String format(long time, Format format) {
        return new SimpleDateFormat(format.mPattern, Locale.US).format(new Date(time));
    }
}

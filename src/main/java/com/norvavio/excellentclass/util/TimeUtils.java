package com.norvavio.excellentclass.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the wallet screens.
 */
public class TimeUtils {

    /**
     * "yyyy-MM-dd HH:mm:ss" of epoch milliseconds; "" for 0 or less (e.g. an order not yet paid).
     */
    public static String formatTime1(long time) {
        if (time <= 0) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }
}

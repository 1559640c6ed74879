/*
 * Writes SDK log lines under one tag, building debug text only when output is switched on.
 */
package com.velberia.support.stat.utils;

import android.util.Log;

/**
 * Logcat output with "{}" placeholders filled in order. Debug lines are written only while output
 * is on (StatConfig debug); errors always.
 */
public class LogUtil {

    private static final String TAG = "StatSDK";

    /**
     * volatile so a setOut call on one thread is seen by logging on every other.
     */
    private static volatile boolean sOut = false;

    public static void setOut(boolean out) {
        sOut = out;
    }

    public static void d(String format, Object... args) {
        if (sOut) {
            Log.d(TAG, format(format, args));
        }
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    /**
     * Chosen over the varargs form when a Throwable is passed, so its stack trace is logged.
     */
    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg == null ? "" : msg, throwable);
    }

    private static String format(String format, Object... args) {
        if (format == null) {
            return "";
        }
        if (args == null || args.length == 0) {
            return format;
        }
        StringBuilder builder = new StringBuilder(format.length() + 32);
        int start = 0;
        int argIndex = 0;
        int pos;
        // Each "{}" takes the next argument in turn; extra arguments are dropped and surplus
        // placeholders kept, e.g. "a {} b {}" with 1 gives "a 1 b {}".
        while (argIndex < args.length && (pos = format.indexOf("{}", start)) >= 0) {
            builder.append(format, start, pos).append(args[argIndex++]);
            start = pos + 2;
        }
        builder.append(format.substring(start));
        return builder.toString();
    }
}

package com.norvavio.excellentclass.util;

import android.os.Environment;

import java.io.File;

/**
 * Folders and fixed ids shared across the app.
 */
public class Const {

    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "excellentclass";

    /**
     * Downloaded lessons, each named by the MD5 of its url.
     */
    public static final String DOWNLOAD_PATH = ROOT + File.separator + "download";

    /**
     * Crash logs.
     */
    public static final String CATCH_DIRECTORY = ROOT + File.separator + "crash";

    /**
     * Course id of the daily briefing album.
     */
    public static final String NEWS_IN_BRIEF_COURSE_ID = "1000";
}

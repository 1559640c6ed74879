/*
 * Plain holder for one exception-table row: its key, stack, first and latest times, occurrence
 * count, and the app version stamped at construction from the configured context.
 */
package com.velberia.support.stat.logic.model;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.utils.AndroidUtils;

/**
 * 描述: exception TABLE record.
 */
public class ExceptionRecord {

    public int id;
    public String mExceptionKey;
    public String mExceptionStack;
    public long mExceptionFirstTime;
    public long mExceptionCurrentTime;
    public int mExceptionCount;
    public String mAppVersion;

    public ExceptionRecord() {
        mAppVersion = AndroidUtils.getVersionName(FrequentAgent.mConf == null ? null : FrequentAgent.mConf.getContext());
    }
}

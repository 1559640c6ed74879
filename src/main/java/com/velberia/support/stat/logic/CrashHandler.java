package com.velberia.support.stat.logic;

import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.model.ExceptionRecord;
import com.velberia.support.stat.logic.model.dao.ExceptionDao;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Records uncaught exceptions in t_exception (sent later as _exception_log events), then passes
 * them on to the handler that was installed before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler sInstance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return sInstance;
    }

    /**
     * Installs itself once; a second init keeps the handler chain as it is.
     */
    public synchronized void init() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current == this) {
            return;
        }
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            StringWriter writer = new StringWriter();
            ex.printStackTrace(new PrintWriter(writer));
            ExceptionRecord record = new ExceptionRecord();
            record.mExceptionStack = writer.toString();
            // The same stack in the same version is one record whose count grows.
            record.mExceptionKey = Utils.stringMD5(record.mExceptionStack);
            record.mExceptionFirstTime = FrequentAgent.regulateTime();
            record.mExceptionCurrentTime = record.mExceptionFirstTime;
            record.mExceptionCount = 1;
            ExceptionDao.getInstance().addOrUpdate(record);
        } catch (Throwable e) {
            LogUtil.e(e.getMessage(), e);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}

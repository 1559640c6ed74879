package com.velberia.support.stat.intercept;

/**
 * Holds the optional observer told how many events are stored after each new one; nothing in
 * this build installs one.
 */
public class InterceptionHolder {

    private static final InterceptionHolder sInstance = new InterceptionHolder();

    private volatile Interception mInterception;

    private InterceptionHolder() {
    }

    public static InterceptionHolder getInstance() {
        return sInstance;
    }

    /**
     * Null when no observer is installed.
     */
    public Interception getInterception() {
        return mInterception;
    }

    public interface Interception {
        void totalEventCount(long count);
    }
}

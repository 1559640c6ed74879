/*
 * Click throttle for subclasses: isTimeEnabled returns true at most once per second, and the
 * static timestamp makes that limit shared by every instance.
 */
package com.norvavio.excellentclass.interfaces;

import android.view.View;

public abstract class StaticListener implements View.OnClickListener {
    private static long lastTimeMillis;
    private static final long MIN_CLICK_INTERVAL = 1000;

    protected boolean isTimeEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // A rejected click leaves the timestamp unchanged, so the one-second window counts from
        // the last accepted click.
        if (currentTimeMillis - lastTimeMillis > MIN_CLICK_INTERVAL) {
            lastTimeMillis = currentTimeMillis;
            return true;
        }
        return false;
    }
}

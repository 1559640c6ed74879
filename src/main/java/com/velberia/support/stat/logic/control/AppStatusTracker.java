/*
 * Tracks when the app comes to the foreground and emits app start and end events through
 * StatController, keeping its counters in preferences. recordStart and recordEnd set a foreground
 * flag and the pause time. A start after 30 seconds or more in the background closes the previous
 * usage period, opens a new session and schedules a local data upload. Main-looper handlers drive
 * a delayed start event and a 5-second usage ticker, while activity callbacks forward page events
 * and detect a change of local day.
 */
package com.velberia.support.stat.logic.control;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.velberia.support.stat.EventParcel;
import com.velberia.support.stat.config.FrequentAgent;
import com.velberia.support.stat.logic.SessionMgr;
import com.velberia.support.stat.logic.event.EventPredefine;
import com.velberia.support.stat.utils.LogUtil;
import com.velberia.support.stat.utils.PreUtils;

import java.util.TimeZone;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
class AppStatusTracker {

    /**
     * Tick period in milliseconds for the usage ticker; handleAppEndEvent also seeds the usage
     * record with this value divided by 1000, i.e. 5.
     */
    private static final int CHECK_APP_USE_TIME = 5000;

    /**
     * Minimum gap in milliseconds between sessionEnd and the next sessionStart for that start to
     * count as a new app start.
     */
    private static final int ON_BACKGROUND_TIME = 30000;

    private long mOnPausedTime = 0;

    /**
     * Set to 1 or 0 by sessionStart and sessionEnd rather than counted per activity; the ticker
     * adds time only while it is positive.
     */
    private int mActivityCount = 0;

    private Handler mAppStartEventHandler;

    private Handler mAppUseTimeRecordHandler;

    private Handler mLocalDataSendHandler;

    /**
     * Posted 1 second after init and cleared by checkAppNewStart, so start type 3 goes out only
     * when no session start arrives within that second.
     */
    private Runnable mAppStartEventTask = new Runnable() {
        @Override
        public void run() {
            appStartEvent(true, 3);
        }
    };

    private Runnable mAppUseTimeRecordTask = new Runnable() {
        @Override
        public void run() {
            // An absent record reads as -1 and nothing is added; counting begins once
            // handleAppEndEvent seeds it, e.g. 5, then 5005 after one foreground tick.
            long appUseTime = PreUtils.getLong("app_use_time_record", -1);
            if (appUseTime > 0 && mActivityCount > 0) {
                LogUtil.d("app user time add...");
                PreUtils.putLong("app_use_time_record", appUseTime + CHECK_APP_USE_TIME);
            }
            // The task reposts itself unconditionally, so once started it runs every 5 seconds.
            mAppUseTimeRecordHandler.postDelayed(mAppUseTimeRecordTask, CHECK_APP_USE_TIME);
        }
    };

    public static AppStatusTracker getInstance() {
        return InstanceHolder.sInstance;
    }

    private AppStatusTracker() {

    }

    /**
     * With a null context no handlers are created and neither task is posted.
     */
    public void init(Context context) {
        if (context != null) {
            if (context instanceof Application && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Application app = (Application) context;
                app.registerActivityLifecycleCallbacks(new InnerActivityLifecycle());
            }
            mAppStartEventHandler = new Handler(context.getMainLooper());
            mAppUseTimeRecordHandler = new Handler(context.getMainLooper());
            mLocalDataSendHandler = new Handler(context.getMainLooper());
        }
        if (mAppStartEventHandler != null) {
            mAppStartEventHandler.postDelayed(mAppStartEventTask, 1000);
        }
        if (mAppUseTimeRecordHandler != null) {
            mAppUseTimeRecordHandler.postDelayed(mAppUseTimeRecordTask, CHECK_APP_USE_TIME);
        }
    }

    public void sessionStart() {
        mActivityCount = 1;
        try {
            // An exception from the start check is logged instead of reaching the caller.
            checkAppNewStart();
        } catch (Exception e) {
            LogUtil.e("dw sdk onResume error:{}", e.getMessage());
        }
    }

    public void sessionEnd() {
        mActivityCount = 0;
        mOnPausedTime = System.currentTimeMillis();
    }

    private void checkAppNewStart() {
        long current = System.currentTimeMillis();
        // mOnPausedTime is 0 until the first sessionEnd, so the first sessionStart sees a huge
        // gap, counts as a start, and is reported with foreground false.
        long deltaTime = current - mOnPausedTime;
        LogUtil.d("appStart deltaTime = {}", deltaTime);
        if (deltaTime >= ON_BACKGROUND_TIME) {
            handleAppEndEvent();
            appStartEvent((mOnPausedTime != 0), 1);
            // Exceptions, device and app data are uploaded 20 seconds after each detected start.
            mLocalDataSendHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LocalDataCollector.getInstance().sendLocalData();
                }
            }, 1000 * 20);
        }
        if (mAppStartEventHandler != null) {
            // Clears every pending task on this handler, including the delayed type 3 start,
            // whether or not a new start was detected.
            mAppStartEventHandler.removeCallbacksAndMessages(null);
        }
    }

    private void appStartEvent(boolean foreground, int startType) {
        LogUtil.d("appStartEvent, startType is = {}", startType);
        // The flag defaults to true, so only the first start recorded in preferences is reported
        // as first.
        boolean first = PreUtils.getBoolean("stat_app_started", true);
        if (first) {
            PreUtils.putBoolean("stat_app_started", false);
        }
        SessionMgr.getInstance().reset();
        PreUtils.putString("stat_session_id", SessionMgr.getInstance().getSessionId());
        StatController.getInstance().onEvent(
                EventPredefine.eventAppStart(first, startType, foreground));
        PreUtils.putLong("stat_app_last_start_time", FrequentAgent.regulateTime());
    }

    private void handleAppEndEvent() {
        long userTime = PreUtils.getLong("app_use_time_record", -1);
        LogUtil.d("appEndEvent userTime = {}", userTime);
        if (userTime > 0) {
            EventParcel eventParcel = EventPredefine.eventAppEnd(userTime);
            StatController.getInstance().onEvent(eventParcel);
        }
        PreUtils.putLong("app_use_time_record", CHECK_APP_USE_TIME / 1000);
    }

    private class InnerActivityLifecycle implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            PageEventController.getInstance().onCreate(activity.getTitle(), activity.getClass().getName());
        }

        @Override
        public void onActivityStarted(Activity activity) {
            PageEventController.getInstance().onStart(activity.getTitle(), activity.getClass().getName());
        }

        @Override
        public void onActivityResumed(Activity activity) {
            PageEventController.getInstance().onResume(activity.getClass().getName());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            PageEventController.getInstance().onPause(activity.getClass().getName());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            isAppStartTimeHappenAcrossDay();
            PageEventController.getInstance().onStop(activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        private void isAppStartTimeHappenAcrossDay() {
            long timeZone = TimeZone.getDefault().getRawOffset();
            // Day index in local standard time: regulated milliseconds plus the raw offset,
            // divided by 86,400,000; the raw offset ignores daylight saving. E.g. offset
            // 28,800,000 and time 57,600,000 give day 1.
            int day = (int) ((FrequentAgent.regulateTime() + timeZone) / (1000 * 60 * 60 * 24));
            int mDay = (int) ((PreUtils.getLong("stat_app_last_start_time", 0) + timeZone) / (1000 * 60 * 60 * 24));
            if (day != mDay) {
                // The end event goes out before the start resets the session. The start rewrites
                // stat_app_last_start_time, which stops this firing again the same day.
                handleAppEndEvent();
                appStartEvent(false, 1);
            }
        }
    }

    private static final class InstanceHolder {
        private static final AppStatusTracker sInstance = new AppStatusTracker();
    }
}

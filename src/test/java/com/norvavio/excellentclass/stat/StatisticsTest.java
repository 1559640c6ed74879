package com.norvavio.excellentclass.stat;

import android.widget.CompoundButton;

import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.PermissionSettingActivity;
import com.norvavio.excellentclass.util.SharedPreferencesUtil;
import com.velberia.support.stat.StatAgent;
import com.velberia.support.stat.utils.PreUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The statistics SDK starts once the statement is agreed to and sends its events
 * to the statistics server; the privacy settings switch turns collection off.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void eventsReachTheServerOnlyAfterConsent() {
        AppDriver app = new AppDriver();
        app.launch();
        assertFalse(StatAgent.isAllowCustomEventSend());

        app.tap("agree_btn");
        app.settle();

        assertTrue(StatAgent.isAllowCustomEventSend());
        assertTrue(app.server.statEvents().toString(), app.server.statEvents().contains("_app_start"));
    }

    @Test
    public void privacySwitchTurnsCollectionOff() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        app.tap("我的");
        app.tap("意见反馈");
        app.tap("隐私设置");
        assertTrue(app.current() instanceof PermissionSettingActivity);
        CompoundButton slide = (CompoundButton) app.find(app.screen(), "slide_button");
        assertTrue(slide.isChecked());

        app.tap("slide_button");

        assertFalse(SharedPreferencesUtil.getBoolean(app.current(), "wps_dw_open_state", true));
        assertFalse(StatAgent.isAllowCustomEventSend());
    }

    @Test
    public void aNewDayEndsTheOldSessionBeforeTheNewStart() {
        AppDriver app = new AppDriver();
        app.launchAsReturningUser();
        app.tap("iv_close");
        String session = PreUtils.getString("stat_session_id", "");
        // The app was last started two days ago and used for a minute, so the next page that
        // stops crosses a day.
        PreUtils.putLong("stat_app_last_start_time", System.currentTimeMillis() - 2 * 86400000L);
        PreUtils.putLong("app_use_time_record", 60000);
        app.leaveAndReturn();

        // The statistics SDK sends from its own thread, so wait for the end event.
        String end = "";
        for (int i = 0; i < 30 && end.isEmpty(); i++) {
            app.settle();
            for (String body : app.server.statBodies()) {
                end = body.contains("\"_app_end\"") ? body : end;
            }
        }
        assertTrue(end, end.contains("\"_session_id\":\"" + session + "\""));
    }
}

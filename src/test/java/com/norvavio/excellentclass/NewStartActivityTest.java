/*
 * Checks the consent screen shown at launch. Agreeing stores wps_protocol_state, finishes the
 * screen and starts the splash; refusing shows a toast and saves nothing; consent stored earlier
 * skips the screen. Each test creates its driver after any preference setup, so launch sees that
 * state.
 */
package com.norvavio.excellentclass;

import android.app.Activity;

import com.norvavio.excellentclass.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The privacy statement at launch.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStartActivityTest {

    @Test
    public void agreeSavesConsentAndGoesOnToTheSplash() {
        AppDriver app = new AppDriver();
        Activity consent = app.launch();
        assertTrue(consent instanceof NewStartActivity);

        Activity next = app.tap("agree_btn");

        assertTrue(SharedPreferencesUtil.getBoolean(consent, "wps_protocol_state", false));
        assertTrue(consent.isFinishing());
        // Index 0 of the started list is the consent screen and index 1 is what it opens next.
        assertEquals(StartActivity.class, app.started.get(1));
        assertFalse(next instanceof NewStartActivity);
        // Agreeing also marks the application's protocol data as initialised.
        assertTrue(WpsApp.getApplication().initProtocolData);
    }

    @Test
    public void refuseToastsAndStays() {
        AppDriver app = new AppDriver();
        Activity consent = app.launch();

        Activity after = app.tap("not_agree_btn");

        // Refusing returns the same consent activity, still not finishing.
        assertEquals(consent, after);
        assertFalse(consent.isFinishing());
        assertEquals("Acme精品课服务需要您的授权才能开启", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPreferencesUtil.getBoolean(consent, "wps_protocol_state", false));
    }

    @Test
    public void agreedBeforeSkipsTheStatement() {
        // Consent is saved before the driver exists, so the first launch already sees it.
        SharedPreferencesUtil.saveBoolean(WpsApp.getApplication(), "wps_protocol_state", true);
        AppDriver app = new AppDriver();

        Activity first = app.launch();

        assertFalse(first instanceof NewStartActivity);
    }
}

/*
 * Starts NetDetector with a Reporter and polls until the report arrives. It then checks the
 * network type and the IP in the JSON.
 */
package com.norvavio.excellentclass.stat;

import android.content.ContextWrapper;
import android.os.Looper;

import com.norvavio.excellentclass.AppDriver;
import com.xiaomi.netdetect.NetDetector;
import com.xiaomi.netdiag.ResultReporter;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The network diagnosis runs against this machine and reports through its ResultReporter.
 */
@RunWith(RobolectricTestRunner.class)
public class NetDetectorTest {

    /**
     * Being a ContextWrapper over the application lets the reporter also act as the Context the
     * detector is given.
     */
    static class Reporter extends ContextWrapper implements ResultReporter {
        /**
         * Stays null until reportResult is called, and the wait loop uses that as its signal.
         */
        String json;

        Reporter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public void reportResult(String json) {
            this.json = json;
        }
    }

    @Test
    public void reportsTheNetworkAndTheRealIp() throws Exception {
        new AppDriver();
        Reporter reporter = new Reporter();

        NetDetector.getInstance().init(reporter);
        // Each pass moves the main looper forward 100 ms and sleeps 20 ms so other threads can
        // post work. After 200 passes, about 4 s of real time and 20 s of looper time, it stops
        // waiting.
        for (int i = 0; i < 200 && reporter.json == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }

        assertNotNull(reporter.json);
        JSONObject report = new JSONObject(reporter.json);
        assertEquals("wifi", report.getString("networkType"));
        assertEquals("127.0.0.1", report.getString("realIp"));
    }
}

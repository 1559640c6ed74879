/*
 * Feeds pass-through push payloads into GeTuiIntentService and checks which activity intent each
 * one starts. deliver wraps a payload in a GTTransmitMessage and hands it to the service. It then
 * takes the next started intent from Robolectric's shadow application. Every payload shape tested
 * either yields one intent or yields none.
 */
package com.norvavio.excellentclass.service;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.igexin.sdk.message.GTTransmitMessage;
import com.norvavio.excellentclass.AppDriver;
import com.norvavio.excellentclass.InnerWebViewActivity;
import com.norvavio.excellentclass.MainActivity;
import com.norvavio.excellentclass.MyExchangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The push intent service routes a pass-through message as the push SDK delivers it (the
 * stand-in SDK has no connection, so the test delivers them).
 */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The service is created but never started, and the test calls its message callback directly.
     */
    private final GeTuiIntentService service = Robolectric.buildService(GeTuiIntentService.class).create().get();

    private Intent deliver(String payload) {
        GTTransmitMessage message = new GTTransmitMessage();
        message.setPayload(payload.getBytes(StandardCharsets.UTF_8));
        service.onReceiveMessageData(service, message);
        // Returns null if nothing was started. The queue entry is used up by this call, so each
        // delivery sees only what its own message started.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void notificationClicksOpenTheirPageAndIntentsStartInANewTask() {
        AppDriver driver = new AppDriver();
        assertTrue(driver.launchAsReturningUser() instanceof MainActivity);
        // Empties the queue first, so the first delivery does not pick up an activity opened by
        // the launch.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop what the start itself opened
        }

        Intent web = deliver("onNotificationClick:{\"jumpType\":5,\"link\":\"https://edu.example/act/1\"}");
        assertEquals(InnerWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://edu.example/act/1", web.getStringExtra("web_url"));
        assertEquals("活动页面", web.getStringExtra("web_title"));
        // A start from a service context has no task of its own, so the NEW_TASK flag is needed.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(driver.start(web) instanceof InnerWebViewActivity);

        // Here the link is itself a JSON string naming the target class and its extras, so its
        // quotes are escaped twice.
        Intent screen = deliver("onNotificationClick:{\"jumpType\":4,\"link\":"
                + "\"{\\\"activity\\\":\\\"com.norvavio.excellentclass.MyExchangeActivity\\\",\\\"from\\\":\\\"push\\\"}\"}");
        assertEquals(MyExchangeActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("push", screen.getStringExtra("from"));

        Intent browser = deliver("onNotificationClick:{\"jumpType\":6,\"link\":\"https://edu.example/news\"}");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("https://edu.example/news"), browser.getData());

        Intent custom = deliver("custom" + new Intent(app, MyExchangeActivity.class)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).toUri(Intent.URI_INTENT_SCHEME));
        assertEquals(MyExchangeActivity.class.getName(), custom.getComponent().getClassName());
        // The flags must be exactly NEW_TASK, so the read-permission flag placed in the payload's
        // intent must not be kept.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, custom.getFlags());

        Intent view = deliver("{\"type\":\"intent\",\"data\":\"https://edu.example/h5/vip\"}");
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://edu.example/h5/vip"), view.getData());

        // unknown jump types, other JSON and what is no JSON at all open nothing
        assertNull(deliver("onNotificationClick:{\"jumpType\":3,\"link\":\"https://edu.example/x\"}"));
        assertNull(deliver("{\"type\":\"text\",\"data\":\"hello\"}"));
        assertNull(deliver("hello"));
    }
}

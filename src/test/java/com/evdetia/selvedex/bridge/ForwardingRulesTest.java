package com.evdetia.selvedex.bridge;

import static app.bridge.ListenerServiceLinkTest.chat;
import static app.bridge.ListenerServiceLinkTest.posted;
import static app.bridge.ListenerServiceLinkTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.Manifest;
import android.app.Notification;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import app.bridge.LinkedPc;
import kotlinx.serialization.json.JsonObject;
import standin.StandInPc;

/** The rules the listener service forwards notifications and calls by. */
@RunWith(RobolectricTestRunner.class)
public class ForwardingRulesTest {
    private LinkedPc linked;
    private SelvedexListenerService service;
    /**
     * Each marker gets its own id (101, 102, ...) and text ("end 1", "end 2", ...), so a marker is
     * never dropped as a repeat of the one before.
     */
    private int markers;

    @Before
    public void setUp() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        linked = LinkedPc.start("Desk");
        service = linked.service;
    }

    @After
    public void tearDown() {
        linked.close();
    }

    /** Posts a last, plain notification and gives what the PC got before it (pings aside), then it. */
    private List<JsonObject> receivedUpToAMarker() throws Exception {
        markers++;
        StatusBarNotification marker = posted("com.example.mail", 100 + markers, chat("Marker", "end " + markers).build());
        service.onNotificationPosted(marker);
        List<JsonObject> got = new ArrayList<>();
        while (true) {
            // Waits up to 10 s for each message; null means it timed out.
            String m = linked.pc.nextMessage(10000);
            assertNotNull("the marker never came", m);
            JsonObject o = StandInPc.parse(m);
            // Messages are matched by their id field against the marker's key; the marker itself
            // is left out of the result.
            if (marker.getKey().equals(text(o, "id"))) return got;
            // Battery messages are skipped because they may arrive at any moment.
            if (!"battery".equals(text(o, "type"))) got.add(o);
        }
    }

    @Test
    public void repeatsDuplicatesAndFilteredNotificationsAreNotForwarded() throws Exception {
        service.onNotificationPosted(posted("com.example.chat", 1, chat("Ann", "Hi").build()));
        // the same content posted again, and within 15 s a text that only repeats the last one
        service.onNotificationPosted(posted("com.example.chat", 1, chat("Ann", "Hi").build()));
        service.onNotificationPosted(posted("com.example.chat", 1, chat("Ann", "Hi\nHi").build()));
        // a new text is sent
        service.onNotificationPosted(posted("com.example.chat", 1, chat("Ann", "Lunch?").build()));
        // the app's own, ongoing, group summaries and empty ones stay on the phone
        service.onNotificationPosted(posted(service.getPackageName(), 2, chat("Own", "x").build()));
        service.onNotificationPosted(posted("com.example.chat", 3, chat("Run", "x").setOngoing(true).build()));
        service.onNotificationPosted(posted("com.example.chat", 4, chat("Sum", "x").setGroup("g").setGroupSummary(true).build()));
        service.onNotificationPosted(posted("com.example.chat", 5, chat("", "").build()));
        // removing one the PC never got sends nothing
        service.onNotificationRemoved(posted("com.example.chat", 3, chat("Run", "x").build()));
        List<JsonObject> got = receivedUpToAMarker();
        // Only "Hi" and "Lunch?" get through; the repeat, the duplicate, the own-package, ongoing,
        // group-summary and empty notifications and the removal send nothing.
        assertEquals(got.toString(), 2, got.size());
        assertEquals("Hi", text(got.get(0), "text"));
        assertEquals("Lunch?", text(got.get(1), "text"));

        // commit() writes at once, so the service reads the new value on the very next post.
        linked.store.prefs.edit().putBoolean("hide_text", true).commit();
        service.onNotificationPosted(posted("com.example.chat", 6, chat("Bob", "The code is 1234").build()));
        got = receivedUpToAMarker();
        assertEquals("Bob", text(got.get(0), "title"));
        // With hide_text on, the title still goes to the PC but the text is sent empty.
        assertEquals("", text(got.get(0), "text"));

        linked.store.prefs.edit().putBoolean("hide_text", false).putBoolean("forward_notifications", false).commit();
        service.onNotificationPosted(posted("com.example.chat", 7, chat("Cy", "Hello").build()));
        // Forwarding is turned back on before the marker so that the marker itself is forwarded;
        // the notification posted while it was off must stay unsent.
        linked.store.prefs.edit().putBoolean("forward_notifications", true).commit();
        assertEquals(0, receivedUpToAMarker().size());
    }

    @Test
    public void callsStayOnThePhoneWhenForwardingIsOff() throws Exception {
        linked.store.prefs.edit().putBoolean("forward_calls", false).commit();
        TelephonyManager telephony = service.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        // Runs the main looper so that the ringing state is delivered before the call notification
        // is posted.
        ShadowLooper.idleMainLooper();
        service.onNotificationPosted(posted("com.android.dialer", 1,
                chat("Alice", "Incoming call").setCategory(Notification.CATEGORY_CALL).build()));
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        ShadowLooper.idleMainLooper();
        // nor are the phone app's call notifications once the call is over
        service.onNotificationPosted(posted("com.android.dialer", 2,
                chat("Bea", "Missed call").setCategory(Notification.CATEGORY_CALL).build()));
        // Neither the ringing call's notification nor the missed-call one reaches the PC.
        assertEquals(0, receivedUpToAMarker().size());
    }
}

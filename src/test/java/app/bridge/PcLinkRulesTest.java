/*
 * Checks finer rules of the link with a StandInPc. Dismissing a group's last child also clears its
 * summary. Battery repeats are skipped, and nothing is sent when the switch is off. Ringing stops
 * after 30 seconds. Bad or cancelled transfers are reported back. Clashing download names get a
 * number. PC cards need their switch and leave with the link. Countdown and media cards are moved
 * onto the phone's clock. Declining a call needs its permission. setUp links a PC named Desk, with
 * POST_NOTIFICATIONS granted, for every test, and tearDown closes it. To prove that something did
 * not happen, a test sends a later message and waits for that one, since messages are handled in
 * order.
 */
package app.bridge;

import static app.bridge.ListenerServiceLinkTest.chat;
import static app.bridge.ListenerServiceLinkTest.item;
import static app.bridge.ListenerServiceLinkTest.json;
import static app.bridge.ListenerServiceLinkTest.posted;
import static app.bridge.ListenerServiceLinkTest.text;
import static app.bridge.ListenerServiceLinkTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.os.BatteryManager;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;

import app.delivery.IslandItem;
import app.delivery.IslandRegistry;
import app.delivery.IslandType;
import app.delivery.PrefsStore;
import com.evdetia.selvedex.island.IslandService;
import kotlinx.serialization.json.JsonObject;
import standin.StandInPc;

/**
 * The rules for dismissals, declined calls, battery, ringing, received files and PC cards as PcLink and the parts it
 * hands on to apply them.
 */
@RunWith(RobolectricTestRunner.class)
public class PcLinkRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LinkedPc linked;

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        linked = LinkedPc.start("Desk");
    }

    @After
    public void tearDown() {
        linked.close();
    }

    private Notification shown(int id) {
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private JsonObject next(String type) throws InterruptedException {
        JsonObject m = linked.pc.nextOfType(type, 10000);
        assertNotNull("no " + type + " reached the PC", m);
        return m;
    }

    /** The types of what the PC got before a last, plain notification. */
    private List<String> typesUpToAMarker() throws Exception {
        // Posts a plain notification as a marker. It then collects the type of every message read
        // until the one whose id is the marker's key, so the list is exactly what the PC got
        // before it.
        StatusBarNotification marker = posted("com.example.mail", 99, chat("Marker", "end").build());
        linked.service.onNotificationPosted(marker);
        List<String> got = new ArrayList<>();
        // next2 reads messages of any type in arrival order and fails if one does not come within
        // ten seconds.
        for (JsonObject m; !marker.getKey().equals(text(m = next2(), "id")); ) got.add(text(m, "type"));
        return got;
    }

    private JsonObject next2() throws InterruptedException {
        String m = linked.pc.nextMessage(10000);
        assertNotNull("the marker never came", m);
        return StandInPc.parse(m);
    }

    @Test
    public void dismissAlsoClearsASummaryLeftAlone() throws Exception {
        StatusBarNotification first = posted("com.example.chat", 1, chat("Ann", "Hi").setGroup("g").build());
        StatusBarNotification second = posted("com.example.chat", 2, chat("Bob", "Yo").setGroup("g").build());
        // Two children and a summary share the group "g".
        StatusBarNotification summary = posted("com.example.chat", 3, chat("Chat", "2 new").setGroup("g").setGroupSummary(true).build());
        for (StatusBarNotification sbn : new StatusBarNotification[] {first, second, summary}) {
            // All three are made active so the service can see the group when the dismissals
            // arrive.
            shadowOf(linked.service).addActiveNotification(sbn);
        }
        linked.pc.send(StandInPc.object("type", "action", "target_id", first.getKey(), "action", "dismiss"));
        // After the first dismiss two notifications remain, because the summary stays while a
        // child is left.
        until("the first cleared", () -> linked.service.getActiveNotifications().length == 2);
        linked.pc.send(StandInPc.object("type", "action", "target_id", second.getKey(), "action", "dismiss"));
        // Dismissing the last child also clears the summary, leaving no notifications.
        until("the group cleared", () -> linked.service.getActiveNotifications().length == 0);
    }

    private void battery(int level, int plugged) {
        // A scale of 100 makes the level the percent directly.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void anUnchangedBatteryIsNotSentAgainNorAnyWhenSwitchedOff() throws Exception {
        // The two equal readings send one message and the AC plug-in sends a second. Once
        // send_battery is false, the drop to 40 sends nothing, so exactly two battery messages
        // come before the marker.
        battery(50, 0);
        battery(50, 0);
        battery(50, BatteryManager.BATTERY_PLUGGED_AC);
        linked.store.prefs.edit().putBoolean("send_battery", false).commit();
        battery(40, 0);
        assertEquals(List.of("battery", "battery"), typesUpToAMarker());
    }

    @Test
    public void theRingStopsByItselfAfter30Seconds() throws Exception {
        linked.pc.send(StandInPc.object("type", "ring", "on", true));
        until("the ring notification", () -> shown(4101) != null);
        assertEquals("true", next("ring_state").get("ringing").toString());
        // Moves the main looper's clock 29 seconds and then 1 more: the notification is still
        // shown at 29 s and gone at 30 s, when ring_state false goes out.
        ShadowLooper.idleMainLooper(29, java.util.concurrent.TimeUnit.SECONDS);
        assertNotNull(shown(4101));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shown(4101));
        assertEquals("false", next("ring_state").get("ringing").toString());
    }

    private JsonObject cancelOf(String id) throws InterruptedException {
        JsonObject m = next("file_cancel");
        assertEquals(id, text(m, "id"));
        return m;
    }

    @Test
    public void refusedBrokenAndCancelledFilesGoBackAsFileCancel() throws Exception {
        // 2L << 30 is 2 GiB, which is refused at file_start with the reason too_big.
        linked.pc.send(StandInPc.object("type", "file_start", "id", "huge", "name", "disk.img", "size", 2L << 30));
        assertEquals("too_big", text(cancelOf("huge"), "reason"));

        linked.pc.send(StandInPc.object("type", "file_start", "id", "gap", "name", "a.txt", "size", 10));
        // A first chunk at offset 4 leaves bytes 0 to 3 missing, so the transfer fails.
        linked.pc.send(StandInPc.object("type", "file_chunk", "id", "gap", "offset", 4, "data", StandInPc.b64(new byte[4])));
        assertEquals("failed", text(cancelOf("gap"), "reason"));

        linked.pc.send(StandInPc.object("type", "file_start", "id", "short", "name", "b.txt", "size", 10));
        linked.pc.send(StandInPc.object("type", "file_chunk", "id", "short", "offset", 0, "data", StandInPc.b64(new byte[4])));
        // file_end after only 4 of the 10 announced bytes fails the transfer.
        linked.pc.send(StandInPc.object("type", "file_end", "id", "short"));
        assertEquals("failed", text(cancelOf("short"), "reason"));

        // Cancel on the progress notification of a file on its way
        linked.pc.send(StandInPc.object("type", "file_start", "id", "slow", "name", "c.txt", "size", 10));
        linked.pc.send(StandInPc.object("type", "file_chunk", "id", "slow", "offset", 0, "data", StandInPc.b64(new byte[4])));
        int shownId = TransferNotifier.notificationId("slow");
        until("the progress notification", () -> shown(shownId) != null);
        // The first action on the progress notification cancels the transfer. The PC gets the
        // reason cancelled, the notification goes, and nothing is left in the cache's incoming
        // folder.
        shown(shownId).actions[0].actionIntent.send();
        ShadowLooper.idleMainLooper();
        assertEquals("cancelled", text(cancelOf("slow"), "reason"));
        assertNull(shown(shownId));
        assertTrue(linked.service.getCacheDir().toPath().resolve("incoming").toFile().list().length == 0);
    }

    private boolean saved(String id) {
        Notification n = shown(TransferNotifier.notificationId(id));
        // A saved file's notification carries exactly two actions, which tells it apart from the
        // progress notification shown under the same id.
        return n != null && n.actions != null && n.actions.length == 2;
    }

    @Test
    public void aNameTakenInDownloadSelvedexGetsANumber() throws Exception {
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // As in the single-file test, rows 1 to 3 write into one buffer, which covers both files
        // sent here.
        for (int id = 1; id < 4; id++) {
            shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id), saved);
        }
        linked.pc.sendFile("one", "plan.pdf", "application/pdf", new byte[] {1});
        until("the first saved", () -> saved("one"));
        linked.pc.sendFile("two", "plan.pdf", "application/pdf", new byte[] {2});
        until("the second saved", () -> saved("two"));
        List<String> names = new ArrayList<>();
        try (Cursor rows = app.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null, MediaStore.MediaColumns._ID)) {
            while (rows.moveToNext()) names.add(rows.getString(0));
        }
        // Rows in _ID order show that the second plan.pdf was saved as plan (1).pdf.
        assertEquals(List.of("plan.pdf", "plan (1).pdf"), names);
    }

    @Test
    public void pcCardsNeedTheirSwitchAndLeaveWithTheLink() throws Exception {
        IslandService island = Robolectric.buildService(IslandService.class).create().get();
        island.onServiceConnected();
        try {
            String card = StandInPc.object("type", "card", "sent_at", System.currentTimeMillis(),
                    "card", json(StandInPc.object("id", "song", "title", "Song", "kind", "status")));
            String id = "pc:" + linked.saved.id + ":song";
            // With pc_cards off the card is dropped, so no handler is registered under its island
            // id.
            new PrefsStore(app).prefs.edit().putBoolean("pc_cards", false).commit();
            linked.pc.send(card);
            // the PC's messages are handled in order: once its text shows, the card has been handled
            linked.pc.send(StandInPc.object("type", "share", "text", "sync"));
            until("the text after the card", () -> shown(4102) != null);
            assertNull(IslandRegistry.handlers.get(id));

            new PrefsStore(app).prefs.edit().putBoolean("pc_cards", true).commit();
            linked.pc.send(card);
            until("the card on the island", () -> item(island, id) != null);
            // Dropping the PC's connections ends the link, and the card leaves the island with it.
            linked.pc.dropConnections();
            until("the card left with the link", () -> item(island, id) == null);
        } finally {
            island.release();
        }
    }

    /** The item PcLink keeps for its PC's card (what it hands to IslandRegistry). */
    private IslandItem kept(String cardId) {
        // pcIsland.state3 is cast to a map from saved PC id to that link's items, keyed by island
        // id. The result is null when the link has no entry.
        java.util.Map byLink = (java.util.Map) ((java.util.Map) linked.service.pcIsland.state3).get(linked.saved.id);
        return byLink == null ? null : (IslandItem) byLink.get("pc:" + linked.saved.id + ":" + cardId);
    }

    @Test
    public void aPcCountdownAndMediaCardBecomeTimerAndMusicOnThePhonesClock() throws Exception {
        // as the island service sets it while it runs (its UI is not needed here)
        IslandRegistry.enabled.setValue(true);
        try {
            // the PC's clock is an hour behind the phone's
            long pcNow = System.currentTimeMillis() - 3_600_000;
            linked.pc.send(StandInPc.object("type", "card", "sent_at", pcNow, "card", json(StandInPc.object(
                    "id", "tea", "title", "Tea", "kind", "countdown", "ends_at", pcNow + 120_000))));
            linked.pc.send(StandInPc.object("type", "card", "sent_at", pcNow, "card", json(StandInPc.object(
                    "id", "song", "title", "Song", "kind", "media", "media", json(StandInPc.object(
                            "artist", "Band", "playing", true, "position_ms", 1000, "position_at", pcNow, "duration_ms", 200_000))))));
            String song = "pc:" + linked.saved.id + ":song";
            until("both cards handed on", () -> IslandRegistry.handlers.containsKey("pc:" + linked.saved.id + ":tea")
                    && IslandRegistry.handlers.containsKey(song));
            IslandItem timer = kept("tea");
            assertEquals(IslandType.Timer, timer.kind);
            // Tea ends 120 s after pcNow on the PC's clock, so on the phone it should end about 2
            // minutes from now, within 5 s.
            assertTrue(timer.endsAt + " ends about 2 min from now", Math.abs(timer.endsAt - System.currentTimeMillis() - 120_000) < 5000);
            IslandItem music = kept("song");
            assertEquals(IslandType.Music, music.kind);
            assertEquals("Band", music.subtitle);
            assertEquals(200_000, music.media.durationMs);
            assertTrue(music.media.playing);
            // position_at equals sent_at, so the media position maps to about now on the phone's
            // clock, within 5 s.
            assertTrue(Math.abs(music.media.atMs - System.currentTimeMillis()) < 5000);
        } finally {
            // Resets the registry's static enabled flag so it does not carry over into other
            // tests.
            IslandRegistry.enabled.setValue(false);
        }
    }

    @Test
    @Config(shadows = PcLinkRulesTest.EndCall.class)
    public void declineCallEndsTheCallOnlyWithThePermission() throws Exception {
        // The counter is static, so it is zeroed before each use.
        EndCall.ended = 0;
        String decline = StandInPc.object("type", "action", "target_id", "call-1", "action", "decline_call");
        linked.pc.send(decline);
        // the PC's messages are handled in order: once its text shows, the decline has been handled
        linked.pc.send(StandInPc.object("type", "share", "text", "sync"));
        until("the text after the decline", () -> shown(4102) != null);
        ShadowLooper.idleMainLooper();
        // Without ANSWER_PHONE_CALLS, the decline handled before the text did not end a call.
        assertEquals(0, EndCall.ended);

        shadowOf(app).grantPermissions(Manifest.permission.ANSWER_PHONE_CALLS);
        linked.pc.send(decline);
        // Once the permission is granted, the same decline ends exactly one call.
        until("the call ended", () -> EndCall.ended == 1);
    }

    /** Counts the calls the app ends. */
    @Implements(TelecomManager.class)
    public static class EndCall {
        /**
         * volatile so the test thread sees increments made on whatever thread the service calls
         * endCall from.
         */
        static volatile int ended;

        @Implementation
        protected boolean endCall() {
            ended++;
            return true;
        }
    }
}

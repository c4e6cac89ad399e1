/*
 * Exercises, under Robolectric, what the listener service sends to a linked StandInPc and does on
 * its messages: notifications and their removal, replies and dismissals, battery, calls, ringing,
 * shared text, received files, island cards and Pro. Each test calls link() for a fresh PC named
 * Desk, and tearDown closes it. PC-side effects are read with next, which waits for a message of
 * one type. Phone-side effects are polled with until, which keeps idling the main looper. The
 * static helpers are also used by PcLinkRulesTest.
 */
package app.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.database.Cursor;
import android.content.Intent;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import app.delivery.IslandItem;
import app.delivery.IslandRegistry;
import app.delivery.PrefsStore;
import com.evdetia.selvedex.island.IslandService;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import standin.StandInPc;

/** What the listener service does over the link with a paired stand-in PC. */
@RunWith(RobolectricTestRunner.class)
public class ListenerServiceLinkTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by link(). It stays null when a test fails before linking, which is why tearDown checks
     * it.
     */
    private LinkedPc linked;

    @After
    public void tearDown() {
        if (linked != null) linked.close();
    }

    private LinkedPc link() throws Exception {
        linked = LinkedPc.start("Desk");
        return linked;
    }

    /** Runs the main looper until the condition holds (the PC's messages arrive on the link's thread). */
    public static void until(String what, BooleanSupplier done) throws InterruptedException {
        // Allows ten seconds, then throws an AssertionError naming the condition.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never happened: " + what);
            // Idling the main looper runs work the PC's messages posted to it, and the 20 ms sleep
            // gives the link's thread time to deliver more between checks.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    public static StatusBarNotification posted(String pkg, int id, Notification n) {
        // Wraps the notification as posted by pkg under id, with no tag, uid 10001, pid 0, no
        // override group, the current user and the current time. The key the service sends back as
        // id is derived from these fields.
        return new StatusBarNotification(pkg, pkg, id, null, 10001, 0, n, Process.myUserHandle(), null, System.currentTimeMillis());
    }

    public static Notification.Builder chat(String title, String text) {
        // Uses the "chat" channel id with a platform small icon; callers add their own category,
        // group or actions before build().
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "chat").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text);
    }

    private JsonObject next(String type) throws InterruptedException {
        // Waits up to ten seconds for the PC's next message of this type. A null means none came,
        // and the failure names the type.
        JsonObject m = linked.pc.nextOfType(type, 10000);
        assertNotNull("no " + type + " reached the PC", m);
        return m;
    }

    public static String text(JsonObject m, String key) {
        return StandInPc.string(m, key);
    }

    public static JsonElement json(String text) {
        return Json.Default.parseToJsonElement(text);
    }

    private Notification shown(int id) {
        // Reads what the shadow NotificationManager holds under id, which is null when nothing was
        // shown or it was cancelled.
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    private static Notification.Action action(Notification n, String title) {
        // contentEquals compares the wanted title with each action's CharSequence title, and the
        // first match is returned.
        for (Notification.Action a : n.actions) if (title.contentEquals(a.title)) return a;
        throw new AssertionError("no " + title + " action");
    }

    @Test
    public void aPostedNotificationAndItsRemovalReachThePc() throws Exception {
        link();
        StatusBarNotification sbn = posted("com.example.chat", 7, chat("Ann", "Lunch at one?").build());
        linked.service.onNotificationPosted(sbn);
        JsonObject m = next("notification");
        // The PC gets the notification's key as its id, its title and text, and an app label that
        // this package is expected to show as Chat. Removing the notification sends the same key
        // in notification_removed.
        assertEquals(sbn.getKey(), text(m, "id"));
        assertEquals("Ann", text(m, "title"));
        assertEquals("Lunch at one?", text(m, "text"));
        assertEquals("Chat", text(m, "app"));

        linked.service.onNotificationRemoved(sbn);
        assertEquals(sbn.getKey(), text(next("notification_removed"), "id"));
    }

    @Test
    public void aPcReplyFillsTheRemoteInputAndDismissCancels() throws Exception {
        link();
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("test.REPLY"), PendingIntent.FLAG_MUTABLE);
        Notification.Action reply = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("answer").setLabel("Reply").build()).build();
        StatusBarNotification sbn = posted("com.example.chat", 8, chat("Ann", "Coming?").addAction(reply).build());
        // The notification is made active in the shadow so the service can find it by key when the
        // reply and the dismiss arrive.
        shadowOf(linked.service).addActiveNotification(sbn);
        linked.service.onNotificationPosted(sbn);
        // replyable is true because the action carries a RemoteInput.
        assertEquals("true", next("notification").get("replyable").toString());

        linked.pc.send(StandInPc.object("type", "reply", "target_id", sbn.getKey(), "text", "On my way"));
        until("the reply was sent", () -> !shadowOf(app).getBroadcastIntents().isEmpty());
        // The reply should fire the action's PendingIntent as a broadcast, so the last broadcast
        // sent is taken as that reply.
        Intent sent = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("test.REPLY", sent.getAction());
        Bundle results = RemoteInput.getResultsFromIntent(sent);
        // The PC's text comes back under the RemoteInput's result key, "answer".
        assertEquals("On my way", String.valueOf(results.getCharSequence("answer")));

        linked.pc.send(StandInPc.object("type", "action", "target_id", sbn.getKey(), "action", "dismiss"));
        // Dismiss cancels the notification, leaving no active notifications.
        until("the notification was cancelled", () -> linked.service.getActiveNotifications().length == 0);
    }

    @Test
    public void theBatteryLevelAndChargingReachThePc() throws Exception {
        link();
        // Level 45 on scale 50 gives 45 × 100 / 50 = 90, so percent is expected as 90. USB power
        // reads as charging.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 45)
                .putExtra(BatteryManager.EXTRA_SCALE, 50).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB));
        // Lets the sticky battery broadcast reach the service's receiver before the test reads the
        // PC's message.
        ShadowLooper.idleMainLooper();
        JsonObject m = next("battery");
        assertEquals("90", m.get("percent").toString());
        assertEquals("true", m.get("charging").toString());
    }

    @Test
    public void aCallReachesThePcRingingWithItsCallerAndEnded() throws Exception {
        // Granted before link() creates the service, so it can read call state while the call
        // rings.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        link();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ShadowLooper.idleMainLooper();
        JsonObject ringing = next("call");
        assertEquals("ringing", text(ringing, "state"));
        String id = text(ringing, "id");
        // The call gets an id starting with "call-", and that same id is used for naming the
        // caller and for ending the call.
        assertTrue(id, id.startsWith("call-"));

        // the phone app's incoming-call notification names the caller
        linked.service.onNotificationPosted(posted("com.android.dialer", 1,
                chat("Alice", "Incoming call").setCategory(Notification.CATEGORY_CALL).build()));
        // A CATEGORY_CALL notification posted while the phone rings sends another call message,
        // with the notification title as caller and the ringing call's id.
        JsonObject named = next("call");
        assertEquals("Alice", text(named, "caller"));
        assertEquals(id, text(named, "id"));

        // Going idle ends the call under the same id.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        ShadowLooper.idleMainLooper();
        JsonObject ended = next("call");
        assertEquals("ended", text(ended, "state"));
        assertEquals(id, text(ended, "id"));
    }

    @Test
    public void thePcRingsThePhoneAndStopOrRingOffStopsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        link();
        linked.pc.send(StandInPc.object("type", "ring", "on", true));
        // The ring notification is checked under 4101. Ringing also sends ring_state true and
        // starts RingPlayer's player or its tone.
        until("the ring notification", () -> shown(4101) != null);
        assertEquals("true", next("ring_state").get("ringing").toString());
        assertTrue(RingPlayer.player != null || RingPlayer.tone != null);

        // Firing the notification's Stop action removes it, sends ring_state false and clears both
        // RingPlayer fields.
        action(shown(4101), "Stop").actionIntent.send();
        until("the ring stopped", () -> shown(4101) == null);
        assertEquals("false", next("ring_state").get("ringing").toString());
        assertNull(RingPlayer.player);
        assertNull(RingPlayer.tone);

        linked.pc.send(StandInPc.object("type", "ring", "on", true));
        until("the ring notification", () -> shown(4101) != null);
        assertEquals("true", next("ring_state").get("ringing").toString());
        // A second ring is stopped from the PC with on=false instead, with the same effects on the
        // notification and ring_state.
        linked.pc.send(StandInPc.object("type", "ring", "on", false));
        until("the ring stopped", () -> shown(4101) == null);
        assertEquals("false", next("ring_state").get("ringing").toString());
    }

    @Test
    public void textFromThePcShowsCopyAndOpen() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        link();
        // The trailing period is not part of the link: the Open action is expected to carry the
        // URL without it.
        String sent = "See https://example.com/plan.";
        linked.pc.send(StandInPc.object("type", "share", "text", sent));
        until("the text notification", () -> shown(4102) != null);
        Notification n = shown(4102);
        // The title names the PC passed to LinkedPc.start.
        assertEquals("Text from Desk", String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        Intent open = shadowOf(action(n, "Open").actionIntent).getSavedIntent();
        assertEquals(Uri.parse("https://example.com/plan"), open.getData());

        // Copy puts the whole text, period included, on the clipboard and cancels the notification
        // under 4102.
        action(n, "Copy").actionIntent.send();
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(sent, String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        assertNull(shown(4102));
    }

    @Test
    public void aFileFromThePcIsSavedInDownloadSelvedexAndAnnounced() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        link();
        // Robolectric's MediaStore keeps the rows; the bytes go to a stream per new row (its own file
        // streams can't close on this JDK)
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        // Ids 1 to 3 all write into the one buffer, so whichever of the first three rows the
        // resolver inserts receives the bytes. Only one file is sent here.
        for (int id = 1; id < 4; id++) {
            shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id), saved);
        }
        byte[] data = new byte[100_000];
        // Bytes follow the pattern i × 7, truncated to a byte, so a chunk that was dropped or
        // reordered would not compare equal.
        for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 7);

        linked.pc.sendFile("f1", "plan.pdf", "application/pdf", data);
        int shownId = TransferNotifier.notificationId("f1");
        // The transfer's notification id is computed from the file id. The test waits for the
        // final title, since the progress notification shows under the same id earlier.
        until("the file was announced", () -> shown(shownId) != null
                && "plan.pdf from Desk".equals(String.valueOf(shown(shownId).extras.getCharSequence(Notification.EXTRA_TITLE))));
        assertTrue(java.util.Arrays.equals(data, saved.toByteArray()));
        try (Cursor row = app.getContentResolver().query(MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.IS_PENDING, MediaStore.MediaColumns.MIME_TYPE},
                null, null, null)) {
            // Exactly one row, with the name kept, a path under Download, IS_PENDING back at 0
            // once writing is done, and the MIME type the PC sent.
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals("plan.pdf", row.getString(0));
            assertTrue(row.getString(1), row.getString(1).startsWith("Download/Selvedex"));
            assertEquals(0, row.getInt(2));
            assertEquals("application/pdf", row.getString(3));
        }
        Notification n = shown(shownId);
        // action throws when an Open or Share action is missing, so these two calls are the
        // assertion.
        action(n, "Open");
        action(n, "Share");
    }

    @Test
    public void aPcCardComesAndGoesOnTheIslandAndItsButtonAnswers() throws Exception {
        // The island service is created and connected before the link, and it is released in
        // finally whatever the test's outcome.
        IslandService island = Robolectric.buildService(IslandService.class).create().get();
        island.onServiceConnected();
        try {
            link();
            String card = StandInPc.object("id", "build", "title", "Build", "kind", "progress", "progress", 0.5,
                    "actions", json("[{\"id\":\"stop\",\"label\":\"Stop\"}]"));
            linked.pc.send(StandInPc.object("type", "card", "sent_at", System.currentTimeMillis(), "card", json(card)));
            // Island ids join "pc:", the saved PC's id and the card's own id, so cards with the
            // same id from different PCs stay apart.
            String id = "pc:" + linked.saved.id + ":build";
            until("the card on the island", () -> item(island, id) != null);
            IslandItem item = item(island, id);
            assertEquals("Build", item.title);
            // A progress card at 0.5 shows the label 50%.
            assertEquals("50%", item.label);

            ((app.delivery.ActionHandler) IslandRegistry.handlers.get(id)).handle("stop", null);
            JsonObject pressed = next("card_action");
            assertEquals("build", text(pressed, "id"));
            assertEquals("stop", text(pressed, "action"));

            linked.pc.send(StandInPc.object("type", "card_removed", "id", "build"));
            until("the card left the island", () -> item(island, id) == null);
        } finally {
            island.release();
        }
    }

    public static IslandItem item(IslandService island, String id) {
        // Walks the items the island currently draws and returns null when none has the id.
        for (Object o : ((app.delivery.DrawnState) island.drawnState.getValue()).state.items) {
            if (((IslandItem) o).id.equals(id)) return (IslandItem) o;
        }
        return null;
    }

    @Test
    public void onlyThePcsProMessageStartsPro() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        link();
        PrefsStore prefs = new PrefsStore(app);
        // Neither pro with active=false nor the removal of a card with id "pro" may start Pro.
        linked.pc.send(StandInPc.object("type", "pro", "active", false));
        linked.pc.send(StandInPc.object("type", "card_removed", "id", "pro"));
        // the PC's messages are handled in order: once its text shows, the others have been handled
        linked.pc.send(StandInPc.object("type", "share", "text", "pro"));
        until("the text", () -> shown(4102) != null);
        assertTrue(!PrefsStore.isProActive$default(prefs));

        long before = System.currentTimeMillis();
        linked.pc.send(StandInPc.object("type", "pro", "active", true));
        until("Pro started", () -> PrefsStore.isProActive$default(prefs));
        long until = prefs.prefs.getLong("pro_until", 0);
        // pro_until is expected 30 days (30 × 86,400,000 ms) after the message: no earlier than
        // the time before sending plus 30 days, and no later than now plus 30 days.
        assertTrue(until >= before + 30L * 86_400_000 && until <= System.currentTimeMillis() + 30L * 86_400_000);
    }
}

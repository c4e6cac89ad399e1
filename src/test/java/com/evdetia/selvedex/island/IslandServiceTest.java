package com.evdetia.selvedex.island;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.ComposeView;
import androidx.compose.ui.platform.ViewRootForTest;
import android.view.WindowManager;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import app.bridge.LinkedPc;
import app.delivery.IslandAction;
import app.delivery.IslandItem;
import app.delivery.IslandRegistry;
import app.delivery.IslandType;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonObject;
import org.junit.After;
import standin.StandInPc;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The island: the overlay of the accessibility service with its items, gestures and settings, connected as
 * Android connects it, driven by touches on its ComposeView. The island's own packages are instrumented so that their
 * System.currentTimeMillis follows the looper's clock, as on a device; the timers then run by idling the main looper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"app.delivery.", "app.island.", "app.compose.", "com.evdetia.selvedex.island."})
public class IslandServiceTest {
    // Set by connect; it stays null in a test that never connects.
    private ServiceController<IslandService> controller;
    /** The notification listener, created and connected as Android does (no PC paired). */
    private ServiceController<SelvedexListenerService> listener;

    @After
    public void tearDown() {
        if (listener != null) {
            // The listener is disconnected before it is destroyed, the reverse of connectListener.
            listener.get().onListenerDisconnected();
            listener.destroy();
        }
        if (controller != null) controller.destroy();
    }

    private IslandService connect() {
        controller = Robolectric.buildService(IslandService.class).create();
        // onServiceConnected is called by hand after create, as the system would; the idle then
        // lets the overlay compose.
        controller.get().onServiceConnected();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    static void idle(long ms) {
        // Advances the looper's clock by ms and runs every task that falls due, so the island's
        // timers fire as if that time had passed.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    static SemanticsNode root(ComposeView view) {
        ShadowLooper.idleMainLooper();
        // The ComposeView's first child is cast to its Compose root, whose semantics tree is then
        // read.
        return ((ViewRootForTest) view.getChildAt(0)).getSemanticsOwner().getUnmergedRootSemanticsNode();
    }

    /** The texts of the composed island, in tree order. */
    static List<String> texts(ComposeView view) {
        List<String> out = new ArrayList<>();
        // Pre-order, so a node's text comes before the texts of the nodes inside it.
        for (SemanticsNode node : textNodes(root(view))) out.add(text(node));
        return out;
    }

    static String text(SemanticsNode node) {
        StringBuilder sb = new StringBuilder();
        // get() is only used on nodes that textNodes found to carry Text.
        for (AnnotatedString a : node.getConfig().get(SemanticsProperties.INSTANCE.getText())) sb.append(a.getText());
        return sb.toString();
    }

    static List<SemanticsNode> textNodes(SemanticsNode node) {
        List<SemanticsNode> out = new ArrayList<>();
        if (node.getConfig().contains(SemanticsProperties.INSTANCE.getText())) out.add(node);
        for (SemanticsNode child : node.getChildren()) out.addAll(textNodes(child));
        return out;
    }

    static Rect bounds(ComposeView view, String text) {
        // Returns the first match in tree order; bounds are in root coordinates, the same as the
        // touch coordinates on the view.
        for (SemanticsNode node : textNodes(root(view))) if (text(node).equals(text)) return node.getBoundsInRoot();
        throw new AssertionError("no " + text + " in " + texts(view));
    }

    /** A finger put down at one point and lifted at another, moved in steps 16 ms apart. */
    static void touch(View view, float x0, float y0, float x1, float y1, int steps) {
        // Every event shares the same down time, as the events of one real gesture do.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        // With steps at 0 the loop is skipped and the gesture is a tap: down, 16 ms, up. With 8
        // steps over 140 px each move is 17.5 px, sent 16 ms apart, and the up comes 144 ms after
        // the down.
        for (int i = 1; i <= steps; i++) {
            idle(16);
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        idle(16);
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        // Lets click handlers and recomposition run after the finger is lifted.
        ShadowLooper.idleMainLooper();
    }

    static void tap(ComposeView view, String text) {
        Rect r = bounds(view, text);
        // Taps the centre of the text's bounds.
        float x = (r.getLeft() + r.getRight()) / 2, y = (r.getTop() + r.getBottom()) / 2;
        touch(view, x, y, x, y, 0);
    }

    static IslandItem item(String id, IslandType kind, String title, String label, boolean ongoing, IslandAction... actions) {
        // Only the id, type, title, label, ongoing flag and actions vary; the fourth argument is
        // "About " plus the title, which is how the card's line appears in assertions, and every
        // other field is fixed.
        return new IslandItem(id, kind, title, "About " + title, label, null, null, null, ongoing, false, null,
                CollectionsKt.listOf(actions), 0L, null, null, null, false, null, null);
    }

    @Test
    public void registeredItemShowsInTheOverlayAndLeavesOnItsTimer() {
        IslandService service = connect();
        IslandRegistry.register(item("parcel", IslandType.Notification, "Parcel arrives", null, false), false, (action, reply) -> true);
        ShadowLooper.idleMainLooper();
        // Expanded: the letter, the pill's text, the card's title and its line.
        assertEquals(List.of("P", "Parcel arrives", "Parcel arrives", "About Parcel arrives"), texts(service.composeView));
        // After 4100 ms the card has folded to the pill; after 3800 ms more (7900 ms in all) the
        // item has gone from the screen and from the state.
        idle(4100);
        assertEquals(List.of("P", "Parcel arrives"), texts(service.composeView));
        idle(3800);
        assertEquals(List.of(), texts(service.composeView));
        assertEquals(List.of(), service.islandState.items);
    }

    @Test
    public void tapExpandsTheIslandAndASwipeSwitchesItems() {
        IslandService service = connect();
        // Two ongoing items registered 1 s apart; once settled, only the later one's label
        // "Photos" shows.
        IslandRegistry.register(item("tea", IslandType.Timer, "Tea", "Tea", true, new IslandAction("stop", "Stop")), false, (a, r) -> true);
        idle(1000);
        IslandRegistry.register(item("upload", IslandType.Progress, "Upload", "Photos", true, new IslandAction("cancel", "Cancel")), false, (a, r) -> true);
        idle(5000);
        assertEquals(List.of("Photos"), texts(service.composeView));

        tap(service.composeView, "Photos");
        assertEquals(List.of("Photos", "Upload", "About Upload", "Cancel"), texts(service.composeView));

        Rect pill = bounds(service.composeView, "Upload");
        // A swipe from 10 px inside the pill's right edge, 140 px to the left in 8 steps at y =
        // 10, moves the card to the other item.
        touch(service.composeView, pill.getRight() - 10, 10, pill.getRight() - 150, 10, 8);
        assertTrue(texts(service.composeView).containsAll(List.of("Tea", "About Tea", "Stop")));
        assertFalse(texts(service.composeView).contains("Upload"));
    }

    @Test
    public void cardButtonReachesItsHandler() {
        IslandService service = connect();
        List<String> handled = new ArrayList<>();
        IslandRegistry.register(item("code", IslandType.Notification, "Bank", "Code", false,
                new IslandAction("copy", "Copy code"), new IslandAction("open", "Open")), false, (action, reply) -> handled.add(action + ":" + reply));
        ShadowLooper.idleMainLooper();
        tap(service.composeView, "Open");
        assertEquals(List.of("open:null"), handled);
    }

    @Test
    public void islandHidesOverAnAppInTheHiddenList() {
        // The hidden list is written before connect so the service starts with it.
        RuntimeEnvironment.getApplication().getSharedPreferences("island", 0).edit().putStringSet("hidden_apps", Set.of("com.example.game")).commit();
        IslandService service = connect();
        IslandRegistry.register(item("song", IslandType.Notification, "Song", "Song", true), false, (a, r) -> true);
        idle(5000);
        assertEquals(List.of("S", "Song"), texts(service.composeView));

        // A window of a hidden package hides the island; a window of any other package brings it
        // back.
        service.onAccessibilityEvent(windowOf("com.example.game"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), texts(service.composeView));

        service.onAccessibilityEvent(windowOf("com.example.mail"));
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("S", "Song"), texts(service.composeView));
    }

    static AccessibilityEvent windowOf(String pkg) {
        // Only the event type and the package are set, which are all these tests need the service
        // to read.
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        return event;
    }

    /**
     * Idles the main looper until the condition holds: messages from the PC arrive on other threads, and coroutine
     * delays (the clocks' ticks, the reply field's focus, the long-press timeout) run in real time.
     */
    static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Runs the looper's queue before testing so the condition sees messages already posted;
        // the deadline is 10 s and each miss sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError(what);
            Thread.sleep(20);
        }
    }

    static void awaitText(ComposeView view, String text, boolean shown) throws InterruptedException {
        // With shown false it waits for the text to be gone.
        await(text + (shown ? " never shown" : " never left"), () -> texts(view).contains(text) == shown);
    }

    @Test
    public void cardFromThePcShowsAndItsButtonGoesBack() throws Exception {
        IslandService service = connect();
        try (LinkedPc linked = LinkedPc.start("Desk")) {
            // sent_at is the current time; the actions array is parsed from a JSON string so the
            // card carries one "Logs" button.
            linked.pc.send(StandInPc.object("type", "card", "sent_at", System.currentTimeMillis(), "card", Json.Default.parseToJsonElement(StandInPc.object(
                    "id", "build", "title", "Build finished", "kind", "status",
                    "actions", Json.Default.parseToJsonElement("[{\"id\":\"logs\",\"label\":\"Logs\"}]")))));
            awaitText(service.composeView, "Build finished", true);
            tap(service.composeView, "Logs");
            // Tapping the card's button must send card_action with both the card's id and the
            // action's id.
            JsonObject back = linked.pc.nextOfType("card_action", 10000);
            assertEquals("build", StandInPc.string(back, "id"));
            assertEquals("logs", StandInPc.string(back, "action"));

            // card_removed with the same id must take the card off the screen.
            linked.pc.send(StandInPc.object("type", "card_removed", "id", "build"));
            awaitText(service.composeView, "Build finished", false);
        }
    }

    private SelvedexListenerService connectListener() {
        // Connected only in the battery and call tests, with no PC paired.
        listener = Robolectric.buildService(SelvedexListenerService.class).create();
        listener.get().onListenerConnected();
        ShadowLooper.idleMainLooper();
        return listener.get();
    }

    static void battery(int level, int plugged) {
        // The level is out of a scale of 100, and the status is charging exactly when plugged is
        // not 0.
        Intent intent = new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged != 0 ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
        // Sticky, so receivers registered later still get the last state.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(intent);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void batteryShowsChargingAndLowCards() {
        IslandService service = connect();
        connectListener();
        // 40% unplugged shows nothing; plugging in at 41% shows the charging card; dropping to 14%
        // unplugged shows the low card.
        battery(40, 0);
        assertEquals(List.of(), texts(service.composeView));
        battery(41, BatteryManager.BATTERY_PLUGGED_AC);
        assertTrue(texts(service.composeView).containsAll(List.of("Charging", "41%")));
        idle(9000);
        battery(14, 0);
        assertTrue(texts(service.composeView).containsAll(List.of("Battery low", "14% left")));
    }

    /** Records the calls the island's buttons end. */
    @Implements(TelecomManager.class)
    public static class EndedCalls extends ShadowTelecomManager {
        /**
         * Static because Robolectric creates the shadow instance itself; the test resets it to 0
         * just before the tap so earlier calls are not counted.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            // Counts the call and reports success without ending anything.
            ended++;
            return true;
        }
    }

    @Test
    @Config(shadows = EndedCalls.class)
    public void callShowsACardWhoseButtonsReachTheCall() throws InterruptedException {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // The call card needs the phone state read and its buttons act on the call, so both
        // permissions are granted before connecting.
        app.grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        IslandService service = connect();
        connectListener();
        ShadowTelephonyManager phone = Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class));
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        ShadowLooper.idleMainLooper();
        assertTrue(texts(service.composeView).toString(), texts(service.composeView).containsAll(List.of("Incoming call", "Answer", "Decline")));
        EndedCalls.ended = 0;
        tap(service.composeView, "Decline");
        assertEquals(1, EndedCalls.ended);

        // Off-hook starts the call timer; idle(2000) moves the clock 2 s, so the card should read
        // "0:02".
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "5550100");
        idle(2000);
        awaitText(service.composeView, "0:02", true);
        assertTrue(texts(service.composeView).contains("End"));
        // Going idle must remove the call card.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(), texts(service.composeView));
    }

    static SemanticsNode field(SemanticsNode node) {
        // Returns the first node in pre-order that offers SetText, or null when there is none.
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = field(child);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void replyIsTypedInlineAndSent() throws InterruptedException {
        IslandService service = connect();
        List<String> handled = new ArrayList<>();
        // Built directly, not through item(), so that its line is the message and one boolean that
        // item() always passes as false is true here.
        IslandItem chat = new IslandItem("chat", IslandType.Notification, "Asha", "Are you coming?", null, null, null, null, false, false, null,
                CollectionsKt.listOf(new IslandAction("reply", "Reply")), 0L, null, null, null, true, null, null);
        IslandRegistry.register(chat, false, (action, reply) -> handled.add(action + ":" + reply));
        ShadowLooper.idleMainLooper();
        tap(service.composeView, "Reply");
        // After tapping Reply the overlay window must be focusable (FLAG_NOT_FOCUSABLE cleared) so
        // that the field can take typing.
        assertEquals(0, service.layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        await("the reply field never took the focus", () -> Boolean.TRUE.equals(
                field(root(service.composeView)).getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getFocused(), () -> null)));
        SemanticsNode field = field(root(service.composeView));
        ((kotlin.jvm.functions.Function1) field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction())
                .invoke(new AnnotatedString(" On my way ", List.of()));
        tap(service.composeView, "Send");
        assertEquals(List.of("reply:On my way"), handled);
        // After sending, the field is gone and the window is back to not focusable.
        assertTrue(field(root(service.composeView)) == null);
        assertEquals(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, service.layoutParams.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    @Test
    public void proFromThePcAllowsTheLockScreenAndASecondBubble() throws Exception {
        IslandService service = connect();
        try (LinkedPc linked = LinkedPc.start("Desk")) {
            IslandRegistry.register(item("build", IslandType.Pc, "Build", "Desk build", true), false, (a, r) -> true);
            idle(1000);
            IslandRegistry.register(item("upload", IslandType.Progress, "Upload", "Photos", true), false, (a, r) -> true);
            idle(5000);
            // The pill's width is kept to compare with the window once the second bubble appears.
            int pill = service.layoutParams.width;
            assertEquals(List.of("Photos"), texts(service.composeView));

            // With the keyguard locked, a screen-on broadcast must hide the island.
            Shadows.shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setKeyguardLocked(true);
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
            ShadowLooper.idleMainLooper();
            assertEquals(List.of(), texts(service.composeView));

            // A "pro" message from the PC must bring the island back on the lock screen in a wider
            // window.
            linked.pc.send(StandInPc.object("type", "pro", "active", true));
            awaitText(service.composeView, "Photos", true);
            assertTrue(service.layoutParams.width > pill);

            // Aims between the old pill width and the new window width, plus 3 px: with a 100 px
            // pill widened to 160 px the tap lands at 133, on the second bubble, which shows the
            // other item.
            float bubble = (pill + service.layoutParams.width) / 2f + 3;
            touch(service.composeView, bubble, service.layoutParams.height / 2f, bubble, service.layoutParams.height / 2f, 0);
            assertEquals(List.of("Desk build"), texts(service.composeView));
        }
    }

    @Test
    public void longPressHoldsTheCardOpenAndSwipeUpPutsItAway() throws InterruptedException {
        IslandService service = connect();
        IslandRegistry.register(item("parcel", IslandType.Notification, "Parcel arrives", null, false), false, (a, r) -> true);
        idle(3000);
        Rect pill = bounds(service.composeView, "P");
        // Pressed at the pill's right edge, halfway down.
        float x = pill.getRight(), y = pill.getBottom() / 2;
        long down = SystemClock.uptimeMillis();
        service.composeView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // foldAt is read before the press; the long press must change it, and the boxed values are
        // compared with equals.
        Long foldAt = service.islandState.foldAt;
        // Waited for in real time because the long-press timeout is a coroutine delay.
        await("the long press never held the card", () -> !foldAt.equals(service.islandState.foldAt));
        service.composeView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // 7000 ms is past when the card folded in the first test, yet here it must still be open.
        idle(7000);
        assertTrue(texts(service.composeView).contains("About Parcel arrives"));

        // The first upward swipe folds the card to the pill; the second removes the item.
        touch(service.composeView, x, 20, x, -120, 8);
        assertEquals(List.of("P", "Parcel arrives"), texts(service.composeView));
        touch(service.composeView, x, 20, x, -120, 8);
        assertEquals(List.of(), texts(service.composeView));
        assertEquals(List.of(), service.islandState.items);
    }

    @Test
    public void settingsHideTheIslandSidewaysAndWhenSwitchedOff() {
        IslandService service = connect();
        IslandRegistry.register(item("song", IslandType.Notification, "Song", "Song", true), false, (a, r) -> true);
        idle(5000);
        assertEquals(List.of("S", "Song"), texts(service.composeView));

        // Switching to landscape and reporting the change must hide the island.
        RuntimeEnvironment.setQualifiers("+land");
        service.onConfigurationChanged(service.getResources().getConfiguration());
        assertEquals(List.of(), texts(service.composeView));

        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("island", 0);
        prefs.edit().putBoolean("hide_landscape", false).commit();
        // Each preference change is followed by IslandRegistry.release(), after which the island
        // must already reflect the new value.
        IslandRegistry.release();
        assertEquals(List.of("S", "Song"), texts(service.composeView));

        // With the island switched off, nothing shows.
        prefs.edit().putBoolean("enabled", false).commit();
        IslandRegistry.release();
        assertEquals(List.of(), texts(service.composeView));
    }
}

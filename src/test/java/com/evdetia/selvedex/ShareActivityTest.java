package com.evdetia.selvedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.AlertDialog;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.bridge.Link;
import app.bridge.SavedPc;
import app.pairing.PairingScreen;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.robolectric.shadows.ShadowAlertDialog;
import app.bridge.LinkedPc;
import app.bridge.Status;
import app.bridge.StatusHolder;
import app.bridge.ConnectionState;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import kotlinx.serialization.json.JsonObject;
import standin.StandInPc;

/** Sharing text and files from another app to the paired PC. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LinkedPc linked;

    @Before
    public void allowNotifications() {
        // Granted before each test so the activity's progress and sent notices can be posted and
        // then read.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS");
    }

    @After
    public void tearDown() {
        if (linked != null) linked.close();
    }

    /** Runs the main thread's queue until the condition holds (other threads post to it meanwhile). */
    static void await(String what, BooleanSupplier done) throws InterruptedException {
        // The condition is tested before anything runs, so one that already holds returns at once.
        // Each pass runs what is queued on the main looper without moving its clock, then sleeps
        // 20 ms of real time. The deadline is a fixed 20 s.
        for (long end = System.currentTimeMillis() + 20000; !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) throw new AssertionError("never: " + what);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ActivityController<ShareActivity> share(Intent intent) {
        // setup() runs create, start and resume, so the activity handles the intent before this
        // returns.
        return Robolectric.buildActivity(ShareActivity.class, intent).setup();
    }

    static Intent sendFiles(Uri... uris) {
        // The URIs go into EXTRA_STREAM in the order given, which is the order the tests expect
        // the PC to receive them.
        return new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(Arrays.asList(uris)));
    }

    /** A shared document as another app's provider gives it. */
    static Uri document(String name, byte[] data) {
        Uri uri = Uri.parse("content://com.example.docs/" + name);
        // The supplier gives a fresh stream over the same bytes on each open, so the URI can be
        // read more than once.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(data));
        return uri;
    }

    private String[] staged() {
        // list() gives null when the folder does not exist, which is mapped to an empty array so
        // that "nothing staged" covers both cases.
        String[] left = new File(app.getCacheDir(), "outgoing").list();
        return left == null ? new String[0] : left;
    }

    private List<String> notificationTitles() {
        List<String> titles = new ArrayList<>();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            // String.valueOf turns a missing title into "null" instead of throwing.
            titles.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        return titles;
    }

    @Test
    public void sharedTextArrivesAtThePcAsShare() throws Exception {
        linked = LinkedPc.start("Desk");
        // The text has spaces on both sides and one inside; the PC must get it trimmed at the ends
        // with the inner space kept.
        ActivityController<ShareActivity> activity = share(new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "  https://example.com/a b  ").putExtra(Intent.EXTRA_SUBJECT, "subject"));

        JsonObject share = linked.pc.nextOfType("share", 15000);
        assertNotNull("the PC got no share", share);
        assertEquals("https://example.com/a b", StandInPc.string(share, "text"));
        assertEquals("Sent to Desk", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.get().isFinishing());
    }

    @Test
    public void twoSharedFilesArriveWholeInOrderAndTheirStagedCopiesGo() throws Exception {
        linked = LinkedPc.start("Desk");
        byte[] first = "the first file".getBytes("UTF-8");
        // Seeded with 7, so the random content is the same on every run.
        byte[] second = new byte[100_000];
        new Random(7).nextBytes(second);

        ActivityController<ShareActivity> activity = share(sendFiles(document("notes.txt", first), document("photo.jpg", second)));
        // The activity finishes once the files are staged, before they reach the PC.
        await("the files are staged", () -> activity.get().isFinishing());
        // The toast counts the files and names the PC.
        assertEquals("Sending 2 files to Desk", ShadowToast.getTextOfLatestToast());

        StandInPc.ReceivedFile got = linked.pc.nextFile(15000);
        assertEquals("notes.txt", got.name);
        assertArrayEquals(first, got.data.toByteArray());
        got = linked.pc.nextFile(15000);
        assertEquals("photo.jpg", got.name);
        assertArrayEquals(second, got.data.toByteArray());
        // The staged copies are deleted only after sending, so this waits for the outgoing folder
        // to empty.
        await("the staged copies are deleted", () -> staged().length == 0);
        await("the sent notice", () -> notificationTitles().contains("Sent photo.jpg to Desk"));
    }

    @Test
    public void cancelFromTheProgressNotificationStopsTheFileAtThePc() throws Exception {
        linked = LinkedPc.start("Desk");
        // Larger than what the link holds in flight while the PC isn't reading.
        long size = 16L << 20;
        Uri big = Uri.parse("content://com.example.docs/big.bin");
        // The stream makes its bytes as they are read, all of value 7, so the 16 MiB are never
        // held in memory.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(big, () -> new InputStream() {
            long left = size;

            @Override
            public int read() {
                return left-- > 0 ? 7 : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (left <= 0) return -1;
                // The cast cannot overflow because the result is at most len; with left at 100 and
                // len at 8192 it reads 100 bytes.
                int n = (int) Math.min(len, left);
                Arrays.fill(b, off, off + n, (byte) 7);
                left -= n;
                return n;
            }
        });
        linked.pc.holdAfter("file_start");
        share(new Intent(Intent.ACTION_SEND).setType("*/*").putExtra(Intent.EXTRA_STREAM, big));
        JsonObject start = null;
        // Each pass runs the main looper's queue, then waits up to 50 ms for file_start; start is
        // still null when 30 s go by without it.
        for (long end = System.currentTimeMillis() + 30000; start == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            start = linked.pc.nextOfType("file_start", 50);
        }
        assertNotNull("the file never started", start);
        // The id is kept so the later file_cancel can be matched to this file.
        String id = StandInPc.string(start, "id");

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        await("the progress notification", () -> shadowOf(manager).getAllNotifications().stream()
                .anyMatch(n -> "Sending big.bin to Desk".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
        // The first notification that has any actions is taken as the progress one.
        Notification progress = shadowOf(manager).getAllNotifications().stream()
                .filter(n -> n.actions != null && n.actions.length > 0).findFirst().get();
        assertEquals("Cancel", progress.actions[0].title.toString());
        // Sends the Cancel action's PendingIntent, as tapping it in the shade would.
        progress.actions[0].actionIntent.send();
        // The cancel is handled on the main looper before the PC resumes.
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming lets the PC read the queued messages, including file_cancel.
        linked.pc.resume();

        JsonObject cancel = linked.pc.nextOfType("file_cancel", 15000);
        assertNotNull("the PC was not told", cancel);
        assertEquals(id, StandInPc.string(cancel, "id"));
        // No complete file may arrive within 500 ms.
        assertNull(linked.pc.nextFile(500));
        await("the staged copy is deleted", () -> staged().length == 0);
    }

    private static Link link(String id) {
        // Looks the link up by saved PC id in the app-wide status; it gives null while there is no
        // link for that id.
        return (Link) ((Status) StatusHolder.statusState.getValue()).links.get(id);
    }

    @Test
    public void withTwoPcsTheChosenOnesGetTheText() throws Exception {
        linked = LinkedPc.start("Desk");
        try (StandInPc laptop = new StandInPc("Laptop", 0, new ConcurrentHashMap<>())) {
            // paired from the main screen while the service runs: the service links it too
            MutableState message = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
            // runBlocking keeps the test here until the pairing coroutine launched in the scope
            // has finished.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> {
                PairingScreen.handlePairingUri(linked.store, (CoroutineScope) scope, message,
                        SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy()),
                        SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy()), laptop.pairingLink());
                return Unit.INSTANCE;
            });
            // message is still null afterwards, which is the test's sign that pairing succeeded.
            assertNull(message.getValue());
            assertNotNull(laptop.nextOfType("features", 15000));
            // Index 1 is the second saved PC, Desk having been saved first.
            String laptopId = ((SavedPc) linked.store.getSavedPcs().get(1)).id;
            await("both linked", () -> link(laptopId) != null && link(laptopId).state == ConnectionState.Connected);

            Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "to the laptop");
            ActivityController<ShareActivity> activity = share(text);
            AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
            // The chooser lists the PCs in the order they were saved, then "All PCs".
            assertEquals(Arrays.asList("Desk", "Laptop", "All PCs"), Arrays.asList(shadowOf(chooser).getItems()));
            // Item 1 is Laptop.
            shadowOf(chooser).clickOnItem(1);
            assertEquals("to the laptop", StandInPc.string(laptop.nextOfType("share", 15000), "text"));
            assertEquals("Sent to Laptop", ShadowToast.getTextOfLatestToast());
            // Desk must get nothing within 300 ms.
            assertNull(linked.pc.nextOfType("share", 300));

            // The same Intent is reused; putExtra replaces its EXTRA_TEXT.
            share(text.putExtra(Intent.EXTRA_TEXT, "to all"));
            // Item 2 is "All PCs".
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
            assertEquals("to all", StandInPc.string(linked.pc.nextOfType("share", 15000), "text"));
            assertEquals("to all", StandInPc.string(laptop.nextOfType("share", 15000), "text"));
            assertEquals("Sent to 2 PCs", ShadowToast.getTextOfLatestToast());

            activity = share(text.putExtra(Intent.EXTRA_TEXT, "to none"));
            // Cancelling the chooser must finish the activity and send nothing.
            ShadowAlertDialog.getLatestAlertDialog().cancel();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.get().isFinishing());
            assertNull(laptop.nextOfType("share", 300));
        }
    }

    @Test
    public void withoutAPcThatCanTakeItTheActivitySaysSoAndSendsNothing() throws Exception {
        // no PC paired
        SelvedexListenerService service = Robolectric.buildService(SelvedexListenerService.class).create().get();
        // The service is connected with no PC paired, so the activity finds no PC at all.
        service.onListenerConnected();
        assertTrue(share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi")).get().isFinishing());
        assertEquals("Pair with your PC first: open Selvedex.", ShadowToast.getTextOfLatestToast());
        // Disconnected before LinkedPc.start brings up its own service.
        service.onListenerDisconnected();

        // a PC that takes text but not files
        linked = LinkedPc.start("Desk");
        // The PC announces its features again with only "share", dropping "files"; await waits
        // until the link's controller reflects that.
        linked.pc.send(StandInPc.object("type", "features", "features", new String[] {"share"}));
        await("the PC's new features", () -> !linked.link().controller.hasFeature("files"));
        assertTrue(share(sendFiles(document("a.txt", new byte[] {1}))).get().isFinishing());
        assertEquals("Update Selvedex on your PC to receive files.", ShadowToast.getTextOfLatestToast());
        // The share is refused before anything is staged, so the outgoing folder stays empty.
        assertEquals(0, staged().length);

        // the PC is gone
        linked.pc.close();
        // Waits until the link has left Connected, so the next share meets a known PC that is not
        // connected.
        await("the link drops", () -> link(linked.saved.id).state != ConnectionState.Connected);
        share(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "hi"));
        assertEquals("Not connected to your PC. Check that both are on the same Wi-Fi and Selvedex is running on the PC.",
                ShadowToast.getTextOfLatestToast());
    }
}

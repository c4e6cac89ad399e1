package com.evdetia.selvedex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.bridge.LinkedPc;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import standin.StandInPc;

/** The main screen's "Send files to PC" picks files and sends them to the PC. */
@RunWith(RobolectricTestRunner.class)
public class SendFilesButtonTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LinkedPc linked;

    @After
    public void tearDown() {
        // linked stays null if LinkedPc.start failed, so closing is skipped then.
        if (linked != null) linked.close();
    }

    @Test
    public void pickedFilesArriveAtThePc() throws Exception {
        // Lists SelvedexListenerService as an enabled notification listener, since TestApplication
        // sets that list to empty for every test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, SelvedexListenerService.class).flattenToString());
        linked = LinkedPc.start("Desk");
        byte[] first = {1, 2, 3};
        byte[] second = "second".getBytes("UTF-8");
        Uri a = ShareActivityTest.document("a.bin", first), b = ShareActivityTest.document("b.txt", second);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        // Matches by prefix, so the button's label may carry more text after it.
        new Screen(main.get()).waitForStart("Send files to PC", 20000);
        new Screen(main.get()).tap("Send files to PC");
        // The tap must have started an activity for a result, which is the document picker asked
        // for here.
        ShadowActivity.IntentForResult pick = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
        // A multi-select picker returns its URIs in ClipData: newRawUri holds a, and addItem
        // appends b after it.
        ClipData picked = ClipData.newRawUri(null, a);
        picked.addItem(new ClipData.Item(b));
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(main.get()).receiveResult(pick.intent, Activity.RESULT_OK, result);

        // MainActivity passes the picked files on by starting another activity; that intent is
        // handed straight to ShareActivity.
        Intent share = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<ShareActivity> activity = ShareActivityTest.share(share);
        ShareActivityTest.await("the files are staged", () -> activity.get().isFinishing());
        // a was picked first, so a.bin must arrive first and b.txt second.
        StandInPc.ReceivedFile got = linked.pc.nextFile(15000);
        assertEquals("a.bin", got.name);
        assertArrayEquals(first, got.data.toByteArray());
        assertArrayEquals(second, linked.pc.nextFile(15000).data.toByteArray());
    }
}

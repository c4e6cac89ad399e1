/*
 * Launches MainActivity through Robolectric, as the launcher, a view link or a main intent would,
 * and reads what it shows through Screen. StandInPc instances are PCs to pair with through their
 * pairing links, and BridgeStore's saved list shows which PCs were paired. LinkedPc starts an
 * already-paired PC that the listener service connects to. Access tests grant listener access
 * through the secure setting, and answer permission requests by dispatching a result. tearDown
 * closes whichever of these a test opened.
 */
package com.evdetia.selvedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import app.bridge.BridgeStore;
import app.bridge.LinkedPc;
import app.bridge.SavedPc;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import standin.StandInPc;
import app.bridge.PcSerializer;

/** The main screen launched as Android launches it: pairing from a link, the paired PCs and unpairing, and access cards. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Shown for a link whose version is wrong or that has no hosts.
     */
    private static final String NOT_A_CODE = "That is not a Selvedex pairing code. On your PC open Selvedex, then Settings, Phone, Pair.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null unless a test opened one; tearDown closes it.
     */
    private StandInPc pc;
    private LinkedPc linked;

    @After
    public void tearDown() {
        if (linked != null) linked.close();
        if (pc != null) pc.close();
    }

    static Screen launch(Intent intent) {
        // setup takes the activity through create, start and resume, as a real launch would.
        return new Screen(Robolectric.buildActivity(MainActivity.class, intent).setup().get());
    }

    static Intent link(String link) {
        // A pairing link arrives as the data of a view intent.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(link));
    }

    private void grantListenerAccess() {
        // This secure setting lists the enabled notification listeners by flattened component
        // name; writing the service's name there marks it as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, SelvedexListenerService.class).flattenToString());
    }

    @Test
    public void launcherIntentShowsTitleSettingsAndThePairCard() {
        Screen screen = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        List<String> texts = screen.texts();
        for (String s : new String[] {"Selvedex", "Island on this phone", "Pair with your PC", "Scan QR code", "Paste the code instead",
                "The phone and the PC talk directly over your Wi-Fi, encrypted. Nothing goes through a server."}) {
            assertTrue(s, texts.contains(s));
        }
        // The version line shows only once a PC is paired, as the next test checks.
        assertFalse(texts.contains("Version 0.5.2"));
    }

    @Test
    public void aLinkAsIntentDataOrPastedPairsWithThePcAndTheStatusCardShowsIt() throws Exception {
        pc = new StandInPc("Desk", 0, new ConcurrentHashMap<>());
        Screen screen = launch(link(pc.pairingLink()));
        // Pairing finishes asynchronously, so the test waits up to 15 s for the status card.
        screen.waitFor("Paired PC", 15000);
        List<String> texts = screen.texts();
        assertTrue(texts.toString(), texts.contains("Desk"));
        assertTrue(texts.contains("Add another PC"));
        assertTrue(texts.contains("Version 0.5.2"));
        // After pairing, the pair card is replaced by the "Add another PC" card.
        assertFalse(texts.contains("Pair with your PC"));
        assertEquals(Arrays.asList("Desk"), names());

        try (StandInPc office = new StandInPc("Office", 0, new ConcurrentHashMap<>())) {
            // The pasted-code path must reach the same result as a link intent.
            screen.tap("Paste the code instead");
            screen.type(office.pairingLink());
            screen.tap("Pair");
            // With two PCs the heading becomes plural.
            screen.waitFor("Paired PCs", 15000);
            assertTrue(screen.texts().contains("Office"));
            assertEquals(Arrays.asList("Desk", "Office"), names());
        }
    }

    private List<String> names() {
        List<String> names = new ArrayList<>();
        // Saved PCs come back in the order they were paired.
        for (Object saved : new BridgeStore(app).getSavedPcs()) names.add(((SavedPc) saved).name);
        return names;
    }

    @Test
    public void atFivePcsTheAddCardGoesAndOnlyAPcOfTheSameNamePairsAgain() throws Exception {
        List<SavedPc> five = new ArrayList<>();
        for (int i = 1; i <= 5; i++) five.add(new SavedPc("id" + i, "PC " + i, Arrays.asList("127.0.0.1"), 1, "AAAA", i));
        // Five PCs are written straight into the store's prefs, so the screen starts at five.
        new BridgeStore(app).prefs.edit().putString("pcs", PcSerializer.encode(five)).commit();
        pc = new StandInPc("Desk", 0, new ConcurrentHashMap<>());
        // The controller is kept so a second link can be delivered through newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link(pc.pairingLink())).setup();
        Screen screen = new Screen(controller.get());
        assertTrue(screen.texts().contains("PC 5"));
        // At five PCs the add card is gone, and the Desk link the activity was launched with does
        // not pair.
        assertFalse(screen.texts().contains("Add another PC"));

        // The name differs from "PC 5" only in case and surrounding spaces, and the PC is still
        // allowed to pair again.
        try (StandInPc again = new StandInPc(" pc 5 ", 0, new ConcurrentHashMap<>())) {
            controller.newIntent(link(again.pairingLink()));
            screen.waitFor("pc 5", 15000);
            // The fifth entry is replaced in place by the trimmed new name instead of a sixth
            // being added.
            assertEquals(Arrays.asList("PC 1", "PC 2", "PC 3", "PC 4", "pc 5"), names());
            assertEquals(1, again.pairedKeys.size());
        }
        assertTrue("a sixth PC was paired", pc.pairedKeys.isEmpty());
    }

    @Test
    public void aLinkOfAnotherVersionOrWithoutAHostShowsItsError() throws Exception {
        pc = new StandInPc("Desk", 0, new ConcurrentHashMap<>());
        String good = pc.pairingLink();
        // Two bad links made from a good one: one with its version changed from 1 to 2, and one
        // with its hosts parameter removed.
        for (String bad : new String[] {good.replace("v=1", "v=2"), good.replaceAll("&hosts=[^&]*", "")}) {
            Screen screen = launch(link(bad));
            screen.waitFor(NOT_A_CODE, 5000);
            // The pair card stays after the error.
            assertTrue(screen.texts().contains("Pair with your PC"));
        }
        // Neither bad link saved a PC.
        assertTrue(new BridgeStore(app).getSavedPcs().isEmpty());
    }

    @Test
    public void unpairAsksThenRemovesThePcAndTheListenerDropsItsLink() throws Exception {
        // A PC that is already paired and saved, so the listener connects to it.
        linked = LinkedPc.start("Desk");
        grantListenerAccess();
        Screen screen = launch(new Intent(Intent.ACTION_MAIN));
        // Waits until the listener's link is up; the PC then counts one phone.
        screen.waitFor("Connected", 10000);
        assertEquals(1, linked.pc.connectedPhones());

        screen.tap("Unpair");
        assertTrue(screen.texts().contains("Unpair from Desk?"));
        // The first Unpair only opens the confirmation dialog; the PC is still saved.
        assertEquals(1, new BridgeStore(app).getSavedPcs().size());
        screen.tap("Unpair");   // the dialog's button: the last one that says Unpair

        screen.waitFor("Pair with your PC", 5000);
        assertFalse(screen.texts().contains("Unpair from Desk?"));
        assertTrue(new BridgeStore(app).getSavedPcs().isEmpty());
        // The listener drops its link asynchronously, so the test polls for up to 10 s.
        long end = System.currentTimeMillis() + 10000;
        while ((linked.pc.connectedPhones() > 0 || linked.link() != null) && System.currentTimeMillis() < end) Thread.sleep(50);
        assertNull(linked.link());
        assertEquals(0, linked.pc.connectedPhones());
    }

    @Test
    public void accessCardsAskAndGoWithTheAnswerOrWhenTheAppComesBack() throws Exception {
        linked = LinkedPc.start("Desk");
        // The controller is kept so the lifecycle can be driven after access is granted.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        MainActivity activity = controller.get();
        Screen screen = new Screen(activity);
        // Without listener access the status card says why the phone is not connected.
        screen.waitFor("Not connected: notification access is off", 5000);

        screen.tap("Open notification access");
        // The button opens the system's notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // the permissions are asked for, and the cards go with the answer
        answer(activity, screen, "Allow notifications", "android.permission.POST_NOTIFICATIONS");
        answer(activity, screen, "Allow Phone permission", "android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS");
        assertFalse(screen.texts().contains("Calls need the Phone permission."));

        // access given in the system's screen: read again when the app comes back
        grantListenerAccess();
        // Leaving and returning to the app makes the activity read listener access again.
        controller.pause().stop().restart().start().resume();
        screen.waitFor("Connected", 10000);
        assertFalse(screen.texts().contains("Open notification access"));
        // Once connected, the card for sending files appears.
        assertTrue(screen.texts().contains("Send files to PC"));
    }

    /**
     * Taps a permission card's button, checks exactly which permissions were requested, then
     * answers as the system would and expects the card to disappear.
     */
    private void answer(MainActivity activity, Screen screen, String button, String... permissions) {
        screen.tap(button);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(permissions), Arrays.asList(request.requestedPermissions));
        // The card stays until the request is answered.
        assertTrue(screen.texts().contains(button));
        // Granted before the result is dispatched, so a permission check made while handling the
        // result sees them as granted.
        shadowOf(app).grantPermissions(permissions);
        // the system's permission screen answers "allow" for each
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[permissions.length]));
        // Gives the activity time to handle the result before the check.
        Screen.idle(200);
        assertFalse(screen.texts().contains(button));
    }
}

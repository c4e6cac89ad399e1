/*
 * Drives the real MainActivity through Screen, which reads its texts and taps by label, to check
 * the island settings card and what it writes to the "island" SharedPreferences. Turning the
 * island on is simulated by writing IslandService into Settings.Secure
 * enabled_accessibility_services. The card sees that setting again once the activity has gone
 * through a stop and resume. The second test runs IslandService beside the activity, so that Try
 * it and Clear can be checked against the service's islandState.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.state.ToggleableState;
import com.evdetia.selvedex.MainActivity;
import com.evdetia.selvedex.Screen;
import com.evdetia.selvedex.island.IslandService;

/** The island's settings card on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class IslandSettingsTest {
    /**
     * Robolectric's application for the running test; the package manager, settings and
     * preferences below all go through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void launcherApp(String pkg, String label) {
        // Registers pkg as a launcher activity with a label, giving the hidden-apps picker apps to
        // list under those labels.
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = new ApplicationInfo();
        ri.activityInfo.applicationInfo.packageName = pkg;
        ri.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), ri);
    }

    /** The user switches the island on in Android's accessibility settings. */
    private void switchIslandOn() {
        // The value has the package/class form Android uses for an enabled accessibility service,
        // and writing it is all the card needs to treat the island as on.
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                "com.evdetia.selvedex/com.evdetia.selvedex.island.IslandService");
    }

    @Test
    public void setupStepsThenSwitchesColourAndHiddenAppsSavedToTheIslandPrefs() {
        launcherApp("com.example.game", "Game One");
        launcherApp("com.example.video", "Video Two");
        // setup() takes the activity through create, start and resume, so the card is drawn before
        // the first read.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Screen screen = new Screen(controller.get());
        // While accessibility is off, the card shows its setup step instead of the island's
        // options.
        assertFalse(screen.texts().contains("Show the island"));
        screen.tap("Turn on");
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());

        // switched on in Android's settings: the card reads it again when the app comes back
        switchIslandOn();
        // The full pause-to-resume cycle stands for returning from Android's settings; Screen.idle
        // then lets the card recompose with the new setting.
        controller.pause().stop().restart().start().resume();
        Screen.idle(300);
        assertFalse(screen.texts().contains("Turn on"));
        // Mode 0 is MODE_PRIVATE; this is the file the card's choices are saved to.
        SharedPreferences prefs = app.getSharedPreferences("island", 0);

        Screen.tap(screen.switchAfter("Music"));
        // Reading with a default of true and getting false proves the tap wrote the key.
        assertFalse(prefs.getBoolean("music", true));
        assertEquals(ToggleableState.Off, screen.switchAfter("Music").getConfig().get(SemanticsProperties.INSTANCE.getToggleableState()));

        // A colour is stored by its name, and the chosen one is marked selected in the semantics
        // tree.
        screen.tap("Navy");
        assertEquals("Navy", prefs.getString("card_colour", null));
        assertTrue(screen.clickable("Navy").getConfig().get(SemanticsProperties.INSTANCE.getSelected()));

        // without Pro its two switches can't be turned on
        assertTrue(screen.texts().contains("These come with Selvedex Pro on your PC: connect to a paired PC that has Pro once, and they stay on for 30 days."));
        // Without Pro these switches are disabled, not just off, so a tap cannot turn them on.
        assertFalse(Screen.enabled(screen.switchAfter("Two at once")));
        assertFalse(Screen.enabled(screen.switchAfter("On the lock screen")));

        screen.tap("Choose");
        assertTrue(screen.texts().containsAll(Arrays.asList("Game One", "Video Two")));
        // The picker shows labels, but the preference stores the package name, and the summary
        // counts one chosen app.
        screen.tap("Game One");
        screen.tap("Done");
        assertEquals(Collections.singleton("com.example.game"), prefs.getStringSet("hidden_apps", null));
        assertTrue(screen.texts().contains("1 chosen. Calls still show."));
    }

    @Test
    public void tryItPostsDemoItemsOnTheRunningIslandAndClearRemovesThem() {
        switchIslandOn();
        // The island is created and connected so that Try it reaches a running service; destroying
        // it in finally keeps a failed assertion from leaving it running.
        ServiceController<IslandService> island = Robolectric.buildService(IslandService.class).create();
        island.get().onServiceConnected();
        try {
            Screen screen = new Screen(Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get());
            screen.tap("Try it");
            List<String> ids = new ArrayList<>();
            for (Object item : island.get().islandState.items) ids.add(((IslandItem) item).id);
            // containsAll lets other items sit on the island without failing the check; the id
            // list is the failure message.
            assertTrue(ids.toString(), ids.containsAll(Arrays.asList("demo.timer", "demo.music", "demo.order")));
            screen.tap("Clear");
            // Clear must leave the island with no items at all, not only without the demo ids.
            assertTrue(island.get().islandState.items.isEmpty());
        } finally {
            island.destroy();
        }
    }
}

/*
 * The README's start command (not part of the app, and not one of the tests): boots Selvedex under Robolectric the
 * way Android does and saves a screenshot of the main screen.
 *
 *   mvn -B test -Dtest=Start [-Dlink='selvedex://pair?v=1&...']
 *
 * A stand-in PC ("Desk", stubs/standin) listens on 127.0.0.1 as a PC this phone paired with earlier; notification
 * access and the island are switched on; the launcher intent starts MainActivity; Android connects the notification
 * listener and the accessibility island; the listener dials the saved PCs; a pairing link given with -Dlink (e.g. the
 * one a stand-in PC started by hand prints) is opened in MainActivity as Android hands it a selvedex://pair link.
 */
package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import androidx.compose.ui.semantics.ScrollAxisRange;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import app.bridge.BridgeStore;
import app.bridge.Link;
import app.bridge.SavedPc;
import app.bridge.Status;
import app.bridge.StatusHolder;
import app.bridge.ConnectionState;
import app.bridge.PairingInvite;
import com.evdetia.selvedex.MainActivity;
import com.evdetia.selvedex.Screen;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import com.evdetia.selvedex.island.IslandService;
import standin.StandInPc;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-hdpi")
public class Start {
    static final File SHOTS = new File("target/screenshots");

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();

        // A PC paired earlier: the stand-in on 127.0.0.1 knows this phone's key, the phone has it as a saved PC.
        StandInPc desk = new StandInPc("Desk", 0, new ConcurrentHashMap<>());
        BridgeStore store = new BridgeStore(app);
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        desk.pairedKeys.put(store.getDeviceId(), key);
        store.savePc(new PairingInvite("Desk", Collections.singletonList("127.0.0.1"), desk.port(), desk.secret), "Desk", key);

        // The user has given notification access and switched the island on in Android's settings.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, SelvedexListenerService.class).flattenToString());
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                new ComponentName(app, IslandService.class).flattenToString());

        // The launcher starts MainActivity; Android binds the enabled services.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        Screen screen = new Screen(main.get());
        SelvedexListenerService listener = Robolectric.buildService(SelvedexListenerService.class).create().get();
        listener.onListenerConnected();
        IslandService island = Robolectric.buildService(IslandService.class).create().get();
        island.onServiceConnected();

        // A pairing link from the command line, opened in the running MainActivity.
        String link = System.getProperty("link", "").trim();
        if (!link.isEmpty()) {
            System.out.println("start: opening " + link);
            main.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            Screen.idle(500);
            for (long end = System.currentTimeMillis() + 35000; System.currentTimeMillis() < end && screen.texts().contains("Pairing\u2026"); ) Screen.idle(200);
            for (String text : screen.texts()) if (text.startsWith("Pairing failed") || text.startsWith("That is not")) System.out.println("start: " + text);
        }

        // Wait for the links to the saved PCs (and a PC paired from the link).
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end && !allConnected(store); ) Screen.idle(200);
        Map links = ((Status) StatusHolder.statusState.getValue()).links;
        for (Object saved : store.getSavedPcs()) {
            Link l = (Link) links.get(((SavedPc) saved).id);
            System.out.println("start: PC " + ((SavedPc) saved).name + ": " + (l == null ? "no link" : l.state + " (" + l.name + ")"));
        }
        Screen.idle(500);
        System.out.println("start: main screen in " + screenshot(main.get(), "main-screen.png"));

        IslandShot.save(island, new File(SHOTS, "island.png"));
        System.out.println("start: island in " + new File(SHOTS, "island.png"));

        listener.onListenerDisconnected();
        desk.close();
    }

    static boolean allConnected(BridgeStore store) {
        Map links = ((Status) StatusHolder.statusState.getValue()).links;
        for (Object saved : store.getSavedPcs()) {
            Link l = (Link) links.get(((SavedPc) saved).id);
            if (l == null || l.state != ConnectionState.Connected) return false;
        }
        return true;
    }

    /** Draws the activity's window at the screen's width and the whole height of what it shows (the main screen scrolls). */
    static File screenshot(Activity activity, String name) throws Exception {
        View view = activity.getWindow().getDecorView();
        int width = view.getWidth();
        int height = view.getHeight();
        // grow the window by what is left to scroll, until nothing is
        for (float more = scrollLeft(activity); more > 0 && height < 20000; more = scrollLeft(activity)) {
            height += (int) Math.ceil(more);
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, width, height);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        SHOTS.mkdirs();
        File file = new File(SHOTS, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static float scrollLeft(Activity activity) {
        float left = 0;
        for (SemanticsNode n : new Screen(activity).nodes()) {
            if (!n.getConfig().contains(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange())) continue;
            ScrollAxisRange range = n.getConfig().get(SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
            left = Math.max(left, range.getMaxValue().invoke());
        }
        return left;
    }
}

package app.delivery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import com.evdetia.selvedex.bridge.SelvedexListenerService;
import com.evdetia.selvedex.island.IslandService;

/**
 * For tests: the island (IslandService connected as an accessibility service) and the notification listener
 * (SelvedexListenerService connected), started as Android starts them; notifications reach the listener as
 * StatusBarNotifications from other apps.
 */
final class IslandFixture {
    final Application app = RuntimeEnvironment.getApplication();
    ServiceController<IslandService> island;
    ServiceController<SelvedexListenerService> listener;
    private int nextId = 1;

    IslandFixture start() {
        // Frames only as the clock moves, so the island's animations don't spin the looper at one instant.
        ShadowChoreographer.setPaused(true);
        island = Robolectric.buildService(IslandService.class).create();
        island.get().onServiceConnected();
        listener = Robolectric.buildService(SelvedexListenerService.class).create();
        listener.get().onListenerConnected();
        settle();
        return this;
    }

    /** Runs the main thread for a tenth of a second: posted work, broadcasts and a few frames of the island. */
    static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    void stop() {
        listener.get().onListenerDisconnected();
        listener.destroy();
        island.destroy();
        ShadowChoreographer.setPaused(false);
    }

    /** An app the package manager knows under a label (as the router names apps). */
    void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    Notification.Builder note(String title, String text) {
        return new Notification.Builder(app, "any").setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(title).setContentText(text);
    }

    /** Posts the notification from the app `pkg`, as the system delivers it to the listener. */
    StatusBarNotification post(String pkg, Notification notification) {
        StatusBarNotification sbn = new StatusBarNotification(pkg, pkg, nextId++, null, Process.myUid(), 0,
                notification, Process.myUserHandle(), null, System.currentTimeMillis());
        listener.get().onNotificationPosted(sbn);
        settle();
        return sbn;
    }

    void remove(StatusBarNotification sbn) {
        listener.get().onNotificationRemoved(sbn);
        settle();
    }

    /** The island's items of one kind. */
    List<IslandItem> items(IslandType kind) {
        List<IslandItem> found = new ArrayList<>();
        for (Object item : island.get().islandState.items) {
            if (((IslandItem) item).kind == kind) found.add((IslandItem) item);
        }
        return found;
    }

    IslandItem only(IslandType kind) {
        List<IslandItem> found = items(kind);
        if (found.size() != 1) throw new AssertionError("expected one " + kind + " item: " + island.get().islandState.items);
        return found.get(0);
    }

    IslandItem byId(String id) {
        for (Object item : island.get().islandState.items) {
            if (((IslandItem) item).id.equals(id)) return (IslandItem) item;
        }
        return null;
    }

    /** Presses a button of an item the way the island does: through the handler registered with it. */
    boolean press(IslandItem item, String action) {
        boolean handled = ((ActionHandler) IslandRegistry.handlers.get(item.id)).handle(action, null);
        settle();
        return handled;
    }

    static List<String> actionIds(IslandItem item) {
        List<String> ids = new ArrayList<>();
        for (Object action : item.actions) ids.add(((IslandAction) action).id);
        return ids;
    }
}

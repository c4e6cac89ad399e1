/*
 * Process-wide registry that links posted island items to the accessibility service. Handlers,
 * icon caches, and the service and overlay references live in static fields shared by all callers.
 * register records an item's action handler and, when the service is attached, posts the item on
 * its main thread. unregister drops the item's handler and bitmap and posts a removal to the
 * service. release posts a DispatchTask to the service and runs the overlay task. When service is
 * null, only the maps change.
 */
package app.delivery;

import android.content.ComponentName;
import android.content.Context;
import android.provider.Settings;

import app.bridge.ServiceTask;
import app.dispatch.DispatchTask;
import app.tasks.IdTask;

import com.evdetia.selvedex.island.IslandService;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public abstract class IslandRegistry {

    /**
     * Starts false.
     */
    public static final MutableStateFlow<Boolean> enabled = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * Action handlers keyed by item id. ConcurrentHashMap rejects null keys and values, so
     * register needs a non-null id and handler, and a repeated id replaces the earlier handler.
     */
    public static final ConcurrentHashMap handlers = new ConcurrentHashMap();
    public static final ConcurrentHashMap iconBitmaps = new ConcurrentHashMap();
    public static final ConcurrentHashMap appIcons = new ConcurrentHashMap();
    /**
     * Run by release whenever it is set.
     */
    public static volatile ServiceTask overlay;
    /**
     * Each method reads this volatile field once into a local, so the null check and the use see
     * the same instance.
     */
    public static volatile IslandService service;

    public static void register(IslandItem islandItem, boolean silent, ActionHandler handler) {
        handlers.put(islandItem.id, handler);
        IslandService islandService = service;
        if (islandService != null) {
            islandService.runOnMainThread(new PostIslandTask(islandService, islandItem, silent));
        }
    }

    // Whether IslandService is listed among the enabled accessibility services.
    public static boolean isAccessibilityEnabled(Context context) {
        ComponentName componentName = new ComponentName(context, IslandService.class);
        String enabledServices = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services");
        if (enabledServices != null) {
            // The setting is a colon-separated list of flattened component names. An entry that
            // fails to parse yields null and is skipped.
            List<String> parts = StringsKt.split(enabledServices, new char[]{':'}, false, 0);
            if (!parts.isEmpty()) {
                for (String part : parts) {
                    ComponentName enabledService = ComponentName.unflattenFromString(part);
                    if (enabledService != null && enabledService.equals(componentName)) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    public static void release() {
        IslandService islandService = service;
        if (islandService != null) {
            islandService.runOnMainThread(new DispatchTask(15, islandService));
        }
        ServiceTask serviceTask = overlay;
        if (serviceTask != null) {
            serviceTask.invoke();
        }
    }

    public static void unregister(String id) {
        // Drops the handler and the icon bitmap kept for the id.
        handlers.remove(id);
        iconBitmaps.remove(id);
        IslandService islandService = service;
        if (islandService != null) {
            islandService.runOnMainThread(new IdTask(11, islandService, id));
        }
    }
}

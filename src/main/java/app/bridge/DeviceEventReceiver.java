/*
 * Handles broadcasts for one of two services, choosing the branch from the kind given at
 * construction. With kind 0 the service is the notification listener: a battery broadcast becomes
 * a 0–100 percentage. That percentage drives the charging and low-battery island cards through
 * state kept on the router, and the intent is then passed to sendBatteryState. Any other kind
 * treats the service as the island service and only asks it to refresh its keyguard state.
 */
package app.bridge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.evdetia.selvedex.bridge.SelvedexListenerService;
import com.evdetia.selvedex.island.IslandService;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.RangesKt;

import app.delivery.NoOpActionHandler;
import app.delivery.NotificationRouter;
import app.delivery.IslandType;
import app.delivery.IslandItem;
import app.delivery.PrefsStore;

public final class DeviceEventReceiver extends BroadcastReceiver {
    public final int kind;
    /**
     * Held as a plain Service and cast in onReceive, so it must match kind or the cast throws
     * ClassCastException.
     */
    public final Service service;

    public DeviceEventReceiver(Service service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        switch (this.kind) {
            case 0:
                SelvedexListenerService selvedexListenerService = (SelvedexListenerService) this.service;
                Integer level = null;
                int rawLevel = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                // A level counts only when both extras are present and scale is positive, which
                // also keeps the division below from dividing by zero; otherwise level stays null
                // and only sendBatteryState runs.
                boolean hasLevel = rawLevel >= 0 && scale > 0;
                if (hasLevel) {
                    // Example: level 37 of scale 50 gives round(74.0) = 74; the clamp keeps odd
                    // extras, such as a level above scale, within 0–100.
                    level = Integer.valueOf(RangesKt.coerceIn(Math.round((rawLevel * 100.0f) / scale), 0, 100));
                }
                if (level != null) {
                    int percent = level.intValue();
                    int status = intent.getIntExtra("status", -1);
                    int plugged = intent.getIntExtra("plugged", 0);
                    // Counts as charging when the status says charging or full, or when any power
                    // source is plugged, whatever the status says.
                    boolean charging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL || plugged != 0;
                    NotificationRouter router = selvedexListenerService.island;
                    if (router != null) {
                        boolean pluggedIn = intent.getIntExtra("plugged", 0) != 0;
                        ConcurrentHashMap activeCards = (ConcurrentHashMap) router.activeCards;
                        Boolean wasPluggedIn = (Boolean) router.pluggedIn;
                        // Stored even when the charging preference is off, so turning it back on
                        // compares against the real current plug state.
                        router.pluggedIn = Boolean.valueOf(pluggedIn);
                        // The charging preference, default true, gates both the charging card and
                        // the low-battery card.
                        if (((PrefsStore) router.settings).prefs.getBoolean("charging", true)) {
                            // Only an explicit FALSE counts as unplugged, so a null previous state
                            // never shows the charging card.
                            if (Intrinsics.areEqual(wasPluggedIn, Boolean.FALSE) && pluggedIn) {
                                // Removing the old entry first means publishCard finds no existing
                                // card under this key.
                                activeCards.remove("charging");
                                IslandItem chargingCard = new IslandItem("charging", IslandType.Charging, "Charging", percent + "%", percent + "%", Float.valueOf(RangesKt.coerceIn(percent, 0, 100) / 100.0f), null, null, false, false, Long.valueOf(4281648985L), null, null, null, null, false, null, null, 523200);
                                router.publishCard(chargingCard, false, new NoOpActionHandler(0));
                            }
                            // Hysteresis: the low-battery flag rearms only when charging or above
                            // 20%. Example: at 15% the warning shows once, 18% keeps it
                            // suppressed, and 21% rearms it.
                            if (charging || percent > 20) {
                                router.lowBatteryShown = false;
                            }
                            if (!charging && percent <= 15 && !router.lowBatteryShown) {
                                router.lowBatteryShown = true;
                                activeCards.remove("battery_low");
                                IslandItem lowCard = new IslandItem("battery_low", IslandType.Charging, "Battery low", percent + "% left", percent + "%", Float.valueOf(RangesKt.coerceIn(percent, 0, 100) / 100.0f), null, null, false, false, Long.valueOf(4294929246L), null, null, null, null, false, null, null, 523200);
                                router.publishCard(lowCard, false, new NoOpActionHandler(1));
                            }
                        }
                    } else {
                        // The router is a late-initialised property; a battery broadcast before it
                        // is set throws instead of skipping the cards.
                        Intrinsics.throwUninitializedPropertyAccessException("island");
                        throw null;
                    }
                }
                // Runs after the card logic for each battery broadcast, including ones without a
                // usable level.
                SelvedexListenerService.sendBatteryState(selvedexListenerService, intent, false, null);
                return;
            default:
                IslandService islandService = (IslandService) this.service;
                islandService.refreshKeyguardState();
                return;
        }
    }
}

package app.bridge;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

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
                Integer valueOf3 = null;
                int intExtra = intent.getIntExtra("level", -1);
                int intExtra2 = intent.getIntExtra("scale", -1);
                boolean z = intExtra >= 0 && intExtra2 > 0;
                if (z) {
                    valueOf3 = Integer.valueOf(RangesKt.coerceIn(Math.round((intExtra * 100.0f) / intExtra2), 0, 100));
                }
                if (valueOf3 != null) {
                    int intValue = valueOf3.intValue();
                    int intExtra3 = intent.getIntExtra("status", -1);
                    int intExtra4 = intent.getIntExtra("plugged", 0);
                    // 2 = charging, 5 = full
                    boolean z2 = intExtra3 == 2 || intExtra3 == 5 || intExtra4 != 0;
                    NotificationRouter notificationRouter = selvedexListenerService.island;
                    if (notificationRouter != null) {
                        boolean z3 = intent.getIntExtra("plugged", 0) != 0;
                        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) notificationRouter.activeCards;
                        Boolean bool2 = (Boolean) notificationRouter.pluggedIn;
                        notificationRouter.pluggedIn = Boolean.valueOf(z3);
                        if (((PrefsStore) notificationRouter.settings).prefs.getBoolean("charging", true)) {
                            if (Intrinsics.areEqual(bool2, Boolean.FALSE) && z3) {
                                concurrentHashMap.remove("charging");
                                IslandItem islandItem = new IslandItem("charging", IslandType.Charging, "Charging", intValue + "%", intValue + "%", Float.valueOf(RangesKt.coerceIn(intValue, 0, 100) / 100.0f), null, null, false, false, Long.valueOf(4281648985L), null, null, null, null, false, null, null, 523200);
                                notificationRouter.publishCard(islandItem, false, new NoOpActionHandler(0));
                            }
                            if (z2 || intValue > 20) {
                                notificationRouter.lowBatteryShown = false;
                            }
                            if (!z2 && intValue <= 15 && !notificationRouter.lowBatteryShown) {
                                notificationRouter.lowBatteryShown = true;
                                concurrentHashMap.remove("battery_low");
                                IslandItem islandItem2 = new IslandItem("battery_low", IslandType.Charging, "Battery low", intValue + "% left", intValue + "%", Float.valueOf(RangesKt.coerceIn(intValue, 0, 100) / 100.0f), null, null, false, false, Long.valueOf(4294929246L), null, null, null, null, false, null, null, 523200);
                                notificationRouter.publishCard(islandItem2, false, new NoOpActionHandler(1));
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("island");
                        throw null;
                    }
                }
                SelvedexListenerService.sendBatteryState(selvedexListenerService, intent, false, null);
                return;
            default:
                IslandService islandService = (IslandService) this.service;
                islandService.refreshKeyguardState();
                return;
        }
    }
}

/*
 * Function0 whose mode selects one of three jobs for the listener service. Mode 0 applies changed
 * settings: it removes island cards whose kind is now switched off, posts an island refresh and a
 * CallTask to the main thread, and clears the PC island if it is disabled. It then resends the
 * feature list to each connected PC. Mode 1 returns the cache subdirectory for incoming files. Any
 * other mode returns the feature list, without "island" when the PC island is off.
 */
package app.bridge;

import android.content.Context;
import android.os.Handler;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.io.File;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.delivery.IslandItem;
import app.delivery.IslandType;
import app.delivery.NotificationRouter;
import app.delivery.PrefsStore;
import app.delivery.SessionRunnable;
import app.delivery.IslandTypeSwitchMap;
import app.dispatch.TransportHelper;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ServiceTask implements Function0 {
   public final int mode;
   public final SelvedexListenerService service;

   public ServiceTask(SelvedexListenerService service, int mode) {
      this.mode = mode;
      this.service = service;
   }

   @Override
   public final Object invoke() {
       switch (this.mode) {
           case 0: {
               SelvedexListenerService service = this.service;
               NotificationRouter router = service.island;
               // island is a late-initialized property. Reading it before it is set throws
               // UninitializedPropertyAccessException.
               if (router == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("island");
                   throw null;
               }

               PrefsStore settings = (PrefsStore) router.settings;
               ConcurrentHashMap cards = (ConcurrentHashMap) router.activeCards;
               Set keys = ((AbstractMap) cards).keySet();
               Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
               // Removes the cards whose kind is switched off in the settings.
               for (String key : (List<String>) CollectionsKt.toList((Iterable) keys)) {
                   IslandItem item = (IslandItem) cards.get(key);
                   IslandType kind;
                   if (item != null) {
                       kind = item.kind;
                   } else {
                       kind = null;
                   }

                   // A key removed between the snapshot and get gives a null item, which maps to
                   // -1 and is skipped. Each preference defaults to true, so only an explicit
                   // false removes a card.
                   switch (kind == null ? -1 : IslandTypeSwitchMap.$SwitchMap$app$delivery$IslandType[kind.ordinal()]) {
                       case 1:
                           if (!settings.prefs.getBoolean("notifications", true)) {
                               break;
                           }
                           continue;
                       case 2:
                           if (!settings.prefs.getBoolean("deliveries", true)) {
                               break;
                           }
                           continue;
                       case 3:
                           if (!settings.prefs.getBoolean("payments", true)) {
                               break;
                           }
                           continue;
                       case 4:
                           if (!settings.prefs.getBoolean("navigation", true)) {
                               break;
                           }
                           continue;
                       case 5:
                       // The two kinds mapped to 5 and 6 are both controlled by the single
                       // "timers" setting.
                       case 6:
                           if (!settings.prefs.getBoolean("timers", true)) {
                               break;
                           }
                           continue;
                       case 7:
                           if (!settings.prefs.getBoolean("music", true)) {
                               break;
                           }
                           continue;
                       case 8:
                           if (!settings.prefs.getBoolean("calls", true)) {
                               break;
                           }
                           continue;
                       case 9:
                           if (!settings.prefs.getBoolean("charging", true)) {
                               break;
                           }
                           continue;
                       // Kinds with no setting are never removed here.
                       default:
                           continue;
                   }

                   // Reached only through a break above, that is, when the kind's setting is
                   // false.
                   Intrinsics.checkNotNull(key);
                   router.removeCard(key);
               }

               ((Handler) router.mainHandler).post(new SessionRunnable(router, 2));
               // After the removals, the island refresh and CallTask are queued on the main
               // thread.
               service.getMainExecutor().execute(new CallTask(service, 0));
               TransportHelper pcIsland = service.pcIsland;
               if (pcIsland == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
                   throw null;
               }

               // Read again after the removals. When the PC island is switched off, everything it
               // shows is cleared.
               if (!pcIsland.isPcEnabled()) {
                   TransportHelper current = service.pcIsland;
                   if (current == null) {
                       Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
                       throw null;
                   }

                   current.clearAll();
               }

               Collection sessions = service.clients.values();
               Intrinsics.checkNotNullExpressionValue(sessions, "<get-values>(...)");
               for (PcLink link : (Collection<PcLink>) sessions) {
                   PcSession controller = link.controller;
                   // Only sessions with an open socket and a non-empty features list get the
                   // update.
                   if (controller.socket != null && !((Collection) controller.features).isEmpty()) {
                       // ownFeatures yields the current list, so a change in pcIsland's running state
                       // reaches the PC here.
                       controller.enqueue(OutgoingMessages.featuresMessage((List) controller.ownFeatures.invoke()));
                   }
               }

               return Unit.INSTANCE;
           }
           case 1: {
               Context context = this.service;
               Intrinsics.checkNotNullParameter(context, "context");
               // Only builds the path. The directory is not created here.
               return new File(context.getCacheDir(), "incoming");
           }
           default: {
               TransportHelper pcIsland = this.service.pcIsland;
               if (pcIsland == null) {
                   Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
                   throw null;
               }

               // CollectionsKt.minus returns a new list without "island" and leaves
               // Features.FEATURES unchanged.
               return pcIsland.isPcEnabled()
                       ? Features.FEATURES
                       : CollectionsKt.minus(Features.FEATURES, "island");
           }
       }
   }
}

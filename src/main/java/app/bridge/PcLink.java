/*
 * Binds one PC link id to the listener service and turns what the PC session reports into
 * phone-side effects. These are island cards, transfer and text notifications, ringing, battery
 * reports, trial grants and notification dismissals. The constructor builds the session controller
 * together with a transport helper, and both are handed this link. Several handlers first check
 * that the service's clients map still holds this very object under linkId and return early if
 * not, so a replaced link stops touching shared state. PC cards live in the pcIsland helper's
 * per-link maps under ids of the form pc:<link>:<card>; showNotification fills them and
 * removeNotification empties them.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import com.evdetia.selvedex.R;
import com.evdetia.selvedex.bridge.ActionReceiver;
import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import app.support.ReceiverRegistrar;

import app.dispatch.LinkStateUpdate;
import app.compose.MergedFunction2;
import app.dispatch.TransportHelper;
import app.ringer.RingPhoneTask;
import app.session.DialTargetLookup;
import app.pairing.ShareTask;
import app.delivery.NotificationActionHandler;
import app.delivery.IslandType;
import app.delivery.MediaClock;
import app.delivery.IslandItem;
import app.delivery.IslandAction;
import app.delivery.IslandRegistry;
import app.delivery.PaymentNotifications;
import app.delivery.PrefsStore;

/** A connection to one paired PC: its session, transport and lifecycle. */
public final class PcLink {
    public final ConcurrentHashMap sentHashes;
    /**
     * Reset to null at the start of refreshBattery; volatile so writes from other threads are seen
     * without locking.
     */
    public volatile kotlin.Pair lastBattery;
    public final SelvedexListenerService service;
    public final PcSession controller;
    public final String linkId;

    public PcLink(SelvedexListenerService service, String linkId) {
        Intrinsics.checkNotNullParameter(linkId, "id");
        this.service = service;
        this.linkId = linkId;
        TransportHelper helper = new TransportHelper(new ServiceTask(service, 1), this);
        // Built after the helper because the session takes it as an argument.
        this.controller = new PcSession(new DialTargetLookup(9, service, this), this, new ServiceTask(service, 2), helper);
        this.sentHashes = new ConcurrentHashMap();
    }

    /** Grants 30 days of Pro when the PC reports a trial. */
    public final void startTrial(boolean z) {
        if (z) {
            SelvedexListenerService selvedexListenerService = this.service;
            PrefsStore islandPrefs = selvedexListenerService.islandPrefs;
            if (islandPrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("islandPrefs");
                throw null;
            }
            // Read before the new expiry is written, so the task below runs only on a change from
            // not-Pro to Pro.
            boolean wasPro = PrefsStore.isProActive$default(islandPrefs);
            PrefsStore islandPrefs2 = selvedexListenerService.islandPrefs;
            if (islandPrefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("islandPrefs");
                throw null;
            }
            // The expiry is an absolute wall-clock time, and it overwrites any expiry already
            // stored rather than adding to it.
            long until = System.currentTimeMillis() + 2592000000L;
            islandPrefs2.prefs.edit().putLong("pro_until", until).apply();
            if (!wasPro) {
                selvedexListenerService.getMainExecutor().execute(new StopRingTask(1));
            }
        }
    }

    /**
     * True posts a ring task, carrying the application context and the current device name
     * (possibly null), to RingPlayer's handler; false calls RingPlayer.stop directly.
     */
    public final void setRinging(boolean ringing) {
        Context context = this.service;
        if (ringing) {
            String deviceName = getDeviceName();
            Context applicationContext = context.getApplicationContext();
            RingPlayer.handler.post(new RingPhoneTask(2, applicationContext, deviceName));
            return;
        }
        RingPlayer.stop(context);
    }

    /**
     * Maps a PC card onto an island item, stores it in this link's card map and registers it,
     * passing !changed to the registry. sentAt is the PC's clock at sending, and every PC
     * timestamp is shifted by now minus sentAt into phone time.
     */
    public final void showNotification(PcCard card, long sentAt) {
        SelvedexListenerService selvedexListenerService = this.service;
        // Stale link objects are ignored: only the instance currently registered under linkId may
        // post cards.
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        TransportHelper pcIsland = selvedexListenerService.pcIsland;
        if (pcIsland == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
            throw null;
        }
        String deviceName = getDeviceName();
        MergedFunction2 noticeCard = new MergedFunction2(9, this);
        String link = this.linkId;
        Intrinsics.checkNotNullParameter(link, "link");
        if (!pcIsland.isPcEnabled()) {
            return;
        }
        String id = card.id;
        // Example: link a1 and card x give pc:a1:x, the same key that removeNotification builds.
        String itemId = "pc:" + link + ":" + id;
        ConcurrentHashMap cardsByLink = (ConcurrentHashMap) pcIsland.state3;
        Object existing = cardsByLink.get(link);
        if (existing == null) {
            Object created = new ConcurrentHashMap();
            // putIfAbsent settles two threads creating the map for one link at once; the loser
            // adopts the winner's map, so no card lands in a discarded map.
            Object putIfAbsent = cardsByLink.putIfAbsent(link, created);
            if (putIfAbsent != null) {
                created = putIfAbsent;
            }
            existing = created;
        }
        ConcurrentHashMap linkCards = (ConcurrentHashMap) existing;
        long currentTimeMillis = System.currentTimeMillis();
        // ARGB colour used for warnings and timers
        Long color = 4294947924L;
        Collection buttons = card.actions;
        Double progressValue = card.progress;
        Number pcStartedAt = card.startedAt;
        Number pcEndsAt = card.endsAt;
        Intrinsics.checkNotNullParameter(itemId, "id");
        PcMedia pcMedia = card.media;
        String kind = card.kind;
        boolean isMedia = kind.equals("media");
        IslandType pcType = IslandType.Pc;
        IslandType timerType = IslandType.Timer;
        // Offset from PC clock to phone clock. Example: the PC sends at 1,000 and the phone reads
        // 1,250, so the offset is 250 and a PC endsAt of 5,000 becomes 5,250.
        long clockOffset = currentTimeMillis - sentAt;
        IslandType musicType = IslandType.Music;
        // Precedence: media with a media payload is Music; countdown with endsAt is Timer;
        // progress is Progress; status with startedAt is Timer; anything else, including a
        // countdown without endsAt, is Pc.
        IslandType type = (!isMedia || pcMedia == null) ? (!kind.equals("countdown") || pcEndsAt == null) ? kind.equals("progress") ? IslandType.Progress : (!kind.equals("status") || pcStartedAt == null) ? pcType : timerType : timerType : musicType;
        String from = card.from;
        // A blank sender is treated as absent, so it neither becomes the title nor joins the from
        // line.
        if (StringsKt.isBlank(from)) {
            from = null;
        }
        String title = card.title;
        if (StringsKt.isBlank(title)) {
            if (from != null) {
                title = from;
            } else {
                title = "Your PC";
            }
        }
        String subtitle = card.subtitle;
        // Only a null subtitle falls back to the media artist; an empty or blank one is kept as
        // sent.
        if (subtitle == null) {
            if (pcMedia != null) {
                subtitle = pcMedia.artist;
            } else {
                subtitle = null;
            }
        }
        String label;
        // Progress cards show a rounded percent: 0.426 gives 42.6 and the label 43%. Other types
        // use the sender or else the device name, which may be null.
        if (type == IslandType.Progress) {
            if (progressValue != null) {
                double percent = progressValue.doubleValue() * 100;
                // NaN progress throws, so the card is never stored; values beyond the int range
                // are clamped before rounding.
                if (Double.isNaN(percent)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                label = (percent > ((double) Integer.MAX_VALUE) ? Integer.MAX_VALUE : percent < ((double) Integer.MIN_VALUE) ? Integer.MIN_VALUE : (int) Math.round(percent)) + "%";
            } else {
                // Without a progress value the label is the sender, which may be null.
                label = from;
            }
        } else {
            label = from == null ? deviceName : from;
        }
        Float progress = progressValue != null ? Float.valueOf((float) progressValue.doubleValue()) : null;
        Long endsAt = pcEndsAt != null ? Long.valueOf(pcEndsAt.longValue() + clockOffset) : null;
        // The end time is kept only for timers, while the start time below is kept for every type.
        if (type != timerType) {
            endsAt = null;
        }
        Long startedAt = pcStartedAt != null ? Long.valueOf(pcStartedAt.longValue() + clockOffset) : null;
        boolean changed = false;
        // Plain Pc cards are ongoing only when urgent or when they carry buttons; every other type
        // is always ongoing.
        boolean ongoing = type != pcType || card.urgent || !buttons.isEmpty();
        boolean urgent = card.urgent;
        String state = card.state;
        // State picks the colour: success and error get their own values, warning and any timer
        // keep the default set above, and anything else gets none.
        if (state.equals("success")) {
            color = 4281648985L;
        } else if (state.equals("error")) {
            color = 4294929246L;
        } else if (!state.equals("warning") && type != timerType) {
            color = null;
        }
        // At most three buttons become actions; any further ones are dropped.
        Iterable shownButtons = CollectionsKt.take(buttons, 3);
        ArrayList actions = new ArrayList(CollectionsKt.collectionSizeOrDefault(shownButtons, 10));
        Iterator it = shownButtons.iterator();
        while (it.hasNext()) {
            PcButton pcButton = (PcButton) it.next();
            actions.add(new IslandAction(pcButton.id, pcButton.label));
        }
        MediaClock clock = null;
        // A missing position or duration becomes 0 and a missing position time falls back to
        // sentAt; either way the time is shifted into phone time.
        if (pcMedia != null) {
            Long position = pcMedia.positionMs;
            Long duration = pcMedia.durationMs;
            Long updatedAt = pcMedia.positionAt;
            clock = new MediaClock(position != null ? position.longValue() : 0L, duration != null ? duration.longValue() : 0L, (updatedAt != null ? updatedAt.longValue() : sentAt) + clockOffset, 1.0f, pcMedia.playing);
        }
        // Joins sender and device name with ' · ', dropping nulls and duplicates but keeping
        // order. Names A and B give 'A · B', the same name twice gives one, and both null give an
        // empty string, stored as null.
        List names = ArraysKt.filterNotNull(new String[]{from, deviceName});
        String fromLine = CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet(names)), " · ", "", "", -1, "...", null);
        if (fromLine.length() == 0) {
            fromLine = null;
        }
        IslandItem item = new IslandItem(itemId, type, title, subtitle, label, progress, endsAt, startedAt, ongoing, urgent, color, actions, null, null, clock, false, null, fromLine, 225280);
        // put returns the item previously stored under this id, which decides whether this update
        // counts as a change.
        IslandItem previous = (IslandItem) linkCards.put(itemId, item);
        if (previous == null) {
            // A new Music card counts as a change only if startedPlaying says so when there is no
            // previous item; any other new card always counts.
            if (type != musicType || PaymentNotifications.startedPlaying(null, item)) {
                changed = true;
            }
        } else {
            IslandType previousType = previous.kind;
            if (type == musicType && previousType == musicType) {
                // Music to Music is decided by startedPlaying alone, so title or subtitle edits do
                // not count here.
                changed = PaymentNotifications.startedPlaying(previous, item);
            } else if (!Intrinsics.areEqual(previous.title, title) || !Intrinsics.areEqual(previous.subtitle, subtitle) || previousType != type || !Intrinsics.areEqual(previous.actions, item.actions) || (item.urgent && !previous.urgent)) {
                changed = true;
            }
        }
        IslandRegistry.register(item, !changed, new NotificationActionHandler(card, pcIsland, noticeCard, item));
    }

    /**
     * Clears the cached battery pair, then sends the battery state for this link; any throw from
     * the registration becomes a null intent instead of aborting.
     */
    public final void refreshBattery(Set features) {
        Object result;
        this.lastBattery = null;
        SelvedexListenerService selvedexListenerService = this.service;
        try {
            result = ReceiverRegistrar.register(selvedexListenerService, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Throwable error) {
            result = ResultKt.createFailure(error);
        }
        SelvedexListenerService.sendBatteryState(selvedexListenerService, (Intent) (!(result instanceof Result.Failure) ? result : null), true, this);
        // The battery state above is sent even for a replaced link; only the status update is
        // skipped then.
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        StatusHolder.INSTANCE.updateStatus(new ShareTask(3, this, features));
    }

    /**
     * Builds the same pc:<link>:<card> id as showNotification, drops it from this link's map if
     * that map exists, and unregisters it in either case.
     */
    public final void removeNotification(String cardId) {
        TransportHelper pcIsland = this.service.pcIsland;
        if (pcIsland == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
            throw null;
        }
        String link = this.linkId;
        Intrinsics.checkNotNullParameter(link, "link");
        String itemId = "pc:" + link + ":" + cardId;
        ConcurrentHashMap linkCards = (ConcurrentHashMap) ((ConcurrentHashMap) pcIsland.state3).get(link);
        if (linkCards != null) {
            linkCards.remove(itemId);
        }
        IslandRegistry.unregister(itemId);
    }

    /**
     * The title falls back to 'your PC' when no name is known, but the raw name, possibly null,
     * goes in the last argument.
     */
    public final void notifyReceiveFailed(String id, String name, String reason) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        SelvedexListenerService selvedexListenerService = this.service;
        String deviceName = getDeviceName();
        if (deviceName == null) {
            deviceName = "your PC";
        }
        TransferNotifier.notifyTransferResult(selvedexListenerService, id, "Couldn't receive " + name + " from " + deviceName, reason, getDeviceName());
    }

    /**
     * Progress for ids missing from pendingSends is ignored; the text uses the queued item's name.
     */
    public final void notifySending(String id, long sent, long total) {
        Intrinsics.checkNotNullParameter(id, "id");
        SelvedexListenerService selvedexListenerService = this.service;
        SendItem sendItem = (SendItem) selvedexListenerService.pendingSends.get(id);
        if (sendItem == null) {
            return;
        }
        String name = sendItem.name;
        String deviceName = getDeviceName();
        if (deviceName == null) {
            deviceName = "your PC";
        }
        TransferNotifier.notifyProgress(selvedexListenerService, id, "Sending " + name + " to " + deviceName, sent, total);
    }

    /**
     * dismiss cancels the notification keyed targetId, plus its group's summaries when only
     * summaries would be left. decline_call posts a call task to the main thread. Any other action
     * does nothing.
     */
    public final void handleAction(String targetId, String action) {
        boolean isDismiss = action.equals("dismiss");
        SelvedexListenerService selvedexListenerService = this.service;
        if (isDismiss) {
            Object result;
            try {
                // A failure reading the active notifications is treated as none showing, so only
                // targetId itself is cancelled.
                StatusBarNotification[] activeNotifications = selvedexListenerService.getActiveNotifications();
                result = activeNotifications != null ? ArraysKt.toList(activeNotifications) : null;
            } catch (Throwable error) {
                result = ResultKt.createFailure(error);
            }
            Iterable active = (List) (result instanceof Result.Failure ? null : result);
            Iterable extraKeys = EmptyList.INSTANCE;
            if (active == null) {
                active = extraKeys;
            }
            ArrayList notifications = new ArrayList(CollectionsKt.collectionSizeOrDefault(active, 10));
            for (StatusBarNotification statusBarNotification : (Iterable<StatusBarNotification>) active) {
                String key = statusBarNotification.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
                String groupKey = statusBarNotification.getGroupKey();
                Intrinsics.checkNotNullExpressionValue(groupKey, "getGroupKey(...)");
                notifications.add(new Shown(key, groupKey, (statusBarNotification.getNotification().flags & Notification.FLAG_GROUP_SUMMARY) != 0));
            }
            Object found;
            Iterator it = notifications.iterator();
            while (true) {
                if (!it.hasNext()) {
                    found = null;
                    break;
                } else {
                    found = it.next();
                    if (((Shown) found).key.equals(targetId)) {
                        break;
                    }
                }
            }
            Shown shown = (Shown) found;
            List keys;
            // When the key is not among the active notifications, cancelling it is still
            // attempted.
            if (shown == null) {
                keys = CollectionsKt.listOf(targetId);
            } else {
                ArrayList siblings = new ArrayList();
                for (Object other : notifications) {
                    Shown sibling = (Shown) other;
                    if (sibling.groupKey.equals(shown.groupKey) && !sibling.key.equals(targetId)) {
                        siblings.add(other);
                    }
                }
                // If only group summaries would be left behind, clear them as well.
                if (!siblings.isEmpty()) {
                    boolean allSummaries = true;
                    Iterator it2 = siblings.iterator();
                    while (it2.hasNext()) {
                        if (!((Shown) it2.next()).isSummary) {
                            allSummaries = false;
                            break;
                        }
                    }
                    // Example: a target plus one summary in its group cancels both keys; a target
                    // plus a summary and another child leaves the group alone; no siblings cancels
                    // just the target.
                    if (allSummaries) {
                        ArrayList summaryKeys = new ArrayList(CollectionsKt.collectionSizeOrDefault(siblings, 10));
                        Iterator it3 = siblings.iterator();
                        while (it3.hasNext()) {
                            summaryKeys.add(((Shown) it3.next()).key);
                        }
                        extraKeys = summaryKeys;
                    }
                }
                keys = CollectionsKt.plus(CollectionsKt.listOf(targetId), extraKeys);
            }
            for (String key : (List<String>) keys) {
                Object cancelResult;
                try {
                    // Each key is cancelled separately, so one failure is logged and the rest are
                    // still tried.
                    selvedexListenerService.cancelNotification(key);
                    cancelResult = Unit.INSTANCE;
                } catch (Throwable error) {
                    cancelResult = ResultKt.createFailure(error);
                }
                Throwable failure = cancelResult instanceof Result.Failure ? ((Result.Failure) cancelResult).exception : null;
                if (failure != null) {
                    Log.w("Selvedex", "Could not clear a notification", failure);
                }
            }
            return;
        }
        if (action.equals("decline_call")) {
            selvedexListenerService.getMainExecutor().execute(new CallTask(selvedexListenerService, 1));
        }
    }

    /**
     * Any state other than Connected clears this link's PC entries before the status update; a
     * stale link does neither.
     */
    public final void onConnectionStateChanged(ConnectionState state, String name) {
        SelvedexListenerService selvedexListenerService = this.service;
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        if (state != ConnectionState.Connected) {
            TransportHelper pcIsland = selvedexListenerService.pcIsland;
            if (pcIsland == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
                throw null;
            }
            pcIsland.clearEntries(this.linkId);
        }
        StatusHolder.INSTANCE.updateStatus(new LinkStateUpdate(name, this, state, 4));
    }

    /**
     * Posts a text-from-PC notification whose tap and Copy action broadcast the full text, and
     * adds an Open action when the text holds a URL. Does nothing if canPostNotifications is false
     * or no manager is returned.
     */
    public final void showTextNotification(String text) {
        String deviceName = getDeviceName();
        SelvedexListenerService selvedexListenerService = this.service;
        if (TransferNotifier.canPostNotifications(selvedexListenerService)) {
            NotificationManager manager = TransferNotifier.createChannels(selvedexListenerService);
            if (manager == null) {
                return;
            }
            Intent copyIntent = new Intent(selvedexListenerService, (Class<?>) ActionReceiver.class).setAction("com.example.selvedex.action.COPY");
            copyIntent.putExtra("text", text);
            // The fixed request code 2 with FLAG_UPDATE_CURRENT reuses one pending intent and
            // replaces its text on each call, and the fixed id 4102 below replaces the shown
            // notification.
            PendingIntent copyPending = PendingIntent.getBroadcast(selvedexListenerService, 2, copyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intrinsics.checkNotNullExpressionValue(copyPending, "getBroadcast(...)");
            // Only the expanded text is cut to 5,000 characters; the collapsed line and the copied
            // text keep the full string.
            Notification.Builder builder = new Notification.Builder(selvedexListenerService, "text_from_pc").setSmallIcon(R.drawable.ic_stat_selvedex).setContentTitle("Text from ".concat(deviceName == null ? "your PC" : deviceName)).setContentText(text).setStyle(new Notification.BigTextStyle().bigText(StringsKt.take(text, 5000))).setAutoCancel(true).setContentIntent(copyPending).addAction(TransferNotifier.buildAction("Copy", copyPending));
            Intrinsics.checkNotNullExpressionValue(builder, "addAction(...)");
            MatchResult findUrl = UrlPatterns.urlPattern.find(text, 0);
            String url = null;
            if (findUrl != null) {
                String match = findUrl.getValue();
                Intrinsics.checkNotNullExpressionValue(match, "group(...)");
                // Trailing punctuation is trimmed, so a match ending in ').' loses both
                // characters. A match with nothing after '://' is rejected; one without '://' is
                // kept as is.
                String trimmed = StringsKt.trimEnd(match, '.', ',', ';', ':', '!', '?', ')', '>', '\"', '\'');
                if (trimmed != null && StringsKt.substringAfter(trimmed, "://", trimmed).length() > 0) {
                    url = trimmed;
                }
            }
            if (url != null) {
                PendingIntent openPending = PendingIntent.getActivity(selvedexListenerService, 3, new Intent("android.intent.action.VIEW", Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                Intrinsics.checkNotNull(openPending);
                builder.addAction(TransferNotifier.buildAction("Open", openPending));
            }
            // Failures when posting are caught and dropped.
            try {
                manager.notify(4102, builder.build());
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    /**
     * Prefers this link's name in the current status and falls back to the saved PC with the same
     * id, including when the status entry has a null name; returns null when neither has one.
     */
    public final String getDeviceName() {
        Object pc;
        Map links = ((Status) StatusHolder.status.getValue()).links;
        Link link = (Link) links.get(this.linkId);
        if (link != null) {
            String name = link.name;
            if (name != null) {
                return name;
            }
        }
        BridgeStore bridgeStore = this.service.store;
        if (bridgeStore == null) {
            Intrinsics.throwUninitializedPropertyAccessException("store");
            throw null;
        }
        Iterator it = bridgeStore.getSavedPcs().iterator();
        while (true) {
            if (it.hasNext()) {
                pc = it.next();
                if (Intrinsics.areEqual(((SavedPc) pc).id, this.linkId)) {
                    break;
                }
            } else {
                pc = null;
                break;
            }
        }
        SavedPc savedPc = (SavedPc) pc;
        if (savedPc != null) {
            return savedPc.name;
        }
        return null;
    }
}

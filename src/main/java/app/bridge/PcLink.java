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

import app.bridge2.PcButton;
import app.bridge2.PcCard;
import app.bridge2.PcMedia;
import app.bridge2.PcSession;
import app.bridge2.ConnectionState;
import app.dispatch.LinkStateUpdate;
import a1.a_2;
import app.dispatch.TransportHelper;
import flow.StopRingTask;
import app.ringer.RingPhoneTask;
import app.session.DialTargetLookup;
import app.pairing3.ShareTask;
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
    public volatile kotlin.Pair lastBattery;
    public final SelvedexListenerService service;
    public final PcSession controller;
    public final String linkId;

    public PcLink(SelvedexListenerService service, String linkId) {
        Intrinsics.checkNotNullParameter(linkId, "id");
        this.service = service;
        this.linkId = linkId;
        TransportHelper helper = new TransportHelper(new ServiceTask(service, 1), this);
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
            boolean wasPro = PrefsStore.isProActive$default(islandPrefs);
            PrefsStore islandPrefs2 = selvedexListenerService.islandPrefs;
            if (islandPrefs2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("islandPrefs");
                throw null;
            }
            long until = System.currentTimeMillis() + 2592000000L;
            islandPrefs2.prefs.edit().putLong("pro_until", until).apply();
            if (!wasPro) {
                selvedexListenerService.getMainExecutor().execute(new StopRingTask(1));
            }
        }
    }

    public final void setRinging(boolean z) {
        Context context = this.service;
        if (z) {
            String deviceName = getDeviceName();
            Context applicationContext = context.getApplicationContext();
            RingPlayer.handler.post(new RingPhoneTask(2, applicationContext, deviceName));
            return;
        }
        RingPlayer.stop(context);
    }

    public final void showNotification(PcCard card, long j) {
        SelvedexListenerService selvedexListenerService = this.service;
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        TransportHelper pcIsland = selvedexListenerService.pcIsland;
        if (pcIsland == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
            throw null;
        }
        String deviceName = getDeviceName();
        a_2 noticeCard = new a_2(9, this);
        String str = this.linkId;
        Intrinsics.checkNotNullParameter(str, "link");
        if (!pcIsland.isPcEnabled()) {
            return;
        }
        String id = card.id;
        String id2 = "pc:" + str + ":" + id;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) pcIsland.state3;
        Object obj = concurrentHashMap.get(str);
        if (obj == null) {
            Object obj2 = new ConcurrentHashMap();
            Object putIfAbsent = concurrentHashMap.putIfAbsent(str, obj2);
            if (putIfAbsent != null) {
                obj2 = putIfAbsent;
            }
            obj = obj2;
        }
        ConcurrentHashMap concurrentHashMap2 = (ConcurrentHashMap) obj;
        long currentTimeMillis = System.currentTimeMillis();
        // ARGB colour used for warnings and timers
        Long color = 4294947924L;
        Collection buttons = card.actions;
        Double progressValue = card.progress;
        Number number = card.startedAt;
        Number number2 = card.endsAt;
        Intrinsics.checkNotNullParameter(id2, "id");
        PcMedia pcMedia = card.media;
        String systemId = card.kind;
        boolean areEqual = systemId.equals("media");
        IslandType noticeType = IslandType.Pc;
        IslandType noticeType2 = IslandType.Timer;
        long j3 = currentTimeMillis - j;
        IslandType noticeType3 = IslandType.Music;
        IslandType noticeType4 = (!areEqual || pcMedia == null) ? (!systemId.equals("countdown") || number2 == null) ? systemId.equals("progress") ? IslandType.Progress : (!systemId.equals("status") || number == null) ? noticeType : noticeType2 : noticeType2 : noticeType3;
        String str2 = card.from;
        if (StringsKt.isBlank(str2)) {
            str2 = null;
        }
        String str3 = card.title;
        if (StringsKt.isBlank(str3)) {
            if (str2 != null) {
                str3 = str2;
            } else {
                str3 = "Your PC";
            }
        }
        String str4 = card.subtitle;
        if (str4 == null) {
            if (pcMedia != null) {
                str4 = pcMedia.artist;
            } else {
                str4 = null;
            }
        }
        String str5;
        if (noticeType4 == IslandType.Progress) {
            if (progressValue != null) {
                double d = progressValue.doubleValue() * 100;
                if (Double.isNaN(d)) {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                str5 = (d > ((double) Integer.MAX_VALUE) ? Integer.MAX_VALUE : d < ((double) Integer.MIN_VALUE) ? Integer.MIN_VALUE : (int) Math.round(d)) + "%";
            } else {
                str5 = str2;
            }
        } else {
            str5 = str2 == null ? deviceName : str2;
        }
        Float valueOf = progressValue != null ? Float.valueOf((float) progressValue.doubleValue()) : null;
        Long valueOf2 = number2 != null ? Long.valueOf(number2.longValue() + j3) : null;
        if (noticeType4 != noticeType2) {
            valueOf2 = null;
        }
        Long valueOf3 = number != null ? Long.valueOf(number.longValue() + j3) : null;
        boolean z = false;
        boolean z2 = noticeType4 != noticeType || card.urgent || !buttons.isEmpty();
        boolean z3 = card.urgent;
        String str6 = card.state;
        if (str6.equals("success")) {
            color = 4281648985L;
        } else if (str6.equals("error")) {
            color = 4294929246L;
        } else if (!str6.equals("warning") && noticeType4 != noticeType2) {
            color = null;
        }
        Iterable iterable = CollectionsKt.take(buttons, 3);
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            PcButton pcButton = (PcButton) it.next();
            arrayList.add(new IslandAction(pcButton.id, pcButton.label));
        }
        MediaClock progress = null;
        if (pcMedia != null) {
            Long position = pcMedia.positionMs;
            Long duration = pcMedia.durationMs;
            Long updatedAt = pcMedia.positionAt;
            progress = new MediaClock(position != null ? position.longValue() : 0L, duration != null ? duration.longValue() : 0L, (updatedAt != null ? updatedAt.longValue() : j) + j3, 1.0f, pcMedia.playing);
        }
        List names = ArraysKt.filterNotNull(new String[]{str2, deviceName});
        String joinToString$default = CollectionsKt.joinToString(CollectionsKt.toList(new LinkedHashSet(names)), " · ", "", "", -1, "...", null);
        if (joinToString$default.length() == 0) {
            joinToString$default = null;
        }
        IslandItem islandItem = new IslandItem(id2, noticeType4, str3, str4, str5, valueOf, valueOf2, valueOf3, z2, z3, color, arrayList, null, null, progress, false, null, joinToString$default, 225280);
        IslandItem islandItem2 = (IslandItem) concurrentHashMap2.put(id2, islandItem);
        if (islandItem2 == null) {
            if (noticeType4 != noticeType3 || PaymentNotifications.isNewlyCompleted(null, islandItem)) {
                z = true;
            }
        } else {
            IslandType previousType = islandItem2.kind;
            if (noticeType4 == noticeType3 && previousType == noticeType3) {
                z = PaymentNotifications.isNewlyCompleted(islandItem2, islandItem);
            } else if (!Intrinsics.areEqual(islandItem2.title, str3) || !Intrinsics.areEqual(islandItem2.subtitle, str4) || previousType != noticeType4 || !Intrinsics.areEqual(islandItem2.actions, islandItem.actions) || (islandItem.urgent && !islandItem2.urgent)) {
                z = true;
            }
        }
        IslandRegistry.register(islandItem, !z, new NotificationActionHandler(card, pcIsland, noticeCard, islandItem));
    }

    public final void refreshBattery(Set set) {
        Object result;
        this.lastBattery = null;
        SelvedexListenerService selvedexListenerService = this.service;
        try {
            result = ReceiverRegistrar.register(selvedexListenerService, null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        } catch (Throwable th) {
            result = ResultKt.createFailure(th);
        }
        SelvedexListenerService.sendBatteryState(selvedexListenerService, (Intent) (!(result instanceof Result.Failure) ? result : null), true, this);
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        StatusHolder.INSTANCE.updateStatus(new ShareTask(3, this, set));
    }

    public final void removeNotification(String str) {
        TransportHelper pcIsland = this.service.pcIsland;
        if (pcIsland == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
            throw null;
        }
        String str2 = this.linkId;
        Intrinsics.checkNotNullParameter(str2, "link");
        String str3 = "pc:" + str2 + ":" + str;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) ((ConcurrentHashMap) pcIsland.state3).get(str2);
        if (concurrentHashMap != null) {
            concurrentHashMap.remove(str3);
        }
        IslandRegistry.unregister(str3);
    }

    public final void notifyReceiveFailed(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "id");
        Intrinsics.checkNotNullParameter(str2, "name");
        SelvedexListenerService selvedexListenerService = this.service;
        String deviceName = getDeviceName();
        if (deviceName == null) {
            deviceName = "your PC";
        }
        TransferNotifier.notifyTransferResult(selvedexListenerService, str, "Couldn't receive " + str2 + " from " + deviceName, str3, getDeviceName());
    }

    public final void notifySending(String str, long j, long j2) {
        Intrinsics.checkNotNullParameter(str, "id");
        SelvedexListenerService selvedexListenerService = this.service;
        SendItem sendItem = (SendItem) selvedexListenerService.pendingSends.get(str);
        if (sendItem == null) {
            return;
        }
        String str2 = sendItem.name;
        String deviceName = getDeviceName();
        if (deviceName == null) {
            deviceName = "your PC";
        }
        TransferNotifier.notifyProgress(selvedexListenerService, str, "Sending " + str2 + " to " + deviceName, j, j2);
    }

    public final void handleAction(String str, String str2) {
        boolean equals = str2.equals("dismiss");
        SelvedexListenerService selvedexListenerService = this.service;
        if (equals) {
            Object result;
            try {
                StatusBarNotification[] activeNotifications = selvedexListenerService.getActiveNotifications();
                result = activeNotifications != null ? ArraysKt.toList(activeNotifications) : null;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            Iterable obj = (List) (result instanceof Result.Failure ? null : result);
            Iterable extraKeys = EmptyList.INSTANCE;
            if (obj == null) {
                obj = extraKeys;
            }
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(obj, 10));
            for (StatusBarNotification statusBarNotification : (Iterable<StatusBarNotification>) obj) {
                String key = statusBarNotification.getKey();
                Intrinsics.checkNotNullExpressionValue(key, "getKey(...)");
                String groupKey = statusBarNotification.getGroupKey();
                Intrinsics.checkNotNullExpressionValue(groupKey, "getGroupKey(...)");
                arrayList.add(new Shown(key, groupKey, (statusBarNotification.getNotification().flags & 512) != 0));
            }
            Object obj2;
            Iterator it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj2 = null;
                    break;
                } else {
                    obj2 = it.next();
                    if (((Shown) obj2).key.equals(str)) {
                        break;
                    }
                }
            }
            Shown shown = (Shown) obj2;
            List plus;
            if (shown == null) {
                plus = CollectionsKt.listOf(str);
            } else {
                ArrayList arrayList2 = new ArrayList();
                for (Object obj4 : arrayList) {
                    Shown shown2 = (Shown) obj4;
                    if (shown2.groupKey.equals(shown.groupKey) && !shown2.key.equals(str)) {
                        arrayList2.add(obj4);
                    }
                }
                // If only group summaries would be left behind, clear them as well.
                if (!arrayList2.isEmpty()) {
                    boolean allSummaries = true;
                    Iterator it2 = arrayList2.iterator();
                    while (it2.hasNext()) {
                        if (!((Shown) it2.next()).isSummary) {
                            allSummaries = false;
                            break;
                        }
                    }
                    if (allSummaries) {
                        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList2, 10));
                        Iterator it3 = arrayList2.iterator();
                        while (it3.hasNext()) {
                            arrayList3.add(((Shown) it3.next()).key);
                        }
                        extraKeys = arrayList3;
                    }
                }
                plus = CollectionsKt.plus(CollectionsKt.listOf(str), extraKeys);
            }
            for (String str3 : (List<String>) plus) {
                Object cancelResult;
                try {
                    selvedexListenerService.cancelNotification(str3);
                    cancelResult = Unit.INSTANCE;
                } catch (Throwable th2) {
                    cancelResult = ResultKt.createFailure(th2);
                }
                Throwable failure = cancelResult instanceof Result.Failure ? ((Result.Failure) cancelResult).exception : null;
                if (failure != null) {
                    Log.w("Selvedex", "Could not clear a notification", failure);
                }
            }
            return;
        }
        if (str2.equals("decline_call")) {
            selvedexListenerService.getMainExecutor().execute(new CallTask(selvedexListenerService, 1));
        }
    }

    public final void onConnectionStateChanged(ConnectionState connectionState, String str) {
        SelvedexListenerService selvedexListenerService = this.service;
        if (selvedexListenerService.clients.get(this.linkId) != this) {
            return;
        }
        if (connectionState != ConnectionState.Connected) {
            TransportHelper pcIsland = selvedexListenerService.pcIsland;
            if (pcIsland == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pcIsland");
                throw null;
            }
            pcIsland.clearEntries(this.linkId);
        }
        StatusHolder.INSTANCE.updateStatus(new LinkStateUpdate(str, this, connectionState, 4));
    }

    public final void showTextNotification(String str) {
        String deviceName = getDeviceName();
        SelvedexListenerService selvedexListenerService = this.service;
        if (TransferNotifier.canPostNotifications(selvedexListenerService)) {
            NotificationManager createChannels = TransferNotifier.createChannels(selvedexListenerService);
            if (createChannels == null) {
                return;
            }
            Intent action = new Intent(selvedexListenerService, (Class<?>) ActionReceiver.class).setAction("com.example.selvedex.action.COPY");
            action.putExtra("text", str);
            PendingIntent broadcast = PendingIntent.getBroadcast(selvedexListenerService, 2, action, 201326592);
            Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(...)");
            Notification.Builder addAction = new Notification.Builder(selvedexListenerService, "text_from_pc").setSmallIcon(R.drawable.ic_stat_selvedex).setContentTitle("Text from ".concat(deviceName == null ? "your PC" : deviceName)).setContentText(str).setStyle(new Notification.BigTextStyle().bigText(StringsKt.take(str, 5000))).setAutoCancel(true).setContentIntent(broadcast).addAction(TransferNotifier.buildAction("Copy", broadcast));
            Intrinsics.checkNotNullExpressionValue(addAction, "addAction(...)");
            MatchResult findUrl = UrlPatterns.urlPattern.find(str, 0);
            String str2 = null;
            if (findUrl != null) {
                String suffix = findUrl.getValue();
                Intrinsics.checkNotNullExpressionValue(suffix, "group(...)");
                String str3 = StringsKt.trimEnd(suffix, '.', ',', ';', ':', '!', '?', ')', '>', '\"', '\'');
                if (str3 != null && StringsKt.substringAfter(str3, "://", str3).length() > 0) {
                    str2 = str3;
                }
            }
            if (str2 != null) {
                PendingIntent activity = PendingIntent.getActivity(selvedexListenerService, 3, new Intent("android.intent.action.VIEW", Uri.parse(str2)).addFlags(268435456), 201326592);
                Intrinsics.checkNotNull(activity);
                addAction.addAction(TransferNotifier.buildAction("Open", activity));
            }
            try {
                createChannels.notify(4102, addAction.build());
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
        }
    }

    public final String getDeviceName() {
        Object obj;
        Map links = ((Status) StatusHolder.status.getValue()).links;
        Link link = (Link) links.get(this.linkId);
        if (link != null) {
            String str = link.name;
            if (str != null) {
                return str;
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
                obj = it.next();
                if (Intrinsics.areEqual(((SavedPc) obj).id, this.linkId)) {
                    break;
                }
            } else {
                obj = null;
                break;
            }
        }
        SavedPc savedPc = (SavedPc) obj;
        if (savedPc != null) {
            return savedPc.name;
        }
        return null;
    }
}

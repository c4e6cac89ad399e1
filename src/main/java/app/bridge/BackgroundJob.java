package app.bridge;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import kotlin.collections.CollectionsKt;
import app.support.TraceCollector;

import app.bridge2.FrameCipher;
import app.bridge2.OutgoingMessages;
import app.bridge2.PcSession;
import app.bridge2.TimedPayload;

import app.delivery.CardColour;
import app.delivery.IslandRegistry;
import app.delivery.PrefsStore;

import app.pairing3.ShareTask;

import kotlin.jvm.functions.Function0;

import changes.ChangeBuffer;
import changes.ChangeTracker;
import changes.JsonFields;

import kotlin.collections.EmptyList;

import kotlin.ResultKt;
import kotlin.Unit;

import diagnostics.Errors;

import kotlin.io.FilesKt;

import geometry.ItemSnapshot;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import node.PaymentKind;
import node.PlacementInfo;

import observable.ObservableValue;

import owner.CounterHolder;

import primitives.IntCountMap;

import ranges.ValueRange;

import render.SendState;

import requester.RequesterNode;

import selection.SelectionCallbacks;
import selection.SelectionHandle;
import selection.SelectionLayout;
import selection.SelectionManager;

import state.ComposeSession;
import state.CompositionMarker;
import state.ComputedState;
import state.GroupAnchor;
import state.GroupReader;
import state.MutableState2;
import state.TableWriter;

import sync.Barrier;
import sync.PackedCounter;

import trace.Trace;
import trace.TraceEntry;

import units.PackedSizes;

import vectors.GrowableArray;

import viewport.RequestQueue;
import viewport.ScrollAnimator;
import viewport.ScrollSpec;
import viewport.ViewRequest;
import viewport.ViewportNode;

import java.io.File;
import java.io.OutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs one of several unrelated jobs chosen by kind, with up to three untyped arguments. Each case
 * casts them to the types it expects, so the constructor caller must pass matching objects.
 */
public final class BackgroundJob implements Function0 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final Object invoke() {
        Object obj = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                AtomicInteger atomicInteger = (AtomicInteger) this.primary;
                ParsedSource parsedSource = (ParsedSource) this.secondary;
                SelvedexListenerService context = (SelvedexListenerService) this.tertiary;
                int i = SelvedexListenerService.DEFAULT_FLAG;
                // Shared reference count: only the caller that brings it to zero deletes anything.
                if (atomicInteger.decrementAndGet() == 0) {
                    File parentFile = parsedSource.file.getParentFile();
                    if (parentFile != null) {
                        File parentFile2 = parentFile.getParentFile();
                        Intrinsics.checkNotNullParameter(context, "context");
                        // If the file sits two levels under cache/outgoing, its whole parent
                        // directory is removed. For cache/outgoing/abc/x.bin that is abc. Any
                        // other file is deleted alone.
                        if (Intrinsics.areEqual(parentFile2, new File(context.getCacheDir(), "outgoing"))) {
                            FilesKt.deleteRecursively(parentFile);
                            return obj;
                        }
                    }
                    parsedSource.file.delete();
                }
                return obj;
            case 1:
                CardColour colour = (CardColour) this.primary;
                PrefsStore prefs = (PrefsStore) this.secondary;
                ((MutableState2) this.tertiary).setValue(colour);
                prefs.getClass();
                Intrinsics.checkNotNullParameter(colour, "value");
                prefs.prefs.edit().putString("card_colour", colour.name()).apply();
                IslandRegistry.release();
                return obj;
            case 2:
                Socket socket = (Socket) this.primary;
                PcSession pcSession = (PcSession) this.secondary;
                FrameCipher frameCipher = (FrameCipher) this.tertiary;
                try {
                    OutputStream outputStream = socket.getOutputStream();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    LinkedBlockingDeque linkedBlockingDeque = pcSession.outbox;
                    // A ping goes out every 30 s, counted from the last ping rather than from the
                    // last frame, so steady traffic does not hold it back.
                    long nanos = timeUnit.toNanos(30L);
                    long nanoTime = System.nanoTime();
                    ShareTask shareTask = new ShareTask(12, outputStream, frameCipher);
                    while (!socket.isClosed()) {
                        if (System.nanoTime() - nanoTime >= nanos) {
                            shareTask.invoke(OutgoingMessages.pingFrame);
                            nanoTime = System.nanoTime();
                        } else {
                            // The ping check runs before each dequeue, so a long queue cannot
                            // delay it.
                            TimedPayload popFirst = (TimedPayload) linkedBlockingDeque.pollFirst();
                            if (popFirst == null) {
                                if (!pcSession.pumpTransfer(shareTask)) {
                                    // waits until a payload arrives or the ping is due, then puts the payload back
                                    long s = Math.max(nanos - (System.nanoTime() - nanoTime), 0L);
                                    TimedPayload popUp = (TimedPayload) linkedBlockingDeque.pollFirst(s, TimeUnit.NANOSECONDS);
                                    if (popUp != null) {
                                        // The payload goes back to the front, so the next pass
                                        // checks the ping deadline before sending it. With 12 s
                                        // elapsed, the wait is at most 18 s.
                                        linkedBlockingDeque.addFirst(popUp);
                                    }
                                }
                            } else {
                                byte[] payload = popFirst.payload;
                                if (payload.length != 0) {
                                    // offerVersion is compared against System.nanoTime(). Payloads
                                    // queued longer than STALE_AFTER_NANOS are dropped unsent, and
                                    // empty payloads are skipped.
                                    if (System.nanoTime() - popFirst.offerVersion > PcSession.STALE_AFTER_NANOS) {
                                        continue;
                                    } else {
                                        shareTask.invoke(payload);
                                    }
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    try {
                        socket.close();
                    } catch (Throwable th) {
                        ResultKt.createFailure(th);
                    }
                } finally {
                    pcSession.cancelAll();
                }
                return obj;
            case 3:
                ViewportNode viewportNode = (ViewportNode) this.primary;
                ScrollAnimator animator = (ScrollAnimator) this.secondary;
                ScrollSpec spec = (ScrollSpec) this.tertiary;
                RequestQueue requests = viewportNode.requests;
                // resumes the newest queued requests as long as their bounds are already visible
                while (true) {
                    GrowableArray pending = requests.items;
                    int count = pending.size;
                    if (count == 0) {
                        break;
                    }
                    if (count == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    count--;
                    ItemSnapshot bounds = (ItemSnapshot) ((ViewRequest) pending.content[count]).bounds.execute();
                    boolean visible;
                    // A request whose bounds come back null counts as visible and is resumed.
                    if (bounds == null) {
                        visible = true;
                    } else {
                        visible = ViewportNode.isVisible(viewportNode, bounds, 0L, 0L, 3);
                    }
                    if (!visible) {
                        break;
                    }
                    GrowableArray current = requests.items;
                    ((ViewRequest) current.removeAt(current.size - 1)).continuation.resume(obj);
                }
                if (viewportNode.trackingFocus) {
                    ItemSnapshot focused = (ItemSnapshot) viewportNode.focusedBounds.execute();
                    if (focused != null && ViewportNode.isVisible(viewportNode, focused, 0L, 0L, 3)) {
                        viewportNode.trackingFocus = false;
                    }
                }
                // The scroll target is recomputed after the queue is trimmed, so it reflects only
                // the requests still waiting.
                animator.target = ViewportNode.computeTarget(viewportNode, spec, 0L);
                return obj;
            case 4:
                ComposeSession session = (ComposeSession) this.primary;
                ChangeBuffer buffer = (ChangeBuffer) this.secondary;
                TableWriter tableWriter = (TableWriter) this.tertiary;
                ChangeTracker tracker = session.changeTracker;
                ChangeBuffer previousBuffer = tracker.buffer;
                try {
                    // Buffer, writer, group counts and the active flag are swapped in, then
                    // restored in nested finally blocks, innermost first. The session gets its own
                    // values back whatever is thrown.
                    tracker.buffer = buffer;
                    TableWriter previousWriter = session.tableWriter;
                    int[] groupCounts = session.groupCounts;
                    IntCountMap overrides = session.groupCountOverrides;
                    session.groupCounts = null;
                    session.groupCountOverrides = null;
                    try {
                        session.tableWriter = tableWriter;
                        boolean wasActive = tracker.active;
                        tracker.active = false;
                        try {
                            // always ends in a NullPointerException; the saved state is restored on the way out
                            throw null;
                        } finally {
                            tracker.active = wasActive;
                        }
                    } finally {
                        session.tableWriter = previousWriter;
                        session.groupCounts = groupCounts;
                        session.groupCountOverrides = overrides;
                    }
                } finally {
                    tracker.buffer = previousBuffer;
                }
            case 5:
                GroupAnchor anchor = (GroupAnchor) this.primary;
                GroupReader reader = (GroupReader) this.secondary;
                JsonFields jsonFields = (JsonFields) this.tertiary;
                if (anchor != null) {
                    // Moves the reader forward by the distance from its current position to the
                    // anchor.
                    reader.skip(reader.indexOf(anchor) - reader.current);
                }
                List entries = TraceCollector.collect(reader, null, reader.current, null);
                TraceEntry lastEntry = (TraceEntry) CollectionsKt.lastOrNull(entries);
                Integer location = lastEntry != null ? lastEntry.location : null;
                List related = jsonFields.entriesFor(location);
                // The first related entry is replaced by one that keeps its key but has a null
                // middle field and carries the location. Example: [a, b, c] becomes [(a.key, null,
                // loc), b, c].
                if (location != null && !related.isEmpty()) {
                    int firstKey = ((TraceEntry) CollectionsKt.first(related)).key;
                    int tailSize = related.size() - 1;
                    List listTail;
                    if (tailSize <= 0) {
                        listTail = EmptyList.INSTANCE;
                    } else if (tailSize == 1) {
                        listTail = CollectionsKt.listOf(CollectionsKt.last(related));
                    } else {
                        ArrayList arrayList = new ArrayList(tailSize);
                        if (related instanceof RandomAccess) {
                            int size = related.size();
                            for (int i3 = 1; i3 < size; i3++) {
                                arrayList.add(related.get(i3));
                            }
                        } else {
                            Iterator iterator = related.listIterator(1);
                            while (iterator.hasNext()) {
                                arrayList.add(iterator.next());
                            }
                        }
                        listTail = arrayList;
                    }
                    related = CollectionsKt.plus(CollectionsKt.listOf(new TraceEntry(firstKey, null, location)), listTail);
                }
                // Collected entries come first, followed by the related ones. When location is
                // null, whatever entriesFor(null) returns is appended unchanged.
                Trace result = new Trace(CollectionsKt.plus(entries, related));
                return result;
            case 6:
                ComputedState computedState = (ComputedState) this.primary;
                SelectionManager manager = (SelectionManager) this.secondary;
                SelectionCallbacks selectionCallbacks = (SelectionCallbacks) this.tertiary;
                SelectionLayout layout = (SelectionLayout) computedState.getValue();
                SendState sendState = new SendState((ValueRange) ((ObservableValue) manager.host.source).getValue(), layout);
                SelectionHandle handle = new SelectionHandle(manager, layout, selectionCallbacks, sendState);
                return handle;
            case 7:
                RequesterNode requesterNode = (RequesterNode) this.primary;
                PaymentKind paymentKind = (PaymentKind) this.secondary;
                PlacementInfo placementInfo = (PlacementInfo) this.tertiary;
                ItemSnapshot itemSnapshot = RequesterNode.localBounds(requesterNode, paymentKind, placementInfo);
                if (itemSnapshot != null) {
                    ViewportNode parentViewport = requesterNode.viewport;
                    // A zero viewport size is reported, but the offset is still computed and
                    // returned.
                    if (PackedSizes.same(parentViewport.viewportSize, 0L)) {
                        Errors.report("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // the XOR flips the sign bit of both packed halves
                    return itemSnapshot.offsetBy(parentViewport.offsetToView(itemSnapshot, parentViewport.viewportSize, 0L) ^ 0x8000000080000000L);
                }
                return null;
            default:
                Barrier barrier = (Barrier) this.primary;
                CounterHolder holder = (CounterHolder) this.secondary;
                Ref.IntRef intBox = (Ref.IntRef) this.tertiary;
                // Decrements only while the 4-bit field at bits 27-30 equals the target. Otherwise
                // the compareAndSet writes back the same value, which just confirms the read and
                // ends the loop. Example: target 3, 0x18000005 becomes 0x18000004.
                barrier.check();
                AtomicInteger counter = (PackedCounter) holder.counter;
                int target = intBox.element;
                // decrements only while bits 27-30 hold the expected value
                while (true) {
                    int packed = counter.get();
                    int slot = (packed >>> 27) & 15;
                    if (counter.compareAndSet(packed, slot == target ? packed - 1 : packed)) {
                        return obj;
                    }
                }
        }
    }

    public BackgroundJob(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Always builds a kind 4 job. The marker is not stored.
     */
    public BackgroundJob(ComposeSession primary, ChangeBuffer secondary, TableWriter tertiary, CompositionMarker marker) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}

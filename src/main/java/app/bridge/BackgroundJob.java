package app.bridge;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;

import app.bridge2.FrameCipher;
import app.bridge2.OutgoingMessages;
import app.bridge2.PcSession;
import app.bridge2.TimedPayload;

import app.delivery.CardColour;
import app.delivery.IslandRegistry;
import app.delivery.PrefsStore;

import app.pairing.ShareTask;

import app.support.Internals;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.changelist.ChangeList;
import androidx.compose.runtime.changelist.OperationErrorContext;

import kotlin.collections.EmptyList;

import kotlin.ResultKt;
import kotlin.Unit;

import androidx.compose.foundation.internal.InlineClassHelperKt;

import kotlin.io.FilesKt;

import androidx.compose.ui.geometry.Rect;
import geometry.RectKt;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.LayoutCoordinates;

import androidx.compose.runtime.BroadcastFrameClock;

import androidx.collection.MutableIntObjectMap;

import kotlin.ranges.IntRange;

import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap;

import androidx.compose.foundation.relocation.BringIntoViewResponderNode;

import androidx.compose.foundation.lazy.LazyItemScopeImpl;
import androidx.compose.foundation.lazy.LazyListItemProvider;
import selection.LazyListItemProviderKt;
import androidx.compose.foundation.lazy.LazyListIntervalContent;
import androidx.compose.foundation.lazy.LazyListState;

import androidx.compose.runtime.MovableContentStateReference;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Anchor;
import androidx.compose.runtime.SlotWriter;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SlotReader;

import androidx.compose.runtime.internal.AtomicInt;

import androidx.compose.runtime.tooling.ComposeStackTraceFrame;
import androidx.compose.runtime.tooling.SourceInformation;

import a3.IntSizeKt;

import androidx.compose.runtime.collection.MutableVector;

import androidx.compose.foundation.gestures.BringIntoViewRequestPriorityQueue;
import androidx.compose.foundation.gestures.UpdatableAnimationState;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.ContentInViewNode;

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
                PreparedFile parsedSource = (PreparedFile) this.secondary;
                SelvedexListenerService context = (SelvedexListenerService) this.tertiary;
                int i = SelvedexListenerService.$stable;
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
                ((MutableState) this.tertiary).setValue(colour);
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
                                    // timestamp is compared against System.nanoTime(). Payloads
                                    // queued longer than TIMEOUT_NANOS are dropped unsent, and
                                    // empty payloads are skipped.
                                    if (System.nanoTime() - popFirst.timestamp > PcSession.TIMEOUT_NANOS) {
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
                ContentInViewNode viewportNode = (ContentInViewNode) this.primary;
                UpdatableAnimationState animator = (UpdatableAnimationState) this.secondary;
                BringIntoViewSpec spec = (BringIntoViewSpec) this.tertiary;
                BringIntoViewRequestPriorityQueue requests = (BringIntoViewRequestPriorityQueue) Internals.get(viewportNode, "bringIntoViewRequests");
                // resumes the newest queued requests as long as their bounds are already visible
                while (true) {
                    MutableVector pending = (MutableVector) Internals.get(requests, "requests");
                    int count = pending.getSize();
                    if (count == 0) {
                        break;
                    }
                    if (count == 0) {
                        throw new NoSuchElementException("MutableVector is empty.");
                    }
                    count--;
                    Rect bounds = (Rect) ((ContentInViewNode.Request) pending.getContent()[count]).getCurrentBounds().invoke();
                    boolean visible;
                    // A request whose bounds come back null counts as visible and is resumed.
                    if (bounds == null) {
                        visible = true;
                    } else {
                        visible = (boolean) Internals.call(ContentInViewNode.class, "isMaxVisible-O0kMr_c$default", viewportNode, bounds, 0L, 2, null);
                    }
                    if (!visible) {
                        break;
                    }
                    MutableVector current = (MutableVector) Internals.get(requests, "requests");
                    ((ContentInViewNode.Request) current.removeAt(current.getSize() - 1)).getContinuation().resumeWith(obj);
                }
                if ((boolean) Internals.get(viewportNode, "trackingFocusedChild")) {
                    Rect focused = (Rect) Internals.call(viewportNode, "getFocusedChildBounds");
                    if (focused != null && (boolean) Internals.call(ContentInViewNode.class, "isMaxVisible-O0kMr_c$default", viewportNode, focused, 0L, 2, null)) {
                        Internals.set(viewportNode, "trackingFocusedChild", false);
                    }
                }
                // The scroll target is recomputed after the queue is trimmed, so it reflects only
                // the requests still waiting.
                animator.setValue((float) Internals.call(viewportNode, "calculateScrollDelta", spec));
                return obj;
            case 4:
                Object session = this.primary;
                ChangeList buffer = (ChangeList) this.secondary;
                SlotReader tableWriter = (SlotReader) this.tertiary;
                Object tracker = Internals.get(session, "changeListWriter");
                ChangeList previousBuffer = (ChangeList) Internals.call(tracker, "getChangeList");
                try {
                    // Buffer, writer, group counts and the active flag are swapped in, then
                    // restored in nested finally blocks, innermost first. The session gets its own
                    // values back whatever is thrown.
                    Internals.call(tracker, "setChangeList", buffer);
                    SlotReader previousWriter = (SlotReader) Internals.call(session, "getReader$runtime");
                    int[] groupCounts = (int[]) Internals.get(session, "nodeCountOverrides");
                    MutableIntObjectMap overrides = (MutableIntObjectMap) Internals.get(session, "providerUpdates");
                    Internals.set(session, "nodeCountOverrides", null);
                    Internals.set(session, "providerUpdates", null);
                    try {
                        Internals.call(session, "setReader$runtime", tableWriter);
                        boolean wasActive = (boolean) Internals.call(tracker, "getImplicitRootStart");
                        Internals.call(tracker, "setImplicitRootStart", false);
                        try {
                            // always ends in a NullPointerException; the saved state is restored on the way out
                            throw null;
                        } finally {
                            Internals.call(tracker, "setImplicitRootStart", wasActive);
                        }
                    } finally {
                        Internals.call(session, "setReader$runtime", previousWriter);
                        Internals.set(session, "nodeCountOverrides", groupCounts);
                        Internals.set(session, "providerUpdates", overrides);
                    }
                } finally {
                    Internals.call(tracker, "setChangeList", previousBuffer);
                }
            case 5:
                Anchor anchor = (Anchor) this.primary;
                SlotWriter reader = (SlotWriter) this.secondary;
                OperationErrorContext jsonFields = (OperationErrorContext) this.tertiary;
                if (anchor != null) {
                    // Moves the reader forward by the distance from its current position to the
                    // anchor.
                    reader.advanceBy(reader.anchorIndex(anchor) - reader.getCurrentGroup());
                }
                List entries = ComposeStackTraceBuilderKt.buildTrace(reader, null, reader.getCurrentGroup(), null);
                ComposeStackTraceFrame lastEntry = (ComposeStackTraceFrame) CollectionsKt.lastOrNull(entries);
                Integer location = lastEntry != null ? lastEntry.getGroupOffset() : null;
                List related = jsonFields.buildStackTrace(location);
                // The first related entry is replaced by one that keeps its source information
                // and carries the location as its group offset. Example: [a, b, c] becomes
                // [(a.sourceInfo, loc), b, c].
                if (location != null && !related.isEmpty()) {
                    SourceInformation firstKey = ((ComposeStackTraceFrame) CollectionsKt.first(related)).getSourceInfo();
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
                    related = CollectionsKt.plus(CollectionsKt.listOf(new ComposeStackTraceFrame(firstKey, location)), listTail);
                }
                // Collected entries come first, followed by the related ones. When location is
                // null, whatever buildStackTrace(null) returns is appended unchanged.
                List result = CollectionsKt.plus(entries, related);
                return result;
            case 6:
                State computedState = (State) this.primary;
                LazyListState manager = (LazyListState) this.secondary;
                LazyItemScopeImpl selectionCallbacks = (LazyItemScopeImpl) this.tertiary;
                LazyListIntervalContent layout = (LazyListIntervalContent) computedState.getValue();
                NearestRangeKeyIndexMap sendState = new NearestRangeKeyIndexMap((IntRange) manager.getNearestRange$foundation_release(), layout);
                LazyListItemProvider handle = LazyListItemProviderKt.create(manager, layout, selectionCallbacks, sendState);
                return handle;
            case 7:
                BringIntoViewResponderNode requesterNode = (BringIntoViewResponderNode) this.primary;
                LayoutCoordinates paymentKind = (LayoutCoordinates) this.secondary;
                Function0 placementInfo = (Function0) this.tertiary;
                Rect itemSnapshot = (Rect) Internals.call(BringIntoViewResponderNode.class, "bringIntoView$localRect", requesterNode, paymentKind, placementInfo);
                if (itemSnapshot != null) {
                    ContentInViewNode parentViewport = (ContentInViewNode) requesterNode.getResponder();
                    // A zero viewport size is reported, but the offset is still computed and
                    // returned.
                    if (IntSizeKt.same((long) Internals.get(parentViewport, "viewportSize"), 0L)) {
                        InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // the XOR flips the sign bit of both packed halves
                    return RectKt.translate(itemSnapshot, (long) Internals.call(parentViewport, "relocationOffset-BMxPBkI", itemSnapshot, (long) Internals.get(parentViewport, "viewportSize")) ^ 0x8000000080000000L);
                }
                return null;
            default:
                Object barrier = this.primary;
                BroadcastFrameClock holder = (BroadcastFrameClock) this.secondary;
                Ref.IntRef intBox = (Ref.IntRef) this.tertiary;
                // Decrements only while the 4-bit field at bits 27-30 equals the target. Otherwise
                // the compareAndSet writes back the same value, which just confirms the read and
                // ends the loop. Example: target 3, 0x18000005 becomes 0x18000004.
                Internals.call(barrier, "cancel");
                AtomicInteger counter = (AtomicInt) Internals.get(holder, "pendingAwaitersCountUnlocked");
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
    public BackgroundJob(Object primary, ChangeList secondary, SlotReader tertiary, MovableContentStateReference marker) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}

/*
 * Packs one of nine small tasks into a single Function0. The integer kind picks the task, and
 * three untyped slots carry its inputs, which each branch casts to its own types. The branches
 * release a staged outgoing file when its last holder finishes, save a chosen card colour, run the
 * writer loop of a PC socket session, and settle Compose bring-into-view requests. Others swap
 * composer state around a change list, build a Compose stack trace, create a lazy list item
 * provider, translate a bring-into-view rectangle, or cancel a job and adjust a frame clock
 * counter. Each invoke runs only the branch for kind.
 */
package app.bridge;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import kotlin.collections.CollectionsKt;
import androidx.compose.runtime.tooling.ComposeStackTraceBuilderKt;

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
import layout.LazyListItemProviderKt;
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

import layout.IntSizeKt;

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
 * All four fields are final and set once by a constructor, so invoke always sees the inputs the
 * job was built with.
 */
public final class BackgroundJob implements Function0 {
    /**
     * Values 0 to 7 select the matching case; any other value, negatives included, runs the
     * default branch.
     */
    public final int kind;
    /**
     * Each branch casts the slots to its own types, so a non-null value of the wrong type for the
     * chosen kind throws ClassCastException when invoke runs.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;

    @Override
    public final Object invoke() {
        // Branches that only have side effects return this Unit value; kinds 5 to 7 return a list,
        // a provider or a rectangle instead.
        Object unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Kind 0: primary counts how many users still hold the staged file, secondary is
                // the file, and tertiary is the service used to find the cache folder.
                AtomicInteger refs = (AtomicInteger) this.primary;
                PreparedFile staged = (PreparedFile) this.secondary;
                SelvedexListenerService context = (SelvedexListenerService) this.tertiary;
                // Only the caller that brings the count to zero cleans up, so earlier finishers
                // leave the file in place for the others.
                if (refs.decrementAndGet() == 0) {
                    File dir = staged.file.getParentFile();
                    if (dir != null) {
                        File outgoingDir = dir.getParentFile();
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The per-file folder is removed whole only when it sits directly inside
                        // cache/outgoing. Example: cache/outgoing/abc/x.pdf removes abc with
                        // everything in it, while cache/other/x.pdf deletes just x.pdf.
                        if (Intrinsics.areEqual(outgoingDir, new File(context.getCacheDir(), "outgoing"))) {
                            FilesKt.deleteRecursively(dir);
                            return unit;
                        }
                    }
                    // Reached when the file has no parent folder or its grandparent is not
                    // cache/outgoing.
                    staged.file.delete();
                }
                return unit;
            case 1:
                // Kind 1: primary is the new colour, secondary the preferences store, and tertiary
                // the UI state that shows it.
                CardColour colour = (CardColour) this.primary;
                PrefsStore prefs = (PrefsStore) this.secondary;
                ((MutableState) this.tertiary).setValue(colour);
                prefs.getClass();
                Intrinsics.checkNotNullParameter(colour, "value");
                // Stores the enum constant's name under card_colour; apply writes to disk
                // asynchronously, while readers of the same SharedPreferences see the value at
                // once.
                prefs.prefs.edit().putString("card_colour", colour.name()).apply();
                IslandRegistry.release();
                return unit;
            case 2:
                // Kind 2: writer loop for one socket. It runs until the socket is closed or a step
                // throws, and it always ends by cancelling the session's pending work.
                Socket socket = (Socket) this.primary;
                PcSession session = (PcSession) this.secondary;
                FrameCipher cipher = (FrameCipher) this.tertiary;
                try {
                    OutputStream outputStream = socket.getOutputStream();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    LinkedBlockingDeque outbox = session.outbox;
                    // The ping interval and its timer use the monotonic nanoTime clock, so changes
                    // to the wall clock do not shift when pings are sent.
                    long pingInterval = timeUnit.toNanos(30L);
                    long lastPing = System.nanoTime();
                    // Pings and payloads are all written through this one writer, built over the
                    // socket's output stream and the cipher.
                    ShareTask writer = new ShareTask(12, outputStream, cipher);
                    while (!socket.isClosed()) {
                        // A ping that is due is sent before any queued payload, so a busy outbox
                        // cannot delay it past one loop pass.
                        if (System.nanoTime() - lastPing >= pingInterval) {
                            writer.invoke(OutgoingMessages.pingFrame);
                            lastPing = System.nanoTime();
                        } else {
                            TimedPayload next = (TimedPayload) outbox.pollFirst();
                            if (next == null) {
                                // With the outbox empty, pumpTransfer gets the writer next; only
                                // when it returns false does the loop block, which keeps it from
                                // spinning.
                                if (!session.pumpTransfer(writer)) {
                                    // waits until a payload arrives or the ping is due, then puts the payload back
                                    long wait = Math.max(pingInterval - (System.nanoTime() - lastPing), 0L);
                                    TimedPayload waited = (TimedPayload) outbox.pollFirst(wait, TimeUnit.NANOSECONDS);
                                    if (waited != null) {
                                        // The payload is put back at the front instead of being
                                        // sent here, so the next pass handles it in order and runs
                                        // its age check first.
                                        outbox.addFirst(waited);
                                    }
                                }
                            } else {
                                byte[] payload = next.payload;
                                if (payload.length != 0) {
                                    // timestamp is compared against System.nanoTime(). Payloads
                                    // queued longer than TIMEOUT_NANOS are dropped unsent, and
                                    // empty payloads are skipped.
                                    if (System.nanoTime() - next.timestamp > PcSession.TIMEOUT_NANOS) {
                                        continue;
                                    } else {
                                        writer.invoke(payload);
                                    }
                                } else {
                                    continue;
                                }
                            }
                        }
                    }
                } catch (Exception ignored) {
                    try {
                        // Any failure in the loop, such as a write error, closes the socket; an
                        // error while closing is wrapped in a Result and dropped.
                        socket.close();
                    } catch (Throwable error) {
                        ResultKt.createFailure(error);
                    }
                } finally {
                    // Runs on both normal exit and failure, so the session's pending work is
                    // cancelled once the writer loop stops.
                    session.cancelAll();
                }
                return unit;
            case 3:
                // Kind 3: settles the bring-into-view requests of a scrolling container, reading
                // and writing its private members by name through Internals.
                ContentInViewNode viewportNode = (ContentInViewNode) this.primary;
                UpdatableAnimationState animator = (UpdatableAnimationState) this.secondary;
                BringIntoViewSpec spec = (BringIntoViewSpec) this.tertiary;
                BringIntoViewRequestPriorityQueue requests = (BringIntoViewRequestPriorityQueue) Internals.get(viewportNode, "bringIntoViewRequests");
                // resumes the newest queued requests as long as their bounds are already visible
                while (true) {
                    MutableVector pending = (MutableVector) Internals.get(requests, "requests");
                    // The vector is read again on each pass because the resume step below shrinks
                    // it; the last element, the newest request, is checked first.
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
                    // A request whose bounds provider returns null counts as visible and is
                    // resumed.
                    if (bounds == null) {
                        visible = true;
                    } else {
                        visible = (boolean) Internals.call(ContentInViewNode.class, "isMaxVisible-O0kMr_c$default", viewportNode, bounds, 0L, 2, null);
                    }
                    if (!visible) {
                        // Stops at the first request that is not fully visible, so older requests
                        // behind it stay queued.
                        break;
                    }
                    MutableVector current = (MutableVector) Internals.get(requests, "requests");
                    ((ContentInViewNode.Request) current.removeAt(current.getSize() - 1)).getContinuation().resumeWith(unit);
                }
                // Focus tracking is switched off only once the focused child's bounds are known
                // and fully visible; null bounds leave tracking on.
                if ((boolean) Internals.get(viewportNode, "trackingFocusedChild")) {
                    Rect focused = (Rect) Internals.call(viewportNode, "getFocusedChildBounds");
                    if (focused != null && (boolean) Internals.call(ContentInViewNode.class, "isMaxVisible-O0kMr_c$default", viewportNode, focused, 0L, 2, null)) {
                        Internals.set(viewportNode, "trackingFocusedChild", false);
                    }
                }
                // The scroll distance still needed under spec, computed after the resumed requests
                // have been removed, is handed to the animator.
                animator.setValue((float) Internals.call(viewportNode, "calculateScrollDelta", spec));
                return unit;
            case 4:
                // Kind 4: primary is the composer, secondary the change list to record into, and
                // tertiary the slot reader to read from.
                Object composer = this.primary;
                ChangeList changeList = (ChangeList) this.secondary;
                SlotReader reader = (SlotReader) this.tertiary;
                Object changeListWriter = Internals.get(composer, "changeListWriter");
                // The current change list is saved before anything is swapped, so the outermost
                // finally can put it back.
                ChangeList previousChangeList = (ChangeList) Internals.call(changeListWriter, "getChangeList");
                try {
                    // Buffer, writer, group counts and the active flag are swapped in, then
                    // restored in nested finally blocks, innermost first. The composer gets its own
                    // values back whatever is thrown.
                    Internals.call(changeListWriter, "setChangeList", changeList);
                    SlotReader previousReader = (SlotReader) Internals.call(composer, "getReader$runtime");
                    int[] nodeCountOverrides = (int[]) Internals.get(composer, "nodeCountOverrides");
                    MutableIntObjectMap providerUpdates = (MutableIntObjectMap) Internals.get(composer, "providerUpdates");
                    // Both are cleared to null after being saved, so work on the swapped reader
                    // starts without the outer composition's overrides or provider updates.
                    Internals.set(composer, "nodeCountOverrides", null);
                    Internals.set(composer, "providerUpdates", null);
                    try {
                        Internals.call(composer, "setReader$runtime", reader);
                        boolean wasActive = (boolean) Internals.call(changeListWriter, "getImplicitRootStart");
                        Internals.call(changeListWriter, "setImplicitRootStart", false);
                        try {
                            // always ends in a NullPointerException; the saved state is restored on the way out
                            throw null;
                        } finally {
                            Internals.call(changeListWriter, "setImplicitRootStart", wasActive);
                        }
                    } finally {
                        Internals.call(composer, "setReader$runtime", previousReader);
                        Internals.set(composer, "nodeCountOverrides", nodeCountOverrides);
                        Internals.set(composer, "providerUpdates", providerUpdates);
                    }
                } finally {
                    Internals.call(changeListWriter, "setChangeList", previousChangeList);
                }
            case 5:
                // Kind 5: builds the stack trace for an error in a slot operation. A null anchor
                // leaves the writer where it is; otherwise the writer first moves to the anchor's
                // group.
                Anchor anchor = (Anchor) this.primary;
                SlotWriter writer = (SlotWriter) this.secondary;
                OperationErrorContext errorContext = (OperationErrorContext) this.tertiary;
                if (anchor != null) {
                    // Moves the writer forward by the distance from its current position to the
                    // anchor.
                    writer.advanceBy(writer.anchorIndex(anchor) - writer.getCurrentGroup());
                }
                // Walks the groups from the writer's current group; the group offset of the last
                // frame becomes the location passed on for the related trace.
                List entries = ComposeStackTraceBuilderKt.buildTrace(writer, null, writer.getCurrentGroup(), null);
                ComposeStackTraceFrame lastEntry = (ComposeStackTraceFrame) CollectionsKt.lastOrNull(entries);
                Integer location = lastEntry != null ? lastEntry.getGroupOffset() : null;
                List related = errorContext.buildStackTrace(location);
                // The first related entry is replaced by one that keeps its source information
                // and carries the location as its group offset. Example: [a, b, c] becomes
                // [(a.sourceInfo, loc), b, c].
                if (location != null && !related.isEmpty()) {
                    SourceInformation firstKey = ((ComposeStackTraceFrame) CollectionsKt.first(related)).getSourceInfo();
                    // tailSize counts the related entries after the first. Example: related [a, b,
                    // c] gives tailSize 2, so b and c are copied into a new list.
                    int tailSize = related.size() - 1;
                    List listTail;
                    if (tailSize <= 0) {
                        listTail = EmptyList.INSTANCE;
                    } else if (tailSize == 1) {
                        listTail = CollectionsKt.listOf(CollectionsKt.last(related));
                    } else {
                        ArrayList arrayList = new ArrayList(tailSize);
                        // Random-access lists are copied by index from 1; other lists use a list
                        // iterator that starts at index 1, so a linked list is walked only once.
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
                // Kind 6: primary holds the interval content, read when invoke runs, so the
                // provider reflects whatever content is current at that moment.
                State intervalContentState = (State) this.primary;
                LazyListState state = (LazyListState) this.secondary;
                LazyItemScopeImpl itemScope = (LazyItemScopeImpl) this.tertiary;
                LazyListIntervalContent intervalContent = (LazyListIntervalContent) intervalContentState.getValue();
                // The key index map is limited to the state's nearest range of items rather than
                // all items in the content.
                NearestRangeKeyIndexMap keyIndexMap = new NearestRangeKeyIndexMap((IntRange) state.getNearestRange$foundation_release(), intervalContent);
                LazyListItemProvider provider = LazyListItemProviderKt.create(state, intervalContent, itemScope, keyIndexMap);
                return provider;
            case 7:
                // Kind 7: returns the rectangle a child asks to bring into view, moved by the
                // parent's relocation offset, or null when there is no local rectangle.
                BringIntoViewResponderNode responderNode = (BringIntoViewResponderNode) this.primary;
                LayoutCoordinates childCoordinates = (LayoutCoordinates) this.secondary;
                Function0 boundsProvider = (Function0) this.tertiary;
                Rect localRect = (Rect) Internals.call(BringIntoViewResponderNode.class, "bringIntoView$localRect", responderNode, childCoordinates, boundsProvider);
                if (localRect != null) {
                    ContentInViewNode parentViewport = (ContentInViewNode) responderNode.getResponder();
                    // A zero viewport size means the parent has not been placed yet, so the
                    // request fails with an IllegalStateException.
                    if (IntSizeKt.same((long) Internals.get(parentViewport, "viewportSize"), 0L)) {
                        InlineClassHelperKt.throwIllegalStateException("Expected BringIntoViewRequester to not be used before parents are placed.");
                    }
                    // the XOR flips the sign bit of both packed halves
                    return RectKt.translate(localRect, (long) Internals.call(parentViewport, "relocationOffset-BMxPBkI", localRect, (long) Internals.get(parentViewport, "viewportSize")) ^ 0x8000000080000000L);
                }
                // Without a local rectangle there is nothing to bring into view.
                return null;
            default:
                // Default kind: cancels the job, then lowers the frame clock's pending-awaiter
                // count held in its atomic field.
                Object job = this.primary;
                BroadcastFrameClock frameClock = (BroadcastFrameClock) this.secondary;
                Ref.IntRef intBox = (Ref.IntRef) this.tertiary;
                Internals.call(job, "cancel");
                AtomicInteger counter = (AtomicInt) Internals.get(frameClock, "pendingAwaitersCountUnlocked");
                // target is read once before the loop, so a later change to the box does not
                // affect this call.
                int target = intBox.element;
                // decrements only while bits 27-30 hold the expected value
                while (true) {
                    // Example: with target 2 and packed 0x10000005, bits 27-30 hold 2, so
                    // 0x10000004 is written; when those bits hold another value, the same value is
                    // written back unchanged.
                    int packed = counter.get();
                    int slot = (packed >>> 27) & 15;
                    // compareAndSet fails if another thread changed the value after it was read;
                    // the loop then reads again, so each call applies at most one decrement.
                    if (counter.compareAndSet(packed, slot == target ? packed - 1 : packed)) {
                        return unit;
                    }
                }
        }
    }

    /**
     * kind comes last here; the three slots are stored exactly as given.
     */
    public BackgroundJob(Object primary, Object secondary, Object tertiary, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Always sets kind 4; the fourth argument is not stored.
     */
    public BackgroundJob(Object primary, ChangeList secondary, SlotReader tertiary, MovableContentStateReference marker) {
        this.kind = 4;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}

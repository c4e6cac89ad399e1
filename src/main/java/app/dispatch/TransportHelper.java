/*
 * Bundles many small helpers into one class: each instance picks its role from kind and keeps its
 * data in three untyped slots. The roles include storing and reading datatransport events in
 * SQLite, scheduling upload jobs, building runtime pieces, receiving files from a PC link,
 * tracking cards per link, Compose node sets, per-thread values, locale caching, canvas draw
 * parameters and emoji matching. Storing runs from execute into a kind-16 apply inside the store's
 * transaction, then to the work scheduler. A file transfer takes receiveFile, then receiveChunk
 * calls in offset order, then finishFile. Any failure goes through discardFile, and all of these
 * share the transfers map in state3 under that map's own lock.
 */
package app.dispatch;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.BaseBundle;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.runtime.EncodedPayload;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.android.datatransport.runtime.TransportRuntime_Factory;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.PersistedEvent;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.config.EncoderConfig;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import javax.inject.Provider;
import com.evdetia.selvedex.bridge.SelvedexListenerService;

import androidx.collection.MutableScatterMap;
import androidx.compose.runtime.internal.Thread_androidKt;
import androidx.compose.runtime.internal.Thread_jvmKt;
import androidx.compose.runtime.internal.ThreadMap;
import androidx.compose.ui.graphics.Canvas;
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope;
import androidx.compose.ui.node.DepthSortedSet;
import androidx.compose.ui.node.Invalidation;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.text.intl.LocaleList;
import androidx.compose.ui.text.platform.SynchronizedObject;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.MetadataRepo;
import androidx.emoji2.text.TypefaceEmojiRasterizer;
import androidx.emoji2.text.flatbuffer.Table;

import drawing.CanvasDrawScopeKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.zip.Adler32;

import com.google.android.datatransport.runtime.logging.Logging;
import app.support.Internals;

import app.bridge.ProtocolCodec;
import app.bridge.FileTransfer;
import app.bridge.FileText;

import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.AtomicInt;

import app.bridge.PcLink;
import app.bridge.ServiceTask;
import app.bridge.TransferNotifier;

/**
 * Each instance acts as one of several helpers chosen by kind. The meaning of state1 to state3 is
 * fixed by the constructor that set them, and the methods cast them to the types they expect, so a
 * method called on an instance built for another kind fails with ClassCastException.
 */
// SQLiteEventStore.Function, the interface of apply, is package-private; the JDK Function of the same
// shape stands in for it.
public final class TransportHelper implements Factory, EncoderConfig, SynchronizationGuard.CriticalSection, java.util.function.Function {
    /**
     * Chooses the branch taken in apply and get, and tells which slots a method may read. The
     * constructors set it to 2, 4, 6, 8, 9, 10, 13, 17, 18, 23 or the value passed in.
     */
    public final int kind;
    /**
     * Slots that a constructor does not set stay null.
     */
    public Object state1;
    public Object state2;
    public Object state3;

    /**
     * Sets only kind and leaves all three slots null; flag is not read.
     */
    public TransportHelper(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 8 only: true when the registry switch is on and both preferences allow it. A preference
     * that was never written counts as true.
     */
    public boolean isPcEnabled() {
        // State2 is the preference store built by the kind-8 constructor.
        app.delivery.PrefsStore prefs = (app.delivery.PrefsStore) this.state2;
        return ((Boolean) app.delivery.IslandRegistry.enabled.getValue()) && prefs.prefs.getBoolean("enabled", true) && prefs.prefs.getBoolean("pc_cards", true);
    }

    /**
     * Kind 6: a class sits in at most one of the two maps, because each overload removes it from
     * the other. So the latest registration for a class wins, whichever overload it used. Returns
     * this so calls can be chained.
     */
    @Override
    public EncoderConfig registerEncoder(Class bindingType, ObjectEncoder binding) {
        ((HashMap) this.state1).put(bindingType, binding);
        ((HashMap) this.state2).remove(bindingType);
        return this;
    }

    // EncoderConfig's ValueEncoder overload: the same, with the two maps swapped.
    @Override
    public EncoderConfig registerEncoder(Class bindingType, ValueEncoder binding) {
        ((HashMap) this.state2).put(bindingType, binding);
        ((HashMap) this.state1).remove(bindingType);
        return this;
    }

    /**
     * Two row mappers over the event store. Kind 15 turns a query cursor into persisted events.
     * Any other kind (16 from execute) inserts one event inside an open transaction.
     */
    @Override
    public Object apply(Object input) {
        switch (this.kind) {
            // Kind 15 appends one PersistedEvent per cursor row to the state2 list and returns
            // null. Every event gets the state3 context, whatever the row holds.
            case 15: {
                SQLiteEventStore sqliteEventStore = (SQLiteEventStore) this.state1;
                ArrayList list = (ArrayList) this.state2;
                TransportContext transportContext = (TransportContext) this.state3;
                Cursor cursor = (Cursor) input;
                while (cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    // Column 7 is the inline flag. Nonzero means the payload bytes sit in column
                    // 5; zero means they are split across event_payloads rows.
                    boolean inline = cursor.getInt(7) != 0;
                    EventInternal.Builder builder = EventInternal.builder();
                    // The built event gets an empty metadata map; this loop reads no
                    // event_metadata rows.
                    Internals.set(builder, "autoMetadata", new HashMap<>());
                    String transportName = cursor.getString(1);
                    // A null name stops the loop with an exception. Events from earlier rows stay
                    // in the list.
                    if (transportName == null) {
                        throw new NullPointerException("Null transportName");
                    }
                    builder.setTransportName(transportName);
                    builder.setEventMillis(cursor.getLong(2));
                    builder.setUptimeMillis(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding column falls back to the store's PROTOBUF_ENCODING
                        // constant instead of failing.
                        Encoding encoding = (encodingName == null) ? (Encoding) Internals.get(SQLiteEventStore.class, "PROTOBUF_ENCODING") : Encoding.of(encodingName);
                        byte[] blob = cursor.getBlob(5);
                        builder.setEncodedPayload(new EncodedPayload(encoding, blob));
                    } else {
                        String encodingName = cursor.getString(4);
                        Encoding encoding = (encodingName == null) ? (Encoding) Internals.get(SQLiteEventStore.class, "PROTOBUF_ENCODING") : Encoding.of(encodingName);
                        byte[] bytes;
                        // Payloads that were too large to inline are stored as ordered chunks
                        Cursor chunkCursor = ((SQLiteDatabase) Internals.call(sqliteEventStore, "getDb")).query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num");
                        try {
                            ArrayList arrays = new ArrayList();
                            // Two passes: sum the chunk lengths, then copy at running offsets.
                            // Chunks of 4, 4 and 2 bytes give total 10 and offsets 0, 4 and 8. No
                            // chunk rows give an empty payload.
                            int total = 0;
                            while (chunkCursor.moveToNext()) {
                                byte[] chunk = chunkCursor.getBlob(0);
                                arrays.add(chunk);
                                total += chunk.length;
                            }
                            bytes = new byte[total];
                            int offset = 0;
                            for (int i = 0; i < arrays.size(); ++i) {
                                byte[] array = (byte[]) arrays.get(i);
                                System.arraycopy(array, 0, bytes, offset, array.length);
                                offset += array.length;
                            }
                        } finally {
                            // Runs even when a copy throws, so the chunk cursor never stays open.
                            chunkCursor.close();
                        }
                        builder.setEncodedPayload(new EncodedPayload(encoding, bytes));
                    }
                    // A null code column leaves the code unset on the builder.
                    if (!cursor.isNull(6)) {
                        builder.setCode(cursor.getInt(6));
                    }
                    EventInternal event = builder.build();
                    list.add(PersistedEvent.create(eventId, transportContext, event));
                }
                return null;
            }
            // Returns the new event id, or -1 when the database is already at its size limit; in
            // that case nothing is written.
            default: {
                SQLiteEventStore sqliteEventStore = (SQLiteEventStore) this.state1;
                TransportContext transportContext = (TransportContext) this.state2;
                EventInternal event = (EventInternal) this.state3;
                EncodedPayload payload = event.getEncodedPayload();
                SQLiteDatabase database = (SQLiteDatabase) input;
                Integer zero = 0;
                // Database size is page_size times page_count: 4096 times 250 pages gives 1024000
                // bytes. That is compared with maxStorageSizeInBytes, and equal counts as full.
                long pageCount = ((SQLiteDatabase) Internals.call(sqliteEventStore, "getDb")).compileStatement("PRAGMA page_count").simpleQueryForLong();
                long sizeBytes = ((SQLiteDatabase) Internals.call(sqliteEventStore, "getDb")).compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                // The EventStoreConfig is package-private.
                Object limits = Internals.get(sqliteEventStore, "config");
                Long result;
                if (sizeBytes >= (long) Internals.get(limits, "maxStorageSizeInBytes")) {
                    result = -1L;
                } else {
                    // Reuses the stored context row when there is one. Otherwise it inserts a new
                    // row with next_request_ms 0, the mapped priority and Base64 extras, which are
                    // left out when null.
                    Long findContextId = (Long) Internals.call(sqliteEventStore, "getTransportContextId", database, transportContext);
                    long contextId;
                    if (findContextId != null) {
                        contextId = findContextId;
                    } else {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("backend_name", transportContext.getBackendName());
                        contentValues.put("priority", Integer.valueOf(PriorityMapping.toInt(transportContext.getPriority())));
                        contentValues.put("next_request_ms", zero);
                        byte[] extras = transportContext.getExtras();
                        if (extras != null) {
                            contentValues.put("extras", Base64.encodeToString(extras, 0));
                        }
                        contextId = database.insert("transport_contexts", null, contentValues);
                    }
                    // A payload of exactly maxBlobByteSizePerRow bytes still counts as inline;
                    // only longer ones are chunked.
                    int maxInlineBytes = (int) Internals.get(limits, "maxBlobByteSizePerRow");
                    byte[] payloadBytes = payload.getBytes();
                    boolean inline = payloadBytes.length <= maxInlineBytes;
                    ContentValues eventValues = new ContentValues();
                    eventValues.put("context_id", Long.valueOf(contextId));
                    eventValues.put("transport_name", event.getTransportName());
                    eventValues.put("timestamp_ms", Long.valueOf(event.getEventMillis()));
                    eventValues.put("uptime_ms", Long.valueOf(event.getUptimeMillis()));
                    eventValues.put("payload_encoding", payload.getEncoding().getName());
                    eventValues.put("code", event.getCode());
                    eventValues.put("num_attempts", zero);
                    eventValues.put("inline", Boolean.valueOf(inline));
                    // Non-inline rows keep an empty payload column, so kind 15 must gather their
                    // bytes from event_payloads.
                    eventValues.put("payload", inline ? payloadBytes : new byte[0]);
                    long eventId = database.insert("events", null, eventValues);
                    if (!inline) {
                        // Split the payload into chunks of at most maxInlineBytes
                        int chunkCount = (int) Math.ceil((double) payloadBytes.length / maxInlineBytes);
                        for (int sequenceNum = 1; sequenceNum <= chunkCount; ++sequenceNum) {
                            byte[] copyOfRange = Arrays.copyOfRange(payloadBytes, (sequenceNum - 1) * maxInlineBytes, Math.min(sequenceNum * maxInlineBytes, payloadBytes.length));
                            ContentValues chunkValues = new ContentValues();
                            chunkValues.put("event_id", Long.valueOf(eventId));
                            chunkValues.put("sequence_num", Integer.valueOf(sequenceNum));
                            chunkValues.put("bytes", copyOfRange);
                            database.insert("event_payloads", null, chunkValues);
                        }
                    }
                    // Each metadata entry becomes its own row tied to the new event id.
                    Iterator metadata = Collections.unmodifiableMap(event.getMetadata()).entrySet().iterator();
                    while (metadata.hasNext()) {
                        Map.Entry entry = (Map.Entry) metadata.next();
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", (String) entry.getKey());
                        metadataValues.put("value", (String) entry.getValue());
                        database.insert("event_metadata", null, metadataValues);
                    }
                    result = eventId;
                }
                return result;
            }
        }
    }

    /**
     * Logs the event, stores it through a kind-16 helper inside the store's transaction, then asks
     * the work scheduler for an upload with attempt number 1 and no override. Scheduling runs only
     * after the transaction call returns. State1 holds the scheduler that owns the store and the
     * work scheduler.
     */
    @Override
    public Object execute() {
        DefaultScheduler storeTransaction = (DefaultScheduler) this.state1;
        TransportContext transportContext = (TransportContext) this.state2;
        EventInternal event = (EventInternal) this.state3;
        SQLiteEventStore sqliteEventStore = (SQLiteEventStore) Internals.get(storeTransaction, "eventStore");
        Priority priority = transportContext.getPriority();
        String name = event.getTransportName();
        String backendName = transportContext.getBackendName();
        String tag = "TransportRuntime.".concat("SQLiteEventStore");
        Log.d(tag, "Storing event with priority=" + priority + ", name=" + name + " for destination " + backendName);
        // The insert's result is not checked, so scheduling also happens when the store returned
        // -1 for being full.
        Internals.call(sqliteEventStore, "inTransaction", new TransportHelper(sqliteEventStore, transportContext, event, 16));
        ((WorkScheduler) Internals.get(storeTransaction, "workScheduler")).schedule(transportContext, 1, false);
        return null;
    }

    /**
     * Routes by priority ordinal. 0 goes to common and ongoing, and 1 to unknown and ongoing. 2
     * goes to ongoing when the item has a lookahead root, else to common. 3 goes to ongoing when it
     * has one, else to unknown. Any other ordinal throws InitializationException.
     */
    public void dispatchByPriority(LayoutNode item, Invalidation priority) {
        DepthSortedSet common = (DepthSortedSet) this.state1;
        DepthSortedSet unknown = (DepthSortedSet) this.state2;
        DepthSortedSet ongoing = (DepthSortedSet) this.state3;
        int ordinal = priority.ordinal();
        if (ordinal != 0) {
            // The lookahead root is only read for ordinals other than 0, because ordinal 0 routes
            // the same way with or without one.
            LayoutNode lookaheadRoot = item.getLookaheadRoot$ui_release();
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal == 3) {
                        if (lookaheadRoot != null) {
                            ongoing.add(item);
                        } else {
                            unknown.add(item);
                        }
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                } else if (lookaheadRoot != null) {
                    ongoing.add(item);
                } else {
                    common.add(item);
                }
            } else {
                unknown.add(item);
                ongoing.add(item);
            }
        } else {
            common.add(item);
            ongoing.add(item);
        }
    }

    /**
     * Kind 10: returns null when the chunk is written, or a reason string after the transfer has
     * been discarded. A chunk is accepted only when its offset equals the bytes written so far and
     * it does not pass the declared size. A repeated, skipped or overlong chunk ends the whole
     * transfer.
     */
    public String receiveChunk(String transferId, long offset, String chunkBase64) {
        FileTransfer transfer;
        // Only the lookup holds the map lock; the write and the counter update run outside it.
        synchronized ((HashMap) this.state3) {
            transfer = (FileTransfer) ((HashMap) this.state3).get(transferId);
        }
        if (transfer == null) {
            return "failed";
        }
        // Chunks are unpadded URL-safe Base64 of at most 46080 bytes
        byte[] decoded;
        // Any '=' is refused before decoding. A decode error and a result longer than 46080 bytes
        // both end as null and fall through to the failed path.
        if (!kotlin.text.StringsKt.contains(chunkBase64, '=', false)) {
            try {
                decoded = java.util.Base64.getUrlDecoder().decode(chunkBase64);
                if (decoded.length > 46080) {
                    decoded = null;
                }
            } catch (IllegalArgumentException unused) {
                decoded = null;
            }
        } else {
            decoded = null;
        }
        if (decoded != null) {
            long written = transfer.bytesWritten;
            // With size 100000 and 92160 bytes written, a full 46080-byte chunk would reach
            // 138240, so it is refused and the transfer discarded. An offset of 0 after 46080
            // bytes is refused the same way.
            if (offset == written && written + decoded.length <= transfer.size) {
                try {
                    transfer.stream.write(decoded);
                } catch (IOException e) {
                    File parent = transfer.file.getParentFile();
                    String reason;
                    if (parent != null) {
                        long usableSpace = parent.getUsableSpace();
                        // A failed write is reported as no_space only when usable space is known
                        // (at least 1) and below the chunk plus 8388608 bytes. Zero usable space
                        // or no parent directory gives failed.
                        if (1L <= usableSpace && usableSpace < decoded.length + 8388608L) {
                            reason = "no_space";
                        } else {
                            reason = "failed";
                        }
                    } else {
                        reason = "failed";
                    }
                    discardFile(transferId, reason);
                    return reason;
                }
                // The counter moves only after a successful write, so the next chunk must start
                // exactly here.
                long total = transfer.bytesWritten += (long) decoded.length;
                PcLink link = (PcLink) this.state2;
                String fileName = transfer.name;
                long size = transfer.size;
                SelvedexListenerService service = link.service;
                String deviceName = link.getDeviceName();
                // A null device name shows as "your PC".
                TransferNotifier.notifyProgress(service, transferId, "Receiving " + fileName + " from " + (deviceName == null ? "your PC" : deviceName), total, size);
                return null;
            }
        }
        discardFile(transferId, "failed");
        return "failed";
    }

    /**
     * Kind 8: drops the card map kept for one link and unregisters each of its keys from the
     * registry. An unknown link id does nothing.
     */
    public void clearEntries(String linkId) {
        ConcurrentHashMap linkCards = (ConcurrentHashMap) ((ConcurrentHashMap) this.state3).remove(linkId);
        if (linkCards != null) {
            Set keySet = ((AbstractMap) linkCards).keySet();
            if (keySet != null) {
                for (String key : (Iterable<String>) keySet) {
                    app.delivery.IslandRegistry.unregister(key);
                }
            }
        }
    }

    public void clearAll() {
        // Copies the link ids into a list first, because clearEntries removes entries from the
        // same map while the loop runs.
        Iterator iterator = kotlin.collections.CollectionsKt.toList((Iterable) ((AbstractMap) (ConcurrentHashMap) this.state3).keySet()).iterator();
        while (iterator.hasNext()) {
            this.clearEntries((String) iterator.next());
        }
    }

    /**
     * True only for an item with a lookahead root present in the state1 or state2 set.
     */
    public boolean hasPending(LayoutNode item) {
        boolean noLookaheadRoot = item.getLookaheadRoot$ui_release() == null;
        boolean pending = ((DepthSortedSet) this.state1).contains(item) || ((DepthSortedSet) this.state2).contains(item);
        return !noLookaheadRoot && pending;
    }

    /**
     * Kind 4 builds a runtime and kind 12 builds a kind-14 scheduler. Any other kind is the
     * per-thread value holder set up by kind 25.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            // Each call makes new clocks and asks each provider again, so a new runtime is built
            // every time.
            case 4: {
                WallTimeClock eventClock = new WallTimeClock();
                UptimeClock uptimeClock = new UptimeClock();
                Scheduler scheduler = (Scheduler) ((Provider) this.state1).get();
                Uploader uploader = (Uploader) ((Provider) this.state2).get();
                WorkInitializer workInitializer = (WorkInitializer) ((Provider) this.state3).get();
                return TransportRuntime_Factory.newInstance(eventClock, uptimeClock, scheduler, uploader, workInitializer);
            }
            // The kind-14 helper holds context, store and config in the slots that scheduleJob
            // reads.
            case 12: {
                Context context = (Context) ((Provider) this.state1).get();
                EventStore eventStore = (EventStore) ((Provider) this.state2).get();
                SchedulerConfig config = (SchedulerConfig) ((Provider) this.state3).get();
                return new TransportHelper(context, eventStore, config, 14);
            }
            default: {
                // Per-thread lookup. The main thread reads state3 directly.
                // Other threads look in the ThreadMap and get null when they never stored a
                // value. No lock is taken because setValue publishes through the AtomicReference.
                long ident = Thread_jvmKt.currentThreadId();
                Object value;
                if (ident == Thread_androidKt.getMainThreadId()) {
                    value = this.state3;
                } else {
                    ThreadMap current = (ThreadMap) ((AtomicReference) this.state1).get();
                    value = current.get(ident);
                }
                return value;
            }
        }
    }

    /**
     * Removes the entry under the lock first, so only one caller can tear a transfer down. Later
     * calls return false. It then closes the stream, deletes the partial file and reports the
     * reason to the link.
     */
    public boolean discardFile(String transferId, String reason) {
        FileTransfer transfer;
        synchronized ((HashMap) this.state3) {
            transfer = (FileTransfer) ((HashMap) this.state3).remove(transferId);
        }
        if (transfer == null) {
            return false;
        }
        try {
            transfer.stream.close();
        } catch (Throwable cause) {
            // The close failure is wrapped and dropped, so deletion and the report still happen.
            kotlin.ResultKt.createFailure(cause);
        }
        transfer.file.delete();
        ((PcLink) this.state2).notifyReceiveFailed(transferId, transfer.name, reason);
        return true;
    }

    /**
     * Copies the ids under the lock, then discards each one outside it, because discardFile takes
     * the same lock itself. Every transfer is reported as disconnected.
     */
    public void discardAll() {
        Iterable iterable;
        synchronized ((HashMap) this.state3) {
            Set keys = ((HashMap) this.state3).keySet();
            iterable = kotlin.collections.CollectionsKt.toList((Iterable) keys);
        }
        for (String transferId : (Iterable<String>) iterable) {
            this.discardFile(transferId, "disconnected");
        }
    }

    /**
     * Kind 10: returns null when the file is complete and handed off, otherwise failed. A byte
     * count short of the declared size discards the transfer. A declared size of 0 with nothing
     * written passes and finishes an empty file.
     */
    public String finishFile(String transferId) {
        FileTransfer transfer;
        synchronized ((HashMap) this.state3) {
            transfer = (FileTransfer) ((HashMap) this.state3).get(transferId);
        }
        if (transfer == null) {
            return "failed";
        }
        if (transfer.bytesWritten != transfer.size) {
            discardFile(transferId, "failed");
            return "failed";
        }
        // The entry is removed before closing, so any chunk that arrives later finds no transfer
        // and fails.
        synchronized ((HashMap) this.state3) {
            ((HashMap) this.state3).remove(transferId);
        }
        try {
            transfer.stream.close();
        } catch (IOException ignored) {
            // When close fails, the file is deleted and reported by hand, because the entry is
            // already gone and discardFile would return false.
            transfer.file.delete();
            ((PcLink) this.state2).notifyReceiveFailed(transferId, transfer.name, "failed");
            return "failed";
        }
        PcLink link = (PcLink) this.state2;
        String name = transfer.name;
        String mime = transfer.mime;
        File file = transfer.file;
        // The length is read here, before the task is handed to the service executor, and passed
        // with name, mime and file.
        long length = file.length();
        SelvedexListenerService service = link.service;
        service.executor.execute(new app.bridge.FileSavedNotifier(name, mime, service, file, transferId, link, length));
        return null;
    }

    /**
     * Kind 9: the canvas, density, layout direction and size accessors read or write the state3
     * draw scope's current draw parameters.
     */
    public Canvas getCanvas() {
        return ((CanvasDrawScope) this.state3).getDrawParams().getCanvas();
    }

    /**
     * Kind 21: caches the Compose LocaleList in state2 and the platform list it was built from in
     * state1, both guarded by the state3 lock. It rebuilds on the first call, or when the platform
     * default is a different object. The check uses identity, not equals.
     */
    public LocaleList getLocales() {
        android.os.LocaleList current = android.os.LocaleList.getDefault();
        LocaleList snapshot;
        synchronized ((SynchronizedObject) this.state3) {
            snapshot = (LocaleList) this.state2;
            if (snapshot == null || current != (android.os.LocaleList) this.state1) {
                int len = current.size();
                ArrayList items = new ArrayList(len);
                for (int i = 0; i < len; ++i) {
                    items.add(new androidx.compose.ui.text.intl.Locale(current.get(i)));
                }
                LocaleList created = new LocaleList(items);
                this.state1 = current;
                this.state2 = created;
                return created;
            }
        }
        return snapshot;
    }

    public long getSize() {
        return CanvasDrawScopeKt.getSize((CanvasDrawScope) this.state3);
    }

    /**
     * State1 holds the supported encodings, state2 the context and state3 the runtime. An
     * unsupported encoding throws IllegalArgumentException before anything is built. The transport
     * is created with null as its second argument.
     */
    public Transport createEncoder(Encoding encoding, Transformer transformer) {
        Set supportedEncodings = (Set) this.state1;
        if (!supportedEncodings.contains(encoding)) {
            throw new IllegalArgumentException(String.format("%s is not supported byt this factory. Supported encodings are: %s.", encoding, supportedEncodings));
        }
        return (Transport) Internals.create("com.google.android.datatransport.runtime.TransportImpl", (TransportContext) this.state2, null, encoding, transformer, (TransportRuntime) this.state3);
    }

    /**
     * Kind 18: the low two bits of mCache hold 0 for unchecked, 1 for no glyph and 2 for has
     * glyph, and bit 4 is kept. Cache 4 with a glyph found becomes 6, and 6 & 3 is 2, so it
     * returns true. Later calls skip the check and reuse the bits.
     */
    public boolean updateGlyphState(CharSequence charSequence, int startIndex, int endIndex, TypefaceEmojiRasterizer metadata) {
        // Only check the glyph once; the low two flag bits cache the result
        if (((int) Internals.get(metadata, "mCache") & 3) == 0) {
            EmojiCompat.GlyphChecker glyphChecker = (EmojiCompat.GlyphChecker) this.state3;
            Table table = (Table) Internals.call(metadata, "getMetadataItem");
            int offset = (int) Internals.call(table, "__offset", 8);
            if (offset != 0) {
                ((ByteBuffer) table.getByteBuffer()).getShort(offset + (int) Internals.get(table, "bb_pos"));
            }
            // A DefaultGlyphChecker, which is package-private.
            Object defaultChecker = (Object) glyphChecker;
            // One builder per thread is reused across calls and emptied first, so text from an
            // earlier call never leaks in.
            ThreadLocal threadLocal = (ThreadLocal) Internals.get(defaultChecker.getClass(), "sStringBuilder");
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder builder = (StringBuilder) threadLocal.get();
            builder.setLength(0);
            // Copies the chars from startIndex up to but not including endIndex, so the glyph test
            // covers exactly the matched sequence.
            while (startIndex < endIndex) {
                builder.append(charSequence.charAt(startIndex));
                ++startIndex;
            }
            Paint paint = (Paint) Internals.get(defaultChecker, "mTextPaint");
            String string = builder.toString();
            boolean hasGlyph = paint.hasGlyph(string);
            int kept = (int) Internals.get(metadata, "mCache") & 4;
            Internals.set(metadata, "mCache", hasGlyph ? kept | 2 : kept | 1);
        }
        return ((int) Internals.get(metadata, "mCache") & 3) == 2;
    }

    /**
     * True when any of the three sets holds an item.
     */
    public boolean hasAnyEvents() {
        boolean empty = ((DepthSortedSet) this.state1).isEmpty() && ((DepthSortedSet) this.state3).isEmpty();
        return !empty || !((DepthSortedSet) this.state2).isEmpty();
    }

    /**
     * Kind 23: a link whose state still holds its captured value (by identity) defers to the next
     * link. A changed link returns true. If A is unchanged and B changed, the result is true. When
     * every link is unchanged, the null at the end gives false.
     */
    public boolean checkChain() {
        if (((State) this.state1).getValue() == this.state3) {
            TransportHelper next = (TransportHelper) this.state2;
            if (next == null || !next.checkChain()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Walks code points from startIndex through the emoji trie. It hands each matched sequence to
     * the consumer until maximumCount matches or a false from handleEmoji, and returns the
     * consumer's getResult. Action 1 means no match, 2 means advance, 3 means flush the finished
     * match.
     */
    public Object iterateGraphemes(CharSequence charSequence, int startIndex, int endIndex, int maximumCount, boolean refreshEmojiState, Object consumer) {
        // The matcher (EmojiProcessor.ProcessorSm), the trie nodes (MetadataRepo.Node) and the
        // consumer (EmojiProcessor.EmojiProcessCallback) are package-private, so they are typed Object.
        Object emojiMatcher = Internals.create("androidx.emoji2.text.EmojiProcessor$ProcessorSm", Internals.get((MetadataRepo) this.state2, "mRootNode"), false, null);
        // Throws IndexOutOfBoundsException when startIndex is not inside the text, so an empty
        // text fails here.
        int codePoint = Character.codePointAt(charSequence, startIndex);
        int matches = 0;
        boolean keepGoing = true;
        outer:
        while (true) {
            int matchStart = startIndex;
            while (startIndex < endIndex && matches < maximumCount && keepGoing) {
                SparseArray children = (SparseArray) Internals.get(Internals.get(emojiMatcher, "mCurrentNode"), "mChildren");
                Object emojiTrieNode;
                if (children == null) {
                    emojiTrieNode = null;
                } else {
                    emojiTrieNode = children.get(codePoint);
                }
                int action;
                // State 2 means a match is in progress; any other state can only start one.
                if ((int) Internals.get(emojiMatcher, "mState") != 2) {
                    if (emojiTrieNode == null) {
                        Internals.call(emojiMatcher, "reset");
                        action = 1;
                    } else {
                        Internals.set(emojiMatcher, "mState", 2);
                        Internals.set(emojiMatcher, "mCurrentNode", emojiTrieNode);
                        Internals.set(emojiMatcher, "mCurrentDepth", 1);
                        action = 2;
                    }
                } else if (emojiTrieNode != null) {
                    Internals.set(emojiMatcher, "mCurrentNode", emojiTrieNode);
                    Internals.set(emojiMatcher, "mCurrentDepth", (int) Internals.get(emojiMatcher, "mCurrentDepth") + 1);
                    action = 2;
                } else if (codePoint == 65038) {
                    Internals.call(emojiMatcher, "reset");
                    action = 1;
                } else if (codePoint != 65039) {
                    Object node = Internals.get(emojiMatcher, "mCurrentNode");
                    if (Internals.get(node, "mData") != null) {
                        // A one-code-point match flushes only when the presentation-style check
                        // agrees; otherwise the candidate is dropped.
                        if ((int) Internals.get(emojiMatcher, "mCurrentDepth") == 1) {
                            if (!(boolean) Internals.call(emojiMatcher, "shouldUseEmojiPresentationStyleForSingleCodepoint")) {
                                Internals.call(emojiMatcher, "reset");
                                action = 1;
                            } else {
                                Internals.set(emojiMatcher, "mFlushNode", Internals.get(emojiMatcher, "mCurrentNode"));
                                Internals.call(emojiMatcher, "reset");
                                action = 3;
                            }
                        } else {
                            Internals.set(emojiMatcher, "mFlushNode", node);
                            Internals.call(emojiMatcher, "reset");
                            action = 3;
                        }
                    } else {
                        Internals.call(emojiMatcher, "reset");
                        action = 1;
                    }
                } else {
                    action = 2;
                }
                Internals.set(emojiMatcher, "mLastCodepoint", codePoint);
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // When the font already draws the sequence and refreshEmojiState is false,
                        // the match is skipped. In both cases startIndex is not advanced, so the
                        // code point that ended the match starts the next candidate.
                        if (!refreshEmojiState && updateGlyphState(charSequence, matchStart, startIndex, (TypefaceEmojiRasterizer) Internals.get(Internals.get(emojiMatcher, "mFlushNode"), "mData"))) {
                            continue outer;
                        }
                        keepGoing = (boolean) Internals.call(consumer, "handleEmoji", charSequence, matchStart, startIndex, Internals.get(Internals.get(emojiMatcher, "mFlushNode"), "mData"));
                        matches++;
                        continue outer;
                    }
                    // Advances by one or two chars, depending on whether the code point needs a
                    // surrogate pair.
                    startIndex = Character.charCount(codePoint) + startIndex;
                    if (startIndex < endIndex) {
                        codePoint = Character.codePointAt(charSequence, startIndex);
                    }
                    continue;
                }
                // No match: skip the first code point of the current candidate
                startIndex = Character.charCount(Character.codePointAt(charSequence, matchStart)) + matchStart;
                if (startIndex < endIndex) {
                    codePoint = Character.codePointAt(charSequence, startIndex);
                }
                continue outer;
            }
            // A match still open at the end of the range is flushed with the same depth,
            // presentation, count and glyph checks as inside the loop.
            if ((int) Internals.get(emojiMatcher, "mState") == 2 && Internals.get(Internals.get(emojiMatcher, "mCurrentNode"), "mData") != null && ((int) Internals.get(emojiMatcher, "mCurrentDepth") > 1 || (boolean) Internals.call(emojiMatcher, "shouldUseEmojiPresentationStyleForSingleCodepoint")) && matches < maximumCount && keepGoing
                    && (refreshEmojiState || !updateGlyphState(charSequence, matchStart, startIndex, (TypefaceEmojiRasterizer) Internals.get(Internals.get(emojiMatcher, "mCurrentNode"), "mData")))) {
                Internals.call(consumer, "handleEmoji", charSequence, matchStart, startIndex, Internals.get(Internals.get(emojiMatcher, "mCurrentNode"), "mData"));
            }
            // The outer loop always leaves here, so the consumer's result is the only return.
            return Internals.call(consumer, "getResult");
        }
    }

    /**
     * Kind 14: schedules one JobScheduler job per context: package, backend, priority and extras
     * give the same job id every time. Without override, a pending job for that id with an attempt
     * number at least as high wins. A pending attempt 2 blocks a request for 1, but a request for
     * 3 replaces it.
     */
    public void scheduleJob(TransportContext transportContext, int attemptNumber, boolean override) {
        SchedulerConfig config = (SchedulerConfig) this.state3;
        Context context = (Context) this.state1;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler = (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of package, backend, priority and extras
        Adler32 adler32 = new Adler32();
        adler32.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.getBackendName();
        adler32.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer byteBuffer = ByteBuffer.allocate(4);
        Priority priority = transportContext.getPriority();
        adler32.update(byteBuffer.putInt(PriorityMapping.toInt(priority)).array());
        byte[] extras = transportContext.getExtras();
        if (extras != null) {
            adler32.update(extras);
        }
        // Cuts the 32-bit checksum to int, so the id can be negative but stays the same for the
        // same context.
        int jobId = (int) adler32.getValue();
        if (!override) {
            for (JobInfo jobInfo : jobScheduler.getAllPendingJobs()) {
                int value = ((BaseBundle) jobInfo.getExtras()).getInt("attemptNumber");
                if (jobInfo.getId() != jobId) {
                    continue;
                }
                if (value >= attemptNumber) {
                    Logging.d("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext);
                    return;
                }
                // Only the first pending job with the matching id is checked.
                break;
            }
        }
        EventStore sqliteEventStore = (EventStore) this.state2;
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) Internals.call((SQLiteEventStore) sqliteEventStore, "getDb");
        String sql = "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?";
        // Reads next_request_ms from the matching context row; 0 when there is no row.
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[] { backendName, String.valueOf(PriorityMapping.toInt(priority)) });
        Long nextRequestMs;
        try {
            if (cursor.moveToNext()) {
                nextRequestMs = cursor.getLong(0);
            } else {
                nextRequestMs = 0L;
            }
        }
        finally {
            cursor.close();
        }
        long nextRequest = nextRequestMs;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        // The delay comes from the config's priority, next request time and attempt number.
        builder.setMinimumLatency(config.getScheduleDelay(priority, nextRequest, attemptNumber));
        Set flags = config.getFlags(priority);
        if (flags.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            // 2 and 1 are JobInfo's unmetered and any network types.
            builder.setRequiredNetworkType(2);
        }
        else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        // The extras carry attempt number, backend, priority and Base64 extras, so the job service
        // can rebuild the context.
        PersistableBundle persistableBundle = new PersistableBundle();
        ((BaseBundle) persistableBundle).putInt("attemptNumber", attemptNumber);
        ((BaseBundle) persistableBundle).putString("backendName", backendName);
        ((BaseBundle) persistableBundle).putInt("priority", PriorityMapping.toInt(priority));
        if (extras != null) ((BaseBundle) persistableBundle).putString("extras", Base64.encodeToString(extras, 0));
        builder.setExtras(persistableBundle);
        // The delay is worked out again just for the log line.
        Object[] formatArgs = { transportContext, jobId, config.getScheduleDelay(priority, nextRequest, attemptNumber), nextRequestMs, attemptNumber };
        String tag = "TransportRuntime.".concat("JobInfoScheduler");
        String format = String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d", formatArgs);
        Log.d(tag, format);
        jobScheduler.schedule(builder.build());
    }

    /**
     * The main thread writes state3 without locking. Other threads update under the lock on
     * state2. They change an existing slot in place (trySet), or replace the map through newWith so
     * readers in get see a whole map.
     */
    public void setValue(Object value) {
        long id = Thread_jvmKt.currentThreadId();
        if (id == Thread_androidKt.getMainThreadId()) {
            this.state3 = value;
            return;
        }
        synchronized (this.state2) {
            AtomicReference ref = (AtomicReference) this.state1;
            ThreadMap current = (ThreadMap) ref.get();
            // When trySet fails, newWith builds a map that also holds the new id, and the swap
            // publishes it.
            if (current.trySet(id, value)) {
                return;
            }
            ref.set(current.newWith(id, value));
        }
    }

    public void setCanvas(Canvas canvas) {
        ((CanvasDrawScope) this.state3).getDrawParams().setCanvas(canvas);
    }

    public void setDensity(Density density) {
        ((CanvasDrawScope) this.state3).getDrawParams().setDensity(density);
    }

    public void setLayoutDirection(LayoutDirection layoutDirection) {
        ((CanvasDrawScope) this.state3).getDrawParams().setLayoutDirection(layoutDirection);
    }

    public void setSize(long size) {
        CanvasDrawScopeKt.setSize((CanvasDrawScope) this.state3, size);
    }

    /**
     * Kind 10: checks in order. An invalid id or negative size gives failed, over 1073741824 bytes
     * gives too_big, a duplicate id gives failed and 4 or more active transfers gives busy. Then
     * comes the space check, the temp file and the stream. Every refusal is reported to the link
     * and returned; null means the transfer was registered.
     */
    public String receiveFile(String id, String incomingName, long size, String mime) {
        String safeName = FileText.normalizeName(incomingName);
        String refusal = null;

        if (!ProtocolCodec.isValidId(id) || size < 0L) {
            refusal = "failed";
        } else if (size > 1073741824L) {
            refusal = "too_big";
        } else {
            boolean duplicate;
            synchronized ((HashMap) this.state3) {
                duplicate = ((HashMap) this.state3).containsKey(id);
            }
            if (duplicate) {
                // A repeated id also tears down the transfer already running under it.
                discardFile(id, "failed");
                refusal = "failed";
            } else {
                int active;
                synchronized ((HashMap) this.state3) {
                    active = ((HashMap) this.state3).size();
                }
                if (active >= 4) {
                    refusal = "busy";
                }
            }
        }

        if (refusal != null) {
            ((PcLink) this.state2).notifyReceiveFailed(id, safeName, refusal);
            return refusal;
        }

        // The directory comes from the task each time; a false result from mkdirs is not checked.
        File dir = (File) ((ServiceTask) this.state1).invoke();
        dir.mkdirs();

        // Keep 8 MiB of free space beyond the incoming file
        long availableSpace = dir.getUsableSpace();
        // A 10 MiB file needs at least 18 MiB usable. A usable space of 0 skips the check.
        if (availableSpace >= 1L && availableSpace < 8388608L + size) {
            refusal = "no_space";
            ((PcLink) this.state2).notifyReceiveFailed(id, safeName, refusal);
            return refusal;
        }

        File file;
        try {
            // Writes into an in-*.part temp file; finishFile hands that file off once it is
            // complete.
            file = File.createTempFile("in-", ".part", dir);
        } catch (IOException e) {
            refusal = "failed";
            ((PcLink) this.state2).notifyReceiveFailed(id, safeName, refusal);
            return refusal;
        }

        FileOutputStream stream;
        try {
            stream = new FileOutputStream(file);
        } catch (IOException e) {
            // Deletes the empty temp file so a failed open leaves nothing behind.
            file.delete();
            refusal = "failed";
            ((PcLink) this.state2).notifyReceiveFailed(id, safeName, refusal);
            return refusal;
        }

        synchronized ((HashMap) this.state3) {
            // The mime type is trimmed and lowercased. It is kept only when it has at most 100
            // chars and matches type/subtype over letters, digits and . + -, otherwise null.
            String candidateMime = null;
            if (mime != null) {
                String trimmedMime = kotlin.text.StringsKt.trim(mime).toString().toLowerCase(Locale.ROOT);
                if (trimmedMime.length() <= 100) {
                    Pattern pattern = Pattern.compile("[a-z0-9.+-]+/[a-z0-9.+-]+");
                    if (pattern.matcher(trimmedMime).matches()) {
                        candidateMime = trimmedMime;
                    }
                }
            }
            ((HashMap) this.state3).put(id, new FileTransfer(safeName, size, candidateMime, file, stream));
        }

        PcLink link = (PcLink) this.state2;
        SelvedexListenerService service = link.service;
        String deviceName = link.getDeviceName();
        if (deviceName == null) {
            deviceName = "your PC";
        }
        // Starts the progress notice at 0 of the declared size.
        TransferNotifier.notifyProgress(service, id, "Receiving " + safeName + " from " + deviceName, 0L, size);
        return null;
    }

    /**
     * Drops the state3 callback from the list stored under the state2 key. The list goes back only
     * when it still holds entries, so an emptied key leaves the map.
     */
    public void removeListener() {
        MutableScatterMap multiMap = (MutableScatterMap) this.state1;
        String key = (String) this.state2;
        List list = (List) multiMap.remove(key);
        if (list != null) {
            list.remove((kotlin.jvm.functions.Function0) this.state3);
        }
        if (list != null && !list.isEmpty()) {
            multiMap.set(key, list);
        }
    }

    /**
     * General constructor: the slots are stored as given, and each kind's methods decide what they
     * must hold.
     */
    public TransportHelper(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.state1 = first;
        this.state2 = second;
        this.state3 = third;
    }

    /**
     * Kind 10: state3 is the transfers map; every use locks on that map.
     */
    public TransportHelper(ServiceTask directoryTask, PcLink link) {
        this.kind = 10;
        this.state1 = directoryTask;
        this.state2 = link;
        this.state3 = new HashMap<>();
    }

    /**
     * Kind 8: state3 maps each link id to its own card map.
     */
    public TransportHelper(SelvedexListenerService listenerService) {
        this.kind = 8;
        this.state1 = listenerService.getApplicationContext();
        this.state2 = new app.delivery.PrefsStore(listenerService);
        this.state3 = new ConcurrentHashMap<>();
    }

    /**
     * Kind 13: the bound call in state3 holds this instance and the cache.
     */
    public TransportHelper(Object cache) {
        this.kind = 13;
        this.state1 = new AtomicInt(0);
        this.state2 = Internals.create("providers.Provider");
        this.state3 = Internals.create("callbacks.BoundCall", 14, this, cache);
    }

    /**
     * Kind 17: the input method service is looked up lazily on first use, with no locking (NONE
     * mode).
     */
    public TransportHelper(View view) {
        this.kind = 17;
        this.state1 = view;
        kotlin.jvm.functions.Function0 action = () -> view.getContext().getSystemService("input_method");
        this.state2 = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE, action);
        this.state3 = new SoftwareKeyboardControllerCompat(view);
    }

    /**
     * Kind 9: state2 stays null; state1 holds the draw context's transform.
     */
    public TransportHelper(CanvasDrawScope drawScope) {
        this.kind = 9;
        this.state3 = drawScope;
        this.state1 = drawScope.getDrawContext().getTransform();
    }

    /**
     * Kinds 6, 20, 21, 24 and 25 get their own starting state; any other kind gets three empty
     * layout node sets.
     */
    public TransportHelper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                this.state1 = new HashMap<>();
                this.state2 = new HashMap<>();
                // Kind 6: the two maps feed registerEncoder, and state3 holds the builder's
                // default fallback encoder.
                this.state3 = Internals.get(ProtobufEncoder.Builder.class, "DEFAULT_FALLBACK_ENCODER");
                return;
            case 20:
                this.state1 = new MutableScatterMap();
                return;
            case 21:
                this.state3 = new SynchronizedObject();
                return;
            case 24:
                this.state1 = new WeakHashMap<>();
                this.state2 = new WeakHashMap<>();
                this.state3 = new WeakHashMap<>();
                return;
            case 25:
                // Kind 25: starts with an empty thread map, and state2 is the lock setValue uses.
                this.state1 = new AtomicReference<>(new ThreadMap(0, new long[0], new Object[0]));
                this.state2 = new Object();
                return;
            default:
                this.state1 = new DepthSortedSet(false);
                this.state2 = new DepthSortedSet(false);
                this.state3 = new DepthSortedSet(false);
                return;
        }
    }

    /**
     * Kind 18: each excluded sequence goes through iterateGraphemes with a limit of 1 and
     * refreshEmojiState true. So its first match is marked excluded whether or not the font has a
     * glyph.
     */
    public TransportHelper(MetadataRepo metadataRepo, EmojiCompat.SpanFactory spanFactory, EmojiCompat.GlyphChecker glyphChecker, Set excludedSequences) {
        this.kind = 18;
        this.state1 = spanFactory;
        this.state2 = metadataRepo;
        this.state3 = glyphChecker;
        if (!excludedSequences.isEmpty()) {
            for (int[] codePoints : (Set<int[]>) excludedSequences) {
                String sequence = new String(codePoints, 0, codePoints.length);
                Object consumer = Internals.create("androidx.emoji2.text.EmojiProcessor$MarkExclusionCallback", sequence);
                iterateGraphemes(sequence, 0, sequence.length(), 1, true, consumer);
            }
        }
    }

    /**
     * Kind 23: captures the state's current value as the baseline that checkChain compares
     * against.
     */
    public TransportHelper(State state, TransportHelper next) {
        this.kind = 23;
        this.state1 = state;
        this.state2 = next;
        this.state3 = state.getValue();
    }

    /**
     * Kind 2: the API key goes into state2 and the request into state3.
     */
    public TransportHelper(URL backendUrl, BatchedLogRequest payloadJson, String apiKey) {
        this.kind = 2;
        this.state1 = backendUrl;
        this.state3 = payloadJson;
        this.state2 = apiKey;
    }
}

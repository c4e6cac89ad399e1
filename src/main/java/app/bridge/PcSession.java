/*
 * Runs one encrypted session with a paired PC and streams queued files to it. runSession connects,
 * performs the handshake and starts a daemon sender thread over the shared socket and cipher. It
 * then reads frames until the link fails and hands each parsed message to the PcLink listener, the
 * file receiver or the outbox. Outgoing bytes go through enqueue into a capped outbox. Files
 * queued by sendFiles wait in pendingTransfers, and pumpTransfer turns them into file_start,
 * file_chunk and file_end messages one step per call. Cancels from the PC are recorded in results
 * and acted on at the next pump, while wakeUp and awaitWakeup pass signals through lock and
 * notified.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.evdetia.selvedex.R;
import com.evdetia.selvedex.bridge.SelvedexListenerService;

import app.dispatch.DispatchTask;
import app.dispatch.TransportHelper;
import app.session.DialTarget;
import app.notify.ReplyTask;
import app.session.DialTargetLookup;
import app.pairing.HashUtils;
import app.pairing.PairingHandshake;
import app.pairing.ShareTask;
import kotlin.jvm.internal.Intrinsics;
import app.support.Sockets;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.collections.EmptySet;
import kotlin.concurrent.ThreadsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;
import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;
import kotlinx.serialization.json.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class PcSession {
    /**
     * A zero-length payload queued as a marker rather than as data, as sendFiles and the
     * FileCancel branch of runSession do.
     */
    public static final byte[] EMPTY_PAYLOAD = new byte[0];
    /**
     * Twenty seconds expressed in nanoseconds: 20,000,000,000.
     */
    public static final long TIMEOUT_NANOS = TimeUnit.SECONDS.toNanos(20L);

    public final DialTargetLookup dialTarget;
    public final PcLink listener;
    public final Function0 ownFeatures;
    public final TransportHelper fileReceiver;
    /**
     * The feature names the PC last announced. The field is volatile and replaced as a whole, so
     * hasFeature reads one complete set, and it is reset to empty at connect and on link failure.
     */
    public volatile Set features;
    /**
     * The monitor shared by wakeUp and awaitWakeup; disconnect synchronizes on the session itself
     * instead.
     */
    public final Object lock;

    /**
     * TimedPayload entries in send order; enqueue trims it to the newest 20.
     */
    public final LinkedBlockingDeque outbox;
    /**
     * OutgoingFile entries waiting their turn. pumpTransfer takes the head only when no transfer
     * is active, so files go out one at a time in the order sendFiles queued them.
     */
    public final LinkedBlockingDeque pendingTransfers;
    /**
     * Ids of our outgoing files that the PC may still cancel; a FileCancel for any other id goes
     * to the file receiver as an incoming file.
     */
    public final ConcurrentHashMap.KeySetView activeIds;
    /**
     * Maps a file id to the TransferStatus that ends that file early; pumpTransfer checks it
     * before each step and reportFailure clears it.
     */
    public final ConcurrentHashMap results;

    /**
     * The file being streamed, or null; pumpTransfer sets it and closeTransfer clears it.
     */
    public ActiveTransfer activeTransfer;
    /**
     * The current connection, published by runSession so that disconnect can close it and enqueue
     * can tell whether a link exists.
     */
    public volatile Socket socket;
    /**
     * wakeUp sets this flag and awaitWakeup clears it, so a signal sent before anyone waits is not
     * lost.
     */
    public volatile boolean notified;
    /**
     * While this is false, awaitWakeup returns without waiting; disconnect clears it.
     */
    public volatile boolean running;

    public PcSession(DialTargetLookup dialTarget, PcLink listener, ServiceTask ownFeatures, TransportHelper fileReceiver) {
        this.dialTarget = dialTarget;
        this.listener = listener;
        this.ownFeatures = ownFeatures;
        this.fileReceiver = fileReceiver;
        this.features = EmptySet.INSTANCE;
        this.lock = new Object();
        this.outbox = new LinkedBlockingDeque();
        this.pendingTransfers = new LinkedBlockingDeque();
        ConcurrentHashMap.KeySetView keySet = ConcurrentHashMap.newKeySet();
        Intrinsics.checkNotNullExpressionValue(keySet, "newKeySet(...)");
        this.activeIds = keySet;
        this.results = new ConcurrentHashMap();
    }

    /**
     * A failure to close is wrapped by ResultKt.createFailure and then discarded, so
     * activeTransfer is always cleared.
     */
    public final void closeTransfer(ActiveTransfer transfer) {
        try {
            ((InputStream) transfer.stream).close();
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        this.activeTransfer = null;
    }

    public final boolean hasFeature(String feature) {
        Intrinsics.checkNotNullParameter(feature, "feature");
        return this.features.contains(feature);
    }

    /**
     * Fails the active transfer and every queued file. Each one is reported with the reason
     * recorded in results if there is one, and with "disconnected" otherwise.
     */
    public final void cancelAll() {
        ActiveTransfer current = this.activeTransfer;
        ConcurrentHashMap statuses = this.results;
        if (current != null) {
            closeTransfer(current);
            String id = ((OutgoingFile) current.info).id;
            TransferStatus status = (TransferStatus) statuses.get(id);
            String reason = "disconnected";
            if (status != null) {
                String state = status.state;
                if (state != null) {
                    reason = state;
                }
            }
            reportFailure(id, reason);
        }
        // Drains pendingTransfers until pollFirst returns null, so files that sendFiles adds
        // meanwhile are failed too.
        while (true) {
            OutgoingFile file = (OutgoingFile) this.pendingTransfers.pollFirst();
            if (file == null) {
                return;
            }
            String id = file.id;
            TransferStatus status = (TransferStatus) statuses.get(id);
            String reason = "disconnected";
            if (status != null) {
                String state = status.state;
                if (state != null) {
                    reason = state;
                }
            }
            reportFailure(id, reason);
        }
    }

    /**
     * Advances outgoing files by one step, hands each message to task, and returns false only when
     * nothing is active or queued. In one call it starts the next file, stops the active file on a
     * recorded status, sends file_end once the offset reaches the size, or sends one chunk.
     * Example: a 100,000-byte file takes five calls, which send file_start, chunks of 46,080,
     * 46,080 and 7,840 bytes, and then file_end.
     */
    public final boolean pumpTransfer(ShareTask task) {
        ActiveTransfer current = this.activeTransfer;
        PcLink link = this.listener;
        ConcurrentHashMap statuses = this.results;
        if (current == null) {
            OutgoingFile file = (OutgoingFile) this.pendingTransfers.pollFirst();
            if (file == null) {
                return false;
            }
            String id = file.id;
            // A status recorded before the file began is removed and reported here, and no message
            // goes to the PC because nothing was started.
            TransferStatus status = (TransferStatus) statuses.remove(id);
            if (status != null) {
                reportFailure(id, status.state);
                return true;
            }
            InputStream stream;
            try {
                // The stream is opened only now, so queued files hold no open stream; an exception
                // fails just this one file.
                stream = (InputStream) file.source.invoke();
            } catch (Exception e) {
                reportFailure(id, "failed");
                return true;
            }
            // This is set before file_start goes out, so the next call streams this file's chunks.
            this.activeTransfer = new ActiveTransfer(file, stream);
            String name = file.name;
            long size = file.size;
            String mime = file.mime;
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(name, "name");
            JsonObjectBuilder builder = new JsonObjectBuilder();
            builder.put("type", JsonElementKt.JsonPrimitive("file_start"));
            builder.put("id", JsonElementKt.JsonPrimitive(id));
            builder.put("name", JsonElementKt.JsonPrimitive(name));
            // The size is always sent; the mime field is left out of the JSON when it is null.
            JsonElementBuildersKt.put(builder, "size", size);
            if (mime != null) {
                builder.put("mime", JsonElementKt.JsonPrimitive(mime));
            }
            byte[] bytes = builder.build().toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            task.invoke(bytes);
            link.notifySending(file.id, 0L, file.size);
            return true;
        }
        OutgoingFile file = (OutgoingFile) current.info;
        String id = file.id;
        TransferStatus status = (TransferStatus) statuses.get(id);
        // A status means the file must stop before its next chunk.
        if (status != null) {
            String state = status.state;
            // Only a status marked cancelled sends a file_cancel. Statuses recorded from the PC's
            // own FileCancel use false, so the PC is not told back.
            if (status.cancelled) {
                task.invoke(OutgoingMessages.fileCancelMessage(id, state));
            }
            closeTransfer(current);
            reportFailure(id, state);
            return true;
        }
        long remaining = file.size - current.offset;
        // Reached once the offset equals the declared size. A zero-byte file lands here too, so it
        // gets file_start and then file_end with no chunks.
        if (remaining <= 0L) {
            Intrinsics.checkNotNullParameter(id, "id");
            LinkedHashMap map = new LinkedHashMap();
            HashUtils.putString("file_end", "element", map, "type");
            HashUtils.putString(id, "element", map, "id");
            byte[] bytes = new JsonObject(map).toString().getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            task.invoke(bytes);
            closeTransfer(current);
            // Once the id is removed, a later FileCancel for it is routed to the file receiver.
            this.activeIds.remove(id);
            SelvedexListenerService service = link.service;
            // Without a pending SendItem there is neither a notification nor a job to run.
            SendItem item = (SendItem) service.pendingSends.remove(id);
            if (item == null) {
                return true;
            }
            String deviceName = link.getDeviceName();
            String name = item.name;
            Intrinsics.checkNotNullParameter(name, "name");
            TransferNotifier.lastProgressAt.remove(id);
            if (TransferNotifier.canPostNotifications(service)) {
                NotificationManager manager = TransferNotifier.createChannels(service);
                if (manager != null) {
                    // The notice is posted on the file_progress channel only when posting is
                    // allowed and a manager exists. It dismisses itself after 4000 ms, and an
                    // error from notify is discarded.
                    Notification notification = new Notification.Builder(service, "file_progress")
                            .setSmallIcon(R.drawable.ic_stat_selvedex)
                            .setContentTitle("Sent " + name + " to " + (deviceName == null ? "your PC" : deviceName))
                            .setAutoCancel(true)
                            .setTimeoutAfter(4000L).build();
                    Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
                    try {
                        manager.notify(TransferNotifier.notificationId(id), notification);
                    } catch (Throwable error) {
                        ResultKt.createFailure(error);
                    }
                }
            }
            // reportFailure runs this same job on failure, and because both take the item out of
            // pendingSends, only the first of them gets it.
            item.payload.invoke();
            return true;
        }
        // Each chunk holds at most 46,080 bytes, which unpadded Base64 turns into 61,440
        // characters.
        int length = (int) Math.min(remaining, 46080L);
        byte[] buffer = new byte[length];
        int total = 0;
        try {
            InputStream stream = (InputStream) current.stream;
            // The loop is needed because read may return fewer bytes than asked for; it stops
            // early at the end of the stream.
            while (total < length) {
                int read = stream.read(buffer, total, length - total);
                if (read < 0) {
                    break;
                }
                total += read;
            }
        } catch (Exception e) {
            // -1 marks a read error, so the check below treats it like an empty read.
            total = -1;
        }
        // Getting no bytes before the size is reached, through an early end of stream or an error,
        // fails the file and tells the PC "failed".
        if (total <= 0) {
            task.invoke(OutgoingMessages.fileCancelMessage(id, "failed"));
            closeTransfer(current);
            reportFailure(id, "failed");
            return true;
        }
        long offset = current.offset;
        Intrinsics.checkNotNullParameter(id, "id");
        LinkedHashMap map = new LinkedHashMap();
        HashUtils.putString("file_chunk", "element", map, "type");
        HashUtils.putString(id, "element", map, "id");
        Long boxedOffset = offset;
        map.put("offset", JsonElementKt.JsonPrimitive(boxedOffset));
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        // A short final read sends only the bytes actually read, and the offset then grows by that
        // count.
        byte[] chunk = (total == length) ? buffer : Arrays.copyOf(buffer, total);
        Intrinsics.checkNotNullExpressionValue(chunk, "copyOf(...)");
        String encoded = encoder.encodeToString(chunk);
        Intrinsics.checkNotNullExpressionValue(encoded, "encodeToString(...)");
        JsonPrimitive data = JsonElementKt.JsonPrimitive(encoded);
        Intrinsics.checkNotNullParameter(data, "element");
        map.put("data", data);
        byte[] bytes = new JsonObject(map).toString().getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        task.invoke(bytes);
        // The offset is advanced only after the chunk is handed over, so the offset that was sent
        // names this chunk's first byte.
        current.offset += total;
        link.notifySending(id, current.offset, file.size);
        return true;
    }

    /**
     * activeIds and results are cleared first, so a later FileCancel for this id is routed to the
     * file receiver. The failure notice shows only if a SendItem is still pending.
     */
    public final void reportFailure(String id, String reason) {
        this.activeIds.remove(id);
        this.results.remove(id);
        Intrinsics.checkNotNullParameter(id, "id");
        PcLink link = this.listener;
        SelvedexListenerService service = link.service;
        SendItem item = (SendItem) service.pendingSends.remove(id);
        if (item == null) {
            return;
        }
        String name = item.name;
        String deviceName = link.getDeviceName();
        // The title names the file and the PC, or "your PC" when the device name is null; the
        // reason is passed along as given.
        TransferNotifier.notifyTransferResult(service, id,
                "Couldn't send " + name + " to " + (deviceName == null ? "your PC" : deviceName), reason,
                link.getDeviceName());
        item.payload.invoke();
    }

    /**
     * Blocks for up to timeoutMillis unless a wakeUp has already arrived or the session has
     * stopped; a timeoutMillis of 0 waits without limit, as Object.wait does. An interrupt ends
     * the wait and is swallowed, and notified is reset either way so each signal is consumed once.
     */
    public final void awaitWakeup(long timeoutMillis) {
        Object monitor = this.lock;
        synchronized (monitor) {
            if (!this.notified && this.running) {
                try {
                    monitor.wait(timeoutMillis);
                } catch (Throwable error) {
                    ResultKt.createFailure(error);
                }
            }
            this.notified = false;
        }
    }

    /**
     * Appends the payload stamped with System.nanoTime and then drops the oldest entries beyond
     * 20, so a 21st add discards the first entry.
     */
    public final void enqueue(byte[] payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        this.outbox.addLast(new TimedPayload(payload, System.nanoTime()));
        while (this.outbox.size() > 20) {
            this.outbox.pollFirst();
        }
        // Waiters are signaled only when there is no socket; with a live link nothing is signaled
        // here.
        if (this.socket == null) {
            wakeUp();
        }
    }

    /**
     * Queues staged copies (PreparedFile) for this PC; the sender sends them one after another.
     * refs counts the (file, PC) sends still open over all the PCs given the same copies: the one
     * that ends last, sent or failed, deletes them (BackgroundJob 0).
     */
    public final void sendFiles(List files, AtomicInteger refs) {
        SelvedexListenerService service = this.listener.service;
        for (Object item : files) {
            PreparedFile staged = (PreparedFile) item;
            OutgoingFile file = new OutgoingFile(staged.name, staged.file.length(), staged.mime, new DispatchTask(16, staged.file));
            this.activeIds.add(file.id);
            service.pendingSends.put(file.id, new SendItem(staged.name, new BackgroundJob(refs, staged, service, 0)));
            this.pendingTransfers.addLast(file);
        }
        // An empty entry wakes the sender (and dials when there's no link); the file starts once
        // the outbox is empty.
        enqueue(EMPTY_PAYLOAD);
    }

    /**
     * Runs one connection until it fails and blocks the caller for that whole time. A read error
     * that is an Exception is absorbed after cleanup and the method returns normally; any other
     * Throwable goes through the same cleanup and is rethrown.
     */
    public final void runSession(DialTarget target, String lastHost) throws IOException, ProtocolException {
        EmptySet empty = EmptySet.INSTANCE;
        // Connects using the target's host list and lastHost. The socket is published at once so
        // that disconnect can close it even during the handshake.
        Socket connection = Sockets.connect(target.hosts, lastHost);
        this.socket = connection;
        try {
            PairingHandshake handshake = new PairingHandshake((byte[]) target.secret, (String) target.deviceId,
                    (String) target.deviceName, false);
            OutputStream outputStream = connection.getOutputStream();
            Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream(...)");
            // The handshake's opening frame is written before any FrameCipher exists. The welcome
            // frame from the PC yields the cipher used for all later frames and the PC's device
            // name.
            ProtocolCodec.writeFrame(outputStream, (byte[]) handshake.getFourth());
            InputStream inputStream = connection.getInputStream();
            Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
            Pair welcome = handshake.readWelcome(ProtocolCodec.readFrame(inputStream));
            FrameCipher cipher = (FrameCipher) welcome.getFirst();
            String deviceName = (String) welcome.getSecond();
            // Features stay empty until the PC sends its PcFeatures message.
            this.features = empty;
            // The read timeout is 30 × 2500 = 75,000 ms; a link that stays silent longer makes
            // readFrame throw and ends the session.
            connection.setSoTimeout((int) (30L * 2500));
            this.listener.onConnectionStateChanged(ConnectionState.Connected, deviceName);
            // Starts the sender as a daemon thread at default priority. It shares this socket and
            // cipher, and cleanup interrupts it and joins it.
            Thread sender = ThreadsKt.thread(true, true, null, "selvedex-bridge-send", -1, new BackgroundJob(connection, this, cipher, 2));
            try {
                InputStream input = connection.getInputStream();
                while (true) {
                    Intrinsics.checkNotNull(input);
                    byte[] frame = ProtocolCodec.readFrame(input);
                    // Every frame is decrypted and parsed before dispatch; message types not
                    // listed below are ignored.
                    Message message = MessageParser.parse(cipher.decrypt(frame));
                    if (message instanceof Action) {
                        this.listener.handleAction(((Action) message).targetId, ((Action) message).action);
                    } else if (message instanceof PcFeatures) {
                        this.features = ((PcFeatures) message).features;
                        // Our own feature list is queued in reply to each PcFeatures from the PC.
                        enqueue(OutgoingMessages.featuresMessage((List) this.ownFeatures.invoke()));
                        this.listener.refreshBattery(((PcFeatures) message).features);
                    } else if (message instanceof Reply) {
                        PcLink link = this.listener;
                        String targetId = ((Reply) message).targetId;
                        String text = ((Reply) message).text;
                        Context context = link.service;
                        // The reply runs on the service's main executor, not on this reader
                        // thread.
                        context.getMainExecutor().execute(new ReplyTask(context, targetId, text, 1));
                    } else if (message instanceof Ring) {
                        this.listener.setRinging(((Ring) message).on);
                    } else if (message instanceof Share) {
                        this.listener.showTextNotification(((Share) message).text);
                    } else if (message instanceof FileStart) {
                        String fileId = ((FileStart) message).id;
                        String response = this.fileReceiver.receiveFile(((FileStart) message).id,
                                ((FileStart) message).name, ((FileStart) message).size, ((FileStart) message).mime);
                        // A non-null answer from the file receiver is sent back to the PC as a
                        // file_cancel carrying that reason; the same holds for chunks and for the
                        // end of a file.
                        if (response != null) {
                            enqueue(OutgoingMessages.fileCancelMessage(fileId, response));
                        }
                    } else if (message instanceof FileChunk) {
                        String fileId = ((FileChunk) message).id;
                        String response = this.fileReceiver.receiveChunk(((FileChunk) message).id,
                                ((FileChunk) message).offset, ((FileChunk) message).data);
                        if (response != null) {
                            enqueue(OutgoingMessages.fileCancelMessage(fileId, response));
                        }
                    } else if (message instanceof FileEnd) {
                        String fileId = ((FileEnd) message).id;
                        String response = this.fileReceiver.finishFile(fileId);
                        if (response != null) {
                            enqueue(OutgoingMessages.fileCancelMessage(fileId, response));
                        }
                    } else if (message instanceof Card) {
                        this.listener.showNotification(((Card) message).card, ((Card) message).sentAt);
                    } else if (message instanceof CardRemoved) {
                        this.listener.removeNotification(((CardRemoved) message).cardId);
                    } else if (message instanceof Pro) {
                        this.listener.startTrial(((Pro) message).active);
                    } else if (message instanceof FileCancel) {
                        String fileId = ((FileCancel) message).id;
                        String reason = ((FileCancel) message).reason;
                        // An empty reason defaults to "failed" for our own files and to
                        // "cancelled" for incoming ones.
                        if (reason.length() == 0) {
                            reason = "failed";
                        }
                        // Ids still in activeIds belong to our outgoing files, so the cancel is
                        // recorded with cancelled set to false and acted on at the next pump.
                        if (this.activeIds.contains(((FileCancel) message).id)) {
                            this.results.put(fileId, new TransferStatus(reason, false));
                            // The entry is added directly, which skips enqueue's trim to 20 and
                            // its wakeUp call.
                            this.outbox.addLast(new TimedPayload(EMPTY_PAYLOAD, System.nanoTime()));
                        } else {
                            String discardReason = ((FileCancel) message).reason;
                            if (discardReason.length() == 0) {
                                discardReason = "cancelled";
                            }
                            this.fileReceiver.discardFile(((FileCancel) message).id, discardReason);
                        }
                    }
                }
            } catch (Exception e) {
                // Cleanup clears the features and closes the socket while ignoring errors. It then
                // interrupts the sender, waits up to 2000 ms for it to end and calls discardAll on
                // the file receiver.
                this.features = empty;
                try {
                    connection.close();
                } catch (Throwable closeError) {
                    ResultKt.createFailure(closeError);
                }
                sender.interrupt();
                try {
                    sender.join(2000L);
                } catch (Throwable joinError) {
                    ResultKt.createFailure(joinError);
                }
                this.fileReceiver.discardAll();
            } catch (Throwable error) {
                this.features = empty;
                try {
                    connection.close();
                } catch (Throwable closeError) {
                    ResultKt.createFailure(closeError);
                }
                sender.interrupt();
                try {
                    sender.join(2000L);
                } catch (Throwable joinError) {
                    ResultKt.createFailure(joinError);
                }
                this.fileReceiver.discardAll();
                // Throwables that are not Exceptions are rethrown after the same cleanup.
                throw error;
            }
        } catch (Throwable error) {
            try {
                throw error;
            } finally {
                // closeFinally closes the socket and attaches any close error to the rethrown one
                // as a suppressed exception.
                CloseableKt.closeFinally(connection, error);
            }
        }
        // Reached after an absorbed read error, when the socket is already closed; closing a
        // closed Socket has no effect.
        connection.close();
    }

    /**
     * Stops the session from any thread. It clears running, closes the socket so the reader's
     * blocking read fails into cleanup, and calls wakeUp to release any waiter.
     */
    public final synchronized void disconnect() {
        this.running = false;
        try {
            Socket socket = this.socket;
            if (socket != null) {
                socket.close();
            }
        } catch (Throwable error) {
            ResultKt.createFailure(error);
        }
        wakeUp();
    }

    /**
     * notified is set under lock before notifyAll, so a waiter that has not yet called wait still
     * sees the signal.
     */
    public final void wakeUp() {
        Object monitor = this.lock;
        synchronized (monitor) {
            this.notified = true;
            monitor.notifyAll();
        }
    }
}

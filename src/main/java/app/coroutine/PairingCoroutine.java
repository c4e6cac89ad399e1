/*
 * A coroutine body written out by hand as a suspend lambda. invoke copies it through create and
 * runs invokeSuspend. Kind 1 is a two-step state machine keyed on label: it suspends in
 * withContext on a kind 2 copy, then resumes here with that copy's String result and publishes it
 * to the three Compose states. Kind 2 ignores label and runs the blocking socket exchange straight
 * through, so it never suspends. The kind 2 copy carries only store and invite; its state fields
 * are null and unused.
 */
package app.coroutine;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import androidx.compose.runtime.MutableState;
import app.bridge.BridgeStore;
import app.bridge.StatusHolder;
import app.bridge.FrameCipher;
import app.bridge.Message;
import app.bridge.MessageParser;
import app.bridge.PairingInvite;
import app.bridge.Paired;
import app.bridge.ProtocolCodec;
import app.pairing.PairingHandshake;
import app.support.Sockets;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The pairing that the main screen starts. Kind 1 runs on the screen's scope: it hands the exchange to
 * the IO dispatcher as kind 2, then shows the outcome: the saved PCs, the error text or none, and the
 * pairing flag down. Kind 2 dials the link's hosts, says hello with pairing:true and the link's secret,
 * and saves the PC with the key that its paired message brings; it gives null, or the error text.
 */
public final class PairingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /** How long the PC may take to answer during the pairing. */
    private static final int PAIRING_TIMEOUT_MS = 30000;

    public final BridgeStore store;
    public final PairingInvite invite;
    public final MutableState pcs;
    public final MutableState message;
    public final MutableState pairing;
    public final int kind;
    /**
     * Only kind 1 uses this: 0 means not started, 1 means it is waiting for withContext's result,
     * and any other value throws.
     */
    public int label;

    public PairingCoroutine(BridgeStore store, PairingInvite invite, MutableState pcs, MutableState message,
            MutableState pairing, Continuation continuation, int kind) {
        super(2, continuation);
        this.store = store;
        this.invite = invite;
        this.pcs = pcs;
        this.message = message;
        this.pairing = pairing;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call runs a fresh copy from create with label 0, so one instance can be launched
        // more than once without sharing progress.
        return ((PairingCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PairingCoroutine(this.store, this.invite, this.pcs, this.message, this.pairing, continuation, this.kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        if (this.kind == 2) {
            ResultKt.throwOnFailure(result);
            return exchange();
        }
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                // The label must be set before the call: when withContext finishes later, it
                // resumes this object, and invokeSuspend must then land in case 1.
                this.label = 1;
                result = BuildersKt.withContext(Dispatchers.getIO(),
                        new PairingCoroutine(this.store, this.invite, null, null, null, null, 2), this);
                // If withContext finished without suspending, its value is used at once; otherwise
                // the result arrives on resume through case 1.
                if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        // Null means the PC was saved. Any other value is the "Pairing failed" text from exchange.
        String error = (String) result;
        this.message.setValue(error);
        this.pcs.setValue(this.store.getSavedPcs());
        this.pairing.setValue(false);
        if (error == null) {
            // The listener service dials the new PC.
            StatusHolder.refreshService(true);
        }
        return Unit.INSTANCE;
    }

    private String exchange() {
        List<InetSocketAddress> hosts = new ArrayList<>();
        // The hosts are left unresolved here, and each one uses the invite's single port.
        for (Object host : (List) this.invite.hosts) hosts.add(InetSocketAddress.createUnresolved((String) host, this.invite.port));
        try (Socket socket = Sockets.connect(hosts, null)) {
            // A read that blocks longer than 30 s throws, and the catch below turns that into
            // error text.
            socket.setSoTimeout(PAIRING_TIMEOUT_MS);
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            PairingHandshake handshake = new PairingHandshake(this.invite.secret, this.store.getDeviceId(), this.store.getDeviceName(), true);
            ProtocolCodec.writeFrame(out, (byte[]) handshake.getFourth());
            Pair welcome = handshake.readWelcome(ProtocolCodec.readFrame(in));
            FrameCipher cipher = (FrameCipher) welcome.getFirst();
            // Any decrypted message other than Paired is skipped. The loop ends only on Paired or
            // when a read, decrypt or parse throws.
            while (true) {
                Message m = MessageParser.parse(cipher.decrypt(ProtocolCodec.readFrame(in)));
                if (m instanceof Paired) {
                    this.store.savePc(this.invite, (String) welcome.getSecond(), ((Paired) m).deviceKey);
                    return null;
                }
            }
        } catch (Exception e) {
            // The exception's class name stands in for a null message. For example, an IOException
            // with no message gives "Pairing failed: IOException."
            String why = e.getMessage() != null ? e.getMessage() : e.getClass().getSimpleName();
            return "Pairing failed: " + why + ".";
        }
    }
}

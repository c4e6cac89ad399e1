package app.pairing;

import androidx.compose.runtime.MutableState;
import app.bridge.BridgeStore;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Consumes one pending URI from uri and hands it to PairingScreen.handlePairingUri.
 */
public final class PairingSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState pairedPc;
    public final MutableState selectedPc;
    public final MutableState uri;
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState busy;

    public PairingSaveTask(MutableState uri, MutableState busy, BridgeStore store, CoroutineScope scope, MutableState pairedPc, MutableState selectedPc, Continuation continuation) {
        super(2, continuation);
        this.uri = uri;
        this.busy = busy;
        this.store = store;
        this.scope = scope;
        this.pairedPc = pairedPc;
        this.selectedPc = selectedPc;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each call runs a fresh copy. invokeSuspend never suspends, so it completes before Unit
        // is returned.
        PairingSaveTask task = (PairingSaveTask) create((CoroutineScope) p1, (Continuation) p2);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PairingSaveTask(this.uri, this.busy, this.store, this.scope, this.pairedPc, this.selectedPc, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if a failed result is passed in.
        ResultKt.throwOnFailure(result);
        String pendingUri = (String) this.uri.getValue();
        if (pendingUri != null) {
            // The URI is cleared before the busy check. While busy it is dropped and not retried,
            // and each URI is handled at most once.
            this.uri.setValue(null);
            if (!((Boolean) this.busy.getValue()).booleanValue()) {
                PairingScreen.handlePairingUri(this.store, this.scope, this.pairedPc, this.busy, this.selectedPc, pendingUri);
            }
        }
        return Unit.INSTANCE;
    }
}

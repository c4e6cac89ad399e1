/*
 * Runs one coroutine step that takes the pending pairing link from shared Compose state and,
 * unless a pairing is already running, starts it with the same shared state holders. create copies
 * every captured field into a fresh instance tied to the given continuation, and invoke builds
 * that instance and runs its body once.
 */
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
 * Consumes one pending URI from link and hands it to PairingScreen.handlePairingUri.
 */
public final class PairingSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Apart from link and pairing, which invokeSuspend reads, these state holders and the store
     * are only passed on to handlePairingUri.
     */
    public final MutableState error;
    public final MutableState pcs;
    public final MutableState link;
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState pairing;

    public PairingSaveTask(MutableState link, MutableState pairing, BridgeStore store, CoroutineScope scope, MutableState error, MutableState pcs, Continuation continuation) {
        super(2, continuation);
        this.link = link;
        this.pairing = pairing;
        this.store = store;
        this.scope = scope;
        this.error = error;
        this.pcs = pcs;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope passed in is cast but create ignores it, so the task keeps using the scope
        // captured at construction.
        PairingSaveTask task = (PairingSaveTask) create((CoroutineScope) scope, (Continuation) continuation);
        task.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new PairingSaveTask(this.link, this.pairing, this.store, this.scope, this.error, this.pcs, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // This rethrows when the body is resumed with a failed result; the body never suspends, so
        // it runs to the end in one call.
        ResultKt.throwOnFailure(result);
        String pendingUri = (String) this.link.getValue();
        if (pendingUri != null) {
            // The link is cleared before the pairing check. While pairing it is dropped and not retried,
            // and each link is handled at most once.
            this.link.setValue(null);
            // pairing must hold a non-null Boolean, or the cast and unboxing throw.
            if (!((Boolean) this.pairing.getValue()).booleanValue()) {
                PairingScreen.handlePairingUri(this.store, this.scope, this.error, this.pairing, this.pcs, pendingUri);
            }
        }
        return Unit.INSTANCE;
    }
}

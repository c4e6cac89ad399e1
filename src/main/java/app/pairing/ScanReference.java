/*
 * Wraps a QR-scan start as a zero-argument function. Construction captures a context, a store, a
 * coroutine scope and three state holders, and invoke passes all six to PairingScreen.startQrScan.
 * The super call supplies arity 0 and the reference's owner, name and signature, which invoke
 * never reads.
 */
package app.pairing;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import app.bridge.BridgeStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * A zero-argument function reference to PairingScreen.startQrScan. Every mode calls startQrScan with the same
 * six captured values, so mode changes nothing that invoke does.
 */
public final class ScanReference extends FunctionReferenceImpl implements Function0 {
    public final MutableState error;
    public final MutableState pairing;
    public final BridgeStore store;
    public final Context context;
    public final CoroutineScope scope;
    public final MutableState pcs;
    public final int mode;

    public ScanReference(Context context, MutableState error, BridgeStore store, CoroutineScope scope, MutableState pairing, MutableState pcs, int mode) {
        // The name and signature strings describe the reference only; changing them does not
        // change what invoke calls.
        super(0, Intrinsics.Kotlin.class, "scan", "App$scan(Landroid/content/Context;Landroidx/compose/runtime/MutableState;Lcom/example/selvedex/bridge/PairingStore;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V", 0);
        this.mode = mode;
        // Both branches assign every final field exactly once, as Java requires on each path.
        switch (mode) {
            case 1:
                this.context = context;
                this.error = error;
                this.store = store;
                this.scope = scope;
                this.pairing = pairing;
                this.pcs = pcs;
                break;
            default:
                this.context = context;
                this.error = error;
                this.store = store;
                this.scope = scope;
                this.pairing = pairing;
                this.pcs = pcs;
                break;
        }
    }

    @Override
    public final Object invoke() {
        // Any mode other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                PairingScreen.startQrScan(this.context, this.error, this.store, this.scope, this.pairing, this.pcs);
                return Unit.INSTANCE;
            default:
                PairingScreen.startQrScan(this.context, this.error, this.store, this.scope, this.pairing, this.pcs);
                return Unit.INSTANCE;
        }
    }
}

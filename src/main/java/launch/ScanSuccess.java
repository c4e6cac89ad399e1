package launch;

import androidx.compose.runtime.MutableState;

import app.bridge.BridgeStore;
import app.pairing.PairingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CoroutineScope;

/**
 * What a successful QR scan does: the code's text goes to PairingScreen.handlePairingUri, the same way
 * as a pasted or opened link. A scan without text does nothing.
 */
public final class ScanSuccess implements Function1 {
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState pairing;
    public final MutableState pcs;

    public ScanSuccess(BridgeStore store, CoroutineScope scope, MutableState error, MutableState pairing, MutableState pcs) {
        this.store = store;
        this.scope = scope;
        this.error = error;
        this.pairing = pairing;
        this.pcs = pcs;
    }

    @Override
    public final Object invoke(Object barcode) {
        if (barcode != null) {
            PairingScreen.handlePairingUri(this.store, this.scope, this.error, this.pairing, this.pcs, barcode.toString());
        }
        return Unit.INSTANCE;
    }
}

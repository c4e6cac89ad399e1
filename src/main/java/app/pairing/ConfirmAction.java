package app.pairing;

import androidx.compose.runtime.MutableState;

import app.bridge.BridgeStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * The constructor order differs from the field order. Callers must follow the parameter list.
 */
public final class ConfirmAction implements Function0 {
    public final MutableState busy;
    public final MutableState message;
    public final BridgeStore settings;
    public final CoroutineScope scope;
    public final MutableState state;
    public final MutableState phase;
    public final MutableState pcState;

    public ConfirmAction(BridgeStore settings, CoroutineScope scope, MutableState busy, MutableState message, MutableState state, MutableState phase, MutableState pcState) {
        this.busy = busy;
        this.message = message;
        this.settings = settings;
        this.scope = scope;
        this.state = state;
        this.phase = phase;
        this.pcState = pcState;
    }

    @Override
    public final Object invoke() {
        // busy is cleared before the link is read. The link is taken at click time, so the latest
        // text is used, and null is passed on unchanged.
        this.busy.setValue(Boolean.FALSE);
        String link = (String) this.message.getValue();
        PairingScreen.handlePairingUri(this.settings, this.scope, this.state, this.phase, this.pcState, link);
        return Unit.INSTANCE;
    }
}

package app.pairing3;

import p0.u0_2;

import app.bridge.BridgeStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

/**
 * The constructor order differs from the field order. Callers must follow the parameter list.
 */
public final class ConfirmAction implements Function0 {
    public final u0_2 busy;
    public final u0_2 message;
    public final BridgeStore settings;
    public final CoroutineScope scope;
    public final u0_2 state;
    public final u0_2 phase;
    public final u0_2 pcState;

    public ConfirmAction(BridgeStore settings, CoroutineScope scope, u0_2 busy, u0_2 message, u0_2 state, u0_2 phase, u0_2 pcState) {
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
        PairingScreen.pairFromLink(this.settings, this.scope, this.state, this.phase, this.pcState, link);
        return Unit.INSTANCE;
    }
}

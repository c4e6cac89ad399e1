package app.pairing3;

import app.bridge.BridgeStore;

import m0.y1_2;

import p0.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Confirm button of the pairing sheet. The click action is stored and reused across compositions.
 */
public final class PairingSheetContent implements Function2 {
    public final BridgeStore settings;
    public final CoroutineScope scope;
    public final u0_2 pairingState;
    public final u0_2 codeState;
    public final u0_2 pcState;
    public final u0_2 messageState;
    public final u0_2 busyState;

    public PairingSheetContent(BridgeStore settings, CoroutineScope scope, u0_2 pairingState, u0_2 codeState, u0_2 pcState, u0_2 messageState, u0_2 busyState) {
        this.settings = settings;
        this.scope = scope;
        this.pairingState = pairingState;
        this.codeState = codeState;
        this.pcState = pcState;
        this.messageState = messageState;
        this.busyState = busyState;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        p0.p_2 composer = (p0.p_2) rawComposer;
        int flags = (Integer) rawChanged;
        if (composer.O(flags & 1, (flags & 3) != 2)) {
            // Only settings and scope are compared. The result of each composer.h call is computed
            // before the ||, so both calls run on every pass.
            boolean changedSettings = composer.h(this.settings);
            boolean changedScope = changedSettings | composer.h(this.scope);
            Object onClick = composer.L();
            if (changedScope || onClick == p0.l_2.a) {
                // Arguments are positional. pairingState fills ConfirmAction's busy slot,
                // codeState fills its message slot, which it reads as the link, and the last three
                // fill state, phase and pcState.
                ConfirmAction action = new ConfirmAction(
                        this.settings, this.scope, this.pairingState,
                        this.codeState, this.pcState, this.messageState, this.busyState
                );
                composer.g0(action);
                onClick = action;
            }
            y1_2.d((Function0) onClick, null, false, null, null, null, ComposableTokens.confirmButtonLabel, composer, 805306368, 510);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}

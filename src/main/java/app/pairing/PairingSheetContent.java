package app.pairing;

import app.bridge.BridgeStore;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Confirm button of the pairing sheet. The click action is stored and reused across compositions.
 */
public final class PairingSheetContent implements Function2 {
    public final BridgeStore settings;
    public final CoroutineScope scope;
    public final MutableState pairingState;
    public final MutableState codeState;
    public final MutableState pcState;
    public final MutableState messageState;
    public final MutableState busyState;

    public PairingSheetContent(BridgeStore settings, CoroutineScope scope, MutableState pairingState, MutableState codeState, MutableState pcState, MutableState messageState, MutableState busyState) {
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
        Composer composer = (Composer) rawComposer;
        int flags = (Integer) rawChanged;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Only settings and scope are compared. The result of each composer.changedInstance call is computed
            // before the ||, so both calls run on every pass.
            boolean changedSettings = composer.changedInstance(this.settings);
            boolean changedScope = changedSettings | composer.changedInstance(this.scope);
            Object onClick = composer.rememberedValue();
            if (changedScope || onClick == Composer.Companion.getEmpty()) {
                // Arguments are positional. pairingState fills ConfirmAction's busy slot,
                // codeState fills its message slot, which it reads as the link, and the last three
                // fill state, phase and pcState.
                ConfirmAction action = new ConfirmAction(
                        this.settings, this.scope, this.pairingState,
                        this.codeState, this.pcState, this.messageState, this.busyState
                );
                composer.updateRememberedValue(action);
                onClick = action;
            }
            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableTokens.pairButton, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

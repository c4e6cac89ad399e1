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
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState linkDialogOpen;
    public final MutableState linkText;
    public final MutableState error;
    public final MutableState pairing;
    public final MutableState pcs;

    public PairingSheetContent(BridgeStore store, CoroutineScope scope, MutableState linkDialogOpen, MutableState linkText, MutableState error, MutableState pairing, MutableState pcs) {
        this.store = store;
        this.scope = scope;
        this.linkDialogOpen = linkDialogOpen;
        this.linkText = linkText;
        this.error = error;
        this.pairing = pairing;
        this.pcs = pcs;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int flags = (Integer) rawChanged;
        if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
            // Only store and scope are compared. The result of each composer.changedInstance call is computed
            // before the ||, so both calls run on every pass.
            boolean changedStore = composer.changedInstance(this.store);
            boolean changedScope = changedStore | composer.changedInstance(this.scope);
            Object onClick = composer.rememberedValue();
            if (changedScope || onClick == Composer.Companion.getEmpty()) {
                // Arguments are positional. linkDialogOpen fills ConfirmAction's linkDialogOpen slot,
                // linkText fills its linkText slot, which it reads as the link, and the last three
                // fill error, pairing and pcs.
                ConfirmAction action = new ConfirmAction(
                        this.store, this.scope, this.linkDialogOpen,
                        this.linkText, this.error, this.pairing, this.pcs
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

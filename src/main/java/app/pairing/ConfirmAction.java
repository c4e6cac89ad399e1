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
    public final MutableState linkDialogOpen;
    public final MutableState linkText;
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState error;
    public final MutableState pairing;
    public final MutableState pcs;

    public ConfirmAction(BridgeStore store, CoroutineScope scope, MutableState linkDialogOpen, MutableState linkText, MutableState error, MutableState pairing, MutableState pcs) {
        this.linkDialogOpen = linkDialogOpen;
        this.linkText = linkText;
        this.store = store;
        this.scope = scope;
        this.error = error;
        this.pairing = pairing;
        this.pcs = pcs;
    }

    @Override
    public final Object invoke() {
        // linkDialogOpen is cleared before the link is read. The link is taken at click time, so the latest
        // text is used, and null is passed on unchanged.
        this.linkDialogOpen.setValue(Boolean.FALSE);
        String link = (String) this.linkText.getValue();
        PairingScreen.handlePairingUri(this.store, this.scope, this.error, this.pairing, this.pcs, link);
        return Unit.INSTANCE;
    }
}

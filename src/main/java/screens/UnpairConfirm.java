package screens;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.bridge.BridgeStore;
import app.bridge.SavedPc;
import app.pairing.ComposableTokens;
import app.pairing.PcRemoval;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Confirm button of the unpair dialog: the red "Unpair", whose click removes the PC (PcRemoval: closes
 * the dialog, drops the PC from the saved list, reloads the list, clears the error and has the listener
 * service drop its link).
 */
public final class UnpairConfirm implements Function2 {
    public final BridgeStore store;
    public final SavedPc pc;
    public final MutableState unpairTarget;
    public final MutableState pcs;
    public final MutableState error;

    public UnpairConfirm(BridgeStore store, SavedPc pc, MutableState unpairTarget, MutableState pcs, MutableState error) {
        this.store = store;
        this.pc = pc;
        this.unpairTarget = unpairTarget;
        this.pcs = pcs;
        this.error = error;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // Rebuilt when the store or the PC changes; the three states are kept for the dialog's life.
            boolean inputsChanged = composer.changedInstance(this.store) | composer.changed(this.pc);
            Object onClick = composer.rememberedValue();
            if (inputsChanged || onClick == Composer.Companion.getEmpty()) {
                onClick = new PcRemoval(this.store, this.pc, this.unpairTarget, this.pcs, this.error);
                composer.updateRememberedValue(onClick);
            }
            ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableTokens.unpairButton, composer, 805306368, 510);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

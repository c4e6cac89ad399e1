/*
 * Composes one of two things, chosen by mode. Mode 0 shows the text that confirms unpairing a
 * saved PC, with an extra sentence when other PCs stay paired. Mode 1 calls
 * SelectionToolbarAndHandles on CoreTextFieldKt by name through Internals.call.
 */
package app.pairing;

import app.bridge.SavedPc;
import app.support.Internals;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.TextKt;

/**
 * mode 0 holds a SavedPc in pc, and mode 1 holds a TextFieldSelectionManager.
 */
public final class StopMessage implements Function2 {
    /**
     * In mode 1 this is passed as the boolean argument to SelectionToolbarAndHandles and does not
     * concern PCs.
     */
    public final boolean hasOtherPcs;
    public final Object pc;
    public final int mode;

    /**
     * changed is never read, and this constructor always gives mode 1.
     */
    public StopMessage(TextFieldSelectionManager state, boolean hasOtherPcs, int changed) {
        this.mode = 1;
        this.pc = state;
        this.hasOtherPcs = hasOtherPcs;
    }

    public StopMessage(SavedPc savedPc, boolean hasOtherPcs) {
        this.mode = 0;
        this.pc = savedPc;
        this.hasOtherPcs = hasOtherPcs;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                SavedPc savedPc = (SavedPc) this.pc;
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // For example, changed = 0 gives 0 != 2, so the body runs; changed = 2 gives
                // false, so it runs only if the composer cannot skip.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // For example, a PC named "Desk" with hasOtherPcs false gives "Notifications stop
                // going to Desk. To finish, …".
                TextKt.text("Notifications stop going to " + savedPc.name + "." + (this.hasOtherPcs ? " Your other PCs stay paired." : "") + " To finish, also remove this phone in Selvedex's Settings, Phone on that PC.", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                return Unit.INSTANCE;
            default:
                // The manager, the boolean, the composer and the updated flags are passed in that
                // order.
                Internals.call(CoreTextFieldKt.class, "SelectionToolbarAndHandles", (TextFieldSelectionManager) this.pc, this.hasOtherPcs, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

package app.compose;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import material.TextKt;

/**
 * A composable lambda without captures, picked by kind. Kind 2 is the title of the main screen's
 * manual-link dialog (ComposableTokens.linkDialogTitle); no other kind is built.
 */
public final class CaptureFreeComposable implements Function2 {
    public final int kind;

    /** The marker byte only tells this constructor apart; it is not stored. */
    public CaptureFreeComposable(int kind, byte marker) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            TextKt.text("Paste the pairing link", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

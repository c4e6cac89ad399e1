package app.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.delivery.DeliveryUi;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import material.TextKt;

/**
 * Composable (Composer, changed) bodies of DeliveryUi. Built with only the caller's $changed it is
 * the restart of the settings card (DeliveryUi.settingsCard). Kind 3 is the app picker dialog's title,
 * kind 4 the placeholder of its search field.
 */
public final class DispatchFunction implements Function2 {
    public final int kind;
    public final int changed;

    /** Restart of DeliveryUi.settingsCard with the $changed it was first called with. */
    public DispatchFunction(int changed) {
        this.kind = 0;
        this.changed = changed;
    }

    public DispatchFunction(int kind, byte unused) {
        this.kind = kind;
        this.changed = 0;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        switch (this.kind) {
            case 3:
            case 4:
                // Skipped only when nothing changed (bits 1..2 equal 2) and no recomposition is forced.
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    TextKt.text(this.kind == 3 ? "Hide in these apps" : "Search apps", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0,
                            null, composer, 6, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                DeliveryUi.settingsCard(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}

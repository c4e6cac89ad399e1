/*
 * A deferred composable call: when invoked with a Composer, it renders
 * NotificationComposables.ProgressBadge with the captured colour, progress and modifier.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GaugeContent implements Function2 {
    public final long color;
    public final float progress;
    public final Modifier modifier;

    public GaugeContent(long color, float progress, Modifier modifier, int changed) {
        this.color = color;
        this.progress = progress;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The constructor's changed argument is never stored, so the fixed 385 goes through
        // updateChangedFlags instead. The incoming changed argument is only unboxed, which fails
        // on null or on a non-Integer.
        int changed = RecomposeScopeImplKt.updateChangedFlags(385);
        NotificationComposables.ProgressBadge(this.color, this.progress, this.modifier, composer, changed);
        return Unit.INSTANCE;
    }
}

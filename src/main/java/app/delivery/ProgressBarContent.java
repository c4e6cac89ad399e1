/*
 * Content lambda that draws NotificationComposables.ProgressBar with the colour and progress
 * captured at construction, taking the composer as its first argument.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressBarContent implements Function2 {
    public final long color;
    public final float progress;

    /**
     * The changed argument is not stored; invoke builds its flags from the constant 1.
     */
    public ProgressBarContent(long color, float progress, int changed) {
        this.color = color;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = RecomposeScopeImplKt.updateChangedFlags(1);
        NotificationComposables.ProgressBar(this.color, this.progress, composer, changed);
        return Unit.INSTANCE;
    }
}

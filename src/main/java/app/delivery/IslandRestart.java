/*
 * Holds everything Island was called with, so that the Compose runtime can run that one call again
 * by invoking this with a composer.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda of NotificationComposables.Island: recomposes the island with the same snapshot and
 * callbacks, and the caller's changed with bit 0 forced on.
 */
public final class IslandRestart implements Function2 {
    /**
     * The same snapshot object is passed back, so a restart draws the state captured when this was
     * built, not a newer one.
     */
    public final DrawnState drawn;
    public final Function1 onGesture;
    public final Function3 onAction;
    public final Function1 onTyping;
    public final int changed;

    public IslandRestart(DrawnState drawn, Function1 onGesture, Function3 onAction, Function1 onTyping, int changed) {
        this.drawn = drawn;
        this.onGesture = onGesture;
        this.onAction = onAction;
        this.onTyping = onTyping;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        NotificationComposables.Island(this.drawn, this.onGesture, this.onAction, this.onTyping, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}

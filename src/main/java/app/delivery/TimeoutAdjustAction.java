/*
 * Adjusts when an IslandState leaves, but only if it has a focused item; otherwise the same state
 * is returned.
 */
package app.delivery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TimeoutAdjustAction implements Function1 {
    public final boolean extend;
    public final long timeMs;

    public TimeoutAdjustAction(long timeMs, boolean extend) {
        this.extend = extend;
        this.timeMs = timeMs;
    }

    @Override
    public final Object invoke(Object obj) {
        IslandState islandState = (IslandState) obj;
        Intrinsics.checkNotNullParameter(islandState, "it");
        boolean extend = this.extend;
        long timeMs = this.timeMs;
        if (extend) {
            // The extend case sets the third copy argument to true and pushes the leave time one
            // hour past timeMs (timeMs 0 gives 3,600,000).
            return islandState.findFocusedItem() != null ? IslandState.copy$default(islandState, null, null, true, null, null, null, false, false, false, 499).extendLeaveAt(timeMs + 3600000L) : islandState;
        }
        // The non-extend case sets the third argument to false and the fourth to timeMs + 8000,
        // then extends from timeMs.
        return islandState.findFocusedItem() != null ? IslandState.copy$default(islandState, null, null, false, Long.valueOf(8000L + timeMs), null, null, false, false, false, 503).extendLeaveAt(timeMs) : islandState;
    }
}

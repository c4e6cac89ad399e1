/*
 * A function tied to one item whose meaning depends on mode. Mode 0 takes an IslandState and
 * returns it with this item dismissed by id. Mode 1 turns a current time into a countdown to
 * endsAt, or into the time elapsed since startedAt when there is no endsAt. Other modes always
 * show the elapsed time. Both time modes pass whole seconds to formatDuration.
 */
package app.delivery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IslandTimeText implements Function1 {
    public final int mode;
    public final IslandItem item;

    public IslandTimeText(IslandItem item, int mode) {
        this.mode = mode;
        this.item = item;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        long zero = 0L;
        IslandItem item = this.item;
        switch (mode) {
            case 0:
                {
                    IslandState islandState = (IslandState) obj;
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    return islandState.dismissItem(item.id);
                }
            case 1:
                {
                    long now = (Long) obj;
                    Long endsAt = item.endsAt;
                    String text;
                    if (endsAt != null) {
                        // Past deadlines clamp to 0. For example, 1500 ms left shows 2 s, 1 ms
                        // shows 1 s, and -200 ms shows 0 s.
                        long remaining = endsAt - now;
                        // Round the remaining time up to whole seconds
                        text = NotificationComposables.formatDuration(((remaining >= 0L ? remaining : zero) + 999) / 1000);
                    } else {
                        Long startedAt = item.startedAt;
                        // With no startedAt, the start is taken to be now, so elapsed is 0.
                        // Elapsed time is truncated rather than rounded, so 1999 ms shows 1 s.
                        long elapsed = now - (startedAt != null ? startedAt.longValue() : now);
                        text = NotificationComposables.formatDuration((elapsed >= 0L ? elapsed : zero) / 1000);
                    }
                    return text;
                }
            default:
                {
                    // The same as mode 1's fallback, except that endsAt is ignored even when it is
                    // set.
                    long now = (Long) obj;
                    Long startedAt = item.startedAt;
                    long elapsed = now - (startedAt != null ? startedAt.longValue() : now);
                    return NotificationComposables.formatDuration((elapsed >= 0L ? elapsed : zero) / 1000);
                }
        }
    }
}

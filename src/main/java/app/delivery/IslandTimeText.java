package app.delivery;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class IslandTimeText implements Function1 {
    public final int mode;
    public final IslandItem item;

    public IslandTimeText(IslandItem islandItem, int i) {
        this.mode = i;
        this.item = islandItem;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        long j = 0L;
        IslandItem islandItem = this.item;
        switch (i) {
            case 0:
                {
                    IslandState islandState = (IslandState) obj;
                    Intrinsics.checkNotNullParameter(islandState, "it");
                    return islandState.dismissItem(islandItem.id);
                }
            case 1:
                {
                    long longValue = (Long) obj;
                    Long l = islandItem.endsAt;
                    String str;
                    if (l != null) {
                        // For example, 2001 ms left shows 3 s. A negative remainder clamps to 0.
                        long longValue2 = l - longValue;
                        // Round the remaining time up to whole seconds
                        str = NotificationComposables.formatDuration(((longValue2 >= 0L ? longValue2 : j) + 999) / 1000);
                    } else {
                        Long l2 = islandItem.startedAt;
                        // Elapsed time is truncated to whole seconds. Without startedAt it is 0.
                        long longValue3 = longValue - (l2 != null ? l2.longValue() : longValue);
                        str = NotificationComposables.formatDuration((longValue3 >= 0L ? longValue3 : j) / 1000);
                    }
                    return str;
                }
            default:
                {
                    long longValue4 = (Long) obj;
                    Long l3 = islandItem.startedAt;
                    long longValue5 = longValue4 - (l3 != null ? l3.longValue() : longValue4);
                    return NotificationComposables.formatDuration((longValue5 >= 0L ? longValue5 : j) / 1000);
                }
        }
    }
}

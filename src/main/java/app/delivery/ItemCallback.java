package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Two-argument function whose body is picked by kind. Kind 6 is the restart lambda of
 * NotificationComposables.LiveTimeText (arguments: composer, changed). Kind 7 is the expanded card's
 * onAction: (action id, reply text or null) goes to the island's onAction together with the item.
 */
public final class ItemCallback implements Function2 {
    public final int kind;
    public final int changed;
    public final IslandItem item;
    public final Function1 formatter;
    public final Function3 onAction;

    public ItemCallback(int changed, int kind, IslandItem item, Function1 formatter) {
        this.kind = kind;
        this.changed = changed;
        this.item = item;
        this.formatter = formatter;
        this.onAction = null;
    }

    public ItemCallback(int kind, Function3 onAction, IslandItem item) {
        this.kind = kind;
        this.changed = 0;
        this.item = item;
        this.formatter = null;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.kind) {
            case 6:
                NotificationComposables.LiveTimeText(this.item, this.formatter, (Composer) first,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                // first is the action id, second the reply text (null for a plain action).
                this.onAction.invoke(this.item, (String) first, (String) second);
                return Unit.INSTANCE;
        }
    }
}

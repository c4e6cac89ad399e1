package app.delivery;

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeWrapperLambda implements Function2 {
    public final int $changed;
    public final Function2 $content;
    public final Object $enabled;
    public final int $index;
    public final Object $item;
    public final int switching_field;

    /**
     * Sets switching_field 1; $changed comes from i2 and is later ORed with 1 before passing to A.
     */
    public ComposeWrapperLambda(Object obj, int i, LazyLayoutPinnedItemList state, ComposableLambda content, int i2) {
        this.switching_field = 1;
        this.$item = obj;
        this.$index = i;
        this.$enabled = state;
        this.$content = content;
        this.$changed = i2;
    }

    /**
     * i3 is ignored; $changed holds i2 and reaches ExpandedContent as an ordinary argument.
     */
    public ComposeWrapperLambda(IslandItem islandItem, int i, int i2, Function1 actionFunction, Function2 function2, int i3) {
        this.switching_field = 0;
        this.$item = islandItem;
        this.$index = i;
        this.$changed = i2;
        // $enabled holds the action function here, but the state object in the other constructor.
        this.$enabled = actionFunction;
        this.$content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer $composer = (Composer) obj;
        switch (i) {
            case 0:
                NotificationComposables.ExpandedContent((IslandItem) this.$item, this.$index, this.$changed, (Function1) this.$enabled, this.$content, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(this.$item, this.$index, (LazyLayoutPinnedItemList) this.$enabled, (Function2) this.$content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

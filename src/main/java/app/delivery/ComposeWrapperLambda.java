/*
 * Stores the arguments of one of two composable calls and replays them when invoked. The first
 * constructor (kind 1) wraps LazyLayoutPinnableItem for a lazy-list item. The second (kind 0)
 * calls ExpandedContent for an island item with paging and callbacks. Both uses share the same
 * fields, so each field's type and meaning depend on kind, and a mismatch fails at the casts in
 * invoke.
 */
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
    /**
     * Changed flags for kind 1, or the current page for kind 0.
     */
    public final int $changed;
    /**
     * Item content for kind 1, or the action callback for kind 0.
     */
    public final Function2 $content;
    public final Object $stateOrOnTyping;
    /**
     * Item index for kind 1, or the page count for kind 0.
     */
    public final int $index;
    public final Object $item;
    /**
     * Only 0 calls ExpandedContent; every other value takes the pinnable-item branch.
     */
    public final int kind;

    /**
     * Sets kind 1; $changed comes from changed and is later ORed with 1 before passing on.
     */
    public ComposeWrapperLambda(Object item, int index, LazyLayoutPinnedItemList state, ComposableLambda content, int changed) {
        this.kind = 1;
        this.$item = item;
        this.$index = index;
        this.$stateOrOnTyping = state;
        this.$content = content;
        this.$changed = changed;
    }

    /**
     * changed is ignored; $changed holds currentPage and reaches ExpandedContent as an ordinary argument.
     */
    public ComposeWrapperLambda(IslandItem item, int pageCount, int currentPage, Function1 onTyping, Function2 onAction, int changed) {
        this.kind = 0;
        this.$item = item;
        this.$index = pageCount;
        this.$changed = currentPage;
        // $stateOrOnTyping holds the typing callback here, but the state object in the other constructor.
        this.$stateOrOnTyping = onTyping;
        this.$content = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer $composer = (Composer) composerArg;
        switch (kind) {
            case 0:
                NotificationComposables.ExpandedContent((IslandItem) this.$item, this.$index, this.$changed, (Function1) this.$stateOrOnTyping, this.$content, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                // For kind 1, ORing with 1 sets the lowest changed bit before updateChangedFlags;
                // for example, a stored 4 becomes 5.
                LazyLayoutPinnableItemKt.LazyLayoutPinnableItem(this.$item, this.$index, (LazyLayoutPinnedItemList) this.$stateOrOnTyping, (Function2) this.$content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

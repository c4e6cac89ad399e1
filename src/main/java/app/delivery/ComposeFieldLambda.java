/*
 * Draws one text-like element in a given color: kind 0 a symbol, kind 1 a caption, and any other
 * kind an avatar initial for an item.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldLambda implements Function2 {
    public final int kind;
    /**
     * A String for kinds 0 and 1, and an IslandItem for any other kind.
     */
    public final Object value;
    /**
     * Passed unchanged to whichever composable the kind selects.
     */
    public final long color;

    /**
     * Only kind selects the branch; changed is ignored.
     */
    public ComposeFieldLambda(Object value, long color, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.color = color;
    }

    /**
     * changedArg is never read; each branch passes its own fixed flags through updateChangedFlags.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer $composer = (Composer) composerArg;
        // Cases 0 and 1 need value to be a String; any other kind needs an IslandItem,
        // or the cast fails.
        switch (kind) {
            case 0:
                NotificationComposables.SymbolText((String) this.value, this.color, $composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                NotificationComposables.CaptionText((String) this.value, this.color, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                NotificationComposables.AvatarInitial((IslandItem) this.value, this.color, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Draws one part of a notification item, chosen by kind, passing the item and fixed changed flags;
 * changedArg is never read.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStepLambda implements Function2 {
    /**
     * 0, 1 and any unknown value draw the icon; 2 and 3 draw the progress; 4 draws the content.
     */
    public final int kind;
    public final IslandItem item;

    /**
     * Only kind selects the branch; the changed int parameter is ignored.
     */
    public ComposeStepLambda(IslandItem item, int changed, int kind) {
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer $composer = (Composer) composerArg;
        switch (kind) {
            // Kinds 0 and 1 behave the same: both draw NotificationIcon.
            case 0:
                NotificationComposables.NotificationIcon(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                NotificationComposables.NotificationIcon(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Kinds 2 and 3 both draw ItemProgress.
            case 2:
                NotificationComposables.ItemProgress(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                NotificationComposables.ItemProgress(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Only kind 4 draws NotificationContent.
            case 4:
                NotificationComposables.NotificationContent(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                NotificationComposables.NotificationIcon(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

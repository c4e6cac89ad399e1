package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeStepLambda implements Function2 {
    public final int switching_field;
    public final IslandItem item;

    /**
     * Only i2 selects the branch; the first int parameter is ignored.
     */
    public ComposeStepLambda(IslandItem islandItem, int i, int i2) {
        this.switching_field = i2;
        this.item = islandItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer $composer = (Composer) obj;
        // 0, 1 and any other value draw the icon, 2 and 3 the timer progress, 4 the content.
        switch (i) {
            case 0:
                NotificationComposables.NotificationIcon(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                NotificationComposables.NotificationIcon(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                NotificationComposables.ItemProgress(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 3:
                NotificationComposables.ItemProgress(this.item, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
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

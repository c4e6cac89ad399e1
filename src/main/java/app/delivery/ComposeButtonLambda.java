package app.delivery;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * switching_field picks what is drawn: 1 draws the content, 0 and any other value draw the icon.
 */
public final class ComposeButtonLambda implements Function3 {
    public final int switching_field;
    public final IslandItem item;

    public ComposeButtonLambda(IslandItem islandItem, int i) {
        this.switching_field = i;
        this.item = islandItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.switching_field;
        Composer $composer = (Composer) obj2;
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                // Drawing happens only when shouldExecute accepts the flag bits (intValue & 1, and (intValue &
                // 17) != 16); otherwise skipToGroupEnd is called and nothing is drawn.
                if ($composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    NotificationComposables.NotificationIcon(this.item, $composer, 0);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
            case 1:
                if ($composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    NotificationComposables.NotificationContent(this.item, $composer, 0);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
            default:
                if ($composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    NotificationComposables.NotificationIcon(this.item, $composer, 0);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

package app.delivery;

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
        p0.p_2 $composer = (p0.p_2) obj2;
        int intValue = (Integer) obj3;
        switch (i) {
            case 0:
                // Drawing happens only when O accepts the flag bits (intValue & 1, and (intValue &
                // 17) != 16); otherwise R is called and nothing is drawn.
                if ($composer.O(intValue & 1, (intValue & 17) != 16)) {
                    NotificationComposables.NotificationIcon(this.item, $composer, 0);
                    break;
                } else {
                    $composer.R();
                    break;
                }
            case 1:
                if ($composer.O(intValue & 1, (intValue & 17) != 16)) {
                    NotificationComposables.NotificationContent(this.item, $composer, 0);
                    break;
                } else {
                    $composer.R();
                    break;
                }
            default:
                if ($composer.O(intValue & 1, (intValue & 17) != 16)) {
                    NotificationComposables.NotificationIcon(this.item, $composer, 0);
                    break;
                } else {
                    $composer.R();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

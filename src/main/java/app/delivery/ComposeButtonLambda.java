/*
 * Content lambda with a receiver scope that draws one notification item as either its icon or its
 * content, gated by the changed flags.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * kind picks what is drawn: 1 draws the content, 0 and any other value draw the icon.
 */
public final class ComposeButtonLambda implements Function3 {
    public final int kind;
    /**
     * Handed to NotificationIcon or NotificationContent, each time with flags 0.
     */
    public final IslandItem item;

    public ComposeButtonLambda(IslandItem item, int kind) {
        this.kind = kind;
        this.item = item;
    }

    /**
     * The scope argument is ignored. changedArg must be an Integer, or the unboxing cast throws.
     */
    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer $composer = (Composer) composerArg;
        int intValue = (Integer) changedArg;
        switch (kind) {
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
                // Same gating as the icon branch, but this branch draws NotificationContent.
                if ($composer.shouldExecute((intValue & 17) != 16, intValue & 1)) {
                    NotificationComposables.NotificationContent(this.item, $composer, 0);
                    break;
                } else {
                    $composer.skipToGroupEnd();
                    break;
                }
            default:
                // Identical to case 0, so every kind except 1 draws the icon.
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

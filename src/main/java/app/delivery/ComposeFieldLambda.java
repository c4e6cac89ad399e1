package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeFieldLambda implements Function2 {
    public final int switching_field;
    public final Object value;
    public final long amount;

    /**
     * Only i2 selects the branch; i is ignored.
     */
    public ComposeFieldLambda(Object obj, long j, int i, int i2) {
        this.switching_field = i2;
        this.value = obj;
        this.amount = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        Composer $composer = (Composer) obj;
        // Cases 0 and 1 need value to be a String; any other switching_field needs an IslandItem,
        // or the cast fails.
        switch (i) {
            case 0:
                NotificationComposables.SymbolText((String) this.value, this.amount, $composer, RecomposeScopeImplKt.updateChangedFlags(7));
                break;
            case 1:
                NotificationComposables.CaptionText((String) this.value, this.amount, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                NotificationComposables.AvatarInitial((IslandItem) this.value, this.amount, $composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}

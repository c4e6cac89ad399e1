package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GaugeContent implements Function2 {
    public final long color;
    public final float progress;
    public final Modifier modifier;

    public GaugeContent(long j, float f, Modifier modifier, int i) {
        this.color = j;
        this.progress = f;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(385);
        NotificationComposables.ProgressBadge(this.color, this.progress, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}

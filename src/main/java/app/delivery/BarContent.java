package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BarContent implements Function2 {
    public final long color;
    public final float width;

    public BarContent(long j, float f, int i) {
        this.color = j;
        this.width = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int i = RecomposeScopeImplKt.updateChangedFlags(1);
        NotificationComposables.ProgressBar(this.color, this.width, composer, i);
        return Unit.INSTANCE;
    }
}

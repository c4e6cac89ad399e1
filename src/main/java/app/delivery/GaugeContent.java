package app.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class GaugeContent implements Function2 {
    public final long color;
    public final float progress;
    public final d1.q_2 modifier;

    public GaugeContent(long j, float f, d1.q_2 modifier, int i) {
        this.color = j;
        this.progress = f;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        ((Integer) obj2).getClass();
        int i = p0.q_2.A(385);
        NotificationComposables.ProgressBadge(this.color, this.progress, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}

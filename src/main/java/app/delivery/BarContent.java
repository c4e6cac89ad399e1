package app.delivery;

public final class BarContent implements c7.e_2 {
    public final long color;
    public final float width;

    public BarContent(long j, float f, int i) {
        this.color = j;
        this.width = f;
    }

    @Override
    public final Object d(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        ((Integer) obj2).getClass();
        int i = p0.q_2.A(1);
        NotificationComposables.ProgressRing(this.color, this.width, composer, i);
        return o6.x_2.a;
    }
}

package app.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IslandTextContent implements Function2 {
    public final String text;
    public final d1.q_2 modifier;
    public final k1.s_2 borderColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public IslandTextContent(String text, d1.q_2 modifier, k1.s_2 color, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.borderColor = color;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p0.p_2 composer = (p0.p_2) obj;
        ((Integer) obj2).getClass();
        int i = p0.q_2.A(this.changed | 1);
        NotificationComposables.ActionButton(this.text, this.modifier, this.borderColor, this.onClick, composer, i, this.defaults);
        return Unit.INSTANCE;
    }
}

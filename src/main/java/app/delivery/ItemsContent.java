package app.delivery;

import java.util.ArrayList;
import java.util.Set;

import m0.v2_2;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Builds one row per index of items. The whole row is clickable, and its toggle is checked when
 * the entry key is in dismissed.
 */
public final class ItemsContent implements Function4 {
    public final p0.u0_2 dismissed;
    public final ArrayList items;

    public ItemsContent(ArrayList items, p0.u0_2 dismissed) {
        this.items = items;
        this.dismissed = dismissed;
    }

    @Override // Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int dirty;
        u.c_2 scope = (u.c_2) scopeArg;
        int index = ((Number) indexArg).intValue();
        p0.p_2 composer = (p0.p_2) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Scope uses change bits 6 and index uses bits 48. When the caller left them zero, they
        // are filled with 4 or 2 from composer.f(scope), and with 32 or 16 for index.
        if ((changed & 6) == 0) {
            dirty = (composer.f(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.d(index) ? 32 : 16;
        }
        // 147 covers bits 1, 2, 16 and 128. A dirty value of exactly 146 passes false here.
        if (composer.O(dirty & 1, (dirty & 147) != 146)) {
            // index must lie within items. entry.getFirst() is read as the key and entry.getSecond() as the row text.
            Pair entry = (Pair) this.items.get(index);
            composer.W(216845680);
            String key = (String) entry.getFirst();
            d1.q_2 fillModifier = s.e1_2.b(d1.n_2.a, 1.0f);
            boolean keyChanged = composer.f(key);
            Object clickAction = composer.L();
            p0.e_2 empty = p0.l_2.a;
            p0.u0_2 dismissed = this.dismissed;
            // The cached action is rebuilt only when key changes or the slot holds p0.l_2.a, so a
            // row keeps one instance across passes.
            if (keyChanged || clickAction == empty) {
                clickAction = new RowClickAction(key, dismissed);
                composer.g0(clickAction);
            }
            d1.q_2 clickableModifier = n.l_2.h(fillModifier, false, null, (Function0) clickAction, 15);
            d1.h_2 verticalAlignment = d1.d_2.n;
            s.a1_2 rowPolicy = s.z0_2.a(s.h_2.a, verticalAlignment, composer, 48);
            int compositeKeyHash = Long.hashCode(composer.T);
            p0.h1_2 localMap = composer.l();
            d1.q_2 materializedModifier = d1.a_2.c(clickableModifier, composer);
            d2.h_2.a.getClass();
            d2.f_2 nodeFactory = d2.g_2.b;
            composer.Z();
            if (composer.S) {
                composer.k(nodeFactory);
            } else {
                composer.j0();
            }
            p0.q_2.y(d2.g_2.f, rowPolicy, composer);
            p0.q_2.y(d2.g_2.e, localMap, composer);
            p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
            p0.q_2.u(composer, d2.g_2.h);
            p0.q_2.y(d2.g_2.d, materializedModifier, composer);
            boolean checked = ((Set) dismissed.getValue()).contains(key);
            boolean keyChanged2 = composer.f(key);
            Object checkedChange = composer.L();
            if (keyChanged2 || checkedChange == empty) {
                checkedChange = new b1.a_2(1, key, dismissed);
                composer.g0(checkedChange);
            }
            m0.f0_2.a(checked, (Function1) checkedChange, null, false, null, composer, 0);
            v2_2.b((String) entry.getSecond(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.p(true);
            composer.p(false);
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}

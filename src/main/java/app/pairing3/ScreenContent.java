package app.pairing3;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import p0.h1_2;
import s.g0_2;

/**
 * mode picks which composable invoke runs. Modes 1, 2 and 4 ignore p2.
 */
public final class ScreenContent implements Function2 {
    public final x0.e_2 content;
    public final int mode;

    /**
     * i is ignored here, and this constructor always gives mode 2.
     */
    public ScreenContent(x0.e_2 content, int i) {
        this.mode = 2;
        this.content = content;
    }

    /**
     * The byte only tells this overload apart from the others. Here i becomes the mode.
     */
    public ScreenContent(x0.e_2 content, int i, byte b) {
        this.mode = i;
        this.content = content;
    }

    /**
     * Here i is ignored, and the third argument is the mode.
     */
    public ScreenContent(x0.e_2 content, int i, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.mode) {
            case 0:
                p0.p_2 composer = (p0.p_2) p1;
                int changed = (Integer) p2;
                // The first argument is bit 0 of changed. The second is false only when the low
                // two bits equal 2; for example, changed = 6 gives 6 & 3 = 2.
                if (!composer.O(changed & 1, (changed & 3) != 2)) {
                    composer.R();
                    return Unit.INSTANCE;
                }
                // Emits the layout node that holds the content.
                d1.q_2 paddedModifier = s.b_2.q(d1.n_2.a, 18);
                s.q_2 measurePolicy = s.p_2.a(s.h_2.g(12), composer, 6);
                // Long.hashCode XORs the high and low 32 bits. For example, T = (1L << 32) | 5
                // gives 1 ^ 5 = 4.
                int compositeKeyHash = Long.hashCode(composer.T);
                h1_2 localMap = composer.l();
                d1.q_2 modifier = d1.a_2.c(paddedModifier, composer);
                d2.f_2 constructor = d2.g_2.b;
                composer.Z();
                if (composer.S) {
                    composer.k(constructor);
                } else {
                    composer.j0();
                }
                p0.q_2.y(d2.g_2.f, measurePolicy, composer);
                p0.q_2.y(d2.g_2.e, localMap, composer);
                p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
                p0.q_2.u(composer, d2.g_2.h);
                p0.q_2.y(d2.g_2.d, modifier, composer);
                // content.d runs after the node setup calls and before composer.p(true). Moving it
                // outside that span detaches the content from this node.
                this.content.d(composer, 0);
                composer.p(true);
                return Unit.INSTANCE;
            case 1:
                PairingScreen.card(this.content, (p0.p_2) p1, p0.q_2.A(7));
                return Unit.INSTANCE;
            case 2:
                m0.k_2.b(this.content, (p0.p_2) p1, p0.q_2.A(439));
                return Unit.INSTANCE;
            case 3:
                p0.p_2 composer2 = (p0.p_2) p1;
                int changed2 = (Integer) p2;
                if (!composer2.O(changed2 & 1, (changed2 & 3) != 2)) {
                    composer2.R();
                    return Unit.INSTANCE;
                }
                // Mode 3 passes g0_2.a to content.c, with 6 as the last argument.
                this.content.c(g0_2.a, composer2, 6);
                return Unit.INSTANCE;
            default:
                v.j_2.c(this.content, (p0.p_2) p1, p0.q_2.A(7));
                return Unit.INSTANCE;
        }
    }
}

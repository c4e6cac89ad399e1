package app.delivery;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBoxLambda implements Function2 {
    public final int switching_field;
    public final long size;
    public final d1.q_2 modifier;

    /**
     * Without an explicit selector it takes the default branch (2).
     */
    public ComposeBoxLambda(long j, d1.q_2 modifier) {
        this.switching_field = 2;
        this.size = j;
        this.modifier = modifier;
    }

    public ComposeBoxLambda(long j, d1.q_2 modifier, int i, int i2) {
        this.switching_field = i2;
        this.size = j;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        p0.p_2 $composer = (p0.p_2) obj;
        Integer $changed = (Integer) obj2;
        // 0 draws a tinted box, 1 a tinted icon, and any other value the sized container below.
        switch (i) {
            case 0:
                NotificationComposables.TintedBox(this.size, this.modifier, $composer, p0.q_2.A(49));
                break;
            case 1:
                NotificationComposables.TintedIcon(this.size, this.modifier, $composer, p0.q_2.A(49));
                break;
            default:
                int intValue = $changed;
                if ($composer.O(intValue & 1, (intValue & 3) != 2)) {
                    long j = this.size;
                    d1.q_2 fill = this.modifier;
                    // j packs two float dimensions; the constant marks it as not set
                    if (j != 9205357640488583168L) {
                        $composer.W(-1244013944);
                        // The upper 32 bits are the width and the lower 32 the height; width 10f
                        // and height 20f pack to 0x4120000041A00000.
                        d1.q_2 sized = s.e1_2.h(fill, Float.intBitsToFloat((int) (j >> 32)), Float.intBitsToFloat((int) (j & 4294967295L)), 0.0f, 0.0f, 12);
                        b2.t0_2 measurePolicy = s.l_2.d(d1.d_2.e, false);
                        int hash = Long.hashCode($composer.T);
                        p0.h1_2 localMap = $composer.l();
                        d1.q_2 materialized = d1.a_2.c(sized, $composer);
                        d2.f_2 factory = d2.g_2.b;
                        // Keep this call order: Z, then k or j0 depending on S, the five setters,
                        // the child, then p(true) and p(false).
                        $composer.Z();
                        if ($composer.S) {
                            $composer.k(factory);
                        } else {
                            $composer.j0();
                        }
                        p0.q_2.y(d2.g_2.f, measurePolicy, $composer);
                        p0.q_2.y(d2.g_2.e, localMap, $composer);
                        p0.q_2.q($composer, hash, d2.g_2.g);
                        p0.q_2.u($composer, d2.g_2.h);
                        p0.q_2.y(d2.g_2.d, materialized, $composer);
                        z.b_2.b(null, $composer, 0, 1);
                        $composer.p(true);
                        $composer.p(false);
                        break;
                    } else {
                        $composer.W(-1243644858);
                        // An unset size hands fill straight to z.b_2.b, with no container around
                        // it.
                        z.b_2.b(fill, $composer, 0, 0);
                        $composer.p(false);
                        break;
                    }
                } else {
                    $composer.R();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

package app.pairing3;

import com.evdetia.selvedex.MainActivity;

import m0.b1_2;
import m0.l2_2;
import m0.p0_2;
import m0.q0_2;

import p0.p_2;

import s.e1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Content of the main activity: theme, then a full-size surface, then the pairing screen. */
public final class ActivityContent implements Function2 {
    public final MainActivity activity;
    /**
     * Kinds 0 and 1 each build the next level as a new instance with the same activity; any other
     * kind renders the pairing screen.
     */
    public final int kind;

    public ActivityContent(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                p_2 composer = (p_2) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                int i = MainActivity.DEFAULT_FLAGS;
                // The second argument is false only when the low two bits are exactly 2: $dirty 2
                // gives false, while 0, 1 or 3 give true.
                if (!composer.O($dirty & 1, ($dirty & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    b1_2.b(PairingScreen.colors, null, null, x0.j_2.c(-1103262130, new ActivityContent(this.activity, 1), composer), composer, 3078);
                    break;
                }
            }
            case 1: {
                p_2 composer = (p_2) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                int i = MainActivity.DEFAULT_FLAGS;
                if (!composer.O($dirty & 1, ($dirty & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    l2_2.a(e1_2.b, null, ((p0_2) composer.j(q0_2.a)).n, 0.0f, x0.j_2.c(-640410007, new ActivityContent(this.activity, 2), composer), composer, 12582918, 122);
                    break;
                }
            }
            default: {
                p_2 composer = (p_2) composerArg;
                int $dirty = ((Integer) changedArg).intValue();
                int i = MainActivity.DEFAULT_FLAGS;
                if (!composer.O($dirty & 1, ($dirty & 3) != 2)) {
                    composer.R();
                    break;
                } else {
                    // Only this level reads activity.intentData, and it reads the field on each
                    // call rather than at construction.
                    PairingScreen.pairingContent(this.activity.intentData, composer, 0);
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

}

package app.pairing3;

import app.delivery.IslandStateAction;

import app.selvedex.cache.m1_2;
import app.selvedex.cache.n1_2;

import m0.p0_2;
import m0.q0_2;
import m0.v2_2;

import p0.p_2;

import s.b1_2;
import s.e1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/** Composable lambda bodies selected by kind: mostly button labels, plus a background box, a modifier and a content wrapper. */
public final class ComposableContent implements Function3 {
    /**
     * Fixed at construction; selects the branch in invoke on every call.
     */
    public final int kind;

    public ComposableContent(int kind) {
        this.kind = kind;
    }

    /**
     * Kinds 0–21 each render one fixed label and take a b1_2 receiver. Kind 22 takes an o.c_2,
     * kind 23 a d1.q_2, and every other kind, negative ones included, a Function2. A receiver of the
     * wrong type throws ClassCastException. changedArg must be a non-null Integer, or unboxing
     * throws NullPointerException.
     */
    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        // Kind 23 returns the d1.q_2 it builds; every other kind returns Unit.INSTANCE.
        switch (this.kind) {
            case 0: {
                b1_2 $this$Button = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                // Bit 1 is passed on its own. The second argument is false only when bits 1 and 16
                // together equal exactly 16: $changed 16 gives false, while 0 or 17 gives true.
                // Every label case uses this same test.
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // The arguments after the label are the same in every label case except kind
                    // 10, so a new label should copy this call.
                    v2_2.b("Scan QR code", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 1: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // Same call as kind 14. appInfoButton uses this kind, so editing it changes
                    // that token.
                    v2_2.b("App info", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 2: {
                b1_2 $this$Button = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Allow notifications", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 3: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Allow Phone permission", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 4: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Pair", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 5: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // Kinds 5, 7 and 21 make the identical "Cancel" call; editing one leaves the
                    // others unchanged.
                    v2_2.b("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 6: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Unpair", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 7: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 8: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // Same label as kind 0; only the receiver's local name differs.
                    v2_2.b("Scan QR code", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 9: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Paste the code instead", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 10: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // This is the only case whose third argument is not 0L; it is read from
                    // composer.j(q0_2.a). It is also the only case whose last argument is 262138
                    // instead of 262142, a difference of 4.
                    v2_2.b("Unpair", null, ((p0_2) composer.j(q0_2.a)).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262138);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 11: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Send files to PC", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 12: {
                b1_2 $this$Button = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Open notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 13: {
                b1_2 $this$Button = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Turn on", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 14: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("App info", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 15: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Allow notification access", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 16: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    // Kind 3 uses the shorter label without "(for calls)".
                    v2_2.b("Allow Phone permission (for calls)", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 17: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Choose", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 18: {
                b1_2 $this$Button = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$Button, "$this$Button");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Try it", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 19: {
                b1_2 $this$OutlinedButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$OutlinedButton, "$this$OutlinedButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Clear", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 20: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Done", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 21: {
                b1_2 $this$TextButton = (b1_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                Intrinsics.checkNotNullParameter($this$TextButton, "$this$TextButton");
                if (composer.O($changed & 1, ($changed & 17) != 16)) {
                    v2_2.b("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 22: {
                o.c_2 spec = (o.c_2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                // Bits 2 and 4 are filled in only when both are clear: 4 when composer.f(spec) is
                // true, 2 otherwise. $changed 0 becomes 4 or 2, and $changed 6 is left as is.
                if (($changed & 6) == 0) {
                    if (composer.f(spec)) {
                        $changed |= 4;
                    } else {
                        $changed |= 2;
                    }
                }
                // Mask 19 adds bit 2 to the label test, so the second argument is false only for a
                // masked value of exactly 18. For example, 18 and 22 give false, and 20 gives
                // true.
                if (composer.O($changed & 1, ($changed & 19) != 18)) {
                    s.l_2.a(n.l_2.e(e1_2.c(e1_2.b(s.b_2.s(d1.n_2.a, 0.0f, o.f_2.l, 1), 1.0f), o.f_2.k), spec.c, k1.y_2.b), composer, 0);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
            case 23: {
                d1.q_2 backgroundUiModifier = (d1.q_2) receiver;
                p_2 composer$iv = (p_2) composerArg;
                ((Integer) changedArg).intValue();
                // W(-2126899193) here and p(false) below stay paired around the body. The return
                // comes after p(false), so any added exit must pass through it too.
                composer$iv.W(-2126899193);
                long themeColor = ((m1_2) composer$iv.j(n1_2.a)).a;
                boolean changed = composer$iv.e(themeColor);
                Object remembered = composer$iv.L();
                // Rebuild the cached block when the color changed or nothing was remembered yet
                if (changed || remembered == p0.l_2.a) {
                    // The new block is built from themeColor, so it is rebuilt exactly when that
                    // color changes.
                    remembered = new IslandStateAction(8, themeColor);
                    composer$iv.g0(remembered);
                }
                // When no rebuild happens, whatever L() returned must be a Function1, or this cast
                // throws ClassCastException.
                Function1 block = (Function1) remembered;
                d1.q_2 modifierThen = backgroundUiModifier.d(h1.g_2.d(d1.n_2.a, block));
                composer$iv.p(false);
                return modifierThen;
            }
            default: {
                Function2 content = (Function2) receiver;
                p_2 composer = (p_2) composerArg;
                int $changed = ((Integer) changedArg).intValue();
                // Same bit fill as kind 22, but decided by composer.h(content) instead of f.
                if (($changed & 6) == 0) {
                    if (composer.h(content)) {
                        $changed |= 4;
                    } else {
                        $changed |= 2;
                    }
                }
                if (composer.O($changed & 1, ($changed & 19) != 18)) {
                    // Only bits 2, 4 and 8 are forwarded; for example, $changed 7 or 23 passes 6.
                    content.invoke(composer, $changed & 14);
                    break;
                } else {
                    composer.R();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

}

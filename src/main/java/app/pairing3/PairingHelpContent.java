package app.pairing3;

import m0.q1_2;
import m0.v2_2;
import m0.y1_2;

import p0.h1_2;
import p0.u0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Kind 0 draws a cancel button, 1 the help text and link field, 2 a close button, and any other
 * kind the whole link dialog through pairLinkDialog.
 */
public final class PairingHelpContent implements Function2 {
    public final int kind;
    public final u0_2 state;

    // Always the recomposition variant; the kind argument is not used here
    public PairingHelpContent(u0_2 state, int kind) {
        this.kind = 3;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                p0.p_2 composer = (p0.p_2) rawComposer;
                int changed = (Integer) rawChanged;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Object onClick = composer.L();
                    if (onClick == p0.l_2.a) {
                        // This is stored only when nothing is stored yet. A later state holder
                        // passed in is not picked up.
                        onClick = new e0.j_2(this.state, 4);
                        composer.g0(onClick);
                    }
                    y1_2.d((Function0) onClick, null, false, null, null, null, ComposableTokens.cancelButtonLabel, composer, 805306374, 510);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                p0.p_2 composer = (p0.p_2) rawComposer;
                int changed = (Integer) rawChanged;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    s.q_2 columnPolicy = s.p_2.a(s.h_2.g(8), composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.T);
                    h1_2 localMap = composer.l();
                    d1.q_2 materialized = d1.a_2.c(d1.n_2.a, composer);
                    d2.h_2.a.getClass();
                    d2.f_2 nodeFactory = d2.g_2.b;
                    composer.Z();
                    if (composer.S) {
                        composer.k(nodeFactory);
                    } else {
                        composer.j0();
                    }
                    p0.q_2.y(d2.g_2.f, columnPolicy, composer);
                    p0.q_2.y(d2.g_2.e, localMap, composer);
                    p0.q_2.q(composer, compositeKeyHash, d2.g_2.g);
                    p0.q_2.u(composer, d2.g_2.h);
                    p0.q_2.y(d2.g_2.d, materialized, composer);
                    v2_2.b("On the PC, choose \"Copy link\" next to the QR code and send the link to this phone. It starts with selvedex://pair",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    u0_2 linkState = this.state;
                    // The link is read during composition, and the change handler is built around
                    // the same linkState. Edits made through it therefore recompose this body.
                    String value = (String) linkState.getValue();
                    Object onValueChange = composer.L();
                    if (onValueChange == p0.l_2.a) {
                        onValueChange = new e0.l_2(linkState, 3);
                        composer.g0(onValueChange);
                    }
                    q1_2.a(value, (Function1) onValueChange, null, false, null, null, null, null, null, false, 0, 3, null, null,
                            composer, 48, 817889280, 7733244);
                    // Closes the column node opened above. Text and field must stay between the
                    // two calls.
                    composer.p(true);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                p0.p_2 composer = (p0.p_2) rawComposer;
                int changed = (Integer) rawChanged;
                if (composer.O(changed & 1, (changed & 3) != 2)) {
                    Object onClick = composer.L();
                    if (onClick == p0.l_2.a) {
                        onClick = new e0.j_2(this.state, 5);
                        composer.g0(onClick);
                    }
                    y1_2.d((Function0) onClick, null, false, null, null, null, ComposableTokens.closeButtonLabel, composer, 805306374, 510);
                } else {
                    composer.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                p0.p_2 composer = (p0.p_2) rawComposer;
                ((Integer) rawChanged).getClass();
                // The incoming flags are only unboxed. The dialog gets the value from p0.q_2.A(1)
                // in their place.
                int updatedFlags = p0.q_2.A(1);
                PairingScreen.pairLinkDialog(this.state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor keeps the given kind. The marker byte only tells it apart from the
     * two-argument constructor.
     */
    public PairingHelpContent(u0_2 state, int kind, byte marker) {
        this.kind = kind;
        this.state = state;
    }
}

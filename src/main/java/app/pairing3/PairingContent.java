package app.pairing3;

import android.content.Context;

import m0.a3_2;
import m0.b3_2;
import m0.p0_2;
import m0.q0_2;
import m0.v2_2;
import m0.w1_2;
import m0.y1_2;

import p0.h1_2;
import p0.o2_2;
import p0.u0_2;

import s.a1_2;
import s.e1_2;
import s.z0_2;

import app.bridge.BridgeStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.CoroutineScope;

/**
 * isFirstPc picks the title, the help text, the button style and the kind given to
 * PairButtonAction.
 */
public final class PairingContent implements Function2 {
    public final boolean isFirstPc;
    public final Context context;
    public final BridgeStore settings;
    public final CoroutineScope scope;
    public final u0_2 expanded;
    public final u0_2 message;
    public final u0_2 busy;
    public final u0_2 onRetry;

    public PairingContent(boolean isFirstPc, Context context, BridgeStore settings, CoroutineScope scope, u0_2 expanded, u0_2 message, u0_2 busy, u0_2 onRetry) {
        this.isFirstPc = isFirstPc;
        this.context = context;
        this.settings = settings;
        this.scope = scope;
        this.expanded = expanded;
        this.message = message;
        this.busy = busy;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        p0.p_2 composer = (p0.p_2) rawComposer;
        int changed = (Integer) rawChanged;
        if (composer.O(changed & 1, (changed & 3) != 2)) {
            boolean firstPc = this.isFirstPc;
            String title = firstPc ? "Pair with your PC" : "Add another PC";
            v2_2.b(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((a3_2) composer.j(b3_2.a)).h, composer, 0, 0, 131070);
            String steps = firstPc
                    ? "1. On your PC, open Selvedex and go to Settings, then Phone.\n2. Turn the phone bridge on and choose Pair.\n3. Scan the QR code it shows. The code works once and lasts 5 minutes."
                    : "On the other PC, open Selvedex, go to Settings, then Phone, choose Pair and scan its code. The PCs above stay paired.";
            o2_2 colorScheme = q0_2.a;
            v2_2.b(steps, null, ((p0_2) composer.j(colorScheme)).s, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            boolean pairing = (Boolean) this.expanded.getValue();
            d1.n_2 modifier = d1.n_2.a;
            if (pairing) {
                composer.W(2038938675);
                // Row with a progress indicator while pairing runs
                d1.h_2 verticalAlignment = d1.d_2.n;
                a1_2 rowPolicy = z0_2.a(s.h_2.a, verticalAlignment, composer, 48);
                int compositeKeyHash = Long.hashCode(composer.T);
                h1_2 localMap = composer.l();
                d1.q_2 materialized = d1.a_2.c(modifier, composer);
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
                p0.q_2.y(d2.g_2.d, materialized, composer);
                w1_2.a(e1_2.i(modifier, 20), 0L, 2, 0L, 0, 0.0F, composer, 390);
                s.b_2.f(e1_2.l(12), composer);
                v2_2.b("Pairing\u2026", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                composer.p(true);
                composer.p(false);
            } else {
                composer.W(2039250628);
                p0.e_2 empty = p0.l_2.a;
                if (firstPc) {
                    composer.W(2039271708);
                    // The three checks use | rather than ||, so every composer.h call is made on
                    // each pass. Only context, settings and scope cause a rebuild. message,
                    // expanded and busy are not compared, so new holders passed here do not
                    // replace those in an already stored action.
                    boolean inputsChanged = composer.h(this.context) | composer.h(this.settings) | composer.h(this.scope);
                    Object pairAction = composer.L();
                    if (inputsChanged || pairAction == empty) {
                        // Kind 0 is for the first PC.
                        PairButtonAction action = new PairButtonAction(this.context, this.message, this.settings, this.scope, this.expanded, this.busy, 0);
                        composer.g0(action);
                        pairAction = action;
                    }
                    y1_2.b((Function0) (FunctionReferenceImpl) pairAction, e1_2.b(modifier, 1.0F), false, null, null, null, null, null, ComposableTokens.pairButtonLabel, composer,
                            805306416, 508);
                    composer.p(false);
                } else {
                    composer.W(2039409844);
                    boolean inputsChanged = composer.h(this.context) | composer.h(this.settings) | composer.h(this.scope);
                    Object pairAction = composer.L();
                    if (inputsChanged || pairAction == empty) {
                        // Kind 1 is for adding another PC. The inputs checked are the same as in
                        // the first-PC branch.
                        PairButtonAction action = new PairButtonAction(this.context, this.message, this.settings, this.scope, this.expanded, this.busy, 1);
                        composer.g0(action);
                        pairAction = action;
                    }
                    y1_2.c((Function0) (FunctionReferenceImpl) pairAction, e1_2.b(modifier, 1.0F), false, null, null, null, null, ComposableTokens.addPcButtonLabel, composer, 805306416,
                            508);
                    composer.p(false);
                }
                // This is stored once and never rebuilt, so it keeps the onRetry holder from the
                // first composition.
                Object linkAction = composer.L();
                if (linkAction == empty) {
                    linkAction = new e0.j_2(this.onRetry, 6);
                    composer.g0(linkAction);
                }
                y1_2.d((Function0) linkAction, e1_2.b(modifier, 1.0F), false, null, null, null, ComposableTokens.linkButtonLabel, composer, 805306422, 508);
                composer.p(false);
            }
            // This is read after the button area, so a message shows under either the progress row
            // or the buttons. A null message adds no text.
            String value = (String) this.message.getValue();
            if (value == null) {
                composer.W(2039765351);
                composer.p(false);
            } else {
                composer.W(2039765352);
                // Uses a different scheme colour from the steps text.
                v2_2.b(value, null, ((p0_2) composer.j(colorScheme)).w, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.p(false);
            }
        } else {
            composer.R();
        }
        return Unit.INSTANCE;
    }
}

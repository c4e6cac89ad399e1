/*
 * Draws the pairing section of the screen. It shows a title and a steps text, then either a
 * progress row (while the pairing state is true) or the pairing buttons, and finally any error
 * message. The scan button's click action is a ScanReference remembered in the composer slot and
 * rebuilt only when the context, store or scope instance changes. The paste-link button's action
 * is a DialogToggle on linkDialogOpen, stored on first composition. The pairing and error holders
 * are read during composition, so changes to them recompose this body.
 */
package app.pairing;

import android.content.Context;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import material.ProgressIndicatorKt;

import material.TextKt;

import runtime.ComposeUpdater;

import app.bridge.BridgeStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.CoroutineScope;

/**
 * isFirstPc picks the title, the help text, the button style and the kind given to
 * ScanReference.
 */
public final class PairingContent implements Function2 {
    public final boolean isFirstPc;
    public final Context context;
    public final BridgeStore store;
    public final CoroutineScope scope;
    public final MutableState pairing;
    public final MutableState error;
    public final MutableState pcs;
    public final MutableState linkDialogOpen;

    public PairingContent(boolean isFirstPc, Context context, BridgeStore store, CoroutineScope scope, MutableState pairing, MutableState error, MutableState pcs, MutableState linkDialogOpen) {
        this.isFirstPc = isFirstPc;
        this.context = context;
        this.store = store;
        this.scope = scope;
        this.pairing = pairing;
        this.error = error;
        this.pcs = pcs;
        this.linkDialogOpen = linkDialogOpen;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        // When the low two bits of changed equal 2 and the composer allows skipping, nothing below
        // runs and the body jumps to skipToGroupEnd. Otherwise every element is emitted again.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean firstPc = this.isFirstPc;
            String title = firstPc ? "Pair with your PC" : "Add another PC";
            // The title style is titleMedium from the current local typography, so it follows the
            // surrounding theme.
            TextKt.text(title, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, ((Typography) composer.consume(TypographyKt.getLocalTypography())).getTitleMedium(), composer, 0, 0, 131070);
            String steps = firstPc
                    ? "1. On your PC, open Selvedex and go to Settings, then Phone.\n2. Turn the phone bridge on and choose Pair.\n3. Scan the QR code it shows. The code works once and lasts 5 minutes."
                    : "On the other PC, open Selvedex, go to Settings, then Phone, choose Pair and scan its code. The PCs above stay paired.";
            // The colour-scheme local is fetched once here and consumed twice: for the steps text
            // and, further down, for the error text.
            CompositionLocal colorScheme = ColorSchemeKt.getLocalColorScheme();
            TextKt.text(steps, null, material.ColorScheme.getOnSurfaceVariant((ColorScheme) composer.consume(colorScheme)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
            // The value is read during composition, so turning pairing on or off recomposes this
            // body and swaps between the two replace groups below.
            boolean pairing = (Boolean) this.pairing.getValue();
            Modifier.Companion modifier = Modifier.Companion;
            if (pairing) {
                // Each branch opens a replace group with its own key, so the progress row and the
                // button area never reuse each other's slots or nodes.
                composer.startReplaceGroup(2038938675);
                // Row with a progress indicator while pairing runs
                Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
                // The key hash, current locals and materialized modifier are collected before the
                // node is opened, then written onto it by the four ComposeUpdater calls below.
                int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier materialized = ComposedModifierKt.materializeModifier(composer, modifier);
                ComposeUiNode.Companion.getClass();
                Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                // On first insertion a new layout node is created from the factory. On later
                // passes the existing node at this position is reused.
                if (composer.getInserting()) {
                    composer.createNode(nodeFactory);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
                ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                // The indicator is 20 units square, followed by a 12-unit spacer and the text, all
                // laid out by the row policy above.
                ProgressIndicatorKt.CircularProgressIndicator(layout.SizeKt.size(modifier, 20), 0L, 2, 0L, 0, 0.0F, composer, 390);
                SpacerKt.Spacer(layout.SizeKt.width(12), composer, 0);
                TextKt.text("Pairing\u2026", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                // Closes the row node opened by startReusableNode. The indicator, spacer and text
                // are its children only because they are emitted between the two calls.
                composer.endNode();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2039250628);
                // The composer's empty marker is compared by identity with each remembered value
                // to tell a first composition from a reused slot.
                Object empty = Composer.Companion.getEmpty();
                if (firstPc) {
                    composer.startReplaceGroup(2039271708);
                    // The three checks use | rather than ||, so every composer.changedInstance call is made on
                    // each pass. Only context, store and scope cause a rebuild. error,
                    // pairing and pcs are not compared, so new holders passed here do not
                    // replace those in an already stored action.
                    boolean inputsChanged = composer.changedInstance(this.context) | composer.changedInstance(this.store) | composer.changedInstance(this.scope);
                    Object pairAction = composer.rememberedValue();
                    if (inputsChanged || pairAction == empty) {
                        // Kind 0 is for the first PC.
                        ScanReference action = new ScanReference(this.context, this.error, this.store, this.scope, this.pairing, this.pcs, 0);
                        composer.updateRememberedValue(action);
                        pairAction = action;
                    }
                    // The remembered action is cast to FunctionReferenceImpl before use, so
                    // ScanReference must be a subclass of it. Any other stored object fails here
                    // with ClassCastException.
                    ButtonKt.Button((Function0) (FunctionReferenceImpl) pairAction, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) ComposableTokens.scanQrButton, composer,
                            805306416, 508);
                    composer.endReplaceGroup();
                } else {
                    composer.startReplaceGroup(2039409844);
                    boolean inputsChanged = composer.changedInstance(this.context) | composer.changedInstance(this.store) | composer.changedInstance(this.scope);
                    Object pairAction = composer.rememberedValue();
                    if (inputsChanged || pairAction == empty) {
                        // Kind 1 is for adding another PC. The inputs checked are the same as in
                        // the first-PC branch.
                        ScanReference action = new ScanReference(this.context, this.error, this.store, this.scope, this.pairing, this.pcs, 1);
                        composer.updateRememberedValue(action);
                        pairAction = action;
                    }
                    // Adding another PC uses an outlined button, while the first PC gets the
                    // filled button. Both fill the width.
                    ButtonKt.OutlinedButton((Function0) (FunctionReferenceImpl) pairAction, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) ComposableTokens.scanQrOutlinedButton, composer, 805306416,
                            508);
                    composer.endReplaceGroup();
                }
                // This is stored once and never rebuilt, so it keeps the linkDialogOpen holder from the
                // first composition.
                Object linkAction = composer.rememberedValue();
                if (linkAction == empty) {
                    linkAction = new DialogToggle(this.linkDialogOpen, 6);
                    composer.updateRememberedValue(linkAction);
                }
                // The paste-link button is a text button that fills the width, drawn under either
                // scan button.
                ButtonKt.TextButton((Function0) linkAction, SizeKt.fillMaxWidth(modifier, 1.0F), false, null, null, null, null, null, null, (Function3) ComposableTokens.pasteCodeButton, composer, 805306422, 508);
                composer.endReplaceGroup();
            }
            // This is read after the button area, so a message shows under either the progress row
            // or the buttons. A null message adds no text.
            String value = (String) this.error.getValue();
            // A null message still opens and closes an empty group with its own key, so the group
            // structure stays the same shape whether or not a message is shown.
            if (value == null) {
                composer.startReplaceGroup(2039765351);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(2039765352);
                // Uses a different scheme colour from the steps text.
                TextKt.text(value, null, material.ColorScheme.getError((ColorScheme) composer.consume(colorScheme)), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138);
                composer.endReplaceGroup();
            }
        } else {
            // Reached only when the composer allows skipping. The previously emitted content is
            // kept as it is.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

/*
 * Renders the parts of the pairing link dialog, choosing by kind. Every kind works on the single
 * shared state holder. Kinds 0 and 2 remember a DialogToggle on it, with kinds 4 and 5. Kind 1
 * reads it as the link text and remembers a TextChange on it for edits. The default kind hands it
 * to PairingScreen.pairingContent. Only the three-argument constructor can select kinds 0 to 2;
 * the two-argument one always yields the default.
 */
package app.pairing;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import layout.ArrangementKt;

import material.TextKt;

import runtime.ComposeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Kind 0 draws a cancel button, 1 the help text and link field, 2 a close button, and any other
 * kind the whole link dialog through pairingContent.
 */
public final class PairingHelpContent implements Function2 {
    public final int kind;
    /**
     * The same holder serves every kind: kind 1 reads it as the link string, kinds 0 and 2 give it
     * to DialogToggle, and the default kind passes it to pairingContent.
     */
    public final MutableState state;

    // Always the recomposition variant; the kind argument is not used here
    public PairingHelpContent(MutableState state, int kind) {
        this.kind = 3;
        this.state = state;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                // As in the other bodies, the low two bits of changed together with the composer
                // decide whether this pass may skip straight to skipToGroupEnd.
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        // This is stored only when nothing is stored yet. A later state holder
                        // passed in is not picked up.
                        onClick = new DialogToggle(this.state, 4);
                        composer.updateRememberedValue(onClick);
                    }
                    // No modifier is passed, so the button takes its default size. Its label comes
                    // from the cancelTextButton token.
                    ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableTokens.cancelTextButton, composer, 805306374, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // The column spaces its children 8 units apart and aligns them to the start
                    // edge.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                    int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                    CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                    Modifier materialized = ComposedModifierKt.materializeModifier(composer, Modifier.Companion);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // A new node is created only while the composer is inserting. On later passes
                    // the node already at this position is reused.
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(nodeFactory);
                    } else {
                        composer.useNode();
                    }
                    ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
                    ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
                    ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                    ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, composer);
                    // The help text is the column's first child, so it sits above the link field.
                    TextKt.text("On the PC, choose \"Copy link\" next to the QR code and send the link to this phone. It starts with selvedex://pair",
                            null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142);
                    MutableState linkState = this.state;
                    // The link is read during composition, and the change handler is built around
                    // the same linkState. Edits made through it therefore recompose this body.
                    String value = (String) linkState.getValue();
                    // As with the buttons, the handler is built only when the slot is still empty,
                    // so it stays bound to the first linkState it saw.
                    Object onValueChange = composer.rememberedValue();
                    if (onValueChange == Composer.Companion.getEmpty()) {
                        onValueChange = new app.delivery.TextChange(linkState, 3);
                        composer.updateRememberedValue(onValueChange);
                    }
                    // The field shows the value read above, and every edit goes through the
                    // remembered TextChange into linkState.
                    OutlinedTextFieldKt.OutlinedTextField(value, (Function1) onValueChange, null, false, false, null, null, null, null, null, null, null, null, false, null, null, null, false, 0, 3, null, null, null,
                            composer, 48, 817889280, 0, 7733244);
                    // Closes the column node opened above. Text and field must stay between the
                    // two calls.
                    composer.endNode();
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) rawComposer;
                int changed = (Integer) rawChanged;
                if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    // This follows the same pattern as kind 0 but uses DialogToggle kind 5 and a
                    // different button label token, both on the same state holder.
                    Object onClick = composer.rememberedValue();
                    if (onClick == Composer.Companion.getEmpty()) {
                        onClick = new DialogToggle(this.state, 5);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null, (Function3) ComposableTokens.cancelButton, composer, 805306374, 510);
                } else {
                    // Skipping keeps the close button emitted on the previous pass.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) rawComposer;
                ((Integer) rawChanged).getClass();
                // The incoming flags are only unboxed. The dialog gets the value from updateChangedFlags(1)
                // in their place.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // The state holder is passed as pairingContent's first argument, and the dialog is
                // emitted into the same composer.
                PairingScreen.pairingContent(this.state, composer, updatedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor keeps the given kind. The marker byte only tells it apart from the
     * two-argument constructor.
     */
    public PairingHelpContent(MutableState state, int kind, byte marker) {
        this.kind = kind;
        this.state = state;
    }
}

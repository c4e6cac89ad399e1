/*
 * Renders one row per saved PC from three snapshot states and writes to a fourth only through each
 * row's click handler. For each PC, a label and a dot colour are chosen from the link looked up by
 * id, the listener flag and the service flag. The row and its name column are then emitted as
 * layout nodes directly through the composer and ComposeUpdater, rather than through Row and
 * Column calls. Each row sits in a movable group keyed by the PC's id. The trailing hint sits in a
 * replace group so it can appear and vanish.
 */
package status;

import java.util.List;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.bridge.Link;
import app.bridge.SavedPc;
import app.bridge.Status;
import app.bridge.ConnectionState;
import app.pairing.ComposableTokens;
import app.pairing.PairingScreen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import material.TextKt;
import runtime.ComposeUpdater;

/**
 * Body of the main screen's status card: each saved PC with a coloured dot, its name, its link state
 * (Connected, Connecting…, or why not) and an Unpair button that asks first (it puts the PC in unpairTarget,
 * which opens the unpair dialog). Links are looked up in the status by the PC's id; a line under the
 * list says so when notification access, which the links need, is off.
 */
public final class StatusCard implements Function2 {
    public final MutableState pcs;
    public final State status;
    public final MutableState listenerOn;
    /**
     * Within this class it is written only by AskUnpair, on a click.
     */
    public final MutableState unpairTarget;

    public StatusCard(MutableState pcs, State status, MutableState listenerOn, MutableState unpairTarget) {
        this.pcs = pcs;
        this.status = status;
        this.listenerOn = listenerOn;
        this.unpairTarget = unpairTarget;
    }

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer) rawComposer;
        int changed = (Integer) rawChanged;
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // These reads happen during composition, so a change to any of the three states schedules
        // this body to run again.
        List saved = (List) this.pcs.getValue();
        Status current = (Status) this.status.getValue();
        boolean listening = (Boolean) this.listenerOn.getValue();
        Typography typography = (Typography) composer.consume(TypographyKt.getLocalTypography());
        ColorScheme colors = (ColorScheme) composer.consume(ColorSchemeKt.getLocalColorScheme());
        long muted = material.ColorScheme.getOnSurfaceVariant(colors);
        // A list of one gives the singular title. Zero, two or more give the plural. The default
        // bits match PhoneCard's title, so only text and style are passed.
        TextKt.text(saved.size() == 1 ? "Paired PC" : "Paired PCs", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getTitleMedium(), composer, 6, 0, 131070);
        Modifier.Companion companion = Modifier.Companion;
        Function0 constructor = ComposeUiNode.Companion.getConstructor();
        for (Object item : saved) {
            SavedPc pc = (SavedPc) item;
            // A PC with no entry in links gives a null link and therefore a null state.
            Link link = (Link) current.links.get(pc.id);
            ConnectionState state = link != null ? link.state : null;
            String stateText;
            long dot;
            // The checks run in order, so a listener that is off wins even over a Connected link.
            // Example: a null state with serviceRunning true reads Connecting…. A null state with
            // serviceRunning false, or any state other than Connected and Connecting, reads Not
            // connected.
            if (!listening) {
                stateText = "Not connected: notification access is off";
                dot = muted;
            } else if (state == ConnectionState.Connected) {
                // Example: saved name Desk with link name Office gives "Connected to Office". A
                // link name that is null or equal to Desk gives "Connected".
                stateText = link.name != null && !link.name.equals(pc.name) ? "Connected to " + link.name : "Connected";
                dot = PairingScreen.accentColor;
            } else if (state == ConnectionState.Connecting || (state == null && current.serviceRunning)) {
                stateText = "Connecting\u2026";
                dot = PairingScreen.secondaryColor;
            } else {
                stateText = "Not connected";
                dot = muted;
            }
            // One group per PC, keyed by its id, so a PC's remembered click handler follows it when
            // the list changes.
            composer.startMovableGroup(-1440245118, pc.id);
            // Everything the row node needs (measure policy, key hash, locals, modifier) is
            // gathered first. The node is then opened and those values are applied, and the same
            // steps repeat for the column below.
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), Alignment.Companion.getCenterVertically(), composer, 48);
            // The composer's key hash is a long. Long.hashCode folds it to an int, as the high 32
            // bits XOR the low 32 bits, because setCompositeKeyHash takes an int.
            int rowHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Modifier rowModifier = ComposedModifierKt.materializeModifier(composer, companion);
            composer.startReusableNode();
            // A node is created only when the row is first inserted. On later passes the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            // Unchanged values cause no node update, so recomposing an unchanged row touches none
            // of these properties.
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), rowLocals, composer);
            ComposeUpdater.setCompositeKeyHash(composer, rowHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), rowModifier, composer);
            // The dot is an empty Spacer whose circle-shaped background takes the colour chosen
            // above. The next Spacer is a fixed gap before the texts.
            SpacerKt.Spacer(drawing.FoundationKt.background(layout.SizeKt.size(companion, 10), dot, RoundedCornerShapeKt.getCircleShape()), composer, 0);
            SpacerKt.Spacer(layout.SizeKt.width(12), composer, 0);
            // The name and state take the width left beside the dot and the button.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
            int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            // The second argument of LayoutWeightElement is fill. With fill true, the column takes
            // its whole share of the width even when both texts are shorter.
            Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, new LayoutWeightElement(1.0f, true));
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), columnLocals, composer);
            ComposeUpdater.setCompositeKeyHash(composer, columnHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), columnModifier, composer);
            TextKt.text(pc.name, null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getTitleSmall(), composer, 0, 0, 131070);
            TextKt.text(stateText, null, muted, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getBodySmall(), composer, 0, 0, 131066);
            // Closes the column, so the button below becomes the row's last child.
            composer.endNode();
            // changed compares with equals. A new SavedPc equal to the old one keeps the
            // remembered AskUnpair, while a different one replaces it so the click marks the right
            // PC.
            boolean pcChanged = composer.changed(pc);
            Object onUnpair = composer.rememberedValue();
            if (pcChanged || onUnpair == Composer.Companion.getEmpty()) {
                onUnpair = new AskUnpair(this.unpairTarget, pc);
                composer.updateRememberedValue(onUnpair);
            }
            ButtonKt.TextButton((Function0) onUnpair, null, false, null, null, null, null, null, null, (Function3) ComposableTokens.unpairTextButton, composer, 805306368, 510);
            // Closes the row node before its movable group ends.
            composer.endNode();
            composer.endMovableGroup();
        }
        // Only when the listener is off is the hint added below the list. The two keys keep the
        // branches' slots apart.
        if (!listening) {
            composer.startReplaceGroup(-1440211309);
            TextKt.text("Selvedex reaches your PCs only while it has notification access. Allow it below.", null, muted, 0L, null, 0L, 0L, 0, false, 0, 0, typography.getBodySmall(), composer, 6, 0, 131066);
        } else {
            composer.startReplaceGroup(-1440199118);
        }
        composer.endReplaceGroup();
        return Unit.INSTANCE;
    }

    /** The Unpair button of one PC: the PC goes into unpairTarget, and the dialog asks. */
    public static final class AskUnpair implements Function0 {
        public final MutableState unpairTarget;
        public final SavedPc pc;

        public AskUnpair(MutableState unpairTarget, SavedPc pc) {
            this.unpairTarget = unpairTarget;
            this.pc = pc;
        }

        @Override
        public final Object invoke() {
            // The PC is only marked here. Removal waits for the unpair dialog's confirm button.
            this.unpairTarget.setValue(this.pc);
            return Unit.INSTANCE;
        }
    }
}

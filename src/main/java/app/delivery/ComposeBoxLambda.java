/*
 * Draws a small composable chosen by kind. Kinds 0 and 1 forward size and modifier to BoltIcon or
 * MonitorIcon, and every other kind draws the default cursor handle. On that last path, a set size
 * builds a layout node by hand on the Composer, sized with requiredSizeIn and aligned top-center,
 * with the handle inside it. An unset size passes the modifier straight to the handle. Each branch
 * returns Unit, as a Function2 of composer and changed flags.
 */
package app.delivery;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.support.Internals;
import runtime.ComposeUpdater;

public final class ComposeBoxLambda implements Function2 {
    /**
     * Selects the branch in invoke. The two-argument constructor always sets 2, which reaches the
     * default branch.
     */
    public final int kind;
    /**
     * In the default branch, the high 32 bits become the minimum width and the low 32 bits the
     * minimum height.
     */
    public final long size;
    /**
     * Passed to the icons. In the default branch it is either the base of the sized container or
     * the handle's own modifier.
     */
    public final Modifier modifier;

    public ComposeBoxLambda(long size, Modifier modifier) {
        this.kind = 2;
        this.size = size;
        this.modifier = modifier;
    }

    /**
     * changed is ignored; only kind decides the branch.
     */
    public ComposeBoxLambda(long size, Modifier modifier, int changed, int kind) {
        this.kind = kind;
        this.size = size;
        this.modifier = modifier;
    }

    /**
     * composerArg must be a Composer and changedArg an Integer. The Integer is read only in the
     * default branch; the icon branches pass fixed flags of their own.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer $composer = (Composer) composerArg;
        Integer $changed = (Integer) changedArg;
        switch (kind) {
            case 0:
                NotificationComposables.BoltIcon(this.size, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            case 1:
                NotificationComposables.MonitorIcon(this.size, this.modifier, $composer, RecomposeScopeImplKt.updateChangedFlags(49));
                break;
            default:
                int intValue = $changed;
                // When ($changed & 3) == 2 and the composer can skip, the body is skipped through
                // skipToGroupEnd; any other low bits run it.
                if ($composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    long size = this.size;
                    Modifier fill = this.modifier;
                    // size packs two float dimensions; the constant marks it as not set
                    if (size != 9205357640488583168L) {
                        // Each branch opens a replace group with its own key, so switching between
                        // a set and an unset size replaces the group's contents instead of reusing
                        // the other shape's slots.
                        $composer.startReplaceGroup(-1244013944);
                        // Example: a size whose high half holds the bits of 24f and whose low half
                        // holds the bits of 16f gives a minimum width of 24 and a minimum height
                        // of 16.
                        Modifier sized = layout.SizeKt.requiredSizeIn(fill, Float.intBitsToFloat((int) (size >> 32)), Float.intBitsToFloat((int) (size & 4294967295L)), 0.0f, 0.0f, 12);
                        // The Box measure policy places the child at the top center and, with
                        // false, does not pass the minimum constraints on to the child.
                        MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopCenter(), false);
                        // The key hash, the current locals and the materialized modifier are
                        // captured here and written into the node by the setters below.
                        int hash = Long.hashCode($composer.getCompositeKeyHashCode());
                        CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
                        Modifier materialized = ComposedModifierKt.materializeModifier($composer, sized);
                        Function0 factory = ComposeUiNode.Companion.getConstructor();
                        // Keep this call order: startReusableNode, then createNode or useNode depending on
                        // getInserting(), the setters, the child, then endNode() and endReplaceGroup().
                        $composer.startReusableNode();
                        // getInserting() is true the first time this group is composed, so a node
                        // is created from the ComposeUiNode constructor; on recomposition the
                        // existing node is reused.
                        if ($composer.getInserting()) {
                            $composer.createNode(factory);
                        } else {
                            $composer.useNode();
                        }
                        ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, $composer);
                        ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, $composer);
                        ComposeUpdater.setCompositeKeyHash($composer, hash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                        ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materialized, $composer);
                        // The handle is emitted as the node's only child. It gets null where the
                        // unset branch passes fill, because the sizing already sits on the
                        // container.
                        Internals.call(AndroidCursorHandle_androidKt.class, "DefaultCursorHandle", null, $composer, 0, 1);
                        $composer.endNode();
                        $composer.endReplaceGroup();
                        break;
                    } else {
                        $composer.startReplaceGroup(-1243644858);
                        // An unset size hands fill straight to DefaultCursorHandle, with no container around
                        // it.
                        Internals.call(AndroidCursorHandle_androidKt.class, "DefaultCursorHandle", fill, $composer, 0, 0);
                        $composer.endReplaceGroup();
                        break;
                    }
                } else {
                    // Skipping leaves this group's earlier output untouched.
                    $composer.skipToGroupEnd();
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Runs as the item content lambda of a lazy list: Compose calls invoke with the item scope, the
 * index, the composer and change bits, and it emits a Row node by hand between startReusableNode
 * and endNode. The click and check handlers are cached in the composer's remembered slots and
 * rebuilt when the entry key changes. Both handlers get the shared selected state, so selection
 * changes flow through that MutableState rather than through this object.
 */
package app.delivery;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import java.util.ArrayList;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import material.TextKt;
import runtime.ComposeUpdater;

/**
 * Builds one row per index of items. The whole row is clickable, and its toggle is checked when
 * the entry key is in selected.
 */
public final class ItemsContent implements Function4 {
    /**
     * Shared selection set, read here for the checkbox state and passed to both actions.
     */
    public final MutableState selected;
    /**
     * Entries are Pair objects addressed by the lazy list index.
     */
    public final ArrayList items;

    public ItemsContent(ArrayList items, MutableState selected) {
        this.items = items;
        this.selected = selected;
    }

    /**
     * Arguments arrive as Objects and are unboxed here, and Unit is returned on both the run and
     * skip paths.
     */
    @Override // Function4
    public final Object invoke(Object scopeArg, Object indexArg, Object composerArg, Object changedArg) {
        int dirty;
        LazyItemScope scope = (LazyItemScope) scopeArg;
        int index = ((Number) indexArg).intValue();
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Scope uses change bits 6 and index uses bits 48. When the caller left them zero, they
        // are filled with 4 or 2 from composer.changed(scope), and with 32 or 16 for index.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // The body may be skipped only when dirty masked by 147 equals 146. That needs the 2 and
        // 16 marks saying scope and index are unchanged; a changed mark (4 or 32) always forces a
        // run.
        if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
            // index must lie within items. entry.getFirst() is read as the key and entry.getSecond() as the row text.
            Pair entry = (Pair) this.items.get(index);
            // This group key pairs with the endReplaceGroup at the end of this branch; the skip
            // path calls skipToGroupEnd instead.
            composer.startReplaceGroup(216845680);
            String key = (String) entry.getFirst();
            Modifier fillModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            boolean keyChanged = composer.changed(key);
            Object clickAction = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            MutableState selected = this.selected;
            // The cached action is rebuilt only when key changes or the slot holds Composer.Empty, so a
            // row keeps one instance across passes.
            if (keyChanged || clickAction == empty) {
                clickAction = new ToggleAppAction(key, selected);
                composer.updateRememberedValue(clickAction);
            }
            Modifier clickableModifier = drawing.FoundationKt.clickable(fillModifier, false, null, (Function0) clickAction, 15);
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, composer, 48);
            // The key hash, composition locals and materialized modifier are captured before the
            // node starts, so the setters below can apply them.
            int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(composer, clickableModifier);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // Creates the layout node on first insertion and reuses the existing one on later
            // passes. Everything emitted until endNode becomes a child of the row.
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), rowPolicy, composer);
            ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
            ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
            ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), materializedModifier, composer);
            // Reading the MutableState value during composition makes this row recompose when the
            // selection set changes.
            boolean checked = ((Set) selected.getValue()).contains(key);
            // Each changed call uses its own slot, so the key check is repeated for the second
            // remembered action.
            boolean keyChanged2 = composer.changed(key);
            Object checkedChange = composer.rememberedValue();
            if (keyChanged2 || checkedChange == empty) {
                checkedChange = new AppCheckAction(1, key, selected);
                composer.updateRememberedValue(checkedChange);
            }
            // The Checkbox and the Text are emitted inside the Row node in that order, so the
            // Start arrangement places them one after the other along the row.
            material.CheckboxKt.Checkbox(checked, (Function1) checkedChange, null, false, null, composer, 0);
            TextKt.text((String) entry.getSecond(), null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
            composer.endNode();
            composer.endReplaceGroup();
        } else {
            // Nothing relevant changed, so the output this group produced last time is kept.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

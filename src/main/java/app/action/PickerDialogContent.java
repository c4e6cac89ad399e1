/*
 * Draws the app picker's body, or re-enters the dialog function, chosen by kind. For the body,
 * first is the full list of pairs (package name, label), second is the query state and third is
 * the selected-set state; kind 3 uses the three fields instead as appPickerDialog's own arguments.
 * The body filters the list against the trimmed query and remembers the result in a composition
 * slot. It then emits one column node holding an OutlinedTextField, whose changes write back to
 * the query, and a LazyColumn that PickerRows fills from the filtered list and the selection.
 */
package app.action;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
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

import app.delivery.DeliveryUi;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import layout.ArrangementKt;
import runtime.ComposeUpdater;

/**
 * Bodies of the "Hide in these apps" picker (DeliveryUi.appPickerDialog), picked by kind.
 * As Function2 (Composer, changed): kind 2 is the dialog text (a search field over a scrolling list of
 * the apps whose label contains the query, each row with a checkbox); kind 3 restarts
 * appPickerDialog with its three arguments. The one-argument pieces of the dialog are PickerRows.
 */
public final class PickerDialogContent implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * The changed bits captured when this object serves as a restart lambda; only kind 3 reads
     * them, and the four-argument constructor leaves them 0.
     */
    public final int changed;

    public PickerDialogContent(Object first, Object second, Object third, int kind) {
        this(first, second, third, 0, kind);
    }

    public PickerDialogContent(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 3:
                // Or-ing in bit 1 makes the restarted call run its body instead of skipping, and
                // updateChangedFlags turns the captured bits into ones that call can read.
                DeliveryUi.appPickerDialog((Set) this.first, (Function1) this.second, (Function0) this.third, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default: {
                int flags = ((Integer) changedArg).intValue();
                // When the changed bits say nothing differs and the composer allows skipping, the
                // whole body is skipped, so the remembered list and the column node stay as they
                // were.
                if (!composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                List all = (List) this.first;
                MutableState query = (MutableState) this.second;
                MutableState selected = (MutableState) this.third;
                String typed = (String) query.getValue();
                Object empty = Composer.Companion.getEmpty();
                // The filtered list is kept until the query or the app list changes. Both changed()
                // calls always run (bitwise |), so the slot order stays fixed.
                boolean invalid = composer.changed(typed) | composer.changedInstance(all);
                Object shown = composer.rememberedValue();
                if (invalid || shown == empty) {
                    // The query is trimmed and lower-cased with Locale.ROOT, so typed "  Map "
                    // becomes the needle "map", and a label "Photo Map" lowers to "photo map" and
                    // is kept.
                    String needle = StringsKt.trim((CharSequence) typed).toString().toLowerCase(Locale.ROOT);
                    ArrayList matches = new ArrayList();
                    for (Object entry : all) {
                        String label = (String) ((Pair) entry).getSecond();
                        // An empty needle keeps every app, so a blank or all-space query shows the
                        // full list; otherwise each label is kept only if it contains the needle,
                        // ignoring case.
                        if (needle.isEmpty() || label.toLowerCase(Locale.ROOT).contains(needle)) {
                            matches.add(entry);
                        }
                    }
                    shown = matches;
                    composer.updateRememberedValue(shown);
                }
                // The cast holds because this slot only ever stores the ArrayList built above.
                ArrayList apps = (ArrayList) shown;

                // Column(Modifier.fillMaxWidth(), spacedBy(8.dp)) { search field; list }
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(8), Alignment.Companion.getStart(), composer, 6);
                // The key hash, the locals and the modifier are read before startReusableNode, and
                // the updater calls below hand them to the node.
                int columnHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
                Modifier columnModifier = ComposedModifierKt.materializeModifier(composer, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F));
                Function0 nodeConstructor = ComposeUiNode.Companion.getConstructor();
                // createNode runs only when the node is first inserted, and on recomposition the
                // existing node is reused; this start must be matched by the endNode call below,
                // or the composer's groups fall out of step.
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(nodeConstructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), columnPolicy, composer);
                ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), columnLocals, composer);
                ComposeUpdater.setCompositeKeyHash(composer, columnHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), columnModifier, composer);

                // The callback is remembered against the query state object, so it is rebuilt only
                // when a different state is passed in; it writes each new text into that state,
                // which recomposes this body with the new filter.
                boolean queryChanged = composer.changed(query);
                Object onQuery = composer.rememberedValue();
                if (queryChanged || onQuery == empty) {
                    onQuery = new PickerRows(query, null, 5);
                    composer.updateRememberedValue(onQuery);
                }
                // OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth(), placeholder = "Search apps",
                // singleLine = true); every other parameter takes its default (bits of the last int).
                OutlinedTextFieldKt.OutlinedTextField(typed, (Function1) onQuery, SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                        false, false, null, null, (Function2) DeliveryUi.searchPlaceholder, null, null, null, null, null, false,
                        null, null, null, true, 0, 0, null, null, null, composer, 0, 0, 0, 8257400);
                // The list takes the height left in the dialog and scrolls.
                LazyDslKt.LazyColumn(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), null, null, false, null, null, null, false, null,
                        new PickerRows(apps, selected, 4), composer, 0, 510);
                // Closes the column node, after both children have been emitted into it.
                composer.endNode();
                return Unit.INSTANCE;
            }
        }
    }
}

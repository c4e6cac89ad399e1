package app.pairing;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import layout.ArrangementKt;
import layout.PaddingKt;
import runtime.ComposeUpdater;
import androidx.compose.foundation.layout.ColumnScopeInstance;

/**
 * mode picks which composable invoke runs. Modes 1, 2 and 4 ignore changedArg.
 */
public final class ScreenContent implements Function2 {
    public final ComposableLambda content;
    public final int mode;

    /**
     * changed is ignored here, and this constructor always gives mode 2.
     */
    public ScreenContent(ComposableLambda content, int changed) {
        this.mode = 2;
        this.content = content;
    }

    /**
     * The byte only tells this overload apart from the others. Here mode is taken directly.
     */
    public ScreenContent(ComposableLambda content, int mode, byte marker) {
        this.mode = mode;
        this.content = content;
    }

    /**
     * Here changed is ignored, and the third argument is the mode.
     */
    public ScreenContent(ComposableLambda content, int changed, int mode) {
        this.mode = mode;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = (Integer) changedArg;
                // The first argument is bit 0 of changed. The second is false only when the low
                // two bits equal 2; for example, changed = 6 gives 6 & 3 = 2.
                if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                    composer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Emits the layout node that holds the content.
                Modifier paddedModifier = PaddingKt.padding(Modifier.Companion, 18);
                MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(ArrangementKt.spacedBy(12), Alignment.Companion.getStart(), composer, 6);
                // Long.hashCode XORs the high and low 32 bits. For example, a hash of (1L << 32) | 5
                // gives 1 ^ 5 = 4.
                int compositeKeyHash = Long.hashCode(composer.getCompositeKeyHashCode());
                CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
                Modifier modifier = ComposedModifierKt.materializeModifier(composer, paddedModifier);
                Function0 constructor = ComposeUiNode.Companion.getConstructor();
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(constructor);
                } else {
                    composer.useNode();
                }
                ComposeUpdater.set(ComposeUiNode.Companion.getSetMeasurePolicy(), measurePolicy, composer);
                ComposeUpdater.set(ComposeUiNode.Companion.getSetResolvedCompositionLocals(), localMap, composer);
                ComposeUpdater.setCompositeKeyHash(composer, compositeKeyHash, ComposeUiNode.Companion.getSetCompositeKeyHash());
                ComposeUpdater.set(ComposeUiNode.Companion.getSetModifier(), modifier, composer);
                // content.invoke runs after the node setup calls and before composer.endNode(). Moving it
                // outside that span detaches the content from this node.
                this.content.invoke(composer, 0);
                composer.endNode();
                return Unit.INSTANCE;
            case 1:
                PairingScreen.card(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 2:
                material.AlertDialogKt.AlertDialogFlowRow(this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(439));
                return Unit.INSTANCE;
            case 3:
                Composer composer2 = (Composer) composerArg;
                int changed2 = (Integer) changedArg;
                if (!composer2.shouldExecute((changed2 & 3) != 2, changed2 & 1)) {
                    composer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                // Mode 3 passes ColumnScopeInstance.INSTANCE to content.invoke, with 6 as the last argument.
                this.content.invoke(ColumnScopeInstance.INSTANCE, composer2, 6);
                return Unit.INSTANCE;
            default:
                LazySaveableStateHolderKt.LazySaveableStateHolderProvider((Function3) this.content, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}

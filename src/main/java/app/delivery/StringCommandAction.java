/*
 * Applies one fixed string either as the id of an island entry to remove from the state or as a
 * pane title in semantics, depending on kind.
 */
package app.delivery;

import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 dismisses the entry named by command from the state. Every other kind sets the semantics
 * key SemanticsProperties.PaneTitle to command (the inlined paneTitle setter).
 */
public final class StringCommandAction implements Function1 {
    public final int kind;
    public final String command;

    public StringCommandAction(int kind, String command) {
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final Object invoke(Object obj) {
        String command = this.command;
        switch (this.kind) {
            case 0:
                IslandState islandState = (IslandState) obj;
                Intrinsics.checkNotNullParameter(islandState, "it");
                // The state returned by dismissItem replaces the old one. command is not checked
                // here and goes to dismissItem as it is.
                return islandState.dismissItem(command);
            default:
                SemanticsPropertyReceiver semantics = (SemanticsPropertyReceiver) obj;
                SemanticsPropertyKey key = SemanticsProperties.INSTANCE.getPaneTitle();
                // The pane title is set to exactly command on the receiver passed in.
                semantics.set(key, command);
                // The semantics branch returns Unit, while kind 0 returns a new state.
                return Unit.INSTANCE;
        }
    }
}

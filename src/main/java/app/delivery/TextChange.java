package app.delivery;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A text field's onValueChange: the new text goes into the state. Kind 3 is the manual-link field of
 * the main screen, kind 5 the island's reply field; both do the same.
 */
public final class TextChange implements Function1 {
    public final MutableState state;
    public final int kind;

    public TextChange(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        this.state.setValue(value);
        return Unit.INSTANCE;
    }
}

package app.pairing;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * One click handler that writes a fixed value into a state, the value picked by kind: 6 opens the
 * manual-link dialog (true); 5 and 7 close the unpair dialog (the PC to unpair becomes null); 3, 4 and
 * any other kind close the manual-link dialog (false).
 */
public final class DialogToggle implements Function0 {
    public final MutableState state;
    public final int kind;

    public DialogToggle(MutableState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 6:
                this.state.setValue(Boolean.TRUE);
                break;
            case 5:
            case 7:
                this.state.setValue(null);
                break;
            default:
                this.state.setValue(Boolean.FALSE);
                break;
        }
        return Unit.INSTANCE;
    }
}

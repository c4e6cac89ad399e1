package app.action;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.delivery.DeliveryUi;
import app.delivery.SetStateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable (Composer, changed) bodies picked by kind. Kind 5 is the app picker dialog's confirm
 * button: a "Done" text button that hands the selected set to onDone (SetStateAction mode 0).
 */
public final class PickerConfirmButton implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public PickerConfirmButton(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ((Integer) changedArg).intValue();
        switch (this.kind) {
            default: {
                Function1 onDone = (Function1) this.first;
                MutableState selected = (MutableState) this.second;
                if (composer.shouldExecute((flags & 3) != 2, flags & 1)) {
                    // changedInstance on both runs every time (bitwise |), so the slot order stays fixed.
                    boolean invalid = composer.changedInstance(onDone) | composer.changedInstance(selected);
                    Object onClick = composer.rememberedValue();
                    if (invalid || onClick == Composer.Companion.getEmpty()) {
                        onClick = new SetStateAction(onDone, selected, 0);
                        composer.updateRememberedValue(onClick);
                    }
                    ButtonKt.TextButton((Function0) onClick, null, false, null, null, null, null, null, null,
                            (Function3) DeliveryUi.doneLabel, composer, 805306368, 510);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

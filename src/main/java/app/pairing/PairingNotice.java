package app.pairing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PairingNotice implements Function2 {
    public final boolean dismissable;
    public final String text;
    public final String title;
    public final Function1 onConfirm;

    /**
     * i is never read, so any value builds the same notice.
     */
    public PairingNotice(String title, String text, boolean dismissable, Function1 onConfirm, int i) {
        this.title = title;
        this.text = text;
        this.dismissable = dismissable;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // p2 is ignored. All four fields go straight to settingRow.
        PairingScreen.settingRow(this.title, this.text, this.dismissable, this.onConfirm, composer, RecomposeScopeImplKt.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}

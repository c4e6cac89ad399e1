package app.pairing;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingRowRestart implements Function2 {
    public final boolean checked;
    public final String subtitle;
    public final String title;
    public final Function1 onChange;

    /**
     * changed is never read, so any value builds the same restart.
     */
    public SettingRowRestart(String title, String subtitle, boolean checked, Function1 onChange, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg is ignored. All four fields go straight to settingRow.
        PairingScreen.settingRow(this.title, this.subtitle, this.checked, this.onChange, composer, RecomposeScopeImplKt.updateChangedFlags(55));
        return Unit.INSTANCE;
    }
}

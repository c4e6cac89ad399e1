/*
 * A deferred composable call: when invoked with a Composer, it renders
 * NotificationComposables.ActionButton with the captured text, modifier, border colour and click
 * handler.
 */
package app.delivery;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class IslandTextContent implements Function2 {
    public final String text;
    public final Modifier modifier;
    public final Color borderColor;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public IslandTextContent(String text, Modifier modifier, Color color, Function0 onClick, int changed, int defaults) {
        this.text = text;
        this.modifier = modifier;
        this.borderColor = color;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming changedArg is only unboxed. The flags actually used are the stored ones
        // with bit 0 set, so a stored 6 becomes 7 before updateChangedFlags. defaults is passed
        // through unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NotificationComposables.ActionButton(this.text, this.modifier, this.borderColor, this.onClick, composer, changed, this.defaults);
        return Unit.INSTANCE;
    }
}

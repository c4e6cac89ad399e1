package app.delivery;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/**
 * The onCheckedChange of an app picker row's checkbox (ItemsContent): a checked box adds the package to the
 * selected set, an unchecked one removes it. A new set is always stored back into the state. Kind 1 is the only
 * kind constructed.
 */
public final class AppCheckAction implements Function1 {
    public final int kind;
    public final String packageName;
    public final MutableState state;

    public AppCheckAction(int kind, String packageName, MutableState state) {
        this.kind = kind;
        this.packageName = packageName;
        this.state = state;
    }

    @Override
    public final Object invoke(Object checked) {
        Set selected = (Set) this.state.getValue();
        this.state.setValue((Boolean) checked ? SetsKt.plus(selected, this.packageName) : SetsKt.minus(selected, this.packageName));
        return Unit.INSTANCE;
    }
}

package app.delivery;

import com.evdetia.selvedex.island.IslandService;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

/**
 * Kind 0 dismisses the entry named by command from the state. Every other kind sets the semantics
 * key l2.s_2.d to command.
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
                int zeroValue = IslandService.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(islandState, "it");
                return islandState.dismissItem(command);
            default:
                l2.w_2 animationScope = (l2.w_2) obj;
                KProperty[] propertyRefArr = l2.u_2.a;
                l2.v_2 key = l2.s_2.d;
                KProperty propertyRef = l2.u_2.a[2];
                animationScope.a(key, command);
                return Unit.INSTANCE;
        }
    }
}

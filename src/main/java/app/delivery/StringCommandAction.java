package app.delivery;

import com.evdetia.selvedex.island.IslandService;

/**
 * Kind 0 dismisses the entry named by command from the state. Every other kind sets the semantics
 * key l2.s_2.d to command.
 */
public final class StringCommandAction implements c7.c_2 {
    public final int kind;
    public final String command;

    public StringCommandAction(int kind, String command) {
        this.kind = kind;
        this.command = command;
    }

    @Override
    public final Object f(Object obj) {
        String command = this.command;
        switch (this.kind) {
            case 0:
                IslandState islandState = (IslandState) obj;
                int zeroValue = IslandService.ZERO_VALUE;
                d7.k_2.e(islandState, "it");
                return islandState.dismissItem(command);
            default:
                l2.w_2 animationScope = (l2.w_2) obj;
                j7.d_2[] propertyRefArr = l2.u_2.a;
                l2.v_2 key = l2.s_2.d;
                j7.d_2 propertyRef = l2.u_2.a[2];
                animationScope.a(key, command);
                return o6.x_2.a;
        }
    }
}

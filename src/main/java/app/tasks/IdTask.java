package app.tasks;

import app.delivery.StringCommandAction;
import com.evdetia.selvedex.island.IslandService;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A task on one id, picked by kind. Kind 11 removes the island item with that id
 * (IslandRegistry.unregister).
 */
public final class IdTask implements Function0 {
    public final int kind;
    public final Object target;
    public final String id;

    public IdTask(int kind, Object target, String id) {
        this.kind = kind;
        this.target = target;
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 11:
                ((IslandService) this.target).updateState(new StringCommandAction(0, this.id));
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}

package app.dispatch;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import app.bridge.Link;
import app.bridge.Status;
import app.bridge.ConnectionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Lambdas picked by kind. Kind 13 gives the status with exactly the saved PCs' links: a PC no longer
 * saved leaves it, a new one comes in as Connecting until its connect loop reports.
 */
public final class LayoutSpec implements Function1 {
    public final int kind;
    public final Object target;

    public LayoutSpec(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object o) {
        if (this.kind != 13) {
            return Unit.INSTANCE;
        }
        Status status = (Status) o;
        Map links = new LinkedHashMap();
        for (Object id : (Set) this.target) {
            Object old = status.links.get(id);
            links.put(id, old != null ? old : new Link(ConnectionState.Connecting, null, false));
        }
        return Status.copy(status, links, 0);
    }
}

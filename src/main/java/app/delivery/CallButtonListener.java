/*
 * Adapts a NotificationRouter to the ActionHandler interface, so the router's call handling can be
 * passed around as a handler object. handle forwards the action string to owner.handleCallAction
 * and returns true. Equality and hashing rest on getFunctionDelegate, a function reference built
 * from owner, rather than on object identity.
 */
package app.delivery;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class CallButtonListener implements ActionHandler, FunctionAdapter {
    /**
     * index selects the switch branch in each method. Every branch does the same work, so any
     * value behaves alike.
     */
    public final int index;
    public final NotificationRouter owner;

    public CallButtonListener(NotificationRouter owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final boolean handle(String action, String reply) {
        // Both branches reject a null action with checkNotNullParameter before forwarding it. The
        // reply argument is never read, and true is returned in every case.
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(action, "p0");
                owner.handleCallAction(action);
                break;
            default:
                Intrinsics.checkNotNullParameter(action, "p0");
                owner.handleCallAction(action);
                break;
        }
        return true;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (index) {
            case 0:
                // Arity 2 matches handle's (action, reply) parameters. A new reference is built on
                // each call, so equals and hashCode allocate every time they run.
                return new FunctionReferenceImpl(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0);
            default:
                return new FunctionReferenceImpl(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0);
        }
    }

    @Override
    public final boolean equals(Object other) {
        switch (index) {
            case 0:
                // Equal only to another ActionHandler that is also a FunctionAdapter and whose
                // delegate equals this one. A null argument fails the instanceof test and yields
                // false.
                if (other instanceof ActionHandler) {
                    return (other instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
                }
                return false;
            default:
                if (!(other instanceof ActionHandler)) {
                    return false;
                }
                return (other instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) other).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                // The hash comes from the same delegate that equals compares, so the two stay
                // consistent.
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}

package app.delivery;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards a call button press to the owning router. Both index branches run the same code, so
 * index does not change behaviour.
 */
public final class CallButtonListener implements ActionHandler, FunctionAdapter {
    public final int index;
    public final NotificationRouter owner;

    public CallButtonListener(NotificationRouter notificationRouter, int i) {
        index = i;
        owner = notificationRouter;
    }

    @Override
    public final boolean handle(String str, String str2) {
        switch (index) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "p0");
                owner.handleCallAction(str);
                break;
            default:
                Intrinsics.checkNotNullParameter(str, "p0");
                owner.handleCallAction(str);
                break;
        }
        return true;
    }

    @Override
    public final Function getFunctionDelegate() {
        switch (index) {
            case 0:
                return new FunctionReferenceImpl(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0);
            default:
                return new FunctionReferenceImpl(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (index) {
            case 0:
                if (obj instanceof ActionHandler) {
                    return (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
                }
                return false;
            default:
                if (!(obj instanceof ActionHandler)) {
                    return false;
                }
                return (obj instanceof FunctionAdapter) && getFunctionDelegate().equals(((FunctionAdapter) obj).getFunctionDelegate());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return getFunctionDelegate().hashCode();
            default:
                return getFunctionDelegate().hashCode();
        }
    }
}

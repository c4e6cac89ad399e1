package app.delivery;

/**
 * Forwards a call button press to the owning router. Both index branches run the same code, so
 * index does not change behaviour.
 */
public final class CallButtonListener implements ActionHandler, d7.g_2 {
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
                d7.k_2.e(str, "p0");
                NotificationRouter.handleCallAction(owner, str);
                break;
            default:
                d7.k_2.e(str, "p0");
                NotificationRouter.handleCallAction(owner, str);
                break;
        }
        return true;
    }

    @Override
    public final o6.e_2 b() {
        switch (index) {
            case 0:
                return new d7.i_2(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0, 0);
            default:
                return new d7.i_2(2, owner, NotificationRouter.class, "callButton", "callButton(Ljava/lang/String;Ljava/lang/String;)Z", 0, 0);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        switch (index) {
            case 0:
                if (obj instanceof ActionHandler) {
                    return (obj instanceof d7.g_2) && b().equals(((d7.g_2) obj).b());
                }
                return false;
            default:
                if (!(obj instanceof ActionHandler)) {
                    return false;
                }
                return (obj instanceof d7.g_2) && b().equals(((d7.g_2) obj).b());
        }
    }

    @Override
    public final int hashCode() {
        switch (this.index) {
            case 0:
                return b().hashCode();
            default:
                return b().hashCode();
        }
    }
}

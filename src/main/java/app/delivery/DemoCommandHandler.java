package app.delivery;

import app.island.anim.ActionSwitch;

import com.evdetia.selvedex.island.IslandService;

/**
 * Bound function reference. The receiver e is the IslandService that gets the updates.
 */
public final class DemoCommandHandler extends d7.i_2 implements c7.f_2 {
    public DemoCommandHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags, extraFlags);
    }

    @Override
    public final Object c(Object p0, Object p1, Object p2) {
        NoticeCard noticeCard = (NoticeCard) p0;
        String action = (String) p1;
        String argument = (String) p2;
        d7.k_2.e(noticeCard, "p0");
        d7.k_2.e(action, "p1");

        IslandService service = (IslandService) this.e;
        int zeroValue = IslandService.ZERO_VALUE;
        service.getClass();
        r7.b0_2 registryState = IslandRegistry.state;
        String id = noticeCard.id;
        d7.k_2.e(id, "id");
        // A handler registered for the card id takes precedence over the built-in demo ids.
        ActionHandler handler = (ActionHandler) IslandRegistry.handlers.get(id);
        if (handler != null) {
            Object obj;
            try {
                obj = handler.handle(action, argument);
            } catch (Throwable th) {
                obj = o6.a_2.b(th);
            }
            // A failed handler call counts as handled
            Boolean handledOnFailure = Boolean.TRUE;
            // true posts ActionSwitch(5). A false result leaves the state untouched.
            if ((Boolean) (obj instanceof o6.j_2 ? handledOnFailure : obj)) {
                service.updateState(new ActionSwitch(5));
            }
        } else if (id.equals("demo.timer") && action.equals("stop")) {
            service.updateState(new IslandTimeText(noticeCard, 0));
        } else if (id.equals("demo.music") && action.equals("play")) {
            // Passes whether the label currently reads "Playing".
            boolean areEqual = d7.k_2.a(noticeCard.label, "Playing");
            service.updateState(new PlaybackAction(noticeCard, areEqual, 0));
        } else {
            // Any unknown id or action posts ActionSwitch(6). argument is never checked and may be
            // null.
            service.updateState(new ActionSwitch(6));
        }
        return o6.x_2.a;
    }
}

/*
 * Turns an action on an island item into at most one state update on the IslandService held as the
 * receiver. A handler registered in IslandRegistry.handlers under the item's id takes precedence.
 * Without one, two demo ids get built-in responses, and everything else falls through to
 * ActionSwitch(6). invoke expects (item, action, reply), and item and action must be non-null.
 */
package app.delivery;

import app.island.anim.ActionSwitch;

import com.evdetia.selvedex.island.IslandService;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Bound function reference. The receiver is the IslandService that gets the updates.
 */
public final class DemoCommandHandler extends FunctionReferenceImpl implements Function3 {
    public DemoCommandHandler(int arity, Object receiver, Class owner, String name, String signature, int flags, int extraFlags) {
        super(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object itemArg, Object actionArg, Object replyArg) {
        IslandItem item = (IslandItem) itemArg;
        String action = (String) actionArg;
        String reply = (String) replyArg;
        Intrinsics.checkNotNullParameter(item, "p0");
        Intrinsics.checkNotNullParameter(action, "p1");

        IslandService service = (IslandService) this.receiver;
        service.getClass();
        String id = item.id;
        Intrinsics.checkNotNullParameter(id, "id");
        // The registry lookup runs first, so a handler registered under "demo.timer" or
        // "demo.music" replaces the built-in demo behaviour for that id.
        ActionHandler handler = (ActionHandler) IslandRegistry.handlers.get(id);
        if (handler != null) {
            Object handled;
            try {
                // The handler's return value is cast to Boolean below, so it must return a
                // Boolean; a throw is caught and wrapped instead of escaping invoke.
                handled = handler.handle(action, reply);
            } catch (Throwable error) {
                handled = ResultKt.createFailure(error);
            }
            // A failed handler call counts as handled
            Boolean handledOnFailure = Boolean.TRUE;
            // Only true, or a failure, posts ActionSwitch(5). If the handler returns false,
            // nothing is posted at all, not even the ActionSwitch(6) fallback.
            if ((Boolean) (handled instanceof Result.Failure ? handledOnFailure : handled)) {
                service.updateState(new ActionSwitch(5));
            }
        } else if (id.equals("demo.timer") && action.equals("stop")) {
            // Stopping the timer demo posts IslandTimeText for the same item with kind 0.
            service.updateState(new IslandTimeText(item, 0));
        } else if (id.equals("demo.music") && action.equals("play")) {
            // areEqual tolerates null, so a null label gives false. Only the exact text "Playing"
            // gives true, and that value goes into PlaybackAction of kind 0.
            boolean playing = Intrinsics.areEqual(item.label, "Playing");
            service.updateState(new PlaybackAction(item, playing, 0));
        } else {
            // Any unknown id or action posts ActionSwitch(6). reply is never checked and may be
            // null.
            service.updateState(new ActionSwitch(6));
        }
        // Callers get Unit whichever branch ran.
        return Unit.INSTANCE;
    }
}

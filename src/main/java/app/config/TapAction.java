package app.config;

import app.delivery.Gesture;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The onTap callback of the island's tap detector (GesturePointerHandler kind 0): a tap is reported to the
 * gesture callback as Gesture.Tap. The tapped Offset is not read. Kind 2 is the only kind constructed.
 */
public final class TapAction implements Function1 {
    public final Function1 onGesture;
    public final int kind;

    public TapAction(Function1 onGesture, int kind) {
        this.onGesture = onGesture;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object offset) {
        this.onGesture.invoke(Gesture.Tap);
        return Unit.INSTANCE;
    }
}

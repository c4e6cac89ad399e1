package app.delivery;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import geometry.OffsetKt;
import app.pairing.ShareTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

/**
 * Pointer handlers of the island, picked by kind. Kind 1 watches drags on the pill: ShareTask kind
 * 11 resets the totals when a drag starts, every move adds to them, and when the finger lifts a
 * mostly sideways drag past the threshold reports SwipeLeft or SwipeRight, and a mostly upward one
 * SwipeUp (shorter drags report nothing). Kind 2 watches taps on the second bubble and reports Swap.
 */
public final class IslandPointerHandler implements PointerInputEventHandler {
    /** Distance, in dp, a drag must cover to count as a swipe. */
    public static final float SWIPE_DP = 32.0F;
    public final Function1 onGesture;
    public final int kind;

    public IslandPointerHandler(Function1 onGesture, int kind) {
        this.onGesture = onGesture;
        this.kind = kind;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        Function1 onGesture = this.onGesture;
        Object result;
        switch (this.kind) {
            case 1: {
                Ref.FloatRef dragX = new Ref.FloatRef();
                Ref.FloatRef dragY = new Ref.FloatRef();
                float threshold = SWIPE_DP * scope.getDensity();
                Function0 onDragEnd = () -> {
                    float dx = dragX.element;
                    float dy = dragY.element;
                    if (Math.abs(dx) >= Math.abs(dy) && Math.abs(dx) > threshold) {
                        onGesture.invoke(dx < 0 ? Gesture.SwipeLeft : Gesture.SwipeRight);
                    } else if (-dy > threshold && -dy > Math.abs(dx)) {
                        onGesture.invoke(Gesture.SwipeUp);
                    }
                    dragX.element = 0.0F;
                    dragY.element = 0.0F;
                    return Unit.INSTANCE;
                };
                Function0 onDragCancel = () -> {
                    dragX.element = 0.0F;
                    dragY.element = 0.0F;
                    return Unit.INSTANCE;
                };
                Function2 onDrag = (change, offset) -> {
                    ((PointerInputChange) change).consume();
                    long packed = OffsetKt.getPackedValue(offset);
                    dragX.element += Float.intBitsToFloat((int) (packed >> 32));
                    dragY.element += Float.intBitsToFloat((int) (packed & 0xffffffffL));
                    return Unit.INSTANCE;
                };
                result = DragGestureDetectorKt.detectDragGestures(scope, new ShareTask(11, dragX, dragY), onDragEnd, onDragCancel, onDrag,
                        continuation);
                break;
            }
            default: {
                Function1 onTap = offset -> {
                    onGesture.invoke(Gesture.Swap);
                    return Unit.INSTANCE;
                };
                result = app.gesture.TapGestureDetectorKt.detectTapGestures(scope, null, onTap, continuation, 2);
                break;
            }
        }
        // COROUTINE_SUSPENDED goes back as is so the caller suspends; a finished detector gives unit.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            return Unit.INSTANCE;
        }
        return result;
    }
}

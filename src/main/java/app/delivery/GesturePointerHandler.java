/*
 * Installs pointer input for one of two gestures, chosen by kind. Kind 0 sets up tap detection
 * with a haptics target and a callback. Any other kind runs a cursor-handle drag block inside a
 * coroutine scope. The untyped fields third and second are cast differently per kind, so the
 * creator must pair kind with matching objects, or invoke fails with a ClassCastException. invoke
 * is a suspending call in continuation-passing form.
 */
package app.delivery;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.config.TapAction;
import app.pairing.ShareTask;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScopeKt;

public final class GesturePointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final Object third;
    public final Object second;

    public GesturePointerHandler(int kind, Object third, Object second) {
        this.kind = kind;
        this.third = third;
        this.second = second;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object second = this.second;
        Object third = this.third;
        // Kind 0 reads third as the HapticFeedback target and second as the callback. Every other kind
        // casts them to TextDragObserver and TextFieldSelectionManager.
        switch (kind) {
            case 0:
                HapticFeedback haptics = (HapticFeedback) third;
                Function1 onGesture = (Function1) second;
                // The callback is handed to both ShareTask and TapAction, so both tap paths report
                // through the same function.
                Object awaitPointer = app.gesture.TapGestureDetectorKt.detectTapGestures(pointerInputScope, new ShareTask(10, haptics, onGesture), new TapAction(onGesture, 2), continuation, 5);
                // If detection finished without suspending, Unit is returned. Otherwise the
                // COROUTINE_SUSPENDED marker is passed up, and the caller is resumed later through
                // continuation.
                if (awaitPointer != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitPointer;
            default:
                // coroutineScope completes only after the drag block and every child it launches
                // have finished.
                Object withContext = CoroutineScopeKt.coroutineScope(new app.input.CursorHandleDragBlock(pointerInputScope, (TextDragObserver) third, (TextFieldSelectionManager) second, null), continuation);
                // This uses the same suspend-or-return-Unit rule as kind 0.
                if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return withContext;
        }
    }
}

package app.delivery;

import androidx.compose.foundation.text.TextDragObserver;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.config.ConfigAction;
import app.pairing3.ShareTask;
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
        Object obj = this.second;
        Object obj2 = this.third;
        // Kind 0 reads third as the HapticFeedback target and second as the callback. Every other kind
        // casts them to TextDragObserver and TextFieldSelectionManager.
        switch (kind) {
            case 0:
                HapticFeedback target = (HapticFeedback) obj2;
                Function1 actionFunction = (Function1) obj;
                Object awaitPointer = p.TapGestureDetectorKt.detectTapGestures(pointerInputScope, new ShareTask(10, target, actionFunction), new ConfigAction(actionFunction, 2), continuation, 5);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends. Any finished
                // result is reduced to unit.
                if (awaitPointer != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitPointer;
            default:
                Object withContext = CoroutineScopeKt.coroutineScope(new z.CursorHandleDragBlock(pointerInputScope, (TextDragObserver) obj2, (TextFieldSelectionManager) obj, null), continuation);
                if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return withContext;
        }
    }
}

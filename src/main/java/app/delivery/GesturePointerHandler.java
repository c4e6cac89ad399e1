package app.delivery;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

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
    public final Object invoke(x1.x_2 pointerInputScope, Continuation continuation) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object obj = this.second;
        Object obj2 = this.third;
        // Kind 0 reads third as the s1.a_2 target and second as the callback. Every other kind
        // casts them to z.q0_2 and k0.e1_2.
        switch (kind) {
            case 0:
                s1.a_2 target = (s1.a_2) obj2;
                Function1 actionFunction = (Function1) obj;
                Object awaitPointer = p.o2_2.d(pointerInputScope, new ShareTask(10, target, actionFunction), new ConfigAction(actionFunction, 2), continuation, 5);
                // COROUTINE_SUSPENDED must be returned as is so the caller suspends. Any finished
                // result is reduced to unit.
                if (awaitPointer != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return awaitPointer;
            default:
                Object withContext = CoroutineScopeKt.coroutineScope(new z.x_2(pointerInputScope, (z.q0_2) obj2, (k0.e1_2) obj, null), continuation);
                if (withContext != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return withContext;
        }
    }
}

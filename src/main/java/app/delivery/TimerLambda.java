package app.delivery;

import androidx.compose.runtime.MutableLongState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.DelayKt;

/**
 * LaunchedEffect block that keeps a clock state ticking: it writes System.currentTimeMillis() into
 * now, waits, and repeats until the effect is cancelled (the item id changes or the composable
 * leaves). Variant 0 drives the live time text (LiveTimeText) once a second; variant 1 drives the
 * progress bar and time labels of ItemProgress a little faster so the bar moves smoothly.
 */
public final class TimerLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public int label;
    public final MutableLongState now;
    public final int variant;

    public TimerLambda(MutableLongState now, Continuation completion, int variant) {
        super(2, completion);
        this.now = now;
        this.variant = variant;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        return new TimerLambda(this.now, completion, this.variant);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((TimerLambda) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (this.label != 0 && this.label != 1) {
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(result);
        long period = this.variant == 0 ? 1000L : 500L;
        while (true) {
            this.now.setLongValue(System.currentTimeMillis());
            this.label = 1;
            if (DelayKt.delay(period, this) == suspended) {
                return suspended;
            }
        }
    }
}

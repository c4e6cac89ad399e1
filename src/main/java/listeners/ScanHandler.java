package listeners;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.functions.Function1;

/** Hands a task's success value to a Kotlin function. */
public final class ScanHandler implements OnSuccessListener {
    public final Function1 onSuccess;

    public ScanHandler(Function1 onSuccess) {
        this.onSuccess = onSuccess;
    }

    @Override
    public final void onSuccess(Object result) {
        this.onSuccess.invoke(result);
    }
}

/*
 * Runs one of two call-related actions for the listener service: mode 0 starts call monitoring,
 * and any other mode tries to end the current call.
 */
package app.bridge;

import android.content.pm.PackageManager;
import android.telecom.TelecomManager;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import kotlin.jvm.internal.Intrinsics;

public final class CallTask implements Runnable {
    public final int mode;
    public final SelvedexListenerService service;

    public CallTask(SelvedexListenerService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.service.startCallMonitoring();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.service, "context");
                // ends the current call only when the answer-calls permission is granted
                if (service.checkSelfPermission("android.permission.ANSWER_PHONE_CALLS") == PackageManager.PERMISSION_GRANTED) {
                    // endCall can still throw SecurityException if the permission is withdrawn
                    // after the check; it is caught, so the task simply does nothing.
                    try {
                        TelecomManager telecomManager = (TelecomManager) service.getSystemService(TelecomManager.class);
                        // getSystemService may return null, in which case no call is ended.
                        if (telecomManager != null) {
                            telecomManager.endCall();
                            return;
                        }
                        return;
                    } catch (SecurityException ignored) {
                        return;
                    }
                }
                return;
        }
    }
}

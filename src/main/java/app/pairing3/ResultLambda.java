package app.pairing3;

import android.content.Context;

import java.util.Map;

import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import app.delivery.DeliveryMonitor;
import app.delivery.DeliveryUi;

import p0.u0_2;

/**
 * Handles permission-request results. The result is only type-checked. State is read again from
 * the context, so a partial grant and a denial are handled the same way.
 */
public final class ResultLambda implements c7.c_2 {
    public final int kind;
    public final Context context;
    public final u0_2 state;

    public ResultLambda(Context context, u0_2 state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object f(Object result) {
        switch (this.kind) {
            case 0:
                d7.k_2.e((Map) result, "it");
                this.state.setValue(PairingScreen.hasPhonePermissions(this.context));
                StatusHolder.notifyRunning(false);
                return o6.x_2.a;
            case 1:
                ((Boolean) result).booleanValue();
                this.state.setValue(TransferNotifier.canPostNotifications(this.context));
                return o6.x_2.a;
            default:
                d7.k_2.e((Map) result, "it");
                this.state.setValue(DeliveryUi.hasPhoneStatePermissions(this.context));
                // Only the default kind refreshes the monitor after the update.
                DeliveryMonitor.refresh();
                return o6.x_2.a;
        }
    }
}

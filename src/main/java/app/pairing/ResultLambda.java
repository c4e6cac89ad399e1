/*
 * Receives an activity result and reads the matching permission status again from the context into
 * a Compose state, instead of using the result itself.
 */
package app.pairing;

import android.content.Context;

import java.util.Map;

import app.bridge.StatusHolder;
import app.bridge.TransferNotifier;
import app.delivery.CallMonitoring;
import app.delivery.DeliveryUi;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResultLambda implements Function1 {
    public final int kind;
    public final Context context;
    public final MutableState state;

    public ResultLambda(Context context, MutableState state, int kind) {
        this.kind = kind;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object result) {
        switch (this.kind) {
            case 0:
                // A Map result must be non-null; after updating the state, kind 0 also refreshes
                // the service status.
                Intrinsics.checkNotNullParameter((Map) result, "it");
                this.state.setValue(PairingScreen.hasPhonePermissions(this.context));
                StatusHolder.refreshService(false);
                return Unit.INSTANCE;
            case 1:
                ((Boolean) result).booleanValue();
                this.state.setValue(TransferNotifier.canPostNotifications(this.context));
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((Map) result, "it");
                // Any kind other than 0 or 1 refreshes call monitoring after updating the state.
                this.state.setValue(DeliveryUi.hasPhoneStatePermissions(this.context));
                CallMonitoring.refresh();
                return Unit.INSTANCE;
        }
    }
}

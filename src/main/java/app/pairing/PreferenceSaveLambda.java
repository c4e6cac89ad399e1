/*
 * Handles a boolean toggle by writing the new value into a Compose state and then into a
 * preference key chosen by kind. One of the keys also triggers a service refresh.
 */
package app.pairing;

import app.bridge.BridgeStore;
import app.bridge.StatusHolder;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferenceSaveLambda implements Function1 {
    public final int kind;
    public final BridgeStore settings;
    public final MutableState state;

    public PreferenceSaveLambda(BridgeStore settings, MutableState state, int kind) {
        this.kind = kind;
        this.settings = settings;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The argument must be a Boolean; a null fails when it is unboxed into enabled.
        Boolean checked = (Boolean) value;
        // Kinds 0, 1 and 2 map to forward_notifications, hide_text and send_battery; any other
        // kind writes forward_calls.
        switch (this.kind) {
            case 0:
                boolean enabled = checked;
                this.state.setValue(checked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so no write failure is reported here.
                this.settings.prefs.edit().putBoolean("forward_notifications", enabled).apply();
                return Unit.INSTANCE;
            case 1:
                enabled = checked;
                this.state.setValue(checked);
                this.settings.prefs.edit().putBoolean("hide_text", enabled).apply();
                return Unit.INSTANCE;
            case 2:
                enabled = checked;
                this.state.setValue(checked);
                this.settings.prefs.edit().putBoolean("send_battery", enabled).apply();
                return Unit.INSTANCE;
            default:
                enabled = checked;
                this.state.setValue(checked);
                this.settings.prefs.edit().putBoolean("forward_calls", enabled).apply();
                // Only the forward_calls toggle calls refreshService(false) after saving.
                StatusHolder.refreshService(false);
                return Unit.INSTANCE;
        }
    }
}

/*
 * A toggle callback for boolean settings, where kind selects which preference key it writes. Each
 * call mirrors the value into the Compose state, stores it in SharedPreferences, then calls
 * IslandRegistry.release().
 */
package app.delivery;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PreferenceSaver implements Function1 {
    public final int kind;
    public final PrefsStore store;
    public final MutableState state;

    public PreferenceSaver(PrefsStore store, MutableState state, int kind) {
        this.kind = kind;
        this.store = store;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        final int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                boolean zBooleanValue = ((Boolean) obj).booleanValue();
                // The state is set first, so observers of this MutableState see the new value even
                // before the preference is saved.
                this.state.setValue(Boolean.valueOf(zBooleanValue));
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a later read through the same prefs sees the new value.
                this.store.prefs.edit().putBoolean("two_at_once", zBooleanValue).apply();
                // Every case ends with this call, made only after both the state and the
                // preference hold the new value.
                IslandRegistry.release();
                return unit;
            // Cases 0 to 11 each use one fixed key. Example: kind 1 with true sets "lock_screen"
            // to true.
            case 1:
                boolean zBooleanValue2 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue2));
                this.store.prefs.edit().putBoolean("lock_screen", zBooleanValue2).apply();
                IslandRegistry.release();
                return unit;
            case 2:
                boolean zBooleanValue3 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue3));
                this.store.prefs.edit().putBoolean("enabled", zBooleanValue3).apply();
                IslandRegistry.release();
                return unit;
            case 3:
                boolean zBooleanValue4 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue4));
                this.store.prefs.edit().putBoolean("hide_landscape", zBooleanValue4).apply();
                IslandRegistry.release();
                return unit;
            case 4:
                boolean zBooleanValue5 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue5));
                this.store.prefs.edit().putBoolean("notifications", zBooleanValue5).apply();
                IslandRegistry.release();
                return unit;
            // Kind 5 with false stores false under "music".
            case 5:
                boolean zBooleanValue6 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue6));
                this.store.prefs.edit().putBoolean("music", zBooleanValue6).apply();
                IslandRegistry.release();
                return unit;
            case 6:
                boolean zBooleanValue7 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue7));
                this.store.prefs.edit().putBoolean("calls", zBooleanValue7).apply();
                IslandRegistry.release();
                return unit;
            case 7:
                boolean zBooleanValue8 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue8));
                this.store.prefs.edit().putBoolean("charging", zBooleanValue8).apply();
                IslandRegistry.release();
                return unit;
            case 8:
                boolean zBooleanValue9 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue9));
                this.store.prefs.edit().putBoolean("timers", zBooleanValue9).apply();
                IslandRegistry.release();
                return unit;
            // Kinds 9, 10 and 11 cover deliveries, payments and navigation.
            case 9:
                boolean zBooleanValue10 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue10));
                this.store.prefs.edit().putBoolean("deliveries", zBooleanValue10).apply();
                IslandRegistry.release();
                return unit;
            case 10:
                boolean zBooleanValue11 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue11));
                this.store.prefs.edit().putBoolean("payments", zBooleanValue11).apply();
                IslandRegistry.release();
                return unit;
            case 11:
                boolean zBooleanValue12 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue12));
                this.store.prefs.edit().putBoolean("navigation", zBooleanValue12).apply();
                IslandRegistry.release();
                return unit;
            // Kind 12, and any kind below 0 or above 12, writes "pc_cards".
            default:
                boolean zBooleanValue13 = ((Boolean) obj).booleanValue();
                this.state.setValue(Boolean.valueOf(zBooleanValue13));
                this.store.prefs.edit().putBoolean("pc_cards", zBooleanValue13).apply();
                IslandRegistry.release();
                return unit;
        }
    }
}

package app.dispatch;

import java.util.HashSet;
import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.delivery.IslandRegistry;
import app.delivery.PrefsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One-argument action of the island settings. Kind 5 is the app picker's Done: it takes the chosen
 * package set, shows it in the hidden-apps state, saves it under "hidden_apps" in the island prefs,
 * closes the picker and lets the island re-read its settings (IslandRegistry.release()).
 */
public final class ActionDispatcher implements Function1 {
    public final PrefsStore store;
    public final State target;
    public final MutableState shown;
    public final int kind;

    public ActionDispatcher(PrefsStore store, State target, MutableState shown, int kind) {
        this.store = store;
        this.target = target;
        this.shown = shown;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.kind) {
            default: {
                Set apps = (Set) arg;
                Intrinsics.checkNotNullParameter(apps, "apps");
                // hiddenApps was made by mutableStateOf, so it can be written back through MutableState.
                ((MutableState) this.target).setValue(apps);
                // A copy: SharedPreferences must not hold on to a set the caller may change.
                this.store.prefs.edit().putStringSet("hidden_apps", new HashSet<String>(apps)).apply();
                this.shown.setValue(Boolean.FALSE);
                IslandRegistry.release();
                return Unit.INSTANCE;
            }
        }
    }
}

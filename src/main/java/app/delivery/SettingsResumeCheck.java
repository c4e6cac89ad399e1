package app.delivery;

import android.content.Context;

import java.util.Set;

import androidx.compose.runtime.MutableState;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The island settings card's LifecycleResumeEffect body (kind 0). On every resume it reads again
 * what the user may have changed in system settings while the app was paused: whether the island's
 * accessibility service is switched on, notification-listener access, the phone permissions, and
 * whether Pro (granted only by a paired PC) is still active. Pausing does nothing.
 */
public final class SettingsResumeCheck implements Function1 {
    public final Context context;
    public final PrefsStore store;
    public final MutableState accessOn;
    public final MutableState notifOn;
    public final MutableState callPermOn;
    public final MutableState proOn;
    public final int kind;

    public SettingsResumeCheck(Context context, PrefsStore store, MutableState accessOn, MutableState notifOn,
            MutableState callPermOn, MutableState proOn, int kind) {
        this.context = context;
        this.store = store;
        this.accessOn = accessOn;
        this.notifOn = notifOn;
        this.callPermOn = callPermOn;
        this.proOn = proOn;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object receiver) {
        LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) receiver;
        Intrinsics.checkNotNullParameter(scope, "$this$LifecycleResumeEffect");
        Context context = this.context;
        this.accessOn.setValue(IslandRegistry.isAccessibilityEnabled(context));
        Set enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
        this.notifOn.setValue(enabledListeners.contains(context.getPackageName()));
        this.callPermOn.setValue(DeliveryUi.hasPhoneStatePermissions(context));
        // Only read here: the Pro time is written when a paired PC says so (PcLink).
        this.proOn.setValue(PrefsStore.isProActive$default(this.store));
        return scope.onPauseOrDispose(owner -> Unit.INSTANCE);
    }
}

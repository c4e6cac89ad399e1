/*
 * Opens a system settings screen picked by mode. Modes 0 and 3 open notification listener
 * settings, modes 1 and 2 the details page for this app's package, and any other mode
 * accessibility settings. Modes 2, 3 and the default add FLAG_ACTIVITY_NEW_TASK; modes 0 and 1 do
 * not.
 */
package app.pairing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsOpener implements Function0 {
    public final Context context;
    public final int mode;

    public SettingsOpener(Context context, int i) {
        this.mode = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                Intent listenerIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                // Without FLAG_ACTIVITY_NEW_TASK, Android throws when this is started from a
                // non-Activity context, so this works only from an Activity.
                this.context.startActivity(listenerIntent);
                break;
            case 1:
                Context appContext = this.context;
                // fromParts("package", name, null) gives the same "package:<name>" form that mode
                // 2 builds with Uri.parse.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", appContext.getPackageName(), null));
                appContext.startActivity(intent);
                break;
            case 2:
                Context phoneContext = this.context;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.parse("package:" + phoneContext.getPackageName()));
                phoneContext.startActivity(intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case 3:
                Intent notificationIntent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(notificationIntent);
                break;
            // Covers mode 4 and every other value.
            default:
                Intent intent3 = new Intent("android.settings.ACCESSIBILITY_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.context.startActivity(intent3);
                break;
        }
        return Unit.INSTANCE;
    }
}

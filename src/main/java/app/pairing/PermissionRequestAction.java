/*
 * Launches one activity-result request chosen by kind when invoked, and always returns Unit.
 */
package app.pairing;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionRequestAction implements Function0 {
    public final int kind;
    public final ActivityResultLauncher launcher;

    public PermissionRequestAction(ActivityResultLauncher launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.launcher.launch(new String[] {"*/*"});
                return Unit.INSTANCE;
            case 1:
                // Kind 1 passes a single permission string rather than an array, so its launcher
                // must accept a String input.
                this.launcher.launch("android.permission.POST_NOTIFICATIONS");
                return Unit.INSTANCE;
            case 2:
                this.launcher.launch(new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
                return Unit.INSTANCE;
            // Any kind other than 0 to 2 launches the same two-permission array as kind 2.
            default:
                this.launcher.launch(new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
                return Unit.INSTANCE;
        }
    }
}

package app.pairing3;

/**
 * Kind 1 passes a single string and the others pass arrays, so the launcher must accept the
 * matching input type. Kinds 2 and default request the same two permissions.
 */
public final class PermissionRequestAction implements c7.a_2 {
    public final int kind;
    public final c.g_2 launcher;

    public PermissionRequestAction(c.g_2 launcher, int kind) {
        this.kind = kind;
        this.launcher = launcher;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                // The pattern matches any MIME type.
                this.launcher.a(new String[] {"*/*"});
                return o6.x_2.a;
            case 1:
                this.launcher.a("android.permission.POST_NOTIFICATIONS");
                return o6.x_2.a;
            case 2:
                this.launcher.a(new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
                return o6.x_2.a;
            default:
                this.launcher.a(new String[] {"android.permission.READ_PHONE_STATE", "android.permission.ANSWER_PHONE_CALLS"});
                return o6.x_2.a;
        }
    }
}

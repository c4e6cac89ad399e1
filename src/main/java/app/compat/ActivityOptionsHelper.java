package app.compat;

import android.app.ActivityOptions;

/**
 * API 34+: lets a PendingIntent sent by the app start its activity from the background, as when
 * an island button opens a notification's content intent.
 */
public final class ActivityOptionsHelper {
    private ActivityOptionsHelper() {
    }

    public static ActivityOptions setBackgroundStartMode(ActivityOptions options) {
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED);
        return options;
    }
}

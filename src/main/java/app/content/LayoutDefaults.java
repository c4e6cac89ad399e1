package app.content;

import android.view.ViewGroup;

import androidx.activity.compose.ComponentActivityKt;

import app.support.Internals;

/** Layout params of the Compose host set as an activity's content (activity-compose's own, private). */
public final class LayoutDefaults {
    /** activity-compose's DefaultActivityContentLayoutParams: wrap content both ways. */
    public static final ViewGroup.LayoutParams DEFAULT_PARAMS =
            (ViewGroup.LayoutParams) Internals.get(ComponentActivityKt.class, "DefaultActivityContentLayoutParams");

    private LayoutDefaults() {
    }
}

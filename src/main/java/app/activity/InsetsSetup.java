package app.activity;

import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.activity.SystemBarStyle;

import app.support.Internals;

/**
 * Edge-to-edge set-up of the system bars: the activity library's own implementation for the running
 * release (androidx.activity's EdgeToEdgeImpl classes are package-private, so they are reached
 * through Internals). This base picks the one for releases before API 29.
 */
public class InsetsSetup {
    private final Object impl;

    public InsetsSetup() {
        this(Build.VERSION.SDK_INT >= 28 ? "androidx.activity.EdgeToEdgeApi28"
                : Build.VERSION.SDK_INT >= 26 ? "androidx.activity.EdgeToEdgeApi26"
                : Build.VERSION.SDK_INT >= 23 ? "androidx.activity.EdgeToEdgeApi23"
                : "androidx.activity.EdgeToEdgeApi21");
    }

    protected InsetsSetup(String implClass) {
        this.impl = Internals.create(implClass);
    }

    /** Makes the window draw behind both bars and colours/scrims them after the two styles. */
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
            boolean statusBarIsDark, boolean navigationBarIsDark) {
        Internals.call(impl, "setUp", statusBarStyle, navigationBarStyle, window, view, statusBarIsDark,
                navigationBarIsDark);
    }

    /** Lets the content draw into the display cutout area. */
    public void adjustLayoutInDisplayCutoutMode(Window window) {
        Internals.call(impl, "adjustLayoutInDisplayCutoutMode", window);
    }
}

package com.evdetia.selvedex;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Choreographer;

import java.lang.reflect.Field;

import androidx.compose.ui.platform.AndroidUiDispatcher;
import kotlin.coroutines.ContinuationInterceptor;

/**
 * For tests (robolectric.properties names it): the application of every Robolectric test, the plain Application
 * the manifest gives, which first wakes Compose's main dispatcher.
 *
 * Robolectric empties the main looper and the Choreographer's callbacks between tests, but Compose's main dispatcher
 * is one static object for the whole JVM. When a test ends while it has posted its run (a snapshot state written off
 * the main thread, as the pairing code does, wakes it), that run is dropped and the dispatcher waits for it for ever:
 * in the later tests no effect, coroutine or recomposition of any Compose view would run. Its run and its frame
 * callback are posted again here.
 *
 * A device's settings list the enabled notification listeners, empty at first; Robolectric's start with none, and
 * NotificationManagerCompat then answers from what it cached in an earlier test. The empty list is put here.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Settings.Secure.putString(getContentResolver(), "enabled_notification_listeners", "");
        try {
            AndroidUiDispatcher main = (AndroidUiDispatcher) AndroidUiDispatcher.Companion.getMain().get(ContinuationInterceptor.Key);
            Field trampoline = AndroidUiDispatcher.class.getDeclaredField("scheduledTrampolineDispatch");
            Field frame = AndroidUiDispatcher.class.getDeclaredField("scheduledFrameDispatch");
            Field callback = AndroidUiDispatcher.class.getDeclaredField("dispatchCallback");
            for (Field f : new Field[] {trampoline, frame, callback}) f.setAccessible(true);
            Object run = callback.get(main);
            if (trampoline.getBoolean(main)) new Handler(Looper.getMainLooper()).post((Runnable) run);
            if (frame.getBoolean(main)) {
                main.getChoreographer().removeFrameCallback((Choreographer.FrameCallback) run);
                main.getChoreographer().postFrameCallback((Choreographer.FrameCallback) run);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

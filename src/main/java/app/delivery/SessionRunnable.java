/*
 * Runs one media-session step for a NotificationRouter. Starting registers the router's
 * SessionsChangedListener with the MediaSessionManager on the router's main Handler, stores the
 * manager, and pushes the current active sessions into onMediaSessionsChanged. Stopping removes
 * that listener and every per-controller callback in the router's mediaSessions map, then clears
 * both the manager reference and the map. The default kind calls updateMediaCard.
 */
package app.delivery;

import android.content.ComponentName;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Handler;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import kotlin.Pair;
import kotlin.ResultKt;

/**
 * kind 0 starts session listening, 1 stops it, and any other value refreshes the media
 * card.
 */
public final class SessionRunnable implements Runnable {
    public final int kind;
    /**
     * Holds the state this runnable reads and changes: listener, callback, mainHandler,
     * sessionManager and mediaSessions.
     */
    public final NotificationRouter router;

    public SessionRunnable(NotificationRouter router, int kind) {
        this.kind = kind;
        this.router = router;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        NotificationRouter notificationRouter = this.router;
        switch (kind) {
            case 0: {
                // start listening for media sessions
                MediaSessionManager mediaSessionManager = ((SelvedexListenerService) notificationRouter.listener).getSystemService(MediaSessionManager.class);
                if (mediaSessionManager != null) {
                    // Active sessions are visible only to an enabled notification listener, so the
                    // component names SelvedexListenerService.
                    ComponentName componentName = new ComponentName((SelvedexListenerService) notificationRouter.listener, SelvedexListenerService.class);
                    try {
                        mediaSessionManager.addOnActiveSessionsChangedListener((SessionsChangedListener) notificationRouter.callback, componentName, (Handler) notificationRouter.mainHandler);
                        // sessionManager is stored only after the listener is added, so a throwing
                        // registration leaves it unset, and stopping then skips the removal.
                        notificationRouter.sessionManager = mediaSessionManager;
                        // The current sessions are fed in at once, because the listener reports
                        // only later changes.
                        List<MediaController> activeSessions = mediaSessionManager.getActiveSessions(componentName);
                        notificationRouter.onMediaSessionsChanged(activeSessions);
                    } catch (Throwable t) {
                        // Errors such as a SecurityException when the listener lacks access are
                        // wrapped and dropped.
                        ResultKt.createFailure(t);
                    }
                }
                return;
            }
            case 1: {
                // stop listening and drop every registered controller callback
                try {
                    MediaSessionManager mediaSessionManager = (MediaSessionManager) notificationRouter.sessionManager;
                    if (mediaSessionManager != null) {
                        mediaSessionManager.removeOnActiveSessionsChangedListener((SessionsChangedListener) notificationRouter.callback);
                    }
                } catch (Throwable t2) {
                    ResultKt.createFailure(t2);
                }
                // Cleared even when the removal threw.
                notificationRouter.sessionManager = null;
                HashMap sessions = (HashMap) notificationRouter.mediaSessions;
                Collection collection = sessions.values();
                // Each value is a Pair of a controller and the callback registered on it. Each
                // unregister has its own try, so one failure does not stop the rest.
                for (Pair pair : (Collection<Pair>) collection) {
                    MediaController mediaController = (MediaController) pair.getFirst();
                    MediaController.Callback callback = (MediaController.Callback) pair.getSecond();
                    try {
                        mediaController.unregisterCallback(callback);
                    } catch (Throwable t3) {
                        ResultKt.createFailure(t3);
                    }
                }
                // Cleared after the loop rather than during it, so iterating over values is not
                // disturbed.
                sessions.clear();
                return;
            }
            default:
                notificationRouter.updateMediaCard();
                return;
        }
    }
}

/*
 * Adapter that forwards active media-session changes from MediaSessionManager to its
 * NotificationRouter.
 */
package app.delivery;

import android.media.session.MediaSessionManager;

import java.util.List;
import kotlin.collections.EmptyList;

public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    /**
     * Router whose onMediaSessionsChanged receives every update from this listener.
     */
    public final NotificationRouter owner;

    public SessionsChangedListener(NotificationRouter owner) {
        this.owner = owner;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        List controllers;
        // A null list is replaced by EmptyList.INSTANCE, so onMediaSessionsChanged never receives null.
        if (list != null) {
            controllers = list;
        } else {
            controllers = EmptyList.INSTANCE;
        }
        this.owner.onMediaSessionsChanged(controllers);
    }
}

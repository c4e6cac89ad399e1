package app.delivery;

import android.media.session.MediaSessionManager;

import java.util.List;

public final class SessionsChangedListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final NotificationRouter owner;

    public SessionsChangedListener(NotificationRouter notificationRouter) {
        this.owner = notificationRouter;
    }

    @Override
    public final void onActiveSessionsChanged(List list) {
        List controllers;
        // A null list is replaced by p6.s_2.d, so onMediaSessionsChanged never receives null.
        if (list != null) {
            controllers = list;
        } else {
            controllers = p6.s_2.d;
        }
        this.owner.onMediaSessionsChanged(controllers);
    }
}

/*
 * Forwards each media-controller event it overrides (metadata change, playback-state change and
 * session end) to NotificationRouter.updateMediaCard. Every event triggers the same refresh,
 * whatever actually changed.
 */
package app.delivery;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;

public final class MediaSessionCallback extends MediaController.Callback {
    public final NotificationRouter owner;

    public MediaSessionCallback(NotificationRouter owner) {
        this.owner = owner;
    }

    @Override
    public final void onMetadataChanged(MediaMetadata mediaMetadata) {
        owner.updateMediaCard();
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackState playbackState) {
        owner.updateMediaCard();
    }

    @Override
    public final void onSessionDestroyed() {
        owner.updateMediaCard();
    }
}

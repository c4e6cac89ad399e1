/*
 * Maps island transport buttons to MediaController transport controls: "next", "previous" and
 * "play_pause" each trigger one control.
 */
package app.delivery;

import android.media.session.MediaController;
import android.media.session.PlaybackState;

public final class TransportActionHandler implements ActionHandler {
    /**
     * Controller whose transport controls and playback state drive every action.
     */
    public final MediaController controller;

    public TransportActionHandler(MediaController controller) {
        this.controller = controller;
    }

    @Override
    public boolean handle(String action, String reply) {
        MediaController controller = this.controller;
        // Controls are fetched before the action is checked, even for ids that match no case.
        MediaController.TransportControls controls = controller.getTransportControls();
        // Cases are keyed by String hash codes and confirmed by equals; unknown ids do nothing.
        switch (action.hashCode()) {
            case 3377907:
                if (action.equals("next")) {
                    controls.skipToNext();
                    break;
                }
                break;
            case -1273775369:
                if (action.equals("previous")) {
                    controls.skipToPrevious();
                    break;
                }
                break;
            case 1922620715:
                if (action.equals("play_pause")) {
                    PlaybackState playbackState = controller.getPlaybackState();
                    // Only STATE_PLAYING pauses; paused, buffering or a null state all lead
                    // to play.
                    if (playbackState != null && playbackState.getState() == PlaybackState.STATE_PLAYING) {
                        controls.pause();
                        break;
                    } else {
                        controls.play();
                        break;
                    }
                }
                break;
        }
        // Returns false for every action, including unknown ones.
        return false;
    }
}

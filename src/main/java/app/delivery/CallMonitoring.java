package app.delivery;

import app.bridge.StatusHolder;

/**
 * Called after the island settings' phone-permission request (ResultLambda kind 2).
 */
public final class CallMonitoring {
    private CallMonitoring() {
    }

    /**
     * Lets the listener service start watching calls again, now that READ_PHONE_STATE and
     * ANSWER_PHONE_CALLS may have been granted (StatusHolder → ServiceCommand mode 0 →
     * startCallMonitoring; false: the PCs need no re-sync). Does nothing while the service isn't
     * connected.
     */
    public static void refresh() {
        StatusHolder.refreshService(false);
    }
}

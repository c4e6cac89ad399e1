/*
 * Answers a notification by looking up the reply action stored on the listener service under the
 * notification key, filling every remote input of that action with the same text, and firing the
 * action's pending intent with those results attached. The context must be the listener service
 * itself, since run casts it. A missing action, or one without remote inputs, ends quietly; a
 * cancelled intent is only logged.
 */
package app.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

/**
 * Kind 1: answers a phone notification with the text a PC sent, through the reply action the listener
 * kept for that notification's key.
 */
public final class ReplyTask implements Runnable {
    public final Context context;
    public final String key;
    public final String text;
    public final int kind;

    public ReplyTask(Context context, String key, String text, int kind) {
        this.context = context;
        this.key = key;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Notification.Action action = ((SelvedexListenerService) this.context).notificationActions.get(this.key);
        if (action == null || action.getRemoteInputs() == null) {
            return;
        }
        Bundle results = new Bundle();
        // Each input gets the same text, whatever its result key; addResultsToIntent then packs
        // the bundle into the fill-in intent that send merges with the action's own intent.
        for (RemoteInput input : action.getRemoteInputs()) {
            results.putCharSequence(input.getResultKey(), this.text);
        }
        Intent fill = new Intent();
        RemoteInput.addResultsToIntent(action.getRemoteInputs(), fill, results);
        try {
            action.actionIntent.send(this.context, 0, fill);
        } catch (PendingIntent.CanceledException e) {
            Log.i("Selvedex", "reply to " + this.key + " not sent: the notification is gone");
        }
    }
}

/*
 * In mode 0, handle finds the card button whose id matches the action and opens its link when it
 * is an http or https URL. It then always forwards the card id and the action to the compose
 * dispatch callback. In mode 1, handle works on the Notification captured at construction. "open"
 * fires its content intent, "copy" puts the item's code on the clipboard, and "reply" delivers
 * typed text through the reply action's free-form remote inputs. Any other id selects one of the
 * notification's own actions by index. The three shared field slots change type with mode, and
 * each constructor fixes which casts handle performs. Failures from sending or launching are
 * caught and do not propagate.
 */
package app.delivery;

import android.app.ActivityOptions;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import app.bridge.PcButton;
import app.bridge.PcCard;
import app.compat.ActivityOptionsHelper;
import app.compose.MergedFunction2;
import app.dispatch.TransportHelper;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.text.StringsKt;

// Routes a tapped island button: mode 0 serves a card's buttons, mode 1 a posted notification's actions.
public final class NotificationActionHandler implements ActionHandler {
    public final int mode;
    /**
     * Mode 0 checks this item's kind for the return value; mode 1 reads its code for "copy".
     */
    public final IslandItem item;
    /**
     * The PcCard in mode 0, or the reply Notification.Action, possibly null, in mode 1.
     */
    public final Object cardOrReplyAction;
    /**
     * A TransportHelper in mode 0, whose state1 supplies the Context for opening links. A
     * NotificationRouter in mode 1, whose listener is the service used for sending intents and
     * reaching the clipboard.
     */
    public final Object helperOrRouter;
    /**
     * The MergedFunction2 dispatch callback in mode 0, or the posted Notification in mode 1.
     */
    public final Object dispatchOrNotification;

    public NotificationActionHandler(PcCard pcCard, TransportHelper transportHelper, MergedFunction2 composeDispatch, IslandItem islandItem) {
        this.mode = 0;
        this.cardOrReplyAction = pcCard;
        this.helperOrRouter = transportHelper;
        this.dispatchOrNotification = composeDispatch;
        this.item = islandItem;
    }

    /**
     * replyAction may be null here; the reply path checks for that before using it.
     */
    public NotificationActionHandler(IslandItem islandItem, Notification.Action replyAction, NotificationRouter router, Notification notification) {
        this.mode = 1;
        this.item = islandItem;
        this.cardOrReplyAction = replyAction;
        this.helperOrRouter = router;
        this.dispatchOrNotification = notification;
    }

    // reply carries the typed text for a "reply" action, null otherwise.
    @Override
    public boolean handle(String action, String reply) {
        // Any mode other than 0 takes the notification path; the two constructors set only 0 or 1.
        switch (this.mode) {
            case 0: {
                PcCard card = (PcCard) this.cardOrReplyAction;
                TransportHelper transportHelper = (TransportHelper) this.helperOrRouter;
                MergedFunction2 composeDispatch = (MergedFunction2) this.dispatchOrNotification;
                PcButton button;
                // Linear search for the first button whose id equals action; if ids repeat, the
                // earliest wins, and button stays null when none match.
                Iterator it = card.actions.iterator();
                do {
                    if (!it.hasNext()) {
                        button = null;
                        break;
                    } else {
                        Object next = it.next();
                        if (((PcButton) next).id.equals(action)) {
                            button = (PcButton) next;
                            break;
                        }
                    }
                } while (true);
                // With no matching button, or a button without a url, no link is opened, but the
                // dispatch below still runs.
                if (button != null) {
                    String rawUrl = button.url;
                    if (rawUrl != null) {
                        // only web links are opened
                        if (StringsKt.startsWith(rawUrl, "https://", false) || StringsKt.startsWith(rawUrl, "http://", false)) {
                            Object launch;
                            // FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity
                            // Context. Any throw, such as no app handling the URL, becomes a
                            // failure value that is logged below instead of propagating.
                            try {
                                ((Context) transportHelper.state1).startActivity(new Intent("android.intent.action.VIEW", Uri.parse(rawUrl)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                launch = Unit.INSTANCE;
                            } catch (Throwable t) {
                                launch = ResultKt.createFailure(t);
                            }
                            Throwable failure = launch instanceof Result.Failure ? ((Result.Failure) launch).exception : null;
                            if (failure != null) {
                                StringBuilder sb = new StringBuilder("could not open the card's link: ");
                                sb.append(failure);
                                Log.w("SelvedexIsland", sb.toString());
                            }
                        }
                    }
                }
                // Runs for every action, whether or not a button matched, and after any link
                // attempt.
                composeDispatch.invoke(card.id, action);
                // Returns false only when the item is a Music island, and true for every other
                // kind.
                return this.item.kind != IslandType.Music;
            }
            default: {
                // The router's listener must be a SelvedexListenerService; it serves as the
                // Context for sending intents and reaching the clipboard.
                SelvedexListenerService selvedexListenerService = (SelvedexListenerService) ((NotificationRouter) this.helperOrRouter).listener;
                Notification notification = (Notification) this.dispatchOrNotification;
                // Cases are keyed by the String hash and confirmed with equals. An id whose hash
                // collides but whose text differs breaks out to the index lookup below.
                switch (action.hashCode()) {
                    case 3417674:
                        if (action.equals("open")) {
                            PendingIntent contentIntent = notification.contentIntent;
                            if (contentIntent != null) {
                                try {
                                    // On API 34 and above, the intent is sent with ActivityOptions
                                    // whose background start mode is set by ActivityOptionsHelper,
                                    // passed as the options bundle. Older versions use a plain
                                    // send.
                                    if (Build.VERSION.SDK_INT >= 34) {
                                        ActivityOptions basic = ActivityOptionsHelper.setBackgroundStartMode(ActivityOptions.makeBasic());
                                        contentIntent.send(selvedexListenerService, 0, null, null, null, null, basic.toBundle());
                                    } else {
                                        contentIntent.send();
                                    }
                                } catch (Throwable th) {
                                    ResultKt.createFailure(th);
                                }
                            }
                            return true;
                        }
                        break;
                    case 3059573:
                        if (action.equals("copy")) {
                            String code = this.item.code;
                            // Without a code nothing is copied, yet "copy" still returns true.
                            if (code != null) {
                                ClipboardManager clipboardManager = (ClipboardManager) selvedexListenerService.getSystemService(ClipboardManager.class);
                                if (clipboardManager != null) {
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Code", code));
                                }
                            }
                            return true;
                        }
                        break;
                    case 108401386:
                        if (action.equals("reply")) {
                            // A null reply, a null reply action or missing remote inputs send
                            // nothing, and the case still returns true.
                            if (reply != null) {
                                Notification.Action notificationAction = (Notification.Action) this.cardOrReplyAction;
                                if (notificationAction != null) {
                                    RemoteInput[] remoteInputs = notificationAction.getRemoteInputs();
                                    if (remoteInputs != null) {
                                        Bundle bundle = new Bundle();
                                        ArrayList arrayList = new ArrayList();
                                        // Only inputs that accept free-form text receive the
                                        // reply, each under its own result key. If none do, the
                                        // bundle stays empty and nothing is sent.
                                        for (RemoteInput remoteInput : remoteInputs) {
                                            if (remoteInput.getAllowFreeFormInput()) {
                                                arrayList.add(remoteInput);
                                            }
                                        }
                                        Iterator it = arrayList.iterator();
                                        while (it.hasNext()) {
                                            bundle.putCharSequence(((RemoteInput) it.next()).getResultKey(), reply);
                                        }
                                        if (!bundle.isEmpty()) {
                                            Intent intent = new Intent();
                                            // All of the action's inputs are passed, while the
                                            // bundle carries values only for the free-form keys.
                                            RemoteInput.addResultsToIntent(remoteInputs, intent, bundle);
                                            // SOURCE_FREE_FORM_INPUT marks the result as typed
                                            // text.
                                            RemoteInput.setResultsSource(intent, RemoteInput.SOURCE_FREE_FORM_INPUT);
                                            try {
                                                // The filled intent is merged into the action's
                                                // PendingIntent and sent with the service as
                                                // Context.
                                                notificationAction.actionIntent.send(selvedexListenerService, 0, intent);
                                            } catch (Throwable th2) {
                                                ResultKt.createFailure(th2);
                                            }
                                        }
                                    }
                                }
                            }
                            return true;
                        }
                        break;
                }
                // any other id is "n<index>" into the notification's own actions
                Integer index = StringsKt.toIntOrNull(StringsKt.removePrefix(action, "n"));
                Notification.Action[] actions = notification.actions;
                if (actions != null) {
                    // Example: "n2" gives index 2, and "2" also gives 2 because the prefix is
                    // optional. "nx" gives null, which becomes -1 and is rejected by the range
                    // check.
                    int position = index != null ? index.intValue() : -1;
                    Notification.Action picked = null;
                    // A negative or out-of-range position leaves picked null, so nothing is sent.
                    if (position >= 0 && position < actions.length) {
                        picked = actions[position];
                    }
                    if (picked != null) {
                        PendingIntent pendingIntent = picked.actionIntent;
                        if (pendingIntent != null) {
                            try {
                                pendingIntent.send();
                            } catch (Throwable th3) {
                                ResultKt.createFailure(th3);
                            }
                        }
                    }
                }
                // Index lookups and unmatched ids return false whether or not an action was sent.
                return false;
            }
        }
    }
}

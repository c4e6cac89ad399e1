/*
 * Turns one status-bar notification, whose title, text and flags were taken out beforehand, into
 * JSON bytes. invoke reads only fields set in the constructor, so calling it again gives the same
 * bytes unless the notification's own key or ongoing flag has changed.
 */
package app.bridge;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonElementBuildersKt;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObjectBuilder;

/**
 * Builds the JSON message sent for one posted notification and returns it encoded with
 * Charsets.UTF_8.
 */
public final class NotificationPayload implements Function0 {

    public final StatusBarNotification statusBarNotification;

    public final String title;

    public final String text;

    public final Double progress;

    public final boolean ongoing;

    public final Notification.Action replyAction;

    public final String app;

    public NotificationPayload(StatusBarNotification statusBarNotification, String app, String title, String text, Double progress, boolean ongoing, Notification.Action replyAction) {
        this.statusBarNotification = statusBarNotification;
        this.app = app;
        this.title = title;
        this.text = text;
        this.progress = progress;
        this.ongoing = ongoing;
        this.replyAction = replyAction;
    }

    @Override
    public final Object invoke() {
        String messageId = this.statusBarNotification.getKey();
        Intrinsics.checkNotNullExpressionValue(messageId, "getKey(...)");
        // Titles are cut to their first 120 characters; the text is sent at full length.
        String titleStr = StringsKt.take(this.title, 120);
        boolean realOngoing = false;
        // ongoing is sent only when the caller's flag and the notification's own ongoing flag are
        // both true.
        if (this.ongoing && this.statusBarNotification.isOngoing()) {
            realOngoing = true;
        }
        // Only the presence of a reply action is sent, as replyable; the action itself stays out
        // of the JSON.
        boolean canReply = this.replyAction != null;
        Intrinsics.checkNotNullParameter(app, "app");
        JsonObjectBuilder builder = new JsonObjectBuilder();
        builder.put("type", JsonElementKt.JsonPrimitive("notification"));
        builder.put("id", JsonElementKt.JsonPrimitive(messageId));
        builder.put("app", JsonElementKt.JsonPrimitive(app));
        builder.put("title", JsonElementKt.JsonPrimitive(titleStr));
        builder.put("text", JsonElementKt.JsonPrimitive(this.text));
        Double progress = this.progress;
        // Optional keys are left out instead of being written as null or false. Example: with no
        // progress, not ongoing and no reply action, the object has only type, id, app, title and
        // text.
        if (progress != null) {
            JsonElementBuildersKt.put(builder, "progress", progress);
        }
        if (realOngoing) {
            JsonElementBuildersKt.put(builder, "ongoing", Boolean.TRUE);
        }
        if (canReply) {
            JsonElementBuildersKt.put(builder, "replyable", Boolean.TRUE);
        }
        byte[] bytes = builder.build().toString().getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }
}

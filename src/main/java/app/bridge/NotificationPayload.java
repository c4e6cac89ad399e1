package app.bridge;

import android.app.Notification;
import android.service.notification.StatusBarNotification;

import androidx.lifecycle.w0_2;

import app.bridge2.OutgoingMessages;
import app.support.JsonBuilder;

import callbacks.ResultSupplier;

import com.evdetia.selvedex.bridge.SelvedexListenerService;

import json.JsonHelper;

import kotlin.jvm.internal.Intrinsics;

import strings.StringUtils;
import strings.TextEncoding;

/**
 * Builds the JSON message sent for one posted notification and returns it encoded with
 * TextEncoding.DEFAULT.
 */
public final class NotificationPayload implements ResultSupplier {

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
    public final Object execute() {
        int flag = SelvedexListenerService.DEFAULT_FLAG;
        byte[] ping = OutgoingMessages.pingFrame;
        // The notification key becomes the message id, so later messages about the same
        // notification can carry the same id.
        String messageId = this.statusBarNotification.getKey();
        Intrinsics.checkNotNullExpressionValue(messageId, "getKey(...)");
        String titleStr = StringUtils.truncate(120, this.title);
        boolean realOngoing = false;
        // The ongoing flag is sent only when the caller asked for it and the notification itself
        // reports ongoing.
        if (this.ongoing && this.statusBarNotification.isOngoing()) {
            realOngoing = true;
        }
        boolean canReply = this.replyAction != null;
        Intrinsics.checkNotNullParameter(app, "app");
        w0_2 builder = new w0_2(1);
        builder.b(JsonHelper.primitive("notification"), "type");
        builder.b(JsonHelper.primitive(messageId), "id");
        builder.b(JsonHelper.primitive(app), "app");
        builder.b(JsonHelper.primitive(titleStr), "title");
        builder.b(JsonHelper.primitive(this.text), "text");
        // The optional fields are left out rather than sent as null or false. A receiver should
        // treat a missing "progress" as no progress, and a missing "ongoing" or "replyable" as
        // false.
        Double d = this.progress;
        if (d != null) {
            JsonBuilder.putNumber(builder, "progress", d);
        }
        if (realOngoing) {
            JsonBuilder.putBoolean(builder, "ongoing", Boolean.TRUE);
        }
        if (canReply) {
            JsonBuilder.putBoolean(builder, "replyable", Boolean.TRUE);
        }
        byte[] bytes = builder.a().toString().getBytes(TextEncoding.DEFAULT);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        return bytes;
    }
}

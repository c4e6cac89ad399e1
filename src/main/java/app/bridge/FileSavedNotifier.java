/*
 * Moves a received file into the device's Download area and reports the outcome as a notification.
 * run settles on a MIME type, then saves the file with the saver for the running Android version.
 * The temporary file is deleted whether or not the save worked. On success it posts a notification
 * with Open and Share actions; on failure it hands a failure notice to TransferNotifier.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import com.evdetia.selvedex.R;
import com.evdetia.selvedex.bridge.SelvedexListenerService;

import app.support.BridgeInitializer;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.Locale;

public final class FileSavedNotifier implements Runnable {
    public final long byteCount;
    public final String mimeType;
    public final String name;
    public final PcLink sender;
    public final String transferId;
    public final File file;
    public final SelvedexListenerService service;

    @Override
    public final void run() {
        Uri uri;
        String name = this.name;
        SelvedexListenerService context = this.service;
        File file = this.file;
        Intrinsics.checkNotNullParameter(name, "name");
        String mimeType = this.mimeType;
        if (mimeType == null) {
            MimeTypeMap singleton = MimeTypeMap.getSingleton();
            // Without a given type, the text after the last dot is lowercased and looked up; a
            // name without a dot gives an empty extension. Example: Report.PDF looks up pdf, and
            // an unknown extension falls back to application/octet-stream.
            String lowerCase = StringsKt.substringAfterLast(name, '.', "").toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
            mimeType = singleton.getMimeTypeFromExtension(lowerCase);
            if (mimeType == null) {
                mimeType = "application/octet-stream";
            }
        }
        try {
            // API 29 and later use saveToDownloads, which takes the MIME type; older versions use
            // saveToDownloadsLegacy, which does not.
            if (Build.VERSION.SDK_INT >= 29) {
                uri = BridgeInitializer.saveToDownloads(context, file, name, mimeType);
            } else {
                uri = BridgeInitializer.saveToDownloadsLegacy(context, file, name);
            }
        } catch (Exception ignored) {
            // Any save error is treated as a failure and leads to the failure notice below.
            uri = null;
        } finally {
            // The temporary file is deleted on success and on failure alike, so a failed save
            // cannot be retried from it.
            file.delete();
        }
        String transferId = this.transferId;
        PcLink pcLink = this.sender;
        if (uri != null) {
            String deviceName = pcLink.getDeviceName();
            // Progress tracking for this transfer is dropped before the permission check, so it is
            // cleared even when no notification can be shown.
            TransferNotifier.lastProgressAt.remove(transferId);
            if (!TransferNotifier.canPostNotifications(context)) {
                return;
            }
            NotificationManager manager = TransferNotifier.createChannels(context);
            if (manager == null) {
                return;
            }
            // The id comes from the transfer id, so this notification takes the place of any
            // earlier one posted under the same id.
            int notificationId = TransferNotifier.notificationId(transferId);
            // Uses "your PC" when the sender has no device name.
            String senderName = deviceName == null ? "your PC" : deviceName;
            // The chosen app is granted read access to the saved file.
            Intent viewIntent = new Intent("android.intent.action.VIEW").setDataAndType(uri, mimeType).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intrinsics.checkNotNullExpressionValue(viewIntent, "addFlags(...)");
            // The two intents use request codes id and id+1 so that they do not replace each other.
            PendingIntent openIntent = PendingIntent.getActivity(context, notificationId, Intent.createChooser(viewIntent, "Open with").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent sendIntent = new Intent("android.intent.action.SEND").setType(mimeType).putExtra("android.intent.extra.STREAM", uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intrinsics.checkNotNullExpressionValue(sendIntent, "addFlags(...)");
            PendingIntent shareIntent = PendingIntent.getActivity(context, notificationId + 1, Intent.createChooser(sendIntent, "Share").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Notification.Builder builder = new Notification.Builder(context, "files").setSmallIcon(R.drawable.ic_stat_selvedex).setContentTitle(name + " from " + senderName).setContentText(FileText.formatSize(this.byteCount) + " \u00b7 saved in Download/Selvedex").setAutoCancel(true).setContentIntent(openIntent);
            Intrinsics.checkNotNull(openIntent);
            Notification.Builder builderWithOpen = builder.addAction(TransferNotifier.buildAction("Open", openIntent));
            Intrinsics.checkNotNull(shareIntent);
            Notification notification = builderWithOpen.addAction(TransferNotifier.buildAction("Share", shareIntent)).build();
            Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
            try {
                // A failure to post is wrapped in a Result and dropped, leaving the file saved
                // without a notice.
                manager.notify(notificationId, notification);
            } catch (Throwable th) {
                ResultKt.createFailure(th);
            }
            return;
        }
        // Reached only when uri is null, that is, when saving failed.
        TransferNotifier.notifyTransferResult(context, transferId, "Couldn't save ".concat(name), "failed", pcLink.getDeviceName());
    }

    public FileSavedNotifier(String name, String mimeType, SelvedexListenerService service, File file, String transferId, PcLink sender, long byteCount) {
        this.name = name;
        this.mimeType = mimeType;
        this.service = service;
        this.file = file;
        this.transferId = transferId;
        this.sender = sender;
        this.byteCount = byteCount;
    }
}

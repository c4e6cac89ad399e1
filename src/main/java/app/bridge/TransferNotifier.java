/*
 * Posts file-transfer notifications. Progress notifications carry a Cancel action and are
 * throttled through a per-transfer timestamp map. A result notification under the same id then
 * replaces the progress one. createChannels registers four channels on each call and returns the
 * manager, or null when there is none. On API 33 and later, nothing is posted without the
 * notification permission.
 */
package app.bridge;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import com.evdetia.selvedex.R;
import com.evdetia.selvedex.bridge.ActionReceiver;

import java.util.concurrent.ConcurrentHashMap;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public abstract class TransferNotifier {
   /**
    * Maps each transfer id to the wall-clock millis of its last progress post.
    * notifyTransferResult removes the entry.
    */
   public static final ConcurrentHashMap lastProgressAt = new ConcurrentHashMap();

   public static Notification.Action buildAction(String title, PendingIntent pendingIntent) {
      Notification.Action action = (new Notification.Action.Builder((Icon)null, title, pendingIntent)).build();
      Intrinsics.checkNotNullExpressionValue(action, "build(...)");
      return action;
   }

   public static boolean canPostNotifications(Context context) {
      // Before API 33 there is no runtime notification permission.
      return Build.VERSION.SDK_INT < 33 || context.checkSelfPermission("android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
   }

   public static int notificationId(String transferId) {
      // Masks to the low 30 bits so the value is non-negative, then adds 5000, so ids never equal
      // the ring notification's 4101. For example, a hash of -1 gives 1073741823 + 5000. The same
      // transfer id always maps to the same notification id.
      return (transferId.hashCode() & 1073741823) + 5000;
   }

   /**
    * Called before each post so the channels exist.
    */
   public static NotificationManager createChannels(Context ctx) {
      NotificationManager nm = (NotificationManager)ctx.getSystemService(NotificationManager.class);
      if (nm == null) {
         return null;
      } else {
         NotificationChannel ch = new NotificationChannel("ring", "Ring my phone", NotificationManager.IMPORTANCE_HIGH);
         ch.setDescription("Shown while your PC rings this phone, with Stop.");
         // The ring channel has no sound and no vibration.
         ch.setSound((Uri)null, (AudioAttributes)null);
         ch.enableVibration(false);
         nm.createNotificationChannel(ch);
         ch = new NotificationChannel("text_from_pc", "Text from your PC", NotificationManager.IMPORTANCE_HIGH);
         ch.setDescription("Text sent from the PC's clipboard, with Copy.");
         nm.createNotificationChannel(ch);
         ch = new NotificationChannel("files", "Files", NotificationManager.IMPORTANCE_DEFAULT);
         ch.setDescription("A file arrived from your PC, or one could not be sent.");
         nm.createNotificationChannel(ch);
         ch = new NotificationChannel("file_progress", "File progress", NotificationManager.IMPORTANCE_LOW);
         ch.setDescription("Files on their way between this phone and your PC, with Cancel.");
         nm.createNotificationChannel(ch);
         return nm;
      }
   }

   public static void notifyTransferResult(Context context, String transferId, String title, String reason, String pcName) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(transferId, "transferId");
      Intrinsics.checkNotNullParameter(title, "title");
      // Dropping the throttle entry means a later progress update for this id posts immediately.
      lastProgressAt.remove(transferId);
      NotificationManager manager = (NotificationManager) context.getSystemService(NotificationManager.class);
      if (manager != null) {
         // reason is dereferenced, so it must be non-null. A cancellation only removes the
         // notification and posts nothing.
         if (reason.equals("cancelled")) {
            manager.cancel(notificationId(transferId));
         } else {
            // Posts under the progress notification's id, so the result replaces the ongoing
            // progress bar.
            if (canPostNotifications(context) && createChannels(context) != null) {
               if (pcName == null) {
                  // A null pcName falls back to "your PC" and is used only in the "disconnected"
                  // message.
                  pcName = "your PC";
               }

               String message;
               switch (reason) {
                  case "disconnected":
                     message = HashUtils.concat("The connection to ", pcName, " dropped. Send it again when it is back.");
                     break;
                  case "too_big":
                     message = "It is over 1 GB.";
                     break;
                  case "busy":
                     message = "Too many files at once. Send it again in a moment.";
                     break;
                  case "no_space":
                     message = "There is not enough free space.";
                     break;
                  default:
                     message = "Something went wrong. Send it again.";
                     break;
               }

               // Auto-cancel lets a tap dismiss the result.
               Notification n = (new Notification.Builder(context, "files")).setSmallIcon(R.drawable.ic_stat_selvedex).setContentTitle(title).setContentText(message).setStyle((new Notification.BigTextStyle()).bigText(message)).setAutoCancel(true).build();
               Intrinsics.checkNotNullExpressionValue(n, "build(...)");

               try {
                  // A failure to post is swallowed.
                  manager.notify(notificationId(transferId), n);
               } catch (Throwable error) {
                  ResultKt.createFailure(error);
               }
            }
         }
      }

   }

   public static void notifyProgress(Context context, String transferId, String title, long transferred, long total) {
      Intrinsics.checkNotNullParameter(transferId, "transferId");
      Intrinsics.checkNotNullParameter(title, "title");
      long now = System.currentTimeMillis();
      ConcurrentHashMap lastPosts = lastProgressAt;
      Long lastShown = (Long) lastPosts.get(transferId);
      // Updates at most every 500 ms, except for the final one.
      if (lastShown == null || now - lastShown >= 500L || transferred >= total) {
         // Recorded before the permission check, so a post that is denied still counts toward the
         // throttle.
         lastPosts.put(transferId, now);
         if (canPostNotifications(context)) {
            NotificationManager manager = createChannels(context);
            if (manager != null) {
               // The request code is the per-transfer id, so each Cancel intent stays distinct.
               // The transfer id travels as extra "id".
               PendingIntent broadcast = PendingIntent.getBroadcast(context, notificationId(transferId),
                       new Intent(context, ActionReceiver.class).setAction("com.example.selvedex.action.CANCEL_FILE")
                       .putExtra("id", transferId), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
               // The product is computed in long arithmetic. For example, 250 of 1000 gives 25. A
               // total of 0 gives 0 rather than dividing by zero.
               int percent = total > 0L ? (int) (100 * transferred / total) : 0;
               // Ongoing with onlyAlertOnce, so repeated updates replace the notification without
               // alerting again.
               Notification.Builder builder = new Notification.Builder(context, "file_progress")
                       .setSmallIcon(R.drawable.ic_stat_selvedex).setContentTitle(title)
                       .setContentText(FileText.formatSize(transferred) + " of " + FileText.formatSize(total))
                       .setProgress(100, percent, false).setOngoing(true).setOnlyAlertOnce(true);
               Intrinsics.checkNotNull(broadcast);
               Notification n = builder.addAction(buildAction("Cancel", broadcast)).build();
               Intrinsics.checkNotNullExpressionValue(n, "build(...)");

               try {
                  // A failure to post is swallowed, as for results.
                  manager.notify(notificationId(transferId), n);
               } catch (Throwable error) {
                  ResultKt.createFailure(error);
               }
            }
         }
      }
   }
}

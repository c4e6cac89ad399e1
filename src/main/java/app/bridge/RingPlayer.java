/*
 * Keeps the state of a phone ring in static fields: media player, tone generator, vibrator and the
 * alarm volume saved before ringing. stop tears all of it down. It then restores the saved volume,
 * removes notification 4101 and tells the listener that ringing ended, but only if something was
 * playing. postStop does not stop directly; it queues a StopButtonTask on the main-looper handler.
 */
package app.bridge;

import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ToneGenerator;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public abstract class RingPlayer {
   public static volatile ServiceCommand listener;
   public static Context context;
   public static MediaPlayer player;
   public static ToneGenerator tone;
   public static Vibrator vibrator;
   /**
    * Bound to the main looper, so anything posted here runs on the main thread.
    */
   public static final Handler handler = new Handler(Looper.getMainLooper());
   /**
    * -1 means no volume is saved. stop restores only values of 0 or more and then resets this to
    * -1.
    */
   public static int savedVolume;
   public static final StopRingTask stopRunnable;
   public static final AudioAttributes attributes;

   static {
      savedVolume = -1;
      // A single shared instance, so stop can cancel a pending scheduled stop by identity with
      // removeCallbacks.
      stopRunnable = new StopRingTask(2);

      // Alarm usage with sonification content, used as the audio attributes for the ring.
      AudioAttributes audioAttribute = (new AudioAttributes.Builder()).setUsage(AudioAttributes.USAGE_ALARM).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
      Intrinsics.checkNotNullExpressionValue(audioAttribute, "build(...)");
      attributes = audioAttribute;
   }

   public static void postStop(Context context) {
      // Passes the application context, so the posted task holds no reference to a shorter-lived
      // context.
      handler.post(new StopButtonTask(context.getApplicationContext(), 2));
   }

   public static void stop(Context context) {
      // Cancels a pending scheduled stop first, so it cannot run again after this one.
      handler.removeCallbacks(stopRunnable);
      // Captured before the fields are cleared. A second stop finds everything null and does not
      // notify the listener again.
      boolean isPlaying = player != null || tone != null || vibrator != null;
      if (player != null) {
         // stop() can throw when the player is in the wrong state. The error is ignored so that
         // release still runs.
         try {
            MediaPlayer current = player;
            if (current != null) {
               current.stop();
            }
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }

         MediaPlayer released = player;
         if (released != null) {
            released.release();
         }
      }

      player = null;
      if (tone != null) {
         try {
            ToneGenerator current = tone;
            if (current != null) {
               current.stopTone();
            }
         } catch (Throwable error) {
            ResultKt.createFailure(error);
         }

         ToneGenerator released = tone;
         if (released != null) {
            released.release();
         }
      }

      tone = null;

      if (vibrator != null) {
         Vibrator vib = vibrator;
         if (vib != null) {
            vib.cancel();
         }
      }

      vibrator = null;
      // Restores the alarm stream volume only if one was saved when ringing started.
      int volume = savedVolume;
      if (volume >= 0) {
         AudioManager audio = (AudioManager) context.getSystemService(AudioManager.class);
         if (audio != null) {
            try {
               // Flags 0 shows no volume UI.
               audio.setStreamVolume(AudioManager.STREAM_ALARM, volume, 0);
            } catch (Throwable error) {
               ResultKt.createFailure(error);
            }
         }

         // Reset even when the AudioManager is missing, so a stale value is never restored later.
         savedVolume = -1;
      }

      // Removes the ongoing ring notification.
      NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
      if (notificationManager != null) {
         notificationManager.cancel(4101);
      }
      ServiceCommand listener = RingPlayer.listener;
      if (listener != null && isPlaying) {
         listener.invoke(Boolean.FALSE);
      }
   }
}

/*
 * The ring path keeps all its state in static RingPlayer fields shared with the stop logic:
 * context, handler, stop runnable, player, tone, vibrator, saved volume and listener. Each ring
 * call first re-arms the 30 second stop. If any output is already active it returns there, so
 * repeated requests only extend the ring. Otherwise it raises the alarm volume, starts a sound or
 * a tone, starts vibration and posts the notification. It then reports the start to the listener.
 */
package app.ringer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.os.VibratorManager;
import android.provider.Settings;
import android.util.LongSparseArray;

import com.evdetia.selvedex.R;
import com.evdetia.selvedex.bridge.ActionReceiver;

import java.util.ArrayList;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import app.bridge.RingPlayer;
import app.bridge.ServiceCommand;
import app.bridge.TransferNotifier;
import app.bridge.StopRingTask;

/**
 * Runs one of three tasks picked by {@code kind}. The default task rings the phone:
 * alarm-stream sound (or a tone as fallback), a repeating vibration and an ongoing
 * notification that stops the ring. The ring is stopped after 30 seconds.
 */
public final class RingPhoneTask implements Runnable {
  /**
   * Selects the task: 0 queues a screen request, 1 applies view translation responses, any other
   * value rings the phone.
   */
  public final int kind;
  /**
   * The hosting activity for kind 0, the content capture manager for kind 1, or the application
   * context when ringing.
   */
  public final Object primary;
  /**
   * The back dispatcher for kind 0, the LongSparseArray of responses for kind 1, or the device
   * name, which may be null, when ringing.
   */
  public final Object secondary;

  public RingPhoneTask(int kind, Object primary, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0: {
        ComponentActivity hostActivity = (ComponentActivity) this.primary;
        OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) this.secondary;
        app.support.Internals.call(hostActivity, "addObserverForBackInvoker", dispatcher);
        return;
      }
      // The manager is passed both as receiver and as first argument.
      case 1: {
        ((AndroidContentCaptureManager) this.primary).onVirtualViewTranslationResponses$ui_release((AndroidContentCaptureManager) this.primary, (LongSparseArray) this.secondary);
        return;
      }
    }
    Context appContext = (Context) this.primary;
    String deviceName = (String) this.secondary;
    ServiceCommand serviceCommand = RingPlayer.listener;
    // A null context throws here before it is stored for the stop logic.
    kotlin.jvm.internal.Intrinsics.checkNotNull(appContext);
    RingPlayer.context = appContext;
    Handler handler = RingPlayer.handler;
    StopRingTask stopRingTask = RingPlayer.stopRunnable;
    // Removing before posting leaves only one pending stop, so each call restarts the full 30 000
    // ms countdown.
    handler.removeCallbacks(stopRingTask);
    handler.postDelayed(stopRingTask, 30000L);
    // Already ringing: only the timer was extended, and the listener is not told again.
    if (RingPlayer.player != null || RingPlayer.tone != null || RingPlayer.vibrator != null) return;
    AudioManager audioManager = appContext.getSystemService(AudioManager.class);
    if (audioManager != null) {
      // The alarm stream's volume is saved before being raised to the maximum.
      RingPlayer.savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
      // A failure to raise the volume is ignored and ringing goes on at the current volume.
      try {
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM), 0);
      } catch (Throwable throwable) {
        kotlin.ResultKt.createFailure(throwable);
      }
    }
    // Sounds are tried in order: the stored default for TYPE_ALARM, then the default alarm, then the
    // default ringtone.
    Uri[] uris = new Uri[3];
    // Holds either the Uri or a Result.Failure.
    Object defaultUri;
    try {
      defaultUri = RingtoneManager.getActualDefaultRingtoneUri(appContext, RingtoneManager.TYPE_ALARM);
    } catch (Throwable throwable) {
      defaultUri = kotlin.ResultKt.createFailure(throwable);
    }
    // A result of type kotlin.Result.Failure leaves the first slot null.
    uris[0] = defaultUri instanceof kotlin.Result.Failure ? null : (Uri) defaultUri;
    uris[1] = Settings.System.DEFAULT_ALARM_ALERT_URI;
    uris[2] = Settings.System.DEFAULT_RINGTONE_URI;
    // Null entries are dropped, so with no stored alarm default the list holds two URIs.
    ArrayList uriList = (ArrayList) kotlin.collections.ArraysKt.filterNotNull(uris);
    int count = uriList.size();
    int n = 0;
    MediaPlayer player;
    // The first sound that plays wins.
    do {
      // Every URI failed, so no player is kept and the tone fallback runs.
      if (n >= count) {
        player = null;
        break;
      }
      Uri uri = (Uri) uriList.get(n);
      n++;
      player = new MediaPlayer();
      try {
        player.setAudioAttributes(RingPlayer.attributes);
        player.setDataSource(appContext, uri);
        player.setLooping(true);
        player.prepare();
        player.start();
      } catch (Exception exception) {
        player.release();
        player = null;
      }
    } while (player == null);
    RingPlayer.player = player;
    if (RingPlayer.player == null) {
      Object toneResult;
      try {
        ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_ALARM, ToneGenerator.MAX_VOLUME);
        toneResult = toneGenerator;
        // The tone lasts 30 000 ms, the same span as the stop timer.
        toneGenerator.startTone(92, 30000);
      } catch (Throwable throwable) {
        toneResult = kotlin.ResultKt.createFailure(throwable);
      }
      RingPlayer.tone = (ToneGenerator) (toneResult instanceof kotlin.Result.Failure ? null : toneResult);
    }
    Object vibratorResult;
    Vibrator defaultVibrator;
    // From API 31 the default vibrator comes from VibratorManager; older versions ask for Vibrator
    // directly.
    if (Build.VERSION.SDK_INT >= 31) {
      VibratorManager vibratorManager = appContext.getSystemService(VibratorManager.class);
      if (vibratorManager != null) {
        defaultVibrator = vibratorManager.getDefaultVibrator();
        vibratorResult = defaultVibrator;
      } else {
        defaultVibrator = null;
        vibratorResult = null;
      }
    } else {
      defaultVibrator = appContext.getSystemService(Vibrator.class);
      vibratorResult = defaultVibrator;
    }
    Vibrator vibrator = null;
    // A non-null vibratorResult implies defaultVibrator is non-null here.
    if (vibratorResult != null && defaultVibrator.hasVibrator()) {
      try {
        // The timings alternate off and on: 0 ms off, 800 ms on, 600 ms off, and repeat index 0
        // loops this 1 400 ms cycle until cancelled.
        defaultVibrator.vibrate(VibrationEffect.createWaveform(new long[]{0L, 800L, 600L}, 0),
            RingPlayer.attributes);
      } catch (Throwable throwable) {
        vibratorResult = kotlin.ResultKt.createFailure(throwable);
      }
      // A failed vibrate call leaves the stored vibrator null.
      vibrator = vibratorResult instanceof kotlin.Result.Failure ? null : (Vibrator) vibratorResult;
    }
    RingPlayer.vibrator = vibrator;
    // The notification is posted only when posting is allowed and the channels could be created.
    if (TransferNotifier.canPostNotifications(appContext)) {
      NotificationManager notificationManager = TransferNotifier.createChannels(appContext);
      if (notificationManager != null) {
        // The same intent serves as tap, dismiss and the Stop action, so each of them stops the ring.
        PendingIntent stopIntent = PendingIntent.getBroadcast(appContext, 1,
            new Intent(appContext, ActionReceiver.class).setAction("com.example.selvedex.action.STOP_RING"), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(stopIntent, "getBroadcast(...)");
        // With a null device name the title reads "Your PC is ringing this phone".
        Notification notification = new Notification.Builder(appContext, "ring")
            .setSmallIcon(R.drawable.ic_stat_selvedex)
            .setContentTitle((deviceName == null ? "Your PC" : deviceName).concat(" is ringing this phone"))
            .setContentText("Tap to stop. It stops by itself after 30 seconds.")
            .setCategory("alarm").setOngoing(true).setContentIntent(stopIntent)
            .setDeleteIntent(stopIntent).addAction(TransferNotifier.buildAction("Stop", stopIntent)).build();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
        try {
          // A fixed id replaces an earlier ring notification, and a failure to post is ignored.
          notificationManager.notify(4101, notification);
        } catch (Throwable throwable) {
          kotlin.ResultKt.createFailure(throwable);
        }
      }
    }
    ServiceCommand ringListener = RingPlayer.listener;
    // The listener is told that ringing began only on a fresh start.
    if (ringListener == null) return;
    ringListener.invoke(Boolean.TRUE);
  }
}

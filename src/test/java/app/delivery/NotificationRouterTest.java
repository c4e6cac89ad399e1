/*
 * Sends what the listener service receives through IslandFixture under Robolectric, and checks the
 * island item each source becomes. A bank SMS becomes a payment, a code SMS becomes a notification
 * with a copy action, a delivery app's text gives a stage, a playing media session gives a music
 * item, telephony call state gives a call card, and battery broadcasts give charging and
 * low-battery cards. Two shadows record the play/pause and accept/end calls that reach the system,
 * so pressing an item's actions can be checked. Each test calls f.start itself, because some must
 * first grant permissions or send a sticky broadcast.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.content.ClipboardManager;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.media.session.PlaybackState;
import android.os.BatteryManager;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaController;
import org.robolectric.shadows.ShadowTelecomManager;

/**
 * Notifications, music and the island's battery and call cards: what the listener service receives (notifications,
 * media sessions, call state, battery) becomes island items.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {NotificationRouterTest.Telecom.class, NotificationRouterTest.Transport.class})
public class NotificationRouterTest {
    /** Records what reaches the telephony system (Robolectric's own TelecomManager ignores both calls). */
    @Implements(TelecomManager.class)
    public static class Telecom extends ShadowTelecomManager {
        /**
         * Static, so it outlives each test and is cleared in setUp.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        @Override
        protected void acceptRingingCall() {
            calls.add("accept");
        }

        @Implementation
        @Override
        public boolean endCall() {
            calls.add("end");
            // Reports the call as ended to the caller.
            return true;
        }
    }

    /** Records what reaches a media session through its controller (no session service under Robolectric). */
    @Implements(MediaController.TransportControls.class)
    public static class Transport {
        /**
         * Static like Telecom.calls, and cleared in setUp for the same reason.
         */
        static final List<String> calls = new ArrayList<>();

        @Implementation
        protected void play() {
            calls.add("play");
        }

        @Implementation
        protected void pause() {
            calls.add("pause");
        }
    }

    private final IslandFixture f = new IslandFixture();

    @Before
    public void setUp() {
        // Both recording lists are static, so they would otherwise carry calls over from earlier
        // tests.
        Telecom.calls.clear();
        Transport.calls.clear();
    }

    @After
    public void tearDown() {
        // Every test starts the fixture, so each one is stopped here.
        f.stop();
    }

    @Test
    public void bankSmsBecomesAPaymentWithItsAmountAndDirection() {
        f.start();
        // The sender header and the debit text together make a payment rather than a plain
        // notification.
        f.post("com.google.android.apps.messaging", f.note("AX-HDFCBK",
                "Rs.1,250.00 debited from a/c XX1234 on 05-06-24 to VPA shop@ybl. UPI Ref 412345678901").build());

        IslandItem payment = f.only(IslandType.Payment);
        // Minus sign, rupee sign and Indian digit grouping; the zero paise of 1,250.00 are
        // dropped.
        assertEquals("\u2212\u20b91,250", payment.label);
        assertEquals("Debited to shop@ybl", payment.title);
        // The bank name comes from the sender header, and the account shows only its last four
        // digits.
        assertEquals("HDFC Bank \u00b7 a/c \u00b7\u00b71234", payment.subtitle);
    }

    @Test
    public void oneTimeCodeIsCopiedFromItsItem() {
        f.start();
        f.post("com.google.android.apps.messaging", f.note("VM-AMAZON",
                "483920 is your Amazon OTP. Do not share it with anyone.").build());

        IslandItem item = f.only(IslandType.Notification);
        // The six digits right before "OTP" become the item's code, and the only action offered is
        // copy.
        assertEquals("483920", item.code);
        assertEquals(Arrays.asList("copy"), IslandFixture.actionIds(item));
        assertTrue(f.press(item, "copy"));
        ClipboardManager clipboard = f.app.getSystemService(ClipboardManager.class);
        // Pressing copy puts exactly the code on the primary clip.
        assertEquals("483920", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deliveryAppNotificationGivesItsStage() {
        f.start();
        f.install("in.swiggy.android", "Swiggy");
        f.post("in.swiggy.android", f.note("Order picked up", "Ravi is on the way with your order, 12 mins away").build());

        IslandItem delivery = f.only(IslandType.Delivery);
        assertEquals("On the way", delivery.title);
        // "12 mins away" becomes the label "12 min", and the on-the-way stage sits at three
        // quarters of the progress.
        assertEquals("12 min", delivery.label);
        assertEquals(0.75f, delivery.progress, 0.001f);
    }

    @Test
    public void playingMediaSessionGivesAMusicItemWhosePlayPauseReachesTheSession() {
        f.start();
        f.install("com.spotify.music", "Spotify");
        MediaSession session = new MediaSession(f.app, "player");
        MediaController controller = session.getController();
        ShadowMediaController shadow = Shadow.extract(controller);
        // The shadow's package name makes the item name the installed app's label, Spotify, in its
        // subtitle.
        shadow.setPackageName("com.spotify.music");
        shadow.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, "Kesariya")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Arijit Singh").putLong(MediaMetadata.METADATA_KEY_DURATION, 268000).build());
        // Playing at 42 s with play-pause and skip-next allowed; those two actions give the item's
        // play_pause and next buttons.
        shadow.setPlaybackState(new PlaybackState.Builder().setState(PlaybackState.STATE_PLAYING, 42000, 1f)
                .setActions(PlaybackState.ACTION_PLAY_PAUSE | PlaybackState.ACTION_SKIP_TO_NEXT).build());
        // Adding the controller to the session manager is how the service finds the session;
        // settle then lets it react before the checks.
        shadowOf(f.app.getSystemService(MediaSessionManager.class)).addController(controller);
        IslandFixture.settle();

        IslandItem music = f.only(IslandType.Music);
        assertEquals("Kesariya", music.title);
        assertEquals("Arijit Singh \u00b7 Spotify", music.subtitle);
        assertEquals("Playing", music.label);
        assertEquals(Arrays.asList("play_pause", "next"), IslandFixture.actionIds(music));
        assertEquals(42000L, music.media.basePositionMs);
        assertEquals(268000L, music.media.durationMs);
        f.press(music, "play_pause");
        // While the session is playing, play_pause sends pause to the session.
        assertEquals(Arrays.asList("pause"), Transport.calls);

        // The paused state arrives through the controller's callback, as a live session's change
        // would.
        shadow.executeOnPlaybackStateChanged(new PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 43000, 0f).build());
        IslandFixture.settle();
        assertEquals("Paused", f.only(IslandType.Music).label);
        f.press(f.only(IslandType.Music), "play_pause");
        // Once paused, the same button sends play, so the list now holds both calls in order.
        assertEquals(Arrays.asList("pause", "play"), Transport.calls);
        session.release();
    }

    @Test
    public void callGivesACallCardWithAnswerDeclineAndEnd() {
        // Granted before start, so the service has phone-state and answer permissions from the
        // beginning.
        shadowOf(f.app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        f.start();
        TelephonyManager telephony = f.app.getSystemService(TelephonyManager.class);
        // A ringing state alone already gives a call card with answer and decline.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "+919800000001");
        IslandFixture.settle();
        assertEquals(Arrays.asList("answer", "decline"), IslandFixture.actionIds(f.byId("call")));
        // A call-category notification from the dialer gives the card the caller's name as its
        // title.
        f.post("com.google.android.dialer", f.note("Asha Rao", "Incoming call").setCategory(Notification.CATEGORY_CALL).build());
        assertEquals("Asha Rao", f.byId("call").title);

        f.press(f.byId("call"), "answer");
        // The shadow does not change call state when a call is accepted, so the test moves it to
        // off-hook itself.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, "+919800000001");
        IslandFixture.settle();
        IslandItem call = f.byId("call");
        assertEquals("On call", call.label);
        // Once the call is in progress, end is the only action.
        assertEquals(Arrays.asList("end"), IslandFixture.actionIds(call));
        f.press(call, "end");
        // Answer reached telecom as accept, then end as end, in that order.
        assertEquals(Arrays.asList("accept", "end"), Telecom.calls);

        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        IslandFixture.settle();
        // Idle call state removes the call card.
        assertNull(f.byId("call"));
    }

    // A battery broadcast whose level is out of a scale of 100; plugged means charging over USB,
    // otherwise discharging with no plug.
    private static Intent battery(int level, boolean plugged) {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, plugged ? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged ? BatteryManager.BATTERY_PLUGGED_USB : 0);
    }

    @Test
    public void batteryGivesChargingAndLowCards() {
        // Sticky, so the service reads it when it starts; 40% while unplugged gives no charging
        // card.
        f.app.sendStickyBroadcast(battery(40, false));
        f.start();
        assertTrue(f.items(IslandType.Charging).isEmpty());

        f.app.sendStickyBroadcast(battery(41, true));
        IslandFixture.settle();
        // Plugging in gives a charging card labelled with the level.
        assertEquals("41%", f.byId("charging").label);

        f.app.sendStickyBroadcast(battery(12, false));
        IslandFixture.settle();
        // 12% while unplugged gives the low-battery card, with the remaining level in its
        // subtitle.
        assertEquals("12% left", f.byId("battery_low").subtitle);
    }
}

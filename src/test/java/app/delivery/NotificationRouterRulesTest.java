/*
 * Checks through IslandFixture how posted notifications become island items: which digit runs
 * count as a one-time code, which stage a delivery or ride app's text maps to, which ongoing
 * notifications give navigation, timer and progress items, and which kinds the preference switches
 * hide. Each test starts the fixture with two apps installed and stops it afterwards. Helper
 * methods post a notification, then read the resulting item either by its type through f.only or
 * by its id through f.byId.
 */
package app.delivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.service.notification.StatusBarNotification;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's rules for what a notification becomes: code detection, delivery stages, other kinds, switches. */
@RunWith(RobolectricTestRunner.class)
public class NotificationRouterRulesTest {
    /**
     * Package the code tests and the plain-notification checks post from.
     */
    private static final String SMS = "com.google.android.apps.messaging";
    /**
     * JUnit makes a new instance for each test, so every test gets its own fixture.
     */
    private final IslandFixture f = new IslandFixture();

    @Before
    public void setUp() {
        f.start();
        // The delivery tests post from these two packages, so they are installed with their app
        // labels before any post.
        f.install("in.swiggy.android", "Swiggy");
        f.install("com.ubercab", "Uber");
    }

    @After
    public void tearDown() {
        f.stop();
    }

    /** The code found in a text message, or null (the item is then a plain notification). */
    private String code(String text) {
        // The notification is kept so it can be removed before the next call; otherwise a second
        // call would leave two Notification items and the single-item lookup could not be used.
        StatusBarNotification sbn = f.post(SMS, f.note("Bank", text).build());
        String code = f.only(IslandType.Notification).code;
        f.remove(sbn);
        return code;
    }

    @Test
    public void aCodeIsFourToEightDigitsNearAKeywordAndNotPartOfANumber() {
        // Digits split by spaces are joined (582 913 gives 582913), and 4821 is taken while
        // 1234.50 is skipped. The null cases cover no keyword, a decimal, a longer phone number,
        // two groups joined by a comma, and nine digits.
        assertEquals("582913", code("Your verification code is 582 913."));
        assertEquals("4821", code("Use code 4821 to log in. Balance 1234.50"));
        assertNull(code("Meet me at 1830 near gate 4"));
        assertNull(code("Your code: 1234.56 is your balance"));
        assertNull(code("Call +919876543210 for your code"));
        assertNull(code("Your pin is 1234,5678"));
        assertNull(code("Login code 123456789"));
    }

    /** The delivery item after a notification from the app `pkg`. */
    private IslandItem delivery(String pkg, String title, String text) {
        f.post(pkg, f.note(title, text).build());
        // Delivery items are keyed by package, so each app has one item, and each later post from
        // that app shows up as a new stage on that same id.
        return f.byId("delivery:" + pkg);
    }

    @Test
    public void deliveryStageIsTheLatestOneNamedWithRideWording() {
        IslandItem arriving = delivery("in.swiggy.android", "Almost there", "Ravi is arriving in 3 mins");
        assertEquals("Arriving", arriving.title);
        assertEquals("3 min", arriving.label);
        assertTrue(arriving.urgent);
        // arriving with more than five minutes left is still on the way
        assertEquals("On the way", delivery("in.swiggy.android", "Almost there", "Ravi is arriving in 12 mins").title);
        assertEquals("Preparing your order", delivery("in.swiggy.android", "Order update", "Your order is being prepared").title);
        assertEquals("Cancelled", delivery("in.swiggy.android", "Order cancelled", "Your order was cancelled. Refund initiated").title);

        // The notification handle is kept so the removal below can show that the Delivered item
        // outlives it.
        StatusBarNotification done = f.post("in.swiggy.android", f.note("Delivered!", "Your order has been delivered. Enjoy your meal").build());
        IslandItem delivered = f.only(IslandType.Delivery);
        assertEquals("Delivered", delivered.title);
        // A delivered order is no longer ongoing.
        assertFalse(delivered.ongoing);
        // A finished delivery stays when its notification goes.
        f.remove(done);
        assertEquals("Delivered", f.only(IslandType.Delivery).title);

        // Ride wording from the ride app maps to its own stages, keyed by that app's package like
        // the food app.
        assertEquals("Driver on the way", delivery("com.ubercab", "Driver assigned", "Suresh is on the way to pick you up").title);
        assertEquals("On your ride", delivery("com.ubercab", "Trip started", "You are on the way to MG Road").title);
        assertEquals("Driver has arrived", delivery("com.ubercab", "Your trip", "Your driver has arrived").title);
    }

    @Test
    public void navigationTimersProgressAndPlainNotificationsLeaveWithTheirNotification() {
        StatusBarNotification nav = f.post("com.google.android.apps.maps",
                f.note("Head north on MG Road", "12 min \u00b7 4.5 km").setOngoing(true).build());
        IslandItem route = f.only(IslandType.Navigation);
        assertEquals("12 min", route.label);
        assertEquals("Head north on MG Road", route.title);

        // A countdown chronometer ending one minute ahead; the Timer item's end time equals the
        // when value given here.
        long end = System.currentTimeMillis() + 60000;
        StatusBarNotification timer = f.post("com.google.android.deskclock", f.note("Timer", "1 min").setOngoing(true)
                .setUsesChronometer(true).setChronometerCountDown(true).setWhen(end).build());
        assertEquals(Long.valueOf(end), f.only(IslandType.Timer).endsAt);

        StatusBarNotification upload = f.post("com.google.android.apps.photos",
                f.note("Backing up", "3 photos").setOngoing(true).setProgress(100, 40, false).build());
        assertEquals("40%", f.only(IslandType.Progress).label);
        assertEquals(0.4f, f.only(IslandType.Progress).progress, 0.001f);

        StatusBarNotification plain = f.post(SMS, f.note("Asha", "See you at 7").build());
        assertEquals("See you at 7", f.only(IslandType.Notification).subtitle);

        // Unlike a delivered order, every one of these four items goes when its notification is
        // removed, leaving the list empty.
        for (StatusBarNotification sbn : new StatusBarNotification[]{nav, timer, upload, plain}) f.remove(sbn);
        assertTrue(f.island.get().islandState.items.isEmpty());
    }

    @Test
    public void eachKindIsShownOnlyUnderItsSwitch() {
        // commit writes the three switches at once, before any post below; the router then reads
        // them off.
        f.app.getSharedPreferences("island", 0).edit().putBoolean("notifications", false).putBoolean("payments", false)
                .putBoolean("deliveries", false).commit();
        f.post(SMS, f.note("Asha", "See you at 7").build());
        f.post(SMS, f.note("AX-HDFCBK", "Rs.1,250.00 debited from a/c XX1234 to VPA shop@ybl").build());
        f.post("in.swiggy.android", f.note("Order update", "Your order is being prepared").build());
        // A plain text, a bank debit and a delivery update all give no item while their switches
        // are off.
        assertTrue(f.island.get().islandState.items.isEmpty());

        // Progress is not under any of the switches turned off, so its item still appears.
        f.post("com.google.android.apps.photos", f.note("Backing up", "3 photos").setOngoing(true).setProgress(100, 40, false).build());
        assertEquals("40%", f.only(IslandType.Progress).label);
    }
}

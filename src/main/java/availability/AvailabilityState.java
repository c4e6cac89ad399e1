/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package availability;

import java.util.concurrent.atomic.AtomicBoolean;

/** Whether the availability checker has read its manifest values. */
public final class AvailabilityState {
    public static final AtomicBoolean initialized = new AtomicBoolean();

    private AvailabilityState() {
    }
}

/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package common;

/** The options of an API that takes none. */
public final class NoOptions implements ApiOptions {
    public static final NoOptions instance = new NoOptions();

    private NoOptions() {
    }
}

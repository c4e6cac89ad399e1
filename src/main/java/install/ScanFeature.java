/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package install;

import java.util.List;

/** A module-availability request: the features of the modules asked for. */
public final class ScanFeature {
    public final List features;

    public ScanFeature(List features) {
        this.features = features;
    }
}

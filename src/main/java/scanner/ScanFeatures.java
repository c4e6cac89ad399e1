/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package scanner;

import java.util.Collections;
import java.util.List;

import com.google.android.gms.common.Feature;

/** The scanner's optional module, named by the features it needs. */
public final class ScanFeatures {
    public static final ScanFeatures api = new ScanFeatures(Collections.singletonList(new Feature("code_scanner", 1L)));

    public final List<Feature> features;

    public ScanFeatures(List<Feature> features) {
        this.features = features;
    }
}

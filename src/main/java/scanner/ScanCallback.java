/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package scanner;

import android.content.Context;
import android.util.Log;

import barcode.ScanClient;

/** The scanner client: its context and options, and the event log of its start-up. */
public final class ScanCallback {
    public final Context context;
    public final ScanClient options;

    public ScanCallback(Context context, ScanClient options) {
        this.context = context;
        this.options = options;
    }

    /** Logs a start-up event (an error code) with the elapsed-realtime and wall clocks. */
    public final void logEvent(int code, long elapsedRealtime, long currentTimeMillis) {
        Log.d("CodeScanner", "event " + code + " at " + elapsedRealtime + " (" + currentTimeMillis + ")");
    }
}

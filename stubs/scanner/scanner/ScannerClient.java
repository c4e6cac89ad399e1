/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package scanner;

import android.content.Context;
import android.util.Log;

import barcode.ScannerOptions;

/** The scanner client: its context and options, and the event log of its start-up. */
public final class ScannerClient {
    public final Context context;
    public final ScannerOptions options;

    public ScannerClient(Context context, ScannerOptions options) {
        this.context = context;
        this.options = options;
    }

    /** Logs a start-up event (an error code) with the elapsed-realtime and wall clocks. */
    public final void logEvent(int code, long elapsedRealtime, long currentTimeMillis) {
        Log.d("CodeScanner", "event " + code + " at " + elapsedRealtime + " (" + currentTimeMillis + ")");
    }
}

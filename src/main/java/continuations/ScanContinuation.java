/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
 */
package continuations;

import errors.ScanError;
import modules.ScanResult;
import scanner.ScanCallback;
import tasks.ScanTask;

/**
 * Kind 14: what follows the module-availability answer. A failed answer fails on; a missing module
 * fails with error 14; an installed module would open the scanner, which this build doesn't have.
 */
public final class ScanContinuation {
    public final int kind;
    public final ScanCallback client;

    public ScanContinuation(int kind, ScanCallback client) {
        this.kind = kind;
        this.client = client;
    }

    public final Object then(ScanTask task) throws Exception {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        if (!((ScanResult) task.getResult()).available) {
            throw new ScanError(14, "Waiting for the Barcode UI module to be downloaded.");
        }
        throw new ScanError(14, "The code scanner is not available in this build.");
    }
}

/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package app.cache;

import java.util.ArrayDeque;

import tasks.ScanListener;

/** The listeners waiting for a task; each is taken once when the task has completed. */
public final class ResultQueue {
    private final ArrayDeque<ScanListener> queue = new ArrayDeque<>();

    public final synchronized void add(ScanListener listener) {
        this.queue.addLast(listener);
    }

    public final synchronized ScanListener poll() {
        return this.queue.pollFirst();
    }
}

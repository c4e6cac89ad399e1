/*
 * Stand-in for a piece of Google Play services' code scanner (ML Kit), which this build does not ship and
 * Robolectric cannot run: the app's startQrScan holds an inlined copy of the scanner's start-up and
 * names these pieces. They do only what that copy asks of them; without Play services the start-up
 * ends in its error 207 and the failure reaches the screen. The real scan is left to the QR stand-in.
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

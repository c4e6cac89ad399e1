/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package tasks;

import app.cache.ResultQueue;

/** A task that completes once, with a result or an exception, and then tells its listeners. */
public final class ScanTask {
    public final ResultQueue listeners = new ResultQueue();
    private boolean complete;
    private Object result;
    private Exception exception;

    public final void succeed(Object result) {
        synchronized (this) {
            if (this.complete) throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.result = result;
        }
        flush();
    }

    public final void fail(Exception exception) {
        synchronized (this) {
            if (this.complete) throw new IllegalStateException("Task is already complete");
            this.complete = true;
            this.exception = exception;
        }
        flush();
    }

    public final synchronized boolean isComplete() {
        return this.complete;
    }

    public final synchronized boolean isSuccessful() {
        return this.complete && this.exception == null;
    }

    public final synchronized Object getResult() {
        return this.result;
    }

    public final synchronized Exception getException() {
        return this.exception;
    }

    /** Once complete, hands itself to each waiting listener (each once); before that, does nothing. */
    public final void flush() {
        if (!isComplete()) return;
        ScanListener listener;
        while ((listener = this.listeners.poll()) != null) {
            listener.onComplete(this);
        }
    }
}

/*
 * STAND-IN (not part of the app): a piece of Google Play services' code scanner and module installer,
 * which run only inside Play services on a device. The app's PairingScreen.startQrScan holds an inlined
 * copy of the scanner's start-up and names these pieces; they do only what that copy asks of them. The
 * module is reported installed, and a scan decodes the QR code in the image file named by the system
 * property selvedex.scanner.image (with ZXing); with none set, or no code in it, the scan fails as the
 * real one does when the user leaves the scanner without a code (error 201, cancelled).
 */
package tasks;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import continuations.ScanContinuation;

/**
 * One listener of a task, run on its executor: a continuation that completes the next task, a success
 * listener (called only on success) or a failure listener (called only on failure).
 */
public final class ScanListener {
    public final Executor executor;
    public final ScanContinuation continuation;
    public final ScanTask next;
    public final OnSuccessListener onSuccess;
    public final OnFailureListener onFailure;

    public ScanListener(Executor executor, ScanContinuation continuation, ScanTask next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
        this.onSuccess = null;
        this.onFailure = null;
    }

    public ScanListener(Executor executor, OnSuccessListener onSuccess) {
        this.executor = executor;
        this.continuation = null;
        this.next = null;
        this.onSuccess = onSuccess;
        this.onFailure = null;
    }

    public ScanListener(Executor executor, OnFailureListener onFailure) {
        this.executor = executor;
        this.continuation = null;
        this.next = null;
        this.onSuccess = null;
        this.onFailure = onFailure;
    }

    public final void onComplete(ScanTask task) {
        if (this.continuation != null) {
            this.executor.execute(() -> {
                Object value;
                try {
                    value = this.continuation.then(task);
                } catch (Exception e) {
                    this.next.fail(e);
                    return;
                }
                this.next.succeed(value);
            });
        } else if (this.onSuccess != null) {
            if (task.isSuccessful()) this.executor.execute(() -> this.onSuccess.onSuccess(task.getResult()));
        } else if (!task.isSuccessful()) {
            this.executor.execute(() -> this.onFailure.onFailure(task.getException()));
        }
    }
}

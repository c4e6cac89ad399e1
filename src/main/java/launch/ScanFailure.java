package launch;

import androidx.compose.runtime.MutableState;

import com.google.android.gms.tasks.OnFailureListener;

/** A QR scan that could not start or failed: the reason shows under the pair card. */
public final class ScanFailure implements OnFailureListener {
    public final MutableState error;

    public ScanFailure(MutableState error) {
        this.error = error;
    }

    @Override
    public final void onFailure(Exception e) {
        String why = e != null && e.getMessage() != null ? " " + e.getMessage() : "";
        this.error.setValue("Couldn't start the QR scanner." + why + " Use \"Paste the code instead\".");
    }
}

/*
 * Finishes the ShareActivity given at construction when a dialog is cancelled, without setting the
 * destroyed flag that CancelShareListener sets.
 */
package app.pairing;

import android.content.DialogInterface;

import com.evdetia.selvedex.ShareActivity;

/**
 * Closes the share screen when its dialog is cancelled.
 */
public final class ShareCancelListener implements DialogInterface.OnCancelListener {
    public final ShareActivity activity;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        activity.finish();
    }

    public ShareCancelListener(ShareActivity activity) {
        this.activity = activity;
    }
}

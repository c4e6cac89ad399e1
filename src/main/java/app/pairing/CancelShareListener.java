package app.pairing;

import android.content.DialogInterface;

import com.evdetia.selvedex.ShareActivity;

/** Cancel while the files are being prepared: marks the share as cancelled and closes the screen. */
public final class CancelShareListener implements DialogInterface.OnClickListener {
    public final ShareActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        ShareActivity activity = this.activity;
        // The flag is set before finish(), so anything that checks it afterwards already sees the
        // share as ended.
        activity.destroyed = true;
        activity.finish();
    }

    public CancelShareListener(ShareActivity activity) {
        this.activity = activity;
    }
}

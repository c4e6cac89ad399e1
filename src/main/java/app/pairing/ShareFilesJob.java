package app.pairing;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import app.bridge.PreparedFile;
import app.bridge.ProtocolCodec;
import app.send.SendState;
import com.evdetia.selvedex.ShareActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Kind 0, on its own thread: stages the shared files as copies in one folder cache/outgoing/<random>/, leaving
 * out files over 1 GB and files that can't be read, then shows the outcome on the main thread. The folder
 * goes when the last of its files has been sent to the last PC (BackgroundJob 0).
 */
public final class ShareFilesJob implements Function0 {
    /** The largest file a PC takes. */
    private static final long MAX_SIZE = 1073741824L;

    public final ShareActivity activity;
    public final Object files;
    public final List pcs;
    public final AlertDialog dialog;
    public final int kind;

    public ShareFilesJob(ShareActivity activity, Object files, List pcs, AlertDialog dialog, int kind) {
        this.activity = activity;
        this.files = files;
        this.pcs = pcs;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ContentResolver resolver = this.activity.getContentResolver();
        File outgoing = new File(this.activity.getCacheDir(), "outgoing");
        List<PreparedFile> prepared = new ArrayList<>();
        List<String> large = new ArrayList<>();
        int unreadable = 0;
        byte[] dirName = new byte[9];
        new SecureRandom().nextBytes(dirName);
        File dir = new File(outgoing, ProtocolCodec.encodeUrl(dirName));
        for (Object item : (List) this.files) {
            if (this.activity.destroyed) {
                break;
            }
            Uri uri = (Uri) item;
            String name = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "file";
            long size = -1L;
            try (Cursor c = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE}, null, null, null)) {
                if (c != null && c.moveToFirst()) {
                    if (!c.isNull(0)) name = c.getString(0);
                    if (!c.isNull(1)) size = c.getLong(1);
                }
            } catch (RuntimeException e) {
                // no name or size from the provider: the copy tells the size
            }
            if (size > MAX_SIZE) {
                large.add(name);
                continue;
            }
            // Named by position, so two files of the same name don't meet; the name travels beside it.
            File copy = new File(dir, String.valueOf(prepared.size() + large.size() + unreadable));
            try {
                if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("no room for " + dir);
                try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    if (in == null) throw new IOException("nothing to read");
                    byte[] buffer = new byte[65536];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            } catch (IOException | SecurityException e) {
                unreadable++;
                copy.delete();
                continue;
            }
            if (copy.length() > MAX_SIZE) {
                large.add(name);
                copy.delete();
                continue;
            }
            prepared.add(new PreparedFile(copy, name, resolver.getType(uri)));
        }
        if (prepared.isEmpty()) {
            dir.delete();
        }
        this.activity.runOnUiThread(new SendStatusRunnable(this.activity, new SendState(prepared, large, unreadable), this.pcs, this.dialog));
        return Unit.INSTANCE;
    }
}

package app.support;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import app.bridge.MediaStoreChecker;
import app.bridge.TransferNotifier;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Set-up for the PC link when the listener connects, and saving received files into
 * Download/Selvedex.
 */
public final class BridgeInitializer {
    /** Where received files land, relative to the shared storage root. */
    public static final String RELATIVE_PATH = Environment.DIRECTORY_DOWNLOADS + "/Selvedex";

    private BridgeInitializer() {
    }

    /** Creates the notification channels up front, so they show in the system settings at once. */
    public static void initialize(Context context) {
        TransferNotifier.createChannels(context);
    }

    /**
     * Android 10 and later: copies the file into MediaStore's Downloads under Download/Selvedex and
     * returns its content URI. A name already taken there gets " (1)", " (2)"... before its
     * extension. The entry stays pending (hidden) until the copy is complete; a failed copy removes
     * it and throws.
     */
    public static Uri saveToDownloads(Context context, File file, String name, String mime) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        Uri collection = MediaStore.Downloads.EXTERNAL_CONTENT_URI;
        // MediaStore keeps relative paths with a trailing slash; the entry is written the same way.
        String folder = RELATIVE_PATH + "/";
        String displayName = uniqueName(name, new MediaStoreChecker(resolver, collection, folder));
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, folder);
        values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        Uri uri = resolver.insert(collection, values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + displayName);
        }
        try (InputStream in = new FileInputStream(file); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) {
                throw new IOException("no stream for " + uri);
            }
            copy(in, out);
        } catch (IOException | RuntimeException e) {
            resolver.delete(uri, null, null);
            throw e;
        }
        values.clear();
        values.put(MediaStore.MediaColumns.IS_PENDING, 0);
        resolver.update(uri, values, null, null);
        return uri;
    }

    /**
     * Before Android 10: copies the file into the public Download/Selvedex folder (needs
     * WRITE_EXTERNAL_STORAGE) under a free name, and registers it with MediaStore for a content
     * URI that other apps may open.
     */
    public static Uri saveToDownloadsLegacy(Context context, File file, String name) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Selvedex");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("can't create " + dir);
        }
        File target = new File(dir, uniqueName(name, candidate -> new File(dir, (String) candidate).exists()));
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException | RuntimeException e) {
            target.delete();
            throw e;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, target.getAbsolutePath());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, target.getName());
        Uri uri = context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
        if (uri == null) {
            throw new IOException("MediaStore refused " + target);
        }
        return uri;
    }

    /** name itself when free, else "base (n).ext" with the first free n. */
    static String uniqueName(String name, Function1 taken) {
        if (!Boolean.TRUE.equals(taken.invoke(name))) {
            return name;
        }
        int dot = name.lastIndexOf('.');
        // A leading dot (".profile") is part of the name, not an extension.
        String base = dot > 0 ? name.substring(0, dot) : name;
        String ext = dot > 0 ? name.substring(dot) : "";
        for (int n = 1; n < 1000; n++) {
            String candidate = base + " (" + n + ")" + ext;
            if (!Boolean.TRUE.equals(taken.invoke(candidate))) {
                return candidate;
            }
        }
        return base + " (" + System.currentTimeMillis() + ")" + ext;
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[64 * 1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}

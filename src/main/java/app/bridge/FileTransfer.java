/*
 * Per-transfer state that pairs a file's name, size and MIME type with its target File and open
 * output stream; bytesWritten is the one mutable field and starts at 0.
 */
package app.bridge;

import java.io.File;
import java.io.FileOutputStream;

public final class FileTransfer {
    public final String name;
    public final long size;
    public final String mime;
    public final File file;
    public final FileOutputStream stream;
    public long bytesWritten;

    public FileTransfer(String name, long size, String mime, File file, FileOutputStream stream) {
        this.name = name;
        this.size = size;
        this.mime = mime;
        this.file = file;
        this.stream = stream;
    }
}

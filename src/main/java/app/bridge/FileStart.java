/*
 * Immutable message announcing an incoming file by transfer id, name, byte size and optional MIME
 * type. MessageParser requires id, name and size, but passes mime through as null when that field
 * is absent.
 */
package app.bridge;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FileStart implements Message {
    public final String id;
    public final String name;
    public final long size;
    public final String mime;

    public FileStart(String id, String name, long size, String mime) {
        this.id = id;
        this.name = name;
        this.size = size;
        this.mime = mime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileStart)) {
            return false;
        }
        FileStart that = (FileStart) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, that.name)) {
            return false;
        }
        // Sizes are compared as primitive longs.
        if (size != that.size) {
            return false;
        }
        if (!Intrinsics.areEqual(mime, that.mime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 31 times id's hash is folded with name through HashUtils.hashString, and then with size
        // through HashUtils.hashLong.
        int c = HashUtils.hashLong(HashUtils.hashString(id.hashCode() * 31, 31, name), 31, size);
        String mime = this.mime;
        // mime can be null, so a missing type adds 0 instead of calling hashCode on null.
        return c + (mime == null ? 0 : mime.hashCode());
    }

    @Override
    public final String toString() {
        return "FileStart(id=" + id + ", name=" + name + ", size=" + size + ", mime=" + mime + ")";
    }
}

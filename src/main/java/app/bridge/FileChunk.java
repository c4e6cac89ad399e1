/*
 * Immutable message carrying one piece of a transfer: the transfer id, the offset the piece
 * belongs at, and its payload as text. MessageParser requires all three fields, so none of them is
 * null when built there.
 */
package app.bridge;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FileChunk implements Message {
    public final String id;
    public final long offset;
    public final String data;

    public FileChunk(String id, long offset, String data) {
        this.id = id;
        this.offset = offset;
        this.data = data;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileChunk)) {
            return false;
        }
        FileChunk that = (FileChunk) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        // Offsets are compared as primitive longs, not as boxed values.
        if (offset != that.offset) {
            return false;
        }
        if (!Intrinsics.areEqual(data, that.data)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Seeds HashUtils.hashLong with 31 times id's hash and the offset; data's hash is then
        // added to that result.
        int c = HashUtils.hashLong(id.hashCode() * 31, 31, offset);
        return data.hashCode() + c;
    }

    @Override
    public final String toString() {
        return "FileChunk(id=" + id + ", offset=" + offset + ", data=" + data + ")";
    }
}

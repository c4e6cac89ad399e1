/*
 * Immutable message marking the end of the transfer with the given id. Equality and hash depend on
 * id alone, and hashCode returns id's own hash unchanged, so two FileEnd values with equal ids
 * hash alike.
 */
package app.bridge;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FileEnd implements Message {
    public final String id;

    public FileEnd(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileEnd)) {
            return false;
        }
        FileEnd that = (FileEnd) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return id.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("FileEnd(id=", id, ")");
    }
}

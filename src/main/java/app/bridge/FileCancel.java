/*
 * Immutable message naming a transfer by id and giving a cancel reason. equals checks identity,
 * then type, then both fields with null-aware equality. MessageParser turns an absent reason into
 * an empty string, so neither field is null when built there.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

public final class FileCancel implements Message {
    public final String id;
    public final String reason;

    public FileCancel(String id, String reason) {
        this.id = id;
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileCancel)) {
            return false;
        }
        FileCancel that = (FileCancel) other;
        if (!Intrinsics.areEqual(id, that.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(reason, that.reason)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times id's hash plus reason's hash, wrapping on int overflow; for
        // example, hashes 2 and 5 give 67.
        int i = id.hashCode() * 31;
        return reason.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "FileCancel(id=" + id + ", reason=" + reason + ")";
    }
}

/*
 * Immutable message built by parse from a "reply" message, holding the target id and reply text;
 * equals and hashCode both use the two fields in the same order, keeping equal replies on equal
 * hashes.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

/**
 * Response to a target. parse requires both targetId and text, so hashCode can use them without
 * null checks.
 */
public final class Reply implements Message {
    public final String targetId;
    public final String text;

    public Reply(String targetId, String text) {
        this.targetId = targetId;
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Reply)) {
            return false;
        }
        Reply that = (Reply) other;
        if (!Intrinsics.areEqual(targetId, that.targetId)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, targetId "a" (hash 97) and text "b" (hash 98) give 97 * 31 + 98 = 3105.
        int i = targetId.hashCode() * 31;
        return text.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "Reply(targetId=" + targetId + ", text=" + text + ")";
    }
}

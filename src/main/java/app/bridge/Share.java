/*
 * Immutable message holding the text of a "share" message; equality and hash both rest on text
 * alone, so two Share values with the same text are interchangeable.
 */
package app.bridge;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shared text. parse rejects the message without "text", so hashCode can use it unguarded.
 */
public final class Share implements Message {
    public final String text;

    public Share(String text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Share)) {
            return false;
        }
        Share that = (Share) other;
        if (!Intrinsics.areEqual(text, that.text)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the string's own hash, so text "a" gives 97.
        return text.hashCode();
    }

    @Override
    public final String toString() {
        return HashUtils.concat("Share(text=", text, ")");
    }
}

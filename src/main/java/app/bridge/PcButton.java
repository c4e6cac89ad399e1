/*
 * Holds a button's id, label and url as one value: equals, hashCode and toString each read all
 * three fields, so buttons built from the same three strings are equal, hash alike and print the
 * same.
 */
package app.bridge;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PcButton {
    public final String id;
    public final String label;
    public final String url;

    public PcButton(String id, String label, String url) {
        this.id = id;
        this.label = label;
        this.url = url;
    }

    /**
     * All three fields are compared with areEqual, the same fields that hashCode mixes.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PcButton)) {
            return false;
        }
        PcButton button = (PcButton) other;
        // Fields are checked in declaration order, and the first one that differs returns false
        // without reading the rest.
        if (!Intrinsics.areEqual(this.id, button.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, button.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.url, button.url);
    }

    /**
     * id must be non-null because its hashCode is called directly; a null url adds 0.
     */
    @Override
    public final int hashCode() {
        // The id hash is scaled by 31 and then combined with the label through
        // HashUtils.hashString, which receives 31 as its factor.
        int mixed = HashUtils.hashString(this.id.hashCode() * 31, 31, this.label);
        String url = this.url;
        // The url term is added last with no further multiplication, so a null url leaves the
        // mixed value unchanged.
        return mixed + (url == null ? 0 : url.hashCode());
    }

    @Override
    public final String toString() {
        String id = this.id;
        String label = this.label;
        String url = this.url;
        StringBuilder sb = new StringBuilder("PcButton(id=");
        sb.append(id);
        sb.append(", label=");
        sb.append(label);
        sb.append(", url=");
        sb.append(url);
        sb.append(")");
        return sb.toString();
    }
}

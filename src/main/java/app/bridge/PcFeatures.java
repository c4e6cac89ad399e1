/*
 * A Message holding the set of features the PC reports, with value equality: two instances are
 * equal when their sets are equal, and the hash and the text come from the set alone.
 */
package app.bridge;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PcFeatures implements Message {
public final Set features;

    public PcFeatures(Set features) {
        this.features = features;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PcFeatures)) {
            return false;
        }
        PcFeatures that = (PcFeatures) other;
        // areEqual also counts two null sets as equal.
        if (!Intrinsics.areEqual(features, that.features)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return features.hashCode();
    }

    @Override
    public final String toString() {
        return "Features(features=" + features + ")";
    }
}

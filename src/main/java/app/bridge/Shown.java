/*
 * Value type for one active notification: its key, its group key and whether it is a group
 * summary. handleAction builds these to find a dismissed notification's group siblings and to tell
 * summaries from children. Equality and hashing cover all three fields, and toString lists them.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import app.pairing.HashUtils;

public final class Shown {
    public final String key;
    public final String groupKey;
    public final boolean isSummary;

    public Shown(String key, String groupKey, boolean isSummary) {
        this.key = key;
        this.groupKey = groupKey;
        this.isSummary = isSummary;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Shown)) {
            return false;
        }
        Shown shown = (Shown) obj;
        if (!Intrinsics.areEqual(this.key, shown.key) || !Intrinsics.areEqual(this.groupKey, shown.groupKey) || this.isSummary != shown.isSummary) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isSummary) + HashUtils.hashString(this.key.hashCode() * 31, 31, this.groupKey);
    }

    @Override
    public final String toString() {
        return "Shown(key=" + this.key + ", groupKey=" + this.groupKey + ", isSummary=" + this.isSummary + ")";
    }
}

/*
 * A value holder for one tracked delivery: app category, current stage, an optional ETA text and a
 * numeric progress. Equality and hashing use all four fields. progress is compared with
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0. toString prints the class as
 * Tracked.
 */
package app.delivery;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedItem {
    public final AppCategory kind;
    public final DeliveryStage stage;
    public final String eta;
    public final double progress;

    public TrackedItem(AppCategory kind, DeliveryStage stage, String eta, double progress) {
        this.kind = kind;
        this.stage = stage;
        this.eta = eta;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TrackedItem)) {
            return false;
        }
        TrackedItem trackedItem = (TrackedItem) obj;
        if (this.kind != trackedItem.kind || this.stage != trackedItem.stage || !Intrinsics.areEqual(this.eta, trackedItem.eta) || Double.compare(this.progress, trackedItem.progress) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds kind, stage, eta (0 when null) and then progress with multiplier 31. kind and
        // stage must be non-null for hashing to work.
        int hashCode = (this.stage.hashCode() + (this.kind.hashCode() * 31)) * 31;
        String eta = this.eta;
        return Double.hashCode(this.progress) + ((hashCode + (eta == null ? 0 : eta.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        return "Tracked(kind=" + this.kind + ", stage=" + this.stage + ", eta=" + this.eta + ", progress=" + this.progress + ")";
    }
}

/*
 * Bundles an IslandState with the Frame it was drawn in, a density and a card value as one value
 * object. Equality and hashing cover all four fields, so two instances match only when every field
 * matches.
 */
package app.delivery;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class DrawnState {
    public final float density;
    public final Frame frame;
    public final long card;
    public final IslandState state;

    public DrawnState(IslandState state, Frame frame, float density, long card) {
        this.state = state;
        this.frame = frame;
        this.density = density;
        this.card = card;
    }

    /**
     * Fields are checked in the order state, frame, density, card, and the first mismatch returns
     * false. State and frame go through Intrinsics.areEqual, so nulls are handled here.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DrawnState)) {
            return false;
        }
        DrawnState drawnState = (DrawnState) other;
        if (!Intrinsics.areEqual(this.state, drawnState.state)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frame, drawnState.frame)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.density, drawnState.density) != 0) {
            return false;
        }
        long card = this.card;
        long otherCard = drawnState.card;
        return card == otherCard;
    }

    /**
     * Calls state.hashCode() and frame.hashCode() directly, so both must be non-null when hashing.
     */
    public final int hashCode() {
        int withState = this.state.hashCode() * 31;
        int frameHash = this.frame.hashCode();
        int withDensity = HashUtils.hashFloat(this.density, (withState + frameHash) * 31, 31);
        return Long.hashCode(this.card) + withDensity;
    }

    public final String toString() {
        return "Drawn(state=" + this.state + ", frame=" + this.frame + ", density=" + this.density + ", card=" + this.card + ")";
    }
}

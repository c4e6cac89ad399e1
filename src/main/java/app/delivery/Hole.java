/*
 * Immutable value holding four integer edges. Equality, hashing and a readable toString are built
 * from all four.
 */
package app.delivery;

import app.pairing.HashUtils;

public final class Hole {

    public final int left, top, right, bottom;

    public Hole(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Hole)) return false;
        Hole hole = (Hole) obj;
        if (this.left != hole.left) return false;
        if (this.top != hole.top) return false;
        if (this.right != hole.right) return false;
        return this.bottom == hole.bottom;
    }

    public final int hashCode() {
        // The hash multiplies left by 31, folds in top and then right through HashUtils.mixInt,
        // and adds bottom last.
        return Integer.hashCode(this.bottom) + HashUtils.mixInt(this.right, HashUtils.mixInt(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    public final String toString() {
        return "Hole(left=" + this.left + ", top=" + this.top + ", right=" + this.right + ", bottom=" + this.bottom + ")";
    }
}

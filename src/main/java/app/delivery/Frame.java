/*
 * Carries nine layout integers (x, y, width, a nullable height, rowHeight, holeX, holeWidth,
 * bubble, gap) as a value object. Equality, hashing and toString cover all nine fields. New
 * instances come from either constructor or from copy$default, which derives one Frame from
 * another.
 */
package app.delivery;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class Frame {
    public final int bubble;
    public final int gap;
    public final Integer height;
    public final int holeWidth;
    public final int holeX;
    public final int x;
    public final int y;
    public final int rowHeight;
    public final int width;

    /**
     * The seven-argument form leaves bubble and gap at 0; they can be set on a copy through
     * copy$default.
     */
    public Frame(int x, int y, int width, Integer height, int rowHeight, int holeX, int holeWidth) {
        this(x, y, width, height, rowHeight, holeX, holeWidth, 0, 0);
    }

    /**
     * Builds a new Frame with x, y, width, rowHeight, holeX and holeWidth taken from frame. A set
     * mask bit keeps the old value: 128 keeps bubble and 256 keeps gap, otherwise the passed value
     * is used. Example: mask 256 with bubble 5 gives bubble 5 and leaves gap as it was.
     */
    public static Frame copy$default(Frame frame, int bubble, int gap, int mask) {
        int x = frame.x;
        int y = frame.y;
        int width = frame.width;
        Integer height = (mask & 8) != 0 ? frame.height : null;
        int rowHeight = frame.rowHeight;
        int holeX = frame.holeX;
        int holeWidth = frame.holeWidth;
        if ((mask & 128) != 0) {
            bubble = frame.bubble;
        }
        if ((mask & 256) != 0) {
            gap = frame.gap;
        }
        return new Frame(x, y, width, height, rowHeight, holeX, holeWidth, bubble, gap);
    }

    /**
     * Compares all nine fields. Height is a boxed Integer, so it goes through Intrinsics.areEqual,
     * which treats two nulls as equal and compares values rather than references.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Frame)) {
            return false;
        }
        Frame frame = (Frame) obj;
        if (this.x != frame.x) {
            return false;
        }
        if (this.y != frame.y) {
            return false;
        }
        if (this.width != frame.width) {
            return false;
        }
        if (!Intrinsics.areEqual(this.height, frame.height)) {
            return false;
        }
        if (this.rowHeight != frame.rowHeight) {
            return false;
        }
        if (this.holeX != frame.holeX) {
            return false;
        }
        if (this.holeWidth != frame.holeWidth) {
            return false;
        }
        if (this.bubble != frame.bubble) {
            return false;
        }
        return this.gap == frame.gap;
    }

    /**
     * Folds the fields in constructor order (x, y, width, height, rowHeight, holeX, holeWidth,
     * bubble, gap) with multiplier 31 through HashUtils.mixInt. A null height adds 0.
     */
    public final int hashCode() {
        int withWidth = HashUtils.mixInt(this.width, HashUtils.mixInt(this.y, Integer.hashCode(this.x) * 31, 31), 31);
        Integer height = this.height;
        return Integer.hashCode(this.gap) + HashUtils.mixInt(this.bubble, HashUtils.mixInt(this.holeWidth, HashUtils.mixInt(this.holeX, HashUtils.mixInt(this.rowHeight, (withWidth + (height == null ? 0 : height.hashCode())) * 31, 31), 31), 31), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame(x=");
        sb.append(this.x);
        sb.append(", y=");
        sb.append(this.y);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", height=");
        sb.append(this.height);
        sb.append(", rowHeight=");
        sb.append(this.rowHeight);
        sb.append(", holeX=");
        sb.append(this.holeX);
        sb.append(", holeWidth=");
        sb.append(this.holeWidth);
        sb.append(", bubble=");
        sb.append(this.bubble);
        sb.append(", gap=");
        sb.append(this.gap);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Full constructor. No field is validated, and height may be null.
     */
    public Frame(int x, int y, int width, Integer height, int rowHeight, int holeX, int holeWidth, int bubble, int gap) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.rowHeight = rowHeight;
        this.holeX = holeX;
        this.holeWidth = holeWidth;
        this.bubble = bubble;
        this.gap = gap;
    }
}

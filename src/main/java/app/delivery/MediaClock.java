/*
 * An immutable playback-position snapshot with value equality. positionAt extrapolates from the
 * recorded base position and time to any later moment.
 */
package app.delivery;

import app.pairing.HashUtils;
import kotlin.ranges.RangesKt;

public final class MediaClock {
    public final long atMs;
    public final long basePositionMs;
    public final long durationMs;
    public final boolean playing;
    public final float speed;

    public MediaClock(long basePositionMs, long durationMs, long atMs, float speed, boolean playing) {
        this.basePositionMs = basePositionMs;
        this.durationMs = durationMs;
        this.atMs = atMs;
        this.speed = speed;
        this.playing = playing;
    }

    /**
     * Example: base 10000, atMs 1000, speed 1.5, playing, nowMs 3000 gives 10000 + 3000 = 13000.
     * With durationMs 12000 the result is clamped to 12000.
     */
    public final long positionAt(long nowMs) {
        long position = this.basePositionMs;
        if (this.playing) {
            // The elapsed time is scaled as a float and truncated toward zero. If nowMs is before
            // atMs, the position moves backwards.
            position += (long) (((float) (nowMs - this.atMs)) * this.speed);
        }
        long duration = this.durationMs;
        if (duration > 0) {
            return RangesKt.coerceIn(position, 0L, duration);
        }
        // When durationMs is 0 or negative, only the lower bound of 0 applies.
        return position < 0 ? 0 : position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaClock)) {
            return false;
        }
        MediaClock mediaClock = (MediaClock) obj;
        // Float.compare makes NaN speeds equal to each other and keeps 0.0 distinct from -0.0.
        if (this.basePositionMs != mediaClock.basePositionMs || this.durationMs != mediaClock.durationMs || this.atMs != mediaClock.atMs || Float.compare(this.speed, mediaClock.speed) != 0 || this.playing != mediaClock.playing) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash combines the same five fields that equals compares, so equal clocks hash
        // equally.
        return Boolean.hashCode(this.playing) + HashUtils.hashFloat(this.speed, HashUtils.hashLong(HashUtils.hashLong(Long.hashCode(this.basePositionMs) * 31, 31, this.durationMs), 31, this.atMs), 31);
    }

    @Override
    public final String toString() {
        return "MediaClock(positionMs=" + this.basePositionMs + ", durationMs=" + this.durationMs + ", at=" + this.atMs + ", speed=" + this.speed + ", playing=" + this.playing + ")";
    }
}

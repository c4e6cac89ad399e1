/*
 * An immutable record of one media session's facts: identity strings, play state, position,
 * duration, update time, speed, which skip buttons are available, and whether art exists. It has
 * value equality, a matching hash and a readable toString.
 */
package app.delivery;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MediaFacts {
    public final boolean canNext;
    public final boolean canPrevious;
    public final String app;
    public final String artist;
    public final long durationMs;
    public final boolean hasArt;
    public final String packageName;
    public final boolean playing;
    public final long positionMs;
    public final boolean stopped;
    public final float speed;
    public final String title;
    public final long updatedAt;

    public MediaFacts(String packageName, String app, String title, String artist, boolean playing, boolean stopped, long positionMs, long durationMs, long updatedAt, float speed, boolean canPrevious, boolean canNext, boolean hasArt) {
        // Only app is checked here. packageName, title and artist are stored without a check.
        Intrinsics.checkNotNullParameter(app, "app");
        this.packageName = packageName;
        this.app = app;
        this.title = title;
        this.artist = artist;
        this.playing = playing;
        this.stopped = stopped;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.updatedAt = updatedAt;
        this.speed = speed;
        this.canPrevious = canPrevious;
        this.canNext = canNext;
        this.hasArt = hasArt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaFacts)) {
            return false;
        }
        MediaFacts mediaFacts = (MediaFacts) obj;
        // All thirteen fields must match. areEqual counts two null strings as equal, and
        // Float.compare treats NaN speeds as equal.
        if (!Intrinsics.areEqual(this.packageName, mediaFacts.packageName) || !Intrinsics.areEqual(this.app, mediaFacts.app) || !Intrinsics.areEqual(this.title, mediaFacts.title) || !Intrinsics.areEqual(this.artist, mediaFacts.artist) || this.playing != mediaFacts.playing || this.stopped != mediaFacts.stopped || this.positionMs != mediaFacts.positionMs || this.durationMs != mediaFacts.durationMs || this.updatedAt != mediaFacts.updatedAt || Float.compare(this.speed, mediaFacts.speed) != 0 || this.canPrevious != mediaFacts.canPrevious || this.canNext != mediaFacts.canNext || this.hasArt != mediaFacts.hasArt) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is built in equals' field order, multiplying by 31 at each step, so any two
        // objects that equals accepts get the same hash.
        int withTitle = HashUtils.hashString(HashUtils.hashString(this.packageName.hashCode() * 31, 31, this.app), 31, this.title);
        String artist = this.artist;
        // A null artist contributes 0 rather than calling hashCode.
        int withUpdatedAt = HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashLong(HashUtils.hashBoolean(HashUtils.hashBoolean((withTitle + (artist == null ? 0 : artist.hashCode())) * 31, 31, this.playing), 31, this.stopped), 31, this.positionMs), 31, this.durationMs), 31, this.updatedAt);
        int withCanNext = HashUtils.hashBoolean(HashUtils.hashBoolean(HashUtils.hashFloat(this.speed, withUpdatedAt, 31), 31, this.canPrevious), 31, this.canNext);
        // hasArt is added last without another multiply.
        return Boolean.hashCode(this.hasArt) + withCanNext;
    }

    @Override
    public final String toString() {
        // Every field appears in declaration order, and a null string prints as "null".
        return "MediaFacts(packageName=" + this.packageName + ", app=" + this.app + ", title=" + this.title + ", artist=" + this.artist + ", playing=" + this.playing + ", stopped=" + this.stopped + ", positionMs=" + this.positionMs + ", durationMs=" + this.durationMs + ", updatedAt=" + this.updatedAt + ", speed=" + this.speed + ", canPrevious=" + this.canPrevious + ", canNext=" + this.canNext + ", hasArt=" + this.hasArt + ")";
    }
}

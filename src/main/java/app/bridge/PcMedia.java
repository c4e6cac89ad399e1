/*
 * Immutable snapshot of media playback reported by the PC, compared field by field. The position
 * and duration values are boxed Longs, so an unreported value stays distinct from zero. equals and
 * hashCode both treat null as a value of its own.
 */
package app.bridge;

import java.util.Objects;

/**
 * Media playback state reported by the PC. Every field except
 * {@code playing} may be null when the PC does not report it.
 */
public final class PcMedia {
    public final String artist;
    public final String app;
    public final boolean playing;
    public final Long positionMs;
    public final Long positionAt;
    public final Long durationMs;

    public PcMedia(String artist, String app, boolean playing,
                   Long positionMs, Long positionAt, Long durationMs) {
        this.artist = artist;
        this.app = app;
        this.playing = playing;
        this.positionMs = positionMs;
        this.positionAt = positionAt;
        this.durationMs = durationMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PcMedia)) return false;
        PcMedia other = (PcMedia) o;
        return Objects.equals(artist, other.artist)
                && Objects.equals(app, other.app)
                && playing == other.playing
                && Objects.equals(positionMs, other.positionMs)
                && Objects.equals(positionAt, other.positionAt)
                && Objects.equals(durationMs, other.durationMs);
    }

    @Override
    public final int hashCode() {
        // Chains the six fields in declaration order, adding each field's hash and then
        // multiplying by 31, with null counting as 0. These are exactly the fields equals
        // compares, so equal objects hash alike.
        int result = (artist == null ? 0 : artist.hashCode()) * 31;
        result = (result + (app == null ? 0 : app.hashCode())) * 31;
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (result + Boolean.hashCode(playing)) * 31;
        result = (result + (positionMs == null ? 0 : positionMs.hashCode())) * 31;
        result = (result + (positionAt == null ? 0 : positionAt.hashCode())) * 31;
        return result + (durationMs == null ? 0 : durationMs.hashCode());
    }

    @Override
    public final String toString() {
        return "PcMedia(artist=" + artist + ", app=" + app + ", playing=" + playing + ", positionMs=" + positionMs
                + ", positionAt=" + positionAt + ", durationMs=" + durationMs + ")";
    }
}

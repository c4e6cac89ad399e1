/*
 * Message carrying a single active flag. MessageParser builds it only when the field holds a
 * boolean, and equality and hash depend on that flag alone, so all true instances match.
 */
package app.bridge;

public final class Pro implements Message {
    public final boolean active;

    public Pro(boolean active) {
        this.active = active;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Pro)) {
            return false;
        }
        Pro that = (Pro) other;
        return active == that.active;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(active);
    }

    @Override
    public final String toString() {
        return "Pro(active=" + active + ")";
    }
}

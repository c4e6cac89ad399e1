/*
 * Message carrying a single on flag, built by MessageParser only when the field holds a boolean;
 * equals and hashCode depend on that flag alone.
 */
package app.bridge;

public final class Ring implements Message {
    public final boolean on;

    public Ring(boolean on) {
        this.on = on;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Ring)) {
            return false;
        }
        Ring that = (Ring) other;
        return on == that.on;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(on);
    }

    @Override
    public final String toString() {
        return "Ring(on=" + on + ")";
    }
}

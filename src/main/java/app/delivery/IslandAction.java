/*
 * Immutable pair of an action id and its label, compared by both fields.
 */
package app.delivery;

import java.util.Objects;

public final class IslandAction {

    public final String id, label;

    public IslandAction(String id, String label) {
        this.id = id;
        this.label = label;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IslandAction)) return false;
        IslandAction islandAction = (IslandAction) other;
        if (!Objects.equals(this.id, islandAction.id)) return false;
        return Objects.equals(this.label, islandAction.label);
    }

    public final int hashCode() {
        // Example: an id hash of 2 and a label hash of 5 give 2 * 31 + 5 = 67.
        return this.label.hashCode() + (this.id.hashCode() * 31);
    }

    public final String toString() {
        return "IslandAction(id=" + this.id + ", label=" + this.label + ")";
    }
}

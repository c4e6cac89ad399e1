/*
 * Immutable message pairing a target id with an action string. Two actions are equal only when
 * both fields match, and hashCode combines the same two fields.
 */
package app.bridge;

import java.util.Objects;

/**
 * A user action on a card.
 */
public final class Action implements Message {
    public final String targetId;
    public final String action;

    public Action(String targetId, String action) {
        this.targetId = targetId;
        this.action = action;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Action)) return false;
        Action other = (Action) o;
        return Objects.equals(targetId, other.targetId) && Objects.equals(action, other.action);
    }

    @Override
    public final int hashCode() {
        // Computes targetId's hash times 31 plus action's hash, using exactly the fields that
        // equals compares.
        return targetId.hashCode() * 31 + action.hashCode();
    }

    @Override
    public final String toString() {
        return "Action(targetId=" + targetId + ", action=" + action + ")";
    }
}

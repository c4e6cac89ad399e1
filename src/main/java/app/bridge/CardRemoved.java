/*
 * Immutable message carrying the id of a removed card. Equality and hash depend on that id alone,
 * so two notices for the same id behave as one key in maps and sets.
 */
package app.bridge;

import java.util.Objects;

/**
 * The card with this id was removed.
 */
public final class CardRemoved implements Message {
    public final String cardId;

    public CardRemoved(String cardId) {
        this.cardId = cardId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CardRemoved)) return false;
        return Objects.equals(cardId, ((CardRemoved) o).cardId);
    }

    @Override
    public final int hashCode() {
        return cardId.hashCode();
    }

    @Override
    public final String toString() {
        return "CardRemoved(id=" + cardId + ")";
    }

}

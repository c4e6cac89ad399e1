/*
 * Immutable message pairing a PcCard with a long send time. Two Cards are equal only when both the
 * card and the time match, and hashCode combines the same two values.
 */
package app.bridge;

import java.util.Objects;

/**
 * A card and the time it was sent.
 */
public final class Card implements Message {
    public final PcCard card;
    public final long sentAt;

    public Card(PcCard card, long sentAt) {
        this.card = card;
        this.sentAt = sentAt;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Card)) return false;
        Card other = (Card) o;
        return Objects.equals(card, other.card) && sentAt == other.sentAt;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits of sentAt into one int.
        return card.hashCode() * 31 + Long.hashCode(sentAt);
    }

    @Override
    public final String toString() {
        return "Card(card=" + card + ", sentAt=" + sentAt + ")";
    }
}

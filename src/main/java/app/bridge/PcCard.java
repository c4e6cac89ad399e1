/*
 * Holds one card's thirteen fields and gives it value semantics: equals compares the fields one by
 * one and stops at the first difference, hashCode folds every field into one int using a factor of
 * 31, and toString prints them all. The three methods each list the fields separately, so a field
 * added or removed must be handled in all of them to keep equal cards hashing alike.
 */
package app.bridge;

import java.util.List;

import app.pairing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Card shown on the PC; progress, startedAt, endsAt, subtitle, icon and media may be null to mean
 * absent.
 */
public final class PcCard {
    public final String id;
    public final String from;
    public final String title;
    public final String subtitle;
    public final String kind;
    public final String state;
    /**
     * A primitive, so it can't be absent; equals compares it with != and hashCode passes it to
     * HashUtils.hashBoolean.
     */
    public final boolean urgent;
    /**
     * Compared through Double.equals when non-null, which works on bit patterns: a card with
     * progress 0.0 does not equal one with -0.0, while two NaN values do match.
     */
    public final Double progress;
    public final Long startedAt;
    public final Long endsAt;
    public final String icon;
    /**
     * Compared through the list's own equals, so two distinct lists with equal elements in the
     * same order make the cards equal.
     */
    public final List actions;
    public final PcMedia media;

    /**
     * Every argument is stored as given with no null checks, though hashCode later needs id and
     * actions to be non-null.
     */
    public PcCard(String id, String from, String title, String subtitle, String kind, String state, boolean urgent,
            Double progress, Long startedAt, Long endsAt, String icon, List actions, PcMedia media) {
        this.id = id;
        this.from = from;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = kind;
        this.state = state;
        this.urgent = urgent;
        this.progress = progress;
        this.startedAt = startedAt;
        this.endsAt = endsAt;
        this.icon = icon;
        this.actions = actions;
        this.media = media;
    }

    /**
     * All thirteen fields are compared; the boxed progress, startedAt and endsAt are compared as
     * objects, so null equals only null.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PcCard)) {
            return false;
        }
        PcCard card = (PcCard) other;
        if (!Intrinsics.areEqual(this.id, card.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.from, card.from)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, card.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, card.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.kind, card.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, card.state)) {
            return false;
        }
        if (this.urgent != card.urgent) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progress, card.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startedAt, card.startedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.endsAt, card.endsAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.icon, card.icon)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actions, card.actions)) {
            return false;
        }
        // media is compared last, delegating to PcMedia's own equals whenever this card's media is
        // non-null.
        return Intrinsics.areEqual(this.media, card.media);
    }

    /**
     * Fields are mixed in declaration order, each step multiplying by 31; nullable fields add 0
     * when null.
     */
    @Override
    public final int hashCode() {
        // id must be non-null because its hashCode is called directly.
        int mixed = HashUtils.hashString(HashUtils.hashString(this.id.hashCode() * 31, 31, this.from), 31, this.title);
        // Example: mixed 7 with a null subtitle passes 7 × 31 = 217 on to the kind step, while a
        // subtitle with hash 3 would pass 310 instead.
        String subtitle = this.subtitle;
        int withFlags = HashUtils.hashBoolean(HashUtils.hashString(
                HashUtils.hashString((mixed + (subtitle == null ? 0 : subtitle.hashCode())) * 31, 31, this.kind),
                31, this.state), 31, this.urgent);
        Double progress = this.progress;
        // Example: withFlags 10 with a null progress gives (10 + 0) × 31 = 310.
        int withProgress = (withFlags + (progress == null ? 0 : progress.hashCode())) * 31;
        Long startedAt = this.startedAt;
        // Long.hashCode XORs the high and low 32 bits, so a startedAt of 5 adds 5 before the
        // multiplication.
        int withStart = (withProgress + (startedAt == null ? 0 : startedAt.hashCode())) * 31;
        Long endsAt = this.endsAt;
        int withEnd = (withStart + (endsAt == null ? 0 : endsAt.hashCode())) * 31;
        String icon = this.icon;
        int withIcon = (withEnd + (icon == null ? 0 : icon.hashCode())) * 31;
        // actions must be non-null, because its hashCode is called without a null check, unlike
        // the other nullable fields.
        int withActions = (this.actions.hashCode() + withIcon) * 31;
        PcMedia media = this.media;
        // Only this last term skips the multiplication by 31, so media's hash is added to
        // withActions as it is.
        return withActions + (media != null ? media.hashCode() : 0);
    }

    /**
     * Lists every field in declaration order, in the form PcCard(id=..., ..., media=...).
     */
    @Override
    public final String toString() {
        // The fields are copied into locals and appended in declaration order; absent values print
        // as null because StringBuilder.append writes a null reference as that word.
        String id = this.id;
        String from = this.from;
        String title = this.title;
        String subtitle = this.subtitle;
        String kind = this.kind;
        String state = this.state;
        boolean urgent = this.urgent;
        Double progress = this.progress;
        Long startedAt = this.startedAt;
        Long endsAt = this.endsAt;
        String icon = this.icon;
        List actions = this.actions;
        PcMedia media = this.media;
        StringBuilder sb = new StringBuilder("PcCard(id=");
        sb.append(id);
        sb.append(", from=");
        sb.append(from);
        sb.append(", title=");
        sb.append(title);
        sb.append(", subtitle=");
        sb.append(subtitle);
        sb.append(", kind=");
        sb.append(kind);
        sb.append(", state=");
        sb.append(state);
        sb.append(", urgent=");
        // urgent prints as true or false.
        sb.append(urgent);
        sb.append(", progress=");
        sb.append(progress);
        sb.append(", startedAt=");
        sb.append(startedAt);
        sb.append(", endsAt=");
        sb.append(endsAt);
        sb.append(", icon=");
        sb.append(icon);
        sb.append(", actions=");
        sb.append(actions);
        sb.append(", media=");
        sb.append(media);
        // The closing parenthesis ends the text after media, with no trailing separator.
        sb.append(")");
        return sb.toString();
    }
}

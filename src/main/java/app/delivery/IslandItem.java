/*
 * An immutable record of one card shown on the island: its identity, kind, texts, optional
 * progress and timing, flags, actions, source package, artwork, media clock and reply data.
 * Equality and hashing cover all nineteen fields, so two items built from the same data compare
 * equal. There are three constructors: the full one, one that fixes postedAt at 0, and one that
 * substitutes defaults for the fields picked by a bit mask. copy$default derives a changed copy
 * using the opposite mask sense.
 */
package app.delivery;

import java.util.List;
import app.pairing.HashUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class IslandItem {
    /**
     * Other code matches and dismisses cards by id, so it is what ties the copies of one card
     * together.
     */
    public final String id;
    public final IslandType kind;
    public final String title;
    public final String subtitle;
    public final String label;
    /**
     * progress, endsAt and startedAt may be null. IslandTimeText counts down to endsAt when it is
     * set, and otherwise counts up from startedAt.
     */
    public final Float progress;
    public final Long endsAt;
    public final Long startedAt;
    public final boolean ongoing;
    public final boolean urgent;
    public final Long accent;
    public final List actions;
    public final long postedAt;
    public final String packageName;
    public final String art;
    public final MediaClock media;
    public final boolean replyable;
    public final String code;
    public final String from;

    public IslandItem(String id, IslandType kind, String title, String subtitle, String label, Float progress, Long endsAt,
            Long startedAt, boolean ongoing, boolean urgent, Long accent, List actions, long postedAt, String packageName,
            String art, MediaClock media, boolean replyable, String code, String from) {
        // Only id, title and actions are null-checked here. hashCode calls kind.hashCode(), so
        // kind must also be non-null for an item to be hashed.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.id = id;
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.progress = progress;
        this.endsAt = endsAt;
        this.startedAt = startedAt;
        this.ongoing = ongoing;
        this.urgent = urgent;
        this.accent = accent;
        this.actions = actions;
        this.postedAt = postedAt;
        this.packageName = packageName;
        this.art = art;
        this.media = media;
        this.replyable = replyable;
        this.code = code;
        this.from = from;
    }

    /**
     * A set mask bit keeps the original field, and a clear bit replaces it. title (4), label
     * (0x10), actions (0x800) and postedAt (0x1000) take the arguments, while subtitle (8), media
     * (0x8000), replyable (0x10000) and code (0x20000) fall back to null or false. Every other
     * field is always copied. For example, 522223 is 0x7F7EF, which clears only 0x10 and 0x800
     * among the tested bits, so only the label and actions change.
     */
    public static IslandItem copy$default(IslandItem islandItem, String newTitle, String newLabel, List newActions,
            long newPostedAt, int mask) {
        String id = islandItem.id;
        IslandType kind = islandItem.kind;
        String title;
        if ((mask & 4) != 0) {
            title = islandItem.title;
        } else {
            title = newTitle;
        }
        String subtitle = (mask & 8) != 0 ? islandItem.subtitle : null;
        String label = (mask & 0x10) != 0 ? islandItem.label : newLabel;
        Float progress = islandItem.progress;
        Long endsAt = islandItem.endsAt;
        Long startedAt = islandItem.startedAt;
        boolean ongoing = islandItem.ongoing;
        boolean urgent = islandItem.urgent;
        Long accent = islandItem.accent;
        List actions;
        if ((mask & 0x800) != 0) {
            actions = islandItem.actions;
        } else {
            actions = newActions;
        }
        long postedAt = (mask & 0x1000) != 0 ? islandItem.postedAt : newPostedAt;
        String packageName = islandItem.packageName;
        String art = islandItem.art;
        MediaClock media;
        if ((mask & 0x8000) != 0) {
            media = islandItem.media;
        } else {
            media = null;
        }
        boolean replyable = (mask & 0x10000) != 0 ? islandItem.replyable : false;
        String code = (mask & 0x20000) != 0 ? islandItem.code : null;
        String from = islandItem.from;
        islandItem.getClass();
        // Unlike the constructor, the copy also checks kind, so copying an item whose kind is null
        // fails here.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(actions, "actions");
        return new IslandItem(id, kind, title, subtitle, label, progress, endsAt, startedAt, ongoing, urgent, accent,
                actions, postedAt, packageName, art, media, replyable, code, from);
    }

    /**
     * Fields are compared with equals, so actions match when both lists hold equal elements in the
     * same order. Float progress values that are both NaN are equal, while 0.0 and -0.0 are not.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IslandItem)) {
            return false;
        }
        IslandItem islandItem = (IslandItem) obj;
        if (!Intrinsics.areEqual(id, islandItem.id)) {
            return false;
        }
        if (kind != islandItem.kind) {
            return false;
        }
        if (!Intrinsics.areEqual(title, islandItem.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(subtitle, islandItem.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(label, islandItem.label)) {
            return false;
        }
        if (!Intrinsics.areEqual(progress, islandItem.progress)) {
            return false;
        }
        if (!Intrinsics.areEqual(endsAt, islandItem.endsAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(startedAt, islandItem.startedAt)) {
            return false;
        }
        if (ongoing != islandItem.ongoing) {
            return false;
        }
        if (urgent != islandItem.urgent) {
            return false;
        }
        if (!Intrinsics.areEqual(accent, islandItem.accent)) {
            return false;
        }
        if (!Intrinsics.areEqual(actions, islandItem.actions)) {
            return false;
        }
        if (postedAt != islandItem.postedAt) {
            return false;
        }
        if (!Intrinsics.areEqual(packageName, islandItem.packageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(art, islandItem.art)) {
            return false;
        }
        if (!Intrinsics.areEqual(media, islandItem.media)) {
            return false;
        }
        if (replyable != islandItem.replyable) {
            return false;
        }
        if (!Intrinsics.areEqual(code, islandItem.code)) {
            return false;
        }
        if (!Intrinsics.areEqual(from, islandItem.from)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, adding 0 for a null field.
        // title, the two flags, postedAt and replyable go through HashUtils helpers that receive
        // the running value and 31. A field added to equals must be added here too, or equal items
        // could hash differently.
        int idHash = id.hashCode() * 31;
        int withTitle = HashUtils.hashString((kind.hashCode() + idHash) * 31, 31, this.title);
        String subtitle = this.subtitle;
        int withSubtitle = (withTitle + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        String label = this.label;
        int withLabel = (withSubtitle + (label == null ? 0 : label.hashCode())) * 31;
        Float progress = this.progress;
        int withProgress = (withLabel + (progress == null ? 0 : progress.hashCode())) * 31;
        Long endsAt = this.endsAt;
        int withEndsAt = (withProgress + (endsAt == null ? 0 : endsAt.hashCode())) * 31;
        Long startedAt = this.startedAt;
        int withFlags = HashUtils.hashBoolean(HashUtils.hashBoolean((withEndsAt + (startedAt == null ? 0 : startedAt.hashCode())) * 31, 31, this.ongoing), 31, urgent);
        Long accent = this.accent;
        int withAccent = (withFlags + (accent == null ? 0 : accent.hashCode())) * 31;
        int withPostedAt = HashUtils.hashLong((actions.hashCode() + withAccent) * 31, 31, postedAt);
        String packageName = this.packageName;
        int withPackage = (withPostedAt + (packageName == null ? 0 : packageName.hashCode())) * 31;
        String art = this.art;
        int withArt = (withPackage + (art == null ? 0 : art.hashCode())) * 31;
        MediaClock media = this.media;
        int withReplyable = HashUtils.hashBoolean((withArt + (media == null ? 0 : media.hashCode())) * 31, 31, replyable);
        String code = this.code;
        int withCode = (withReplyable + (code == null ? 0 : code.hashCode())) * 31;
        String from = this.from;
        return withCode + (from != null ? from.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order. actions and media appear through their own
        // toString.
        return "IslandItem(id=" + id + ", kind=" + kind + ", title=" + title + ", subtitle=" + subtitle + ", label=" + label
                + ", progress=" + progress + ", endsAt=" + endsAt + ", startedAt=" + startedAt + ", ongoing=" + ongoing + ", urgent=" + urgent
                + ", accent=" + accent + ", actions=" + actions + ", postedAt=" + postedAt + ", packageName=" + packageName + ", art=" + art
                + ", media=" + media + ", replyable=" + replyable + ", code=" + code + ", from=" + from + ")";
    }

    /**
     * The card as the router builds it: every field given, postedAt 0 (set when the island shows
     * it).
     */
    public IslandItem(String id, IslandType kind, String title, String subtitle, String label, Float progress, Long endsAt,
            Long startedAt, boolean ongoing, boolean urgent, Long accent, List actions, String packageName, String art,
            MediaClock media, boolean replyable, String code, String from) {
        this(id, kind, title, subtitle, label, progress, endsAt, startedAt, ongoing, urgent, accent, actions, 0L,
                packageName, art, media, replyable, code, from);
    }

    /**
     * The mask sense is the reverse of copy$default: a set bit substitutes the default (null,
     * false, or EmptyList.INSTANCE for actions). postedAt is always 0. id, kind, title and subtitle are
     * never defaulted.
     */
    public IslandItem(String id, IslandType kind, String title, String subtitle, String label, Float progress, Long endsAt,
            Long startedAt, boolean ongoing, boolean urgent, Long accent, List actions, String packageName, String art,
            MediaClock media, boolean replyable, String code, String from, int mask) {
        // For example, a mask of 0x810 gives a null label and EmptyList actions, and every other
        // field is taken as passed. Bits below 0x10 and the 0x1000 bit have no effect here.
        this(id, kind, title, subtitle, (mask & 0x10) != 0 ? null : label, (mask & 0x20) != 0 ? null : progress,
                (mask & 0x40) != 0 ? null : endsAt, (mask & 0x80) != 0 ? null : startedAt,
                (mask & 0x100) != 0 ? false : ongoing, (mask & 0x200) != 0 ? false : urgent,
                (mask & 0x400) != 0 ? null : accent, (mask & 0x800) != 0 ? EmptyList.INSTANCE : actions, 0L,
                (mask & 0x2000) != 0 ? null : packageName, (mask & 0x4000) != 0 ? null : art,
                (0x8000 & mask) != 0 ? null : media, (0x10000 & mask) != 0 ? false : replyable,
                (0x20000 & mask) != 0 ? null : code, (mask & 0x40000) != 0 ? null : from);
    }
}

package app.delivery;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Background colour of the expanded island card, saved by name under "card_colour". argb is an
 * opaque ARGB value as an unsigned long. Wallpaper means the system accent colour (API 31+, read
 * by IslandService); its argb is the fallback on older releases.
 */
public enum CardColour {
    Black("Black", 0xFF000000L),
    Graphite("Graphite", 0xFF2C2C2EL),
    Navy("Navy", 0xFF1B2A4AL),
    Forest("Forest", 0xFF1E3B2BL),
    Plum("Plum", 0xFF3B2146L),
    Wine("Wine", 0xFF4A1C24L),
    Wallpaper("Wallpaper", 0xFF000000L);

    public static final EnumEntries<CardColour> $ENTRIES = EnumEntriesKt.enumEntries(values());

    /** Name shown on the colour chip in the settings. */
    public final String label;
    public final long argb;

    CardColour(String label, long argb) {
        this.label = label;
        this.argb = argb;
    }

    public static EnumEntries<CardColour> getEntries() {
        return $ENTRIES;
    }
}

package app.delivery;

/**
 * Declaration order sets ordinal values, so reordering entries changes ordinal() and compareTo.
 */
public enum IslandState2 {
    Hidden,
    Idle,
    Compact,
    Expanded;
}

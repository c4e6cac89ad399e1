/*
 * The four display states of the island: Hidden, Idle, Compact and Expanded.
 */
package app.delivery;

public enum IslandMode {
    Hidden,
    Idle,
    Compact,
    Expanded;
}

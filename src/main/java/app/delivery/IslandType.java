/*
 * Lists the ten kinds of island content, from notifications and music to payments and navigation.
 */
package app.delivery;

public enum IslandType {
    Notification,
    Music,
    Call,
    Timer,
    Charging,
    Progress,
    Pc,
    Delivery,
    Payment,
    Navigation
}

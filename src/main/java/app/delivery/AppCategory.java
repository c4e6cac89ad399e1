/*
 * The three categories that DeliveryApps assigns to known app names.
 */
package app.delivery;

public enum AppCategory {
   Food,
   Shopping,
   Ride;
}

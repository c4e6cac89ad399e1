/*
 * Names six gesture constants; none carries data or behaviour here.
 */
package app.delivery;

public enum Gesture {
    Tap,
    LongPress,
    SwipeLeft,
    SwipeRight,
    SwipeUp,
    Swap,
}

/*
 * Compares and prints corner radii that are packed as two float bit patterns in one long, one in
 * the high half and one in the low half.
 */
package app.support;

public abstract class CornerRadiusUtil {

    public static final boolean areEqual(long firstCornerRadius, long secondCornerRadius) {

        return firstCornerRadius == secondCornerRadius;

    }

    public static String describe(long radii) {

        float top = Float.intBitsToFloat((int) (radii >> 32));
        float bottom = Float.intBitsToFloat((int) (radii & 0xFFFFFFFFL));

        // Equal halves print one value: both halves 2.46 give CornerRadius.circular(2.5). A NaN
        // half never equals itself, so it prints the elliptical form.
        if (top == bottom) {
            return "CornerRadius.circular(" + FloatFormatter.formatFloat((float) Float.intBitsToFloat((int) (radii >> 32))) + ")";
        }

        return "CornerRadius.elliptical(" + FloatFormatter.formatFloat((float) Float.intBitsToFloat((int) (radii >> 32))) + ", " + FloatFormatter.formatFloat((float) Float.intBitsToFloat((int) (radii & 0xFFFFFFFFL))) + ")";
    }
}

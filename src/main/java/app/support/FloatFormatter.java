package app.support;

public abstract class FloatFormatter {

    public static final String formatFloat(float value) {

        // NaN and infinities are handled first, before the int cast below can change them.
        if (Float.isNaN(value)) {
            return "NaN";
        }
        if (Float.isInfinite(value)) {
            if (value < 0.0f) {
                return "-Infinity";
            }
            return "Infinity";
        }
        int decimals = 1;
        int maxDecimals = Math.max(decimals, 0);
        float factor = (float) Math.pow(10.0f, maxDecimals);
        float shifted = value * factor;
        int truncated = (int) shifted;
        // Rounds half away from zero on the fraction: 2.46 becomes 24.6, then 24, and the fraction
        // .6 lifts it to 25, giving "2.5"; -2.46 gives "-2.5" the same way.
        int roundedNumber = Math.abs(shifted - ((float) truncated)) >= 0.5f ? (int) (truncated + (int) Math.signum(shifted)) : (int) (truncated);
        float result = ((float) roundedNumber) / factor;

        if (maxDecimals > 0) {
            return String.valueOf((float) result);
        }

        return String.valueOf((int) result);
    }
}

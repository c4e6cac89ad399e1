package app.support;

public abstract class FloatFormatter {

    public static final String formatFloat(float initialFloat) {

        // NaN and infinities are handled first, before the int cast below can change them.
        if (Float.isNaN(initialFloat)) {
            return "NaN";
        }
        if (Float.isInfinite(initialFloat)) {
            if (initialFloat < 0.0f) {
                return "-Infinity";
            }
            return "Infinity";
        }
        int decimals = 1;
        int maxDecimals = Math.max(decimals, 0);
        float rounded = (float) Math.pow(10.0f, maxDecimals);
        float shifted = initialFloat * rounded;
        int arbitraryPrecision = (int) shifted;
        // Rounds half away from zero on the fraction: 2.46 becomes 24.6, then 24, and the fraction
        // .6 lifts it to 25, giving "2.5"; -2.46 gives "-2.5" the same way.
        int rounderNumber = Math.abs(shifted - ((float) arbitraryPrecision)) >= 0.5f ? (int) (arbitraryPrecision + (int) Math.signum(shifted)) : (int) (arbitraryPrecision);
        float result = ((float) rounderNumber) / rounded;

        if (maxDecimals > 0) {
            return String.valueOf((float) result);
        }

        return String.valueOf((int) result);
    }
}

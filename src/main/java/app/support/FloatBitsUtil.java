package app.support;

public abstract class FloatBitsUtil {

    /**
     * Each half is converted separately; the result keeps the high and low order.
     */
    public static final long canonicalizeNaN(long packed) {

        // Each half is read back as a float's bits; floatToIntBits turns any NaN into the canonical one.
        long msb = (long) Float.floatToIntBits(Float.intBitsToFloat((int) (packed >> 32)));
        long lsb = (long) Float.floatToIntBits(Float.intBitsToFloat((int) (packed & 0xffffffffL)));

        return (msb << 32) | (lsb & 0xffffffffL);
    }
}

package app.support;

public abstract class FloatBitsUtil {

    /**
     * Each half is converted separately; the result keeps the high and low order.
     */
    public static final long canonicalizeNaN(long packed) {

        // Each half is widened numerically from int to float before taking its bits.
        long msb = (long) Float.floatToRawIntBits((int) (packed >> 32));
        long lsb = (long) Float.floatToRawIntBits((int) (packed & 0xffffffffL));

        return (msb << 32) | (lsb & 0xffffffffL);
    }
}

/*
 * Checks an index or a half-open range and throws with the offending values in the message.
 */
package app.support;

import app.pairing.Cartographer;

public abstract class RangeChecks {

    public static void checkRange(int fromIndex, int toIndex, int size) {
        // Bounds are tested before order. From -1, to 5 and size 3 throws
        // IndexOutOfBoundsException, while from 2, to 1 and size 3 goes on to the order test; a
        // toIndex equal to size is allowed.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException(Cartographer.format("fromIndex: ", fromIndex, " > toIndex: ", toIndex));
        }
    }

    /** An index outside 0 until size throws IndexOutOfBoundsException. */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }
}

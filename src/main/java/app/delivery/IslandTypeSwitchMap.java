/*
 * Table that maps IslandType ordinals to the case numbers 1 to 9 used when switching on an island
 * type.
 */
package app.delivery;

public abstract class IslandTypeSwitchMap {
    /**
     * Indexed by IslandType ordinal; ordinal 6 is never assigned and stays 0.
     */
    public static final int[] $SwitchMap$app$delivery$IslandType;

    static {
        // Sized by the number of IslandType constants. Indices up to 9 are written, so fewer than
        // ten constants would throw ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // handlers do not catch.
        int[] iArr = new int[IslandType.values().length];
        try {
            // Example: ordinal 0 maps to case 1, ordinal 7 to case 2, and ordinal 4 to case 9.
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[8] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[9] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[3] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[1] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[2] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[4] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$delivery$IslandType = iArr;
    }
}

package app.delivery;

public abstract class DeliveryStageSwitchMap {
    public static final int[] $SwitchMap$app$delivery$DeliveryStage;

    static {
        int[] iArr = new int[DeliveryStage.values().length];
        try {
            iArr[5] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[6] = 2;
        } catch (NoSuchFieldError e) {}
        int[] iArr2 = new int[IslandType.values().length];
        try {
            iArr2[5] = 1;
        } catch (NoSuchFieldError e) {}
        // The published array is sized by DeliveryStage: Done (5) maps to 1, Cancelled (6) to 2
        // and the rest stay 0.
        $SwitchMap$app$delivery$DeliveryStage = iArr;
    }
}

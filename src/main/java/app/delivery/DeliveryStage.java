/*
 * Lists the stages of a delivery, each with a fixed progress fraction from 0.12 up to 1.0. Done
 * and Cancelled share 1.0.
 */
package app.delivery;

public enum DeliveryStage {
    Placed(0.12d),
    Preparing(0.35d),
    PickedUp(0.6d),
    OnTheWay(0.75d),
    Arriving(0.92d),
    Done(1.0d),
    Cancelled(1.0d);

    public final double progress;

    DeliveryStage(double progress) {
        this.progress = progress;
    }
}

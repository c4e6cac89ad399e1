package app.gesture;

/**
 * The event that body 18 of app.compose.MergedSuspendLambda (a scroll-stop coroutine of foundation's
 * ScrollableNode) reads as its receiver: velocity is packed as two
 * float bits (x high, y low), reversed says the direction is reversed, so both components are negated
 * before scrollingLogic.onScrollStopped. foundation 1.9.4 launches that coroutine itself
 * (ScrollableNode$onDragStopped$1) and nothing in the app builds body 18; the class only lets
 * MergedSuspendLambda compile, and with it the other bodies the app does use (12: the reply field's delayed focus).
 */
public final class ScrollStopEvent {
    public final long velocity;
    public final boolean reversed;

    public ScrollStopEvent(long velocity, boolean reversed) {
        this.velocity = velocity;
        this.reversed = reversed;
    }
}

package p;

/**
 * The event that body 18 of androidx.lifecycle.c0_2 (a scroll-stop coroutine of foundation's
 * ScrollableNode, kept as R8 merged it) reads as its receiver: a is the velocity packed as two
 * float bits (x high, y low), b says the direction is reversed, so both components are negated
 * before scrollingLogic.onScrollStopped. foundation 1.9.4 launches that coroutine itself
 * (ScrollableNode$onDragStopped$1) and nothing in the app builds body 18; the class only lets
 * c0_2 compile, and with it the other bodies the app does use (12: the reply field's delayed focus).
 */
public final class v_2 {
    public final long a;
    public final boolean b;

    public v_2(long a, boolean b) {
        this.a = a;
        this.b = b;
    }
}

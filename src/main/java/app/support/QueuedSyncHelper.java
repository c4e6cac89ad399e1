package app.support;

import app.futures.State;
import app.futures.Synchronizer;
import app.futures.Waiter;

/**
 * Compare-and-set methods report whether the swap happened; put methods write without comparing.
 */
public abstract class QueuedSyncHelper {

    public abstract boolean casNext(Synchronizer sync, Waiter expect, Waiter update);

    public abstract boolean casState(Synchronizer sync, State state);

    public abstract boolean casValue(Synchronizer sync, Object expect, Object update);

    public abstract void putNext(Waiter phase, Waiter room);

    public abstract void putThread(Waiter phase, Thread room);
}

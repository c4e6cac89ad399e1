package app.support;

import androidx.concurrent.futures.AbstractResolvableFuture;

/**
 * Compare-and-set methods report whether the swap happened; put methods write without comparing.
 * Waiters and listeners are AbstractResolvableFuture's package-private Waiter and Listener, so
 * they are typed Object.
 */
public abstract class AtomicHelper {

    public abstract boolean casNext(AbstractResolvableFuture sync, Object expect, Object update);

    public abstract boolean casState(AbstractResolvableFuture sync, Object state);

    public abstract boolean casValue(AbstractResolvableFuture sync, Object expect, Object update);

    public abstract void putNext(Object waiter, Object newValue);

    public abstract void putThread(Object waiter, Thread newValue);
}

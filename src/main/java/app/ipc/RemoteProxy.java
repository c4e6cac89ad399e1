package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class of a binder client: wraps an {@link IBinder} and sends requests to it. */
public abstract class RemoteProxy implements IInterface {
    public final int mode;
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder binder, String descriptor, int mode) {
        this.mode = mode;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Sends a request whose reply carries no result. Both parcels are recycled afterwards; any failure
     * is rethrown unchecked.
     */
    public void transactVoid(Parcel data, int code) {
        // Both parcels are recycled on every path, so callers must not touch data afterwards; any
        // failure, checked or not, leaves through rethrowUnchecked without being wrapped.
        try {
            Parcel reply = Parcel.obtain();
            try {
                // Flags 0 makes the call synchronous, so reply is filled before readException
                // runs.
                binder.transact(code, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /** Sends a request and returns the reply, which the caller has to recycle. */
    public Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    @Override public final IBinder asBinder() {
        return binder;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

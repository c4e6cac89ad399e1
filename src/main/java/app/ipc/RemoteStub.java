/*
 * Provides a base class for binder servers. The constructor registers the object as its own local
 * interface under the given descriptor. onTransact checks the interface token on interface codes
 * and offers higher system codes to Binder first. It then routes the call by mode, and subclasses
 * supply the handlers.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/** Base class of a binder server: a {@link Binder} that is also an {@link IInterface}.
 * Incoming calls go to {@link #dispatchTransact} in mode 0 and to {@link #handleTransact} otherwise. */
public abstract class RemoteStub extends Binder implements IInterface {
    /**
     * Fixed at construction and read only by onTransact; asBinder returns this object whatever the
     * mode holds.
     */
    public final int mode;

    public RemoteStub(int mode, String descriptor) {
        this.mode = mode;
        // Both branches make the same attachInterface call, so mode makes no difference here.
        switch (mode){
            case 0:{
                attachInterface(this, descriptor);
                break;
            }
            default:{
                attachInterface(this, descriptor);
                break;
            }
        }
    }

    /**
     * Handler used for every non-zero mode; returning false reports the code as not understood.
     */
    public boolean handleTransact(int code, Parcel data, Parcel reply){
        return false;
    }

    @Override public final IBinder asBinder() {
        switch (mode) {
            case 0:{
                return this;
            }
            case 1:
        }
        return this;
    }

    @Override public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (mode) {
            case 0: {
                // Codes up to LAST_CALL_TRANSACTION belong to the interface; enforceInterface
                // throws when the caller's token differs from the registered descriptor, so a
                // mismatched call never reaches a handler.
                if (code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    // Allow system transactions to be processed
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                }
                // Reached both by checked interface calls and by system codes that Binder
                // declined.
                return dispatchTransact(code, data, reply);
            }

            case 1:{
                if (code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    // Allow system transactions to be processed
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                }
                return handleTransact(code, data, reply);
            }
            default:{
                if (code <= LAST_CALL_TRANSACTION) {
                    data.enforceInterface(getInterfaceDescriptor());
                } else {
                    // Allow system transactions to be processed
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                }
                return handleTransact(code, data, reply);
            }
        }
    }

    public abstract boolean dispatchTransact(int code, Parcel data, Parcel reply);
}

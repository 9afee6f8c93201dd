/*
 * Service-side base binder: onTransact checks the caller's interface token for user codes, then
 * passes the call to onCustomTransact, which subclasses override and which returns false for codes
 * it does not handle.
 */
package app.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {
    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        // Codes above the user range go to the base Binder first
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags))
                return true;
        } else {
            // Throws SecurityException when the request's token, written by
            // RemoteProxy.obtainParcel, doesn't match this binder's descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }

        return onCustomTransact(code, data, reply, flags);
    }

    public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
        return false;
    }

    public RemoteStub(String descriptor) {
        // Registers this object under the descriptor, so queryLocalInterface returns it to callers
        // in the same process.
        attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

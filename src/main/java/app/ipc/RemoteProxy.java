/*
 * Client-side base for calling a remote binder: obtainParcel starts a request tagged with the
 * descriptor, callers write their arguments, then transact sends it and returns the reply.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteProxy implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public final Parcel obtainParcel() {
        Parcel result = Parcel.obtain();
        result.writeInterfaceToken(descriptor);
        return result;
    }

    /**
     * Always recycles data, and the caller must recycle the returned reply. readException rethrows
     * an exception the remote side wrote, and on a RuntimeException the reply is recycled before
     * rethrowing.
     */
    public final Parcel transact(int code, Parcel data) throws RemoteException {
        final Parcel result = Parcel.obtain();
        try {
            remote.transact(code, data, result, 0);
            result.readException();
            return result;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }
}

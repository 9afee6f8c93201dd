/*
 * Writes an IInterface into a Parcel as its binder, or writes a null binder when the interface is
 * null.
 */
package app.ipc;

import android.os.IInterface;
import android.os.Parcel;

public final class ParcelUtils {
    public static void writeInterface(Parcel parcel, IInterface iinterface) {
        if (iinterface == null) {
            parcel.writeStrongBinder(null);
            return;
        }

        parcel.writeStrongBinder(iinterface.asBinder());
    }
}

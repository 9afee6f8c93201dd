/*
 * Tests a binder call round trip under Robolectric, using a stub that echoes each call. Each call
 * should reach the stub when the interface name matches. It should be refused with a
 * SecurityException when the proxy uses another name. Null and non-null interfaces should be
 * written to and read from a Parcel as strong binders.
 */
package app.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.os.Parcel;
import android.os.RemoteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IpcTest {
    /**
     * The reply starts with the no-exception header, followed by "code:argument". For example,
     * code 7 with "salam" gives "7:salam".
     */
    private final RemoteStub echo = new RemoteStub("app.Echo") {
        @Override
        public boolean onCustomTransact(int code, Parcel data, Parcel reply, int flags) {
            reply.writeNoException();
            reply.writeString(code + ":" + data.readString());
            return true;
        }
    };

    @Test
    public void proxyCallReachesTheStub() throws RemoteException {
        RemoteProxy proxy = new RemoteProxy(echo, "app.Echo");
        Parcel data = proxy.obtainParcel();
        data.writeString("salam");
        // The assertion reads the string at once, so the returned reply is expected to be
        // positioned after the header.
        Parcel reply = proxy.transact(7, data);
        assertEquals("7:salam", reply.readString());
        reply.recycle();
    }

    @Test
    public void wrongInterfaceTokenIsRefused() throws RemoteException {
        // The stub is named "app.Echo", so a proxy built for "app.Other" should be refused.
        RemoteProxy proxy = new RemoteProxy(echo, "app.Other");
        try {
            proxy.transact(7, proxy.obtainParcel());
            fail("a call with another interface's token was served");
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void interfacesAreWrittenAsBinders() {
        Parcel parcel = Parcel.obtain();
        ParcelUtils.writeInterface(parcel, null);
        ParcelUtils.writeInterface(parcel, echo);
        // Rewinds so the two binders are read back in the order they were written.
        parcel.setDataPosition(0);
        assertNull(parcel.readStrongBinder());
        assertSame(echo, parcel.readStrongBinder());
        parcel.recycle();
    }
}

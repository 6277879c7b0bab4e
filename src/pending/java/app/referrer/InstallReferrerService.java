/*
 * Declares a Binder interface that asks a remote service for an install referrer, passing one
 * Bundle and getting one Bundle back. asInterface turns a raw IBinder into this interface, and the
 * nested Proxy carries each call across the process boundary.
 */
package app.referrer;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import p2.a_2;
import p2.b_2;
import p2.c;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle bundle) throws RemoteException;

    abstract class Stub extends b_2 implements InstallReferrerService {
        // Uses the in-process implementation when the binder is local, otherwise wraps it in a proxy.
        public static InstallReferrerService asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup returns an object only when the binder lives in this process and was
            // registered under this exact descriptor string.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
            if (queryLocalInterface instanceof InstallReferrerService) {
                return (InstallReferrerService) queryLocalInterface;
            }
            return new Proxy(iBinder);
        }

        public static class Proxy extends a_2 implements InstallReferrerService {
            Proxy(IBinder iBinder) {
                super(iBinder);
            }

            @Override
            public final Bundle getInstallReferrer(Bundle bundle) throws RemoteException {
                Parcel data = s3();
                c.b(data, bundle);
                Parcel reply = p4(data);
                Bundle bundle2 = c.a(reply, Bundle.CREATOR);
                // The Bundle is read out first, because the reply parcel must not be used after it
                // is recycled.
                reply.recycle();
                return bundle2;
            }
        }
    }
}

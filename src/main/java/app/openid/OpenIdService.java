/*
 * Client side of a Binder interface that fetches an OpenID string from another process.
 * asInterface turns an IBinder into an OpenIdService: it returns the in-process object when one is
 * registered under the descriptor and otherwise wraps the binder in OpenIdProxy. The proxy's
 * fetchOpenId writes three strings into a Parcel, makes transaction code 1 and reads one string
 * back.
 */
package app.openid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface OpenIdService extends IInterface {

    public abstract class OpenIdStub extends Binder implements OpenIdService {

        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";

        private static final int TRANSACT_getOpenID = 1;

        public static OpenIdService asInterface(IBinder b) {
            if (b == null) {
                return null;
            }
            // queryLocalInterface returns an object only when the binder lives in this process;
            // using it directly then skips Parcel marshalling altogether.
            IInterface iin = b.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof OpenIdService))) {
                return (OpenIdService) iin;
            }
            return new OpenIdProxy(b);
        }

        public static class OpenIdProxy implements OpenIdService {
            public IBinder remote;

            public OpenIdProxy(IBinder b) {
                remote = b;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * 通过远程服务获取OpenID
             */
            public String fetchOpenId(String appConfigId, String clientSign, String pkgName)
                    throws RemoteException {

                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    // The interface token must come first and the three strings must stay in this
                    // order, because the receiving side reads them back in the same order;
                    // reply.readException rethrows any exception the remote side reported, before
                    // the result string is read.
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(appConfigId);
                    data.writeString(clientSign);
                    data.writeString(pkgName);
                    remote.transact(TRANSACT_getOpenID, data, reply, 0);
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }

            }
        }
    }
}

/*
 * Client-side proxy over a binder that makes one call, transaction code 2, and unwraps the binder
 * it returns.
 */
package app.play;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.parcel.ParcelHelper;
import com.google.android.gms.common.internal.zax;
import com.google.android.gms.dynamic.b_2;
import com.google.android.gms.dynamic.d;
import com.google.android.gms.internal.measurement.f0_2;

public final class ParcelProxy extends f0_2 {
    public ParcelProxy(IBinder delegate, String descriptor, int version) {
        super(delegate, descriptor, version);
    }

    /**
     * Writes the interface token, then the wrapped binder, then 1 to mark a non-null parcelable,
     * then the options. It reads a strong binder from the reply and converts it to a b_2.
     */
    public final b_2 createView(d wrapped, zax options) throws RemoteException {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(this.e);
        int i = ParcelHelper.FLAGS;
        data.writeStrongBinder(wrapped);
        data.writeInt(1);
        options.writeToParcel(data, 0);
        Parcel reply = Parcel.obtain();
        // On a RuntimeException the reply is recycled before the exception is rethrown. The
        // request parcel is recycled in finally on every path.
        try {
            d_2.transact(2, data, reply, 0);
            reply.readException();
        } catch (RuntimeException ex) {
            reply.recycle();
            throw ex;
        } finally {
            data.recycle();
        }
        b_2 wrapper;
        wrapper = d.k(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}

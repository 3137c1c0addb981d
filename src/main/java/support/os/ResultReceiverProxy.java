/*
 * Sends result calls to a binder as one-way transactions, writing the layout that
 * ResultReceiverStub reads.
 */
package support.os;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {
    /**
     * Must be set before asBinder or sendResult is called.
     */
    public IBinder binder;

    @Override // IResultReceiver
    public final IBinder asBinder() {
        return this.binder;
    }

    @Override // IResultReceiver
    public final void sendResult(int resultCode, Bundle resultData) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
            obtain.writeInt(resultCode);
            if (resultData != null) {
                obtain.writeInt(1);
                resultData.writeToParcel(obtain, 0);
            } else {
                obtain.writeInt(0);
            }
            // Code 1 is the stub's send code; flag 1 is FLAG_ONEWAY, so no reply parcel is passed
            // and the call does not wait.
            this.binder.transact(1, obtain, null, 1);
        } finally {
            // Runs even if transact throws, so the pooled parcel is always returned.
            obtain.recycle();
        }
    }
}

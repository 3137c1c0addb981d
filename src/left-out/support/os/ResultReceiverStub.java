/*
 * Receives incoming binder transactions for the result-receiver interface and passes each decoded
 * send call to the wrapped ResultReceiver. onTransact checks the interface token, answers
 * descriptor queries, and hands any other unknown code to Binder.
 */
package support.os;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int DEFAULT_CODE = 0;

    private final static int TRANSACTION_SEND = IBinder.FIRST_CALL_TRANSACTION + 0;

    public final ResultReceiver resultReceiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        super();
        resultReceiver = receiver;
        // Registering under DESCRIPTOR lets a same-process queryLocalInterface return this object
        // directly.
        attachInterface(this, DESCRIPTOR);
    }

    @Override // IResultReceiver
    public final IBinder asBinder() {
        return this;
    }

    @Override // Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {
        String str = DESCRIPTOR;
        // 1 to 16777215 is the user call range, so only those codes must carry the caller's
        // interface token.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(str);
        }
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(str);
            return true;
        } else if (code != TRANSACTION_SEND) {
            return super.onTransact(code, data, reply, flags);
        } else {
            // Reads the result code, then a presence flag; the Bundle is parsed only when the flag
            // is nonzero, the layout ResultReceiverProxy writes.
            sendResult(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            return true;
        }
    }

    @Override // IResultReceiver
    public final void sendResult(int resultCode, Bundle resultData) {
        resultReceiver.a(resultCode, resultData);
    }
}

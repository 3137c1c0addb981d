/*
 * Declares the one-call binder interface carrying a result code and optional Bundle between
 * ResultReceiverProxy and ResultReceiverStub.
 */
package support.os;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void sendResult(int resultCode, Bundle resultData) throws RemoteException;
}

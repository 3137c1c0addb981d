package app.play;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.b_2;

/**
 * Binder interface. Both calls can throw RemoteException because they cross the process boundary.
 */
public interface ViewDelegate extends IInterface {
    b_2 getWrapper() throws RemoteException;

    int getVersion() throws RemoteException;
}

/*
 * Queries a remote advertising-id service over a Binder. Each query writes the interface token
 * into a new Parcel, sends it through transact with a command code, and reads one value from the
 * reply. transact owns both parcels: it always recycles the request and recycles the reply on
 * failure, so callers only recycle a reply they got back.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side binder proxy for the advertising id service.
 */
public final class AdvertisingIdProxy implements AdvertisingIdService, IInterface {

  public final IBinder remote;

  public AdvertisingIdProxy(IBinder remote) {
    this.remote = remote;
  }

  @Override
  public IBinder asBinder() {
    return remote;
  }

  public final Parcel transact(Parcel data, int command) throws RemoteException {
    final Parcel response = Parcel.obtain();
    try {
      remote.transact(command, data, response, 0);
      // Rethrows any exception the remote side wrote into the reply, before the caller reads data
      // from it.
      response.readException();
    } catch (RuntimeException | RemoteException e) {
      response.recycle();
      throw e;
    } finally {
      data.recycle();
    }
    return response;
  }

  @Override
  public String getId() throws RemoteException {
    final Parcel request = Parcel.obtain();
    request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transact(request, 1);
    String id = reply.readString();
    reply.recycle();
    return id;
  }

  @Override
  public boolean isAdTrackingDisabled() throws RemoteException {
    final Parcel request = Parcel.obtain();
    request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    request.writeInt(1);
    Parcel reply = transact(request, 2);
    // The reply holds an int, and any nonzero value counts as true.
    boolean limit = reply.readInt() != 0;
    reply.recycle();
    return limit;
  }

  @Override
  public boolean isLimitAdTrackingEnabled() throws RemoteException {
    final Parcel request = Parcel.obtain();
    request.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    Parcel reply = transact(request, 6);
    boolean enabled = reply.readInt() != 0;
    reply.recycle();
    return enabled;
  }
}

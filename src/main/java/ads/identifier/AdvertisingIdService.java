package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Advertising Id Service interface.
 */
public interface AdvertisingIdService extends IInterface {

  /**
   * Get the advertising id from the service provider.
   *
   * @return advertising id
   */
  String getId() throws RemoteException;

  /**
   * Both calls may throw RemoteException when the binder call fails.
   */
  boolean isAdTrackingDisabled() throws RemoteException;

  boolean isLimitAdTrackingEnabled() throws RemoteException;
}

package ads.identifier;

import android.os.Binder;
import android.os.IInterface;

/**
 * Binder base class for the advertising id service.
 */
public abstract class AdvertisingIdStub extends Binder implements AdvertisingIdService, IInterface {

  /**
   * Abstract base; the service methods are left to subclasses.
   */
  public static final int FLAG_NONE = 0;

  public AdvertisingIdStub() {
  }
}

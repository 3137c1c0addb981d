/*
 * Declares one hook that accepts a Crashlytics remote-config listener.
 */
package crashlytics.remoteconfig;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;

public interface RemoteConfigRegistrar {
    void register(CrashlyticsRemoteConfigListener listener);
}

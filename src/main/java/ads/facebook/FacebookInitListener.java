/*
 * Receives the result of the SDK start in FacebookAdNetwork.initializeSdk and only logs its
 * message through j0_2.
 */
package ads.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.google.common.util.concurrent.j0_2;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    @Override // com.facebook.ads.AudienceNetworkAds.InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        j0_2.h(j0_2.f("FacebookImp"), 3, "onInitialized: " + initResult.getMessage(), null);
    }
}

/*
 * Sets up Vungle as an ad network. The constructor tags the instance with AdNetworkEnum.VUNGLE,
 * then starts the Vungle SDK with the vungleId from DataProvider's config. Interstitial and
 * rewarded zones each get a handler object, stored under the zone id through putAdHandler.
 * Initialization, isAvailable and canShowAd all depend on n_2.e accepting the InitCallback class
 * name.
 */
package ads.vungle;

import android.app.Activity;
import android.content.Context;

import com.google.common.util.concurrent.j0_2;
import com.vungle.warren.Vungle;

import app.ads.listener.AdErrorListener;
import app.ads.DataProvider;
import app.ads.network.AdNetworkBase;
import app.ads.util.TapsellHttpClient;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.n_2;

public class VungleAdNetwork extends AdNetworkBase {

    /**
     * initAdNetwork runs before initialize, so the network type is set even when initialize
     * returns early.
     */
    public VungleAdNetwork(Context context) {
        super();
        this.initAdNetwork(AdNetworkEnum.VUNGLE);
        VungleAdNetwork.initialize(context, DataProvider.getInstance().config.vungleId);
    }

    /**
     * Returns without calling Vungle.init when n_2.e rejects the class name. Each call that passes
     * the check hands a new VungleInitListener to the SDK.
     */
    static public void initialize(Context context, String appId) {
        if (!n_2.e("com.vungle.warren.InitCallback")) {
            j0_2.i("VungleImp", "vungle imp error");
            return;
        }
        j0_2.h(j0_2.f("VungleImp"), 3, "initialize", null);

        Vungle.init(appId, context, new VungleInitListener());
    }

    @Override
    public void showAd(Activity activity, ShowParameter showParameter, String adNetworkZoneId, AdTypeEnum adType, AdErrorListener callback) {
        super.showAd(activity, showParameter, adNetworkZoneId, adType, callback);
        j0_2.h(j0_2.f("VungleImp"), 3, "showAd", null);
    }

    @Override
    public boolean isAvailable() {
        if (!n_2.e("com.vungle.warren.InitCallback")) {
            j0_2.i("VungleImp", "vungle imp error");
            return false;
        }
        return true;
    }

    /**
     * Uses the same gate as isAvailable, but a rejection is also sent to
     * TapsellHttpClient.reportError together with the activity.
     */
    @Override
    public boolean canShowAd(Activity activity) {
        if (!n_2.e("com.vungle.warren.InitCallback")) {
            j0_2.i("VungleImp", "vungle imp error");
            TapsellHttpClient.reportError(activity, "vungle imp error");
            return false;
        }
        return true;
    }

    /**
     * A later call with the same zone id goes through putAdHandler again with a fresh handler.
     */
    @Override
    public void initInterstitial(String adNetworkZoneId) {
        this.putAdHandler(adNetworkZoneId, new VungleInterstitialAd(1));
    }

    @Override
    public void initRewardedVideo(String adNetworkZoneId) {
        this.putAdHandler(adNetworkZoneId, new VungleRewardedVideoAd(2));
    }
}

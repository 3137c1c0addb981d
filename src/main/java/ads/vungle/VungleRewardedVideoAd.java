/*
 * Loads and plays Vungle rewarded video ads for a zone. It follows the same initialized check and
 * can-play check as the interstitial handler. It uses its own load listener and delegates show
 * setup to AdNetworkAd.
 */
package ads.vungle;

import com.google.common.util.concurrent.j0_2;
import com.vungle.warren.Vungle;

import app.ads.video.AdNetworkAd;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class VungleRewardedVideoAd extends AdNetworkAd {

    public VungleRewardedVideoAd(int a) {
        super(a);
    }

    /**
     * The callback is stored before the check, so it is already set if the request fails at once.
     * Unlike the interstitial handler, no j0_2.h call comes first.
     */
    @Override
    public void requestAd(GeneralAdRequestParams params, AdEventListener callback) {
        this.adEventListener = callback;
        if (Vungle.isInitialized()) {
            Vungle.loadAd(params.getAdNetworkZoneId(), new VungleRewardedLoadListener());
        } else {
            this.notifyRequestFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.VUNGLE, "sdk not initialized"));
            j0_2.i("VungleRewardedVideo", "sdk not initialized");
        }

    }

    /**
     * super.showAd runs before the play check, so the base class handling applies whether or not
     * an ad is ready.
     */
    @Override
    public void showAd(AdNetworkShowParams showParams) {
        super.showAd(showParams);
        j0_2.h(j0_2.f("VungleRewardedVideo"), 3, "show", null);
        // Plays the ad loaded for the zone; a zone with none loaded is reported as not ready.
        if (Vungle.canPlayAd(showParams.getAdNetworkZoneId())) {
            Vungle.playAd(showParams.getAdNetworkZoneId(), null, null);
        } else {
            this.notifyShowFailed(new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.VUNGLE, "Ad is not ready"));
        }
    }
}

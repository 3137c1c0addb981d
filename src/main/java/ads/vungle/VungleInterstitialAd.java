/*
 * Loads and plays Vungle interstitial ads for a zone. requestAd loads only when the SDK reports it
 * is initialized and otherwise fails at once. showAd plays the loaded ad or reports that it is not
 * ready.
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

public final class VungleInterstitialAd extends AdNetworkAd {

    public VungleInterstitialAd(int a) {
        super(a);
    }

    /**
     * The callback is stored before the initialization check, so it is already set when
     * notifyRequestFailed runs on the not-initialized path.
     */
    @Override
    public void requestAd(GeneralAdRequestParams params, AdEventListener callback) {
        this.adEventListener = callback;
        j0_2.h(j0_2.f("VungleInterstitial"), 3, "requestInterstitial", null);
        // The failure error carries the zone id, AdNetworkEnum.VUNGLE and the text "sdk not
        // initialized".
        if (Vungle.isInitialized()) {
            Vungle.loadAd(params.getAdNetworkZoneId(), new VungleLoadAdListener());
        } else {
            this.notifyRequestFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.VUNGLE, "sdk not initialized"));
            j0_2.i("VungleInterstitial", "sdk not initialized");
        }
    }

    /**
     * This takes showCallback directly from the parameters rather than calling super.showAd as the
     * rewarded handler does.
     */
    @Override
    public void showAd(AdNetworkShowParams showParams) {
        this.showCallback = showParams.getAdNetworksShowCallback();
        j0_2.h(j0_2.f("VungleInterstitial"), 3, "show", null);

        // Plays the ad loaded for the zone; a zone with none loaded is reported as not ready.
        if (Vungle.canPlayAd(showParams.getAdNetworkZoneId())) {
            // Both remaining arguments are null, so no play callback is registered here.
            Vungle.playAd(showParams.getAdNetworkZoneId(), null, null);
        } else {
            this.notifyShowFailed(new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.VUNGLE, "Ad is not ready"));
        }
    }
}

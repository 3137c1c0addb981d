package ads.facebook;

import com.facebook.ads.InterstitialAd;
import com.google.common.util.concurrent.j0_2;

import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.video.AdNetworkAd;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class FacebookInterstitialAd extends AdNetworkAd {
    public InterstitialAd interstitialAd;

    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdEventListener adEventListener) {
        // The listener is stored before loading starts, so it is already set when any load
        // callback runs.
        this.adEventListener = adEventListener;
        j0_2.h(j0_2.f("FacebookInterstitial"), 3, "requestInterstitial", null);
        // A new InterstitialAd is built for every request from the activity and zone id; it replaces
        // the one kept from an earlier request, so only the latest request can be shown.
        interstitialAd = new InterstitialAd(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId());
        interstitialAd.setAdListener(new FacebookInterstitialListener());
        interstitialAd.loadAd();
    }

    @Override
    public final void showAd(AdNetworkShowParams adNetworkShowParams) {
        // showCallback is assigned directly instead of through super.showAd, unlike
        // FacebookRewardedVideoAd.
        showCallback = adNetworkShowParams.getAdNetworksShowCallback();
        j0_2.h(j0_2.f("FacebookInterstitial"), 3, "show", null);
        // Shows the ad the last request loaded; without one the show is reported as not ready.
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            notifyShowFailed(new AdNetworkError(adNetworkShowParams.getAdNetworkZoneId(), AdNetworkEnum.FACEBOOK, "Ad is not ready"));
        }
    }

    public FacebookInterstitialAd(int type) {
        super(type);
    }
}

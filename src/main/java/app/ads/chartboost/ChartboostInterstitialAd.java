/*
 * Chartboost interstitial handler for one zone. requestAd stores the listener and asks the SDK to
 * cache the zone. showAd stores the show callback, reports a failure if nothing is cached, and
 * reinstalls its delegate if another one took the SDK slot. It then passes an InterstitialShowTask
 * of kind 0 to m_2.n, which leads to Chartboost.showInterstitial.
 */
package app.ads.chartboost;

import com.chartboost.sdk.Chartboost;
import com.google.common.util.concurrent.j0_2;

import app.ads.video.AdNetworkAd;
import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class ChartboostInterstitialAd extends AdNetworkAd {
    public InterstitialDelegate delegate;

    /**
     * Static so that InterstitialShowTask can call it without holding a handler; it reads only the
     * zone id from the params.
     */
    public static void showInterstitial(AdNetworkShowParams showParams) {
        Chartboost.showInterstitial(showParams.getAdNetworkZoneId());
    }

    public ChartboostInterstitialAd(int adType) {
        super(adType);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams requestParams, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        j0_2.h(j0_2.f("ChartboostInterstitial"), 3, "requestInterstitialAd() Called.", null);
        Chartboost.cacheInterstitial(requestParams.getAdNetworkZoneId());
    }

    @Override
    public final void showAd(AdNetworkShowParams showParams) {
        this.showCallback = showParams.getAdNetworksShowCallback();
        j0_2.h(j0_2.f("ChartboostInterstitial"), 3, "showInterstitialAd() Called.", null);
        // Showing a zone that is not cached is reported through notifyShowFailed, and no ad is shown.
        if (!Chartboost.hasInterstitial(showParams.getAdNetworkZoneId())) {
            j0_2.i("ChartboostInterstitial", "Ad is not ready");
            notifyShowFailed(new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
            return;
        }
        // Chartboost holds one delegate for the whole SDK. If another handler installed its own
        // since this one was set up, a fresh InterstitialDelegate is installed before showing.
        if (!Chartboost.getDelegate().equals(this.delegate)) {
            setDelegate();
        }
        m_2.n(new InterstitialShowTask(showParams, 0));
    }

    public final void setDelegate() {
        InterstitialDelegate interstitialDelegate = new InterstitialDelegate();
        this.delegate = interstitialDelegate;
        Chartboost.setDelegate(interstitialDelegate);
    }
}

/*
 * Chartboost rewarded-video handler that mirrors the interstitial one. requestAd stores the
 * listener and caches the zone. showAd first calls the base showAd with the params, reports a
 * failure when no video is cached, and reinstalls its own delegate if the SDK holds a different
 * one. It then passes an InterstitialShowTask of kind 1 to m_2.n.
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

public final class ChartboostRewardedVideoAd extends AdNetworkAd {
    public RewardedVideoDelegate delegate;

    public static void showRewardedVideo(AdNetworkShowParams showParams) {
        Chartboost.showRewardedVideo(showParams.getAdNetworkZoneId());
    }

    public ChartboostRewardedVideoAd(int adType) {
        super(adType);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams requestParams, AdEventListener adEventListener) {
        this.adEventListener = adEventListener;
        j0_2.h(j0_2.f("ChartboostRewardedVideo"), 3, "requestRewardedVideoAd() Called.", null);
        Chartboost.cacheRewardedVideo(requestParams.getAdNetworkZoneId());
    }

    @Override
    public final void showAd(AdNetworkShowParams showParams) {
        // Runs before the cache check. The interstitial handler assigns showCallback itself
        // instead of calling the base method.
        super.showAd(showParams);
        j0_2.h(j0_2.f("ChartboostRewardedVideo"), 3, "show", null);
        // Showing a zone that is not cached is reported through notifyShowFailed, and no ad is shown.
        if (!Chartboost.hasRewardedVideo(showParams.getAdNetworkZoneId())) {
            j0_2.i("ChartboostRewardedVideo", "Ad is not ready");
            notifyShowFailed(new AdNetworkError(showParams.getAdNetworkZoneId(), AdNetworkEnum.CHARTBOOST, "Ad is not ready"));
            return;
        }
        if (!Chartboost.getDelegate().equals(this.delegate)) {
            setDelegate();
        }
        // Kind 1 takes the non-zero branch of InterstitialShowTask, which calls showRewardedVideo
        // rather than showInterstitial.
        m_2.n(new InterstitialShowTask(showParams, 1));
    }

    public final void setDelegate() {
        RewardedVideoDelegate rewardedVideoDelegate = new RewardedVideoDelegate();
        this.delegate = rewardedVideoDelegate;
        Chartboost.setDelegate(rewardedVideoDelegate);
    }
}

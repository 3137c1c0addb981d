/*
 * A Runnable that performs the deferred Chartboost show for a zone. Kind 0 calls
 * ChartboostInterstitialAd.showInterstitial, and any other kind calls
 * ChartboostRewardedVideoAd.showRewardedVideo, both with the captured show params. Both handlers
 * create this task only after confirming that the zone is cached.
 */
package app.ads.chartboost;

import ir.tapsell.plus.model.show.AdNetworkShowParams;

public final class InterstitialShowTask implements Runnable {
    public final int kind;
    public final AdNetworkShowParams params;

    public InterstitialShowTask(AdNetworkShowParams adNetworkShowParams, int kind) {
        this.kind = kind;
        this.params = adNetworkShowParams;
    }

    @Override // java.lang.Runnable
	public final void run() {
        switch (this.kind) {
            case 0:
                ChartboostInterstitialAd.showInterstitial(this.params);
                return;
            default:
                ChartboostRewardedVideoAd.showRewardedVideo(this.params);
                return;
        }
    }
}

package ir.tapsell.plus.adNetworks.tapsell;

import app.ads.network.AdNetworkError;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.TapsellAdShowListener;

/**
 * Passes what a shown rewarded video of a {@link TapsellRewardedVideoAd} reports on to the show
 * callback of its show params.
 */
public final class TapsellRewardedShowListener extends TapsellAdShowListener {
    private final TapsellRewardedVideoAd ad;
    private final AdNetworkShowParams params;

    public TapsellRewardedShowListener(TapsellRewardedVideoAd ad, AdNetworkShowParams params) {
        this.ad = ad;
        this.params = params;
    }

    @Override
    public void onOpened() {
        if (ad.showCallback != null) ad.showCallback.onAdOpened();
    }

    @Override
    public void onClosed() {
        if (ad.showCallback != null) ad.showCallback.onAdClosed();
    }

    @Override
    public void onError(String message) {
        ad.notifyShowFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, message));
    }
}

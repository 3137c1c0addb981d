package ir.tapsell.plus.adNetworks.tapsell;

import app.ads.network.AdNetworkError;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.sdk.TapsellAdRequestListener;

/**
 * Reports a rewarded video request of a {@link TapsellRewardedVideoAd}: an available ad as the
 * response the unit is later shown with, an error as a failed request for the zone.
 */
public final class TapsellRewardedRequestListener extends TapsellAdRequestListener {
    private final TapsellRewardedVideoAd ad;
    private final GeneralAdRequestParams params;

    public TapsellRewardedRequestListener(TapsellRewardedVideoAd ad, GeneralAdRequestParams params) {
        this.ad = ad;
        this.params = params;
    }

    @Override
    public void onAdAvailable(String adId) {
        if (ad.adEventListener != null) ad.adEventListener.onActivityAvailable(new PlaybackCallback(params.getActivity(), adId));
    }

    @Override
    public void onError(String message) {
        ad.notifyRequestFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, message));
    }
}

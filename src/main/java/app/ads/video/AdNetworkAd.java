package app.ads.video;

import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.network.NativeAdCallback;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;

/**
 * One ad unit of a network for one zone: requestAd loads it and reports to the request listener,
 * showAd shows it and reports to the show callback that the show params carry.
 */
public abstract class AdNetworkAd {
    public final int adType;
    public AdEventListener adEventListener;
    public NativeAdCallback showCallback;

    public AdNetworkAd(int adType) {
        this.adType = adType;
    }

    public abstract void requestAd(GeneralAdRequestParams params, AdEventListener listener);

    public void showAd(AdNetworkShowParams params) {
        showCallback = params.getAdNetworksShowCallback();
    }

    public final void notifyRequestFailed(AdNetworkError error) {
        if (adEventListener != null) adEventListener.onAdFailed(error);
    }

    public final void notifyShowFailed(AdNetworkError error) {
        if (showCallback != null) showCallback.onAdFailed(error);
    }
}

/*
 * Adapts Tapsell rewarded video to the AdNetworkAd contract. requestAd stores the event listener
 * and requests a streamed ad marked with the TAPSELL_PLUS platform, passing a
 * TapsellRewardedRequestListener to receive the result. showAd first runs the base showAd and
 * checks that the response is a PlaybackCallback. It then passes the response's ad, ad id and zone
 * display options to Tapsell.showAd with a TapsellRewardedShowListener.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import com.google.common.util.concurrent.j0_2;

import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.video.AdNetworkAd;

import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.ZoneModel;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAdRequestOptions;
import ir.tapsell.sdk.TapsellShowOptions;
import ir.tapsell.sdk.models.SdkPlatformEnum;

public final class TapsellRewardedVideoAd extends AdNetworkAd {
    public TapsellRewardedVideoAd(int id) {
        super(id);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams params, AdEventListener callback) {
        // Set before the request, so the listener is in place for any reply.
        adEventListener = callback;
        j0_2.h(j0_2.f("TapsellRewardedVideo"), 3, "requestRewardedVideoAd() Called.", null);
        TapsellAdRequestOptions options = new TapsellAdRequestOptions(TapsellAdRequestOptions.CACHE_TYPE_STREAMED);
        options.setSdkPlatform(SdkPlatformEnum.TAPSELL_PLUS);
        Tapsell.requestAd(params.getActivity(), params.getAdNetworkZoneId(), options, new TapsellRewardedRequestListener(this, params));
    }

    @Override
    public final void showAd(AdNetworkShowParams params) {
        // The base class runs before any check, so its work happens even when the response is
        // rejected below.
        super.showAd(params);
        j0_2.h(j0_2.f("TapsellRewardedVideo"), 3, "showRewardedVideoAd() Called.", null);
        // A response of another type ends the show through notifyShowFailed rather than onError,
        // with the zone id and a TAPSELL error.
        if (!(params.getAdResponse() instanceof PlaybackCallback)) {
            j0_2.h(j0_2.f("TapsellRewardedVideo"), 3, "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name(), null);
            notifyShowFailed(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name()));
            return;
        }

        PlaybackCallback playbackCallback = (PlaybackCallback) params.getAdResponse();

        // A missing zone gets a new ZoneModel that is stored back on the response, so zone is
        // non-null when the four options below are read.
        if (playbackCallback.zone == null) {
            playbackCallback.zone = new ZoneModel();
        }
        TapsellShowOptions options = new TapsellShowOptions();
        options.setImmersiveMode(playbackCallback.zone.getOptions().immersive);
        options.setBackDisabled(playbackCallback.zone.getOptions().backDisabled);
        options.setRotationMode(playbackCallback.zone.getOptions().rotationMode);
        options.setShowDialog(playbackCallback.zone.getOptions().showDialog);

        // The ad, zone id and ad id come from the response; the show listener receives this
        // adapter and the params.
        Tapsell.showAd(playbackCallback.ad, params.getAdNetworkZoneId(), playbackCallback.adId, options,
                new TapsellRewardedShowListener(this, params));
    }

}

/*
 * Adapts Tapsell native video ads to the AdNetworkAd contract. requestAd stores the callback and
 * asks the native manager for a video ad, passing a listener that holds this adapter and the
 * params. On Android and B4a, show rebuilds a video model from the response's suggestion and
 * configures a loader from the caller's TapsellPlusVideoAdHolder. It then loads the ad through a
 * second listener. Any failure during setup goes through reportError instead.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import com.google.common.util.concurrent.GuavaLogger;

import app.ads.network.AdEventListener;
import app.ads.network.AdNetworkError;
import app.ads.video.AdNetworkAd;

import ir.tapsell.plus.TapsellPlusVideoAdHolder;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeVideoShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.models.tapsellModel.TapsellNativeVideoAdModel;
import ir.tapsell.sdk.nativeads.TapsellNativeManager;
import ir.tapsell.sdk.nativeads.TapsellNativeVideoAdLoader;

import java.util.HashMap;

public final class TapsellNativeVideo extends AdNetworkAd {
    public TapsellNativeVideo(int id) {
        super(id);
    }

    @Override
    public final void requestAd(GeneralAdRequestParams params, AdEventListener callback) {
        // Stored first, so it is set before the manager can call back.
        requestCallback = callback;
        TapsellNativeManager.getNativeVideoAd(params.getActivity(),
                params.getAdNetworkZoneId(),
                new HashMap<>(), new TapsellNativeVideo$1(this, params));
    }

    @Override
    public final void show(AdNetworkShowParams adNetworkShowParams) {
        // Any platform not matched below does nothing.
        switch (adNetworkShowParams.getSdkPlatform()) {
            case Android:
            case B4a: {
                AdNetworkNativeVideoShowParams params = (AdNetworkNativeVideoShowParams) adNetworkShowParams;

                showCallback = params.getAdNetworksShowCallback();
                // A response of another type stops the show with an error before any model or
                // loader is built.
                if (!(params.getAdResponse() instanceof PlaybackCallback)) {
                    reportError(params.getAdNetworkZoneId(), "Internal error when showing nativeVideoAd");
                    return;
                }

                PlaybackCallback playbackCallback = (PlaybackCallback) params.getAdResponse();
                TapsellNativeVideoAdModel tapsellNativeVideoAdModel = new TapsellNativeVideoAdModel();
                // Only the suggestion field of the response is carried into the new model.
                tapsellNativeVideoAdModel.setValmeVo(playbackCallback.suggestion);

                // getAdHolder is used without a null check, so the params must carry a holder.
                TapsellPlusVideoAdHolder adHolder = params.getAdHolder();

                // A missing container is reported and ends the show before the loader is built;
                // the holder's view ids are not checked here.
                if (adHolder.getAdContainer() == null) {
                    reportError(params.getAdNetworkZoneId(), "AdHolder must contain a valid adContainer. Use TapsellPlusVideoAdHolder#setAdContainer or it's builder to set a valid viewGroup.");
                    return;
                }

                // Each builder call copies one holder value: the two layout templates, autostart,
                // the fullscreen and mute buttons, the initial mute state, and the view ids for
                // click, CTA, description, logo, rating, sponsored, title and video.
                TapsellNativeVideoAdLoader tapsellNativeVideoAdLoader = new TapsellNativeVideoAdLoader.Builder()
                        .setContentViewTemplate(adHolder.getContentViewTemplate())
                        .setAutoStartVideoOnScreenEnabled(adHolder.isAutoStartVideo())
                        .setFullscreenBtnEnabled(adHolder.isFullscreenBtnEnabled())
                        .setMuteVideoBtnEnabled(adHolder.isMuteVideoBtnEnabled())
                        .setMuteVideo(adHolder.isMuteVideo())
                        .setClickableViewId(adHolder.getClickableId())
                        .setAppInstallationViewTemplate(adHolder.getAppInstallationViewTemplate())
                        .setCTAButtonId(adHolder.getCtaId())
                        .setDescriptionId(adHolder.getDescriptionId())
                        .setLogoId(adHolder.getLogoId())
                        .setRatingId(adHolder.getRatingId())
                        .setSponsoredId(adHolder.getSponsoredId())
                        .setTitleId(adHolder.getTitleId())
                        .setVideoId(adHolder.getVideoId())
                        .create(params.getActivity(), tapsellNativeVideoAdModel);

                GuavaLogger.log(GuavaLogger.tag("TapsellNativeVideo"), 4, "Loading NativeVideo with AdLoader", null);
                // The result of loading arrives through TapsellNativeVideo$2, which receives this
                // adapter, the params and the holder.
                tapsellNativeVideoAdLoader.loadAd(new TapsellNativeVideo$2(this, params, adHolder));

                break;
            }
            case Unity:
            case Flutter:
            // These platforms only record the show callback; nothing is shown or reported from
            // here.
            case ReactNative: {
                AdNetworkNativeVideoShowParams params = (AdNetworkNativeVideoShowParams) adNetworkShowParams;
                showCallback = params.getAdNetworksShowCallback();
                break;
            }
        }


    }

    /**
     * Wraps the zone id and message in a TAPSELL AdNetworkError and passes it to onError.
     */
    public final void reportError(String zoneId, String error) {
        onError(new AdNetworkError(zoneId, AdNetworkEnum.TAPSELL, error));
    }

}

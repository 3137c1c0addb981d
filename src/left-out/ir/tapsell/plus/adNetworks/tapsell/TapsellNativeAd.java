/*
 * Adapts Tapsell native banners to the NativeAdNetwork contract. requestAd stores the request
 * callback and asks the banner manager for an ad, passing a listener that holds this adapter and
 * the request params. show takes the response carried in the show params and checks it with
 * validateAd. On Android and B4a it then posts a task to the event bus. On Unity, Flutter and
 * React Native it hands a plain model to the show callback and then calls recordTapsellPlusDoing
 * with the banner's ad id.
 */
package ir.tapsell.plus.adNetworks.tapsell;

import com.google.common.util.concurrent.GuavaLogger;
import com.drarotor.pasaj.profile.options.setting.personalization.SwitchRunnable;

import app.ads.nativead.NativeAdNetwork;
import app.ads.network.AdNetworkError;
import app.ads.request.AdRequestCallback2;

import ir.tapsell.plus.TapsellEventBus;
import ir.tapsell.plus.adNetworks.general.nativeAdType.TapsellNativeAdModel;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.request.GeneralAdRequestParams;
import ir.tapsell.plus.model.show.AdNetworkNativeShowParams;
import ir.tapsell.plus.model.show.AdNetworkShowParams;
import ir.tapsell.sdk.nativeads.TapsellNativeBanner;
import ir.tapsell.sdk.nativeads.TapsellNativeBannerManager;

public final class TapsellNativeAd extends NativeAdNetwork {
    @Override
    public final void requestAd(GeneralAdRequestParams generalAdRequestParams, AdRequestCallback2 callback) {
        // Stored before the request starts, so it is already set if the manager calls back at
        // once.
        requestCallback = callback;
        GuavaLogger.log(GuavaLogger.tag("TapsellNative"), 3, "requestNativeAd() Called.", null);
        // The activity, the zone id and the params travel to the manager and its listener; nothing
        // comes back synchronously.
        TapsellNativeBannerManager.getAdTapsellPlus(generalAdRequestParams.getActivity(), generalAdRequestParams.getAdNetworkZoneId(), new TapsellNativeAd$1(this, generalAdRequestParams));
    }

    @Override
    public final void show(AdNetworkShowParams adNetworkShowParams) {
        // Platforms not listed here match no case, so nothing is shown or reported.
        switch (adNetworkShowParams.getSdkPlatform()) {
            case Android:
            case B4a: {
                // The cast runs before validation, so callers must pass AdNetworkNativeShowParams
                // or a ClassCastException is thrown.
                AdNetworkNativeShowParams adNetworkNativeShowParams = (AdNetworkNativeShowParams) adNetworkShowParams;
                // The show callback is replaced even when validation then fails.
                showCallback = adNetworkNativeShowParams.getAdNetworksShowCallback();
                GuavaLogger.log(GuavaLogger.tag("TapsellNative"), 3, "showNativeAdOnAndroid() Called.", null);
                if (validateAd(adNetworkNativeShowParams)) {
                    // Rendering is handed to the event bus as a SwitchRunnable that holds this
                    // adapter and the params.
                    TapsellEventBus.post(new SwitchRunnable(16, this, adNetworkNativeShowParams));
                }
                break;
            }
            case Unity:
            case Flutter:
            case ReactNative: {
                AdNetworkNativeShowParams adNetworkNativeShowParams = (AdNetworkNativeShowParams) adNetworkShowParams;

                showCallback = adNetworkNativeShowParams.getAdNetworksShowCallback();
                GuavaLogger.log(GuavaLogger.tag("TapsellNative"), 3, "showNativeAdOnUnity() Called.", null);
                if (validateAd(adNetworkNativeShowParams)) {
                    // The cast cannot fail here because validateAd has just checked the type, and
                    // the banner is known to be non-null.
                    PlaybackCallback playbackCallback = (PlaybackCallback) adNetworkNativeShowParams.getAdResponse();
                    TapsellNativeBanner banner = playbackCallback.banner;
                    // Copies the banner's id, title, description, icon, call-to-action and both
                    // image URLs into a model tagged with the zone id and TAPSELL.
                    TapsellNativeAdModel tapsellNativeAdModel = new TapsellNativeAdModel(adNetworkNativeShowParams.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, banner.adId, banner.title, banner.description, banner.iconUrl, banner.callToActionText, banner.portraitImageUrl, banner.landscapeImageUrl);

                    // Without a show callback the model is dropped, but the banner is still
                    // recorded below.
                    if (showCallback != null) {
                        showCallback.onNativeAdLoaded(tapsellNativeAdModel);
                    }
                    TapsellNativeBannerManager.recordTapsellPlusDoing(adNetworkNativeShowParams.getActivity(), adNetworkNativeShowParams.getAdNetworkZoneId(), banner.adId);
                    return;
                }
                break;
            }
        }
    }

    /**
     * Returns true only when the response is a PlaybackCallback with a non-null banner. Each
     * failure is logged and reported once through onError with the zone id and a matching message,
     * and then false is returned.
     */
    public final boolean validateAd(AdNetworkNativeShowParams params) {
        if (!(params.getAdResponse() instanceof PlaybackCallback)) {
            GuavaLogger.log(GuavaLogger.tag("TapsellNative"), 3, "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name(), null);
            onError(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Response Is Not Instance of " + AdNetworkEnum.TAPSELL.name()));
            return false;
        }

        if (((PlaybackCallback) params.getAdResponse()).banner == null) {
            GuavaLogger.log(GuavaLogger.tag("TapsellNative"), 3, "The Ad Is Null to Show!", null);
            onError(new AdNetworkError(params.getAdNetworkZoneId(), AdNetworkEnum.TAPSELL, "The Ad Is Null to Show!"));
            return false;
        }
        return true;
    }

}

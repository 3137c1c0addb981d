// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// Written from the app's callers: requests answer with a blank ad on the next main-loop turn; an
// interstitial or rewarded ad shows as a blank full-screen dialog (opened, then rewarded for a rewarded ad,
// and closed when dismissed); a banner is a blank view put into the container; a native ad holder keeps its
// container and layout, and showing a native ad in it inflates the layout into the container anew (as the
// SDK's template does when it shows) and reports onOpened, as often as it is shown. Showing an unknown response id
// reports onError.
package ir.tapsell.plus;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ir.tapsell.plus.model.TapsellPlusAdModel;
import ir.tapsell.plus.model.TapsellPlusErrorModel;
import standin.BlankAd;

public final class TapsellPlus {
    /** Loaded ads by response id (and banners also by zone id), until shown (native ads stay). */
    private static final Map<String, TapsellPlusAdModel> sLoaded = new HashMap<>();
    private static final Map<String, TapsellPlusBannerType> sBannerTypes = new HashMap<>();

    private TapsellPlus() {
    }

    private static void request(String zoneId, AdRequestCallback callback, TapsellPlusBannerType bannerType) {
        BlankAd.post(() -> {
            TapsellPlusAdModel model = new TapsellPlusAdModel(UUID.randomUUID().toString(), zoneId);
            synchronized (sLoaded) {
                sLoaded.put(model.getResponseId(), model);
                if (bannerType != null) {
                    sLoaded.put(zoneId, model);
                    sBannerTypes.put(model.getResponseId(), bannerType);
                }
            }
            if (callback != null) callback.response(model);
        });
    }

    private static TapsellPlusAdModel take(String id) {
        synchronized (sLoaded) {
            TapsellPlusAdModel model = id != null ? sLoaded.remove(id) : null;
            if (model != null) {
                sLoaded.remove(model.getResponseId());
                sLoaded.remove(model.getZoneId());
            }
            return model;
        }
    }

    private static void show(Activity activity, String responseId, AdShowListener listener, boolean rewarded) {
        TapsellPlusAdModel model = take(responseId);
        if (model == null) {
            if (listener != null)
                BlankAd.post(() -> listener.onError(new TapsellPlusErrorModel(null, "No ad", "No ad is loaded for " + responseId)));
            return;
        }
        BlankAd.show(activity, () -> {
            if (listener != null) listener.onOpened(model);
        }, () -> {
            if (listener == null) return;
            if (rewarded) listener.onRewarded(model);
            listener.onClosed(model);
        });
    }

    public static void requestInterstitialAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback, null);
    }

    public static void showInterstitialAd(Activity activity, String responseId, AdShowListener listener) {
        show(activity, responseId, listener, false);
    }

    public static void requestRewardedVideoAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback, null);
    }

    public static void showRewardedVideoAd(Activity activity, String responseId, AdShowListener listener) {
        show(activity, responseId, listener, true);
    }

    public static void requestStandardBannerAd(Activity activity, String zoneId, TapsellPlusBannerType type, AdRequestCallback callback) {
        request(zoneId, callback, type);
    }

    /** Puts the loaded banner (found by its response id or zone id) into the container. */
    public static void showStandardBannerAd(Activity activity, String id, ViewGroup container, AdShowListener listener) {
        TapsellPlusAdModel model = take(id);
        if (model == null || container == null) {
            if (listener != null)
                BlankAd.post(() -> listener.onError(new TapsellPlusErrorModel(null, "No ad", "No banner is loaded for " + id)));
            return;
        }
        TapsellPlusBannerType type;
        synchronized (sLoaded) {
            type = sBannerTypes.remove(model.getResponseId());
        }
        container.removeAllViews();
        container.addView(BlankAd.banner(container.getContext(), type.width, type.height));
        if (listener != null) BlankAd.post(() -> listener.onOpened(model));
    }

    public static void requestNativeAd(Activity activity, String zoneId, AdRequestCallback callback) {
        request(zoneId, callback, null);
    }

    /**
     * Inflates the holder's layout into its container in place of what it held; showing reports onOpened. The ad stays
     * loaded, as the SDK's native ad does, so a list shows it again in each row that binds it.
     */
    public static void showNativeAd(Activity activity, String responseId, AdHolder adHolder, AdShowListener listener) {
        TapsellPlusAdModel model;
        synchronized (sLoaded) {
            model = sLoaded.get(responseId);
        }
        if (model != null && adHolder != null) adHolder.inflate(activity);
        if (listener == null) return;
        if (model == null || adHolder == null)
            BlankAd.post(() -> listener.onError(new TapsellPlusErrorModel(null, "No ad", "No native ad is loaded for " + responseId)));
        else
            BlankAd.post(() -> listener.onOpened(model));
    }

    /** Holds the container and the native ad layout that showing an ad inflates into it. */
    public static AdHolder createAdHolder(Activity activity, ViewGroup container, int layoutId) {
        if (container == null) return null;
        return new AdHolder(container, layoutId);
    }
}

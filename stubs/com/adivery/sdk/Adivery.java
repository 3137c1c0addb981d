// Stand-in for the Adivery SDK (com.adivery.sdk), which the registry does not serve.
// Written from the app's callers: preparing an interstitial or rewarded ad loads a blank ad on the next
// main-loop turn and tells the placement's listeners; showAd shows it as a blank full-screen dialog over
// the activity it was prepared with (shown, then closed when dismissed; a rewarded ad counts as watched);
// a native ad request answers with a blank native ad.
package com.adivery.sdk;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.adivery.sdk.networks.adivery.AdiveryNativeAd;
import standin.BlankAd;

public final class Adivery {
    private static final Map<String, List<AdiveryListener>> sListeners = new HashMap<>();
    /** Loaded placements: true for rewarded, false for interstitial. */
    private static final Map<String, Boolean> sLoaded = new HashMap<>();
    private static final Map<String, WeakReference<Context>> sContexts = new HashMap<>();

    private Adivery() {
    }

    public static void addPlacementListener(String placementId, AdiveryListener listener) {
        synchronized (sListeners) {
            List<AdiveryListener> list = sListeners.get(placementId);
            if (list == null) sListeners.put(placementId, list = new ArrayList<>());
            list.add(listener);
        }
    }

    public static void removePlacementListener(String placementId) {
        synchronized (sListeners) {
            sListeners.remove(placementId);
        }
    }

    private static List<AdiveryListener> listeners(String placementId) {
        synchronized (sListeners) {
            List<AdiveryListener> list = sListeners.get(placementId);
            return list != null ? new ArrayList<>(list) : new ArrayList<>();
        }
    }

    private static void prepare(Context context, String placementId, boolean rewarded) {
        sContexts.put(placementId, new WeakReference<>(context));
        BlankAd.post(() -> {
            sLoaded.put(placementId, rewarded);
            for (AdiveryListener l : listeners(placementId)) {
                if (rewarded) l.onRewardedAdLoaded(placementId);
                else l.onInterstitialAdLoaded(placementId);
            }
        });
    }

    public static void prepareInterstitialAd(Context context, String placementId) {
        prepare(context, placementId, false);
    }

    public static void prepareRewardedAd(Context context, String placementId) {
        prepare(context, placementId, true);
    }

    public static void showAd(String placementId) {
        Boolean rewarded = sLoaded.remove(placementId);
        if (rewarded == null) {
            for (AdiveryListener l : listeners(placementId)) l.log(placementId, "No ad is loaded for " + placementId);
            return;
        }
        WeakReference<Context> ref = sContexts.get(placementId);
        Context context = ref != null ? ref.get() : null;
        // The listeners are taken now: a listener may remove itself when the ad is shown.
        List<AdiveryListener> listeners = listeners(placementId);
        BlankAd.show(context instanceof Activity ? context : null, () -> {
            for (AdiveryListener l : listeners) {
                if (rewarded) l.onRewardedAdShown(placementId);
                else l.onInterstitialAdShown(placementId);
            }
        }, () -> {
            for (AdiveryListener l : listeners) {
                if (rewarded) l.onRewardedAdClosed(placementId, true);
                else l.onInterstitialAdClosed(placementId);
            }
        });
    }

    public static void requestNativeAd(Context context, String placementId, AdiveryNativeCallback callback) {
        BlankAd.post(() -> callback.onAdLoaded(new AdiveryNativeAd(context, callback)));
    }
}

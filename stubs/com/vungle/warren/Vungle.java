// Stand-in for the Vungle SDK (com.vungle.warren), which the registry does not serve.
// Initialising succeeds on the next main-loop turn; loading a placement loads a blank ad, which playAd
// shows as the blank full-screen ad over the activity given to init, and uses up.
package com.vungle.warren;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

import standin.BlankAd;

public final class Vungle {
    private static boolean sInitialized;
    private static WeakReference<Context> sContext = new WeakReference<>(null);
    private static final Set<String> sLoaded = new HashSet<>();

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        sContext = new WeakReference<>(context);
        BlankAd.post(() -> {
            sInitialized = true;
            if (callback != null) callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        BlankAd.post(() -> {
            if (!sInitialized) {
                if (callback != null) callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
                return;
            }
            sLoaded.add(placementId);
            if (callback != null) callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return sLoaded.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        if (sLoaded.remove(placementId)) BlankAd.show(sContext.get(), null, null);
    }
}

// Stand-in for the IxvaRia ad SDK (com.ixvaria.sdk), which the registry does not serve.
// The interstitial ad: a load answers the one listener set (the latest setter wins) on the next main-loop
// turn, with onAdLoaded once the SDK is set up (f.c) and init has a context, else onAdFailedToLoad; show puts
// the loaded ad up as a blank full-screen ad over the context given to init, and uses the ad up.
package com.ixvaria.sdk;

import android.content.Context;

import java.lang.ref.WeakReference;

import listeners.AdPoleLoadCallback;
import standin.BlankAd;

public final class InterstitialActivity {
    private static WeakReference<Context> sContext = new WeakReference<>(null);
    private static AdPoleLoadCallback sListener;
    private static boolean sLoaded;

    private InterstitialActivity() {
    }

    public static void init(Context context) {
        sContext = new WeakReference<>(context);
    }

    public static void setIxvaRiaLoadDataListener(AdPoleLoadCallback listener) {
        sListener = listener;
    }

    public static void loadAd() {
        BlankAd.post(() -> {
            sLoaded = f.sAppKey != null && sContext.get() != null;
            AdPoleLoadCallback listener = sListener;
            if (listener == null) return;
            if (sLoaded) listener.onAdLoaded();
            else listener.onAdFailedToLoad();
        });
    }

    public static void show() {
        Context context = sContext.get();
        if (!sLoaded || context == null) return;
        sLoaded = false;
        BlankAd.show(context, null, null);
    }
}

/*
 * Runs on the delivery executor to finish one AdLoadRequest. Mode 0 reports failure to
 * InterstitialActivity's listener. Any other mode records the load in shared preferences and
 * reports success. Both paths end the same way: they null the request's holders and remove its
 * requestKey from AppRatingCaller's request map.
 */
package ad.interstitial;

import android.content.Context;
import android.content.SharedPreferences;

import app.telemetry.AdManager;

import com.ixvaria.sdk.InterstitialActivity;
import com.ixvaria.sdk.PrefsHelper;

import j$.util.concurrent.ConcurrentHashMap;

import store.AppRatingCaller;

public final class LoadResultTask implements Runnable {

    // 0 reports a failed load, any other value a finished one
    public final int mode;
    public final AdLoadRequest request;

    /**
     * Failure-path constructor used by AdLoadRequest.onLoadFailed; it sets mode 0.
     */
    public LoadResultTask(AdLoadRequest adLoadRequest, com.airbnb.lottie.model.content.a_2 failure) {
        this.mode = 0;
        this.request = adLoadRequest;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        var request = this.request;
        switch (mode) {
            case 0: {
                // The listener is told only while the request still has its context holder and a
                // listener is registered.
                if (request.contextHolder != null && InterstitialActivity.listener != null) {
                    InterstitialActivity.listener.onAdFailedToLoad();
                }
                // Clearing both holders releases the context and interstitial references before
                // the map entry is removed.
                request.interstitialHolder = null;
                request.contextHolder = null;
                ((ConcurrentHashMap) AppRatingCaller.getInstance().requestMap).remove(Integer.valueOf(request.requestKey));
                return;
            }
            default: {
                AdManager contextHolder = request.contextHolder;
                if (contextHolder != null) {
                    Context context = (Context) contextHolder.context;
                    String tag = PrefsHelper.tag;
                    // Marks the load in the private "CHECK_LOAD" preferences; apply queues the
                    // write without waiting for it to reach disk.
                    SharedPreferences.Editor prefs = context.getSharedPreferences("CHECK_LOAD", 0).edit();
                    prefs.putString("isLoad", "yes");
                    prefs.apply();
                    // Passes the cached CTA URL and ad unit id to PrefsHelper.save alongside the
                    // PREF_CTA_URL and PREF_AD_UNIT_ID strings, then notifies any registered
                    // listener.
                    PrefsHelper.save(Boolean.TRUE, "false");
                    PrefsHelper.save(InterstitialActivity.ctaUrl, "PREF_CTA_URL");
                    PrefsHelper.save(InterstitialActivity.adUnitIdCache, "PREF_AD_UNIT_ID");
                    if (InterstitialActivity.listener != null) {
                        InterstitialActivity.listener.onAdLoaded();
                    }
                }
                request.interstitialHolder = null;
                request.contextHolder = null;
                ((ConcurrentHashMap) AppRatingCaller.getInstance().requestMap).remove(Integer.valueOf(request.requestKey));
                return;
            }
        }
    }

    /**
     * Success-path constructor; mode 1 selects the default branch of run.
     */
    public LoadResultTask(AdLoadRequest adLoadRequest) {
        this.mode = 1;
        this.request = adLoadRequest;
    }
}

// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve.
// Initialising keeps the app key and configuration; the app's own ads go through Tapsell Plus. A zone
// requested through requestAd answers with a new ad id on the next main-loop turn; showAd shows that ad
// as a blank full-screen ad over the given activity (onOpened; when it is closed onRewarded with a
// completed view, then onClosed) and uses it up. Showing an unknown ad id reports onError.
package ir.tapsell.sdk;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import standin.BlankAd;

public final class Tapsell {
    private static String sAppKey;
    private static final Set<String> sAds = new HashSet<>();

    private Tapsell() {
    }

    public static void initialize(Context context, TapsellConfiguration configuration, String appKey) {
        sAppKey = appKey;
    }

    public static void requestAd(Context context, String zoneId, TapsellAdRequestOptions options, TapsellAdRequestListener listener) {
        BlankAd.post(() -> {
            String adId = UUID.randomUUID().toString();
            sAds.add(adId);
            if (listener != null) listener.onAdAvailable(adId);
        });
    }

    public static void showAd(Context context, String zoneId, String adId, TapsellShowOptions options, TapsellAdShowListener listener) {
        if (adId == null || !sAds.remove(adId)) {
            if (listener != null) BlankAd.post(() -> listener.onError("No ad is available for " + zoneId));
            return;
        }
        BlankAd.show(context, () -> {
            if (listener != null) listener.onOpened();
        }, () -> {
            if (listener == null) return;
            listener.onRewarded(true);
            listener.onClosed();
        });
    }
}

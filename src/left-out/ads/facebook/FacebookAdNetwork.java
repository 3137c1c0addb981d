/*
 * Sets up the Facebook ad network on the shared ad-network base and starts the Audience Network
 * SDK when constructed, but only when n_2.e returns true for both Facebook SDK class names.
 * isAvailable and canShowAd repeat that same two-name check and log an error when it fails;
 * canShowAd also reports the error through TapsellHttpClient with the activity. initInterstitial
 * and initRewardedVideo each store a new Facebook handler under the given key through
 * putAdHandler, passing type arguments 1 and 2.
 */
package ads.facebook;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;
import com.google.common.util.concurrent.j0_2;

import app.ads.network.AdNetworkBase;
import app.ads.listener.AdErrorListener;
import app.ads.util.TapsellHttpClient;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.ShowParameter;
import ir.tapsell.plus.n_2;

public class FacebookAdNetwork extends AdNetworkBase {
    public FacebookAdNetwork(Context context) {
        // initAdNetwork runs before the SDK check, so the network is tagged FACEBOOK even when
        // initialization is skipped.
        initAdNetwork(AdNetworkEnum.FACEBOOK);
        initializeSdk(context);
    }

    public static void initializeSdk(Context context) {
        if (n_2.e("com.facebook.ads.AudienceNetworkAds") && n_2.e("com.facebook.FacebookSdk")) {
            j0_2.h(j0_2.f("FacebookImp"), 3, "initialize", null);
            // The attached FacebookInitListener only logs the result message, so a failed start is
            // not surfaced anywhere else.
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new FacebookInitListener()).initialize();
        } else {
            j0_2.i("FacebookImp", "facebook imp error");
        }
    }

    @Override
    public final void showAd(Activity activity, ShowParameter showParameter, String str, AdTypeEnum adTypeEnum, AdErrorListener adErrorListener) {
        // Showing is left entirely to the base class; this override only adds a log line
        // afterwards.
        super.showAd(activity, showParameter, str, adTypeEnum, adErrorListener);
        j0_2.h(j0_2.f("FacebookImp"), 3, "showAd", null);
    }

    @Override
    public final boolean isAvailable() {
        if (n_2.e("com.facebook.ads.AudienceNetworkAds") && n_2.e("com.facebook.FacebookSdk")) {
            return true;
        }
        j0_2.i("FacebookImp", "facebook imp error");
        return false;
    }

    @Override
    public final boolean canShowAd(Activity activity) {
        if (n_2.e("com.facebook.ads.AudienceNetworkAds") && n_2.e("com.facebook.FacebookSdk")) {
            return true;
        }
        j0_2.i("FacebookImp", "facebook imp error");
        // Unlike isAvailable, a failed check here is also sent as an error report tied to the
        // activity.
        TapsellHttpClient.reportError(activity, "facebook imp error");
        return false;
    }

    @Override
    public final void initInterstitial(String str) {
        putAdHandler(str, new FacebookInterstitialAd(1));
    }

    @Override
    public final void initRewardedVideo(String str) {
        putAdHandler(str, new FacebookRewardedVideoAd(2));
    }
}

/*
 * Registers Chartboost as an ad network: the constructor tags the base with CHARTBOOST and then
 * starts the SDK with the app id and signature read from the DataProvider singleton. initialize,
 * isAvailable and canShowAd all depend on the same pair of n_2.e checks over two class-name
 * strings, and the SDK is started or reported usable only when both pass. initInterstitial and
 * initRewardedVideo each build a handler, install its delegate and store it under the zone id
 * through putAdHandler.
 */
package app.ads.chartboost;

import android.app.Activity;
import android.content.Context;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.google.common.util.concurrent.j0_2;

import app.ads.DataProvider;
import app.ads.network.AdNetworkBase;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.n_2;
import app.ads.util.TapsellHttpClient;

public class ChartboostAdNetwork extends AdNetworkBase {

    public ChartboostAdNetwork(Context context) {
        initAdNetwork(AdNetworkEnum.CHARTBOOST);
        initialize(context, DataProvider.getInstance().adNetworksInfo.chartBoostId, DataProvider.getInstance().adNetworksInfo.chartBoostSig);
    }

    public static void initialize(Context context, String appId, String appSignature) {
        // Both checks must pass. If either fails, nothing is started and only the error string
        // goes to j0_2.i.
        if (n_2.e("com.google.android.gms.ads.identifier.AdvertisingIdClient") && n_2.e("com.chartboost.sdk.Chartboost")) {
            j0_2.h(j0_2.f("ChartBoostImp"), 3, "initialize", null);
            Chartboost.startWithAppId(context, appId, appSignature);
            ChartboostAdNetwork.applyLoggingLevel();
        } else {
            j0_2.i("ChartBoostImp", "chartboost imp error");
        }
    }

    /**
     * Raises Chartboost logging to ALL only when the j0_2.b flag is true; otherwise the SDK level
     * is left unchanged.
     */
    public static void applyLoggingLevel() {
        if (j0_2.b) {
            Chartboost.setLoggingLevel(CBLogging.Level.ALL);
        }
    }

    @Override
    public final boolean isAvailable() {
        if (!n_2.e("com.google.android.gms.ads.identifier.AdvertisingIdClient") || !n_2.e("com.chartboost.sdk.Chartboost")) {
            j0_2.i("ChartBoostImp", "chartboost imp error");
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final boolean canShowAd(Activity activity) {
        if (n_2.e("com.google.android.gms.ads.identifier.AdvertisingIdClient") && n_2.e("com.chartboost.sdk.Chartboost")) {
            return true;
        }
        j0_2.i("ChartBoostImp", "chartboost imp error");
        // Unlike isAvailable, a failed check here is also sent to TapsellHttpClient.reportError
        // together with the activity.
        TapsellHttpClient.reportError(activity, "chartboost imp error");
        return false;
    }

    @Override
    public final void initInterstitial(String zoneId) {
        ChartboostInterstitialAd interstitialAd = new ChartboostInterstitialAd(1);
        interstitialAd.setDelegate();
        putAdHandler(zoneId, interstitialAd);
    }

    @Override
    public final void initRewardedVideo(String zoneId) {
        // Ad type 2 marks rewarded video and 1 marks interstitial. Chartboost keeps a single
        // SDK-wide delegate, so the handler initialized last owns the callbacks until another
        // handler's showAd reinstalls its own.
        ChartboostRewardedVideoAd rewardedVideoAd = new ChartboostRewardedVideoAd(2);
        rewardedVideoAd.setDelegate();
        putAdHandler(zoneId, rewardedVideoAd);
    }
}

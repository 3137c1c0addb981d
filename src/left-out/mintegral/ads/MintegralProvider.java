/*
 * Connects the Mintegral (MBridge) SDK to the ad-network framework. The constructor tags the
 * network and passes the SDK class name to n_2.e. When that returns true, it hands m_2.n a
 * DeferredInitTask that holds the app id and key read from DataProvider. initSdk starts the SDK
 * with an id and key. isAvailable and canShowAd repeat the same class-name test at request and
 * show time. Each init method registers a per-zone handler for one ad format.
 */
package mintegral.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.google.common.util.concurrent.j0_2;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;

import app.ads.DataProvider;
import app.ads.network.AdNetworkBase;
import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.n_2;
import app.ads.util.TapsellHttpClient;

import com.drarotor.pasaj.notification.DeferredInitTask;

import java.util.Map;

public class MintegralProvider extends AdNetworkBase {

    public MintegralProvider(Context context) {
        // This runs before the class-name test, so the network is tagged even when the test fails;
        // in that case no init task is created.
        initAdNetwork(AdNetworkEnum.MINTEGRAL);
        if (!n_2.e("com.mbridge.msdk.MBridgeSDK")) {
            j0_2.i("MintegralImp", "mintegral imp error");
            return;
        }
        String appId = DataProvider.getInstance().adNetworksInfo.mintegralId;
        String appKey = DataProvider.getInstance().adNetworksInfo.mintegralKey;
        // The task receives this provider, the context, the id, the key and the literal 16,
        // unchanged.
        m_2.n(new DeferredInitTask(this, context, appId, appKey, 16));
    }

    /**
     * Takes the SDK singleton, builds its configuration map from the id and key, and sets consent
     * before init. Both calls use the application context, not the passed context.
     */
    public static void initSdk(Context context, String appId, String appKey) {
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
        Map<String, String> configMap = sdk.getMBConfigurationMap(appId, appKey);
        sdk.setConsentStatus((Application) context.getApplicationContext(), 1);
        sdk.init(configMap, (Application) context.getApplicationContext(), new MintegralInitStatusListener());
    }


    @Override
    public final boolean isAvailable() {
        j0_2.h(j0_2.f("MintegralImp"), 3, "checkClassExistInRequest", null);
        if (!n_2.e("com.mbridge.msdk.MBridgeSDK")) {
            j0_2.i("MintegralImp", "mintegral imp error");
            return false;
        }
        return true;
    }


    @Override
    public final boolean canShowAd(Activity activity) {
        // Besides logging, this check also reports the error with the activity, which the
        // request-time check does not do.
        j0_2.h(j0_2.f("MintegralImp"), 3, "checkClassExistInShowing", null);
        if (!n_2.e("com.mbridge.msdk.MBridgeSDK")) {
            j0_2.i("MintegralImp", "mintegral imp error");
            TapsellHttpClient.reportError(activity, "mintegral imp error");
            return false;
        }
        return true;
    }

    @Override
    public final void initInterstitial(String zoneId) {
        // The interstitial and rewarded handlers are built with type ids 1 and 2; the banner
        // handler takes none.
        putAdHandler(zoneId, new MintegralInterstitialAd(1));
    }

    @Override
    public final void initRewardedVideo(String zoneId) {
        putAdHandler(zoneId, new MintegralRewardedVideoAd(2));
    }

    @Override
    public final void initStandardBanner(String zoneId) {
        putAdHandler(zoneId, new MintegralStandardBanner());
    }
}

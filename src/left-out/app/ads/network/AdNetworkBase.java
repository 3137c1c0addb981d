/*
 * Base for per-network ad adapters. It records which network it serves, keeps per-zone activity
 * holders and ad handlers, and routes show requests to the right handler. A show request first
 * checks canShowAd. It then initializes the zone's ad type if no handler is stored under the
 * zone-local id. Finally it looks up the zone's ActivityHolder and handler and calls the handler's
 * showAd. A missing holder or handler goes to the caller's AdErrorListener and to
 * TapsellHttpClient.reportError; neither is thrown. Subclasses supply availability, readiness and
 * the per-type init methods; handlers stored through putAdHandler are what showAdFromAdNetwork
 * later finds.
 */
package app.ads.network;

import android.app.Activity;
import android.util.Log;

import app.ads.video.AdNetworkAd;
import app.ads.listener.AdErrorListener;
import app.ads.util.TapsellHttpClient;
import app.consent.AdNetworkRegistry;
import app.consent.GdprConsentManager;

import com.google.android.exoplayer2.n1_2;
import com.google.common.util.concurrent.j0_2;

import com.drarotor.pasaj.notification.DeferredInitTask;

import ir.tapsell.plus.m_2;
import ir.tapsell.plus.model.AdNetworkEnum;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.model.show.ShowParameter;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

public abstract class AdNetworkBase {
    /**
     * Set by initAdNetwork and placed in every AdNetworkError this class raises, so those errors
     * carry null if initAdNetwork was never called.
     */
    public AdNetworkEnum adNetwork;
    /**
     * Maps a zone-local id to a holder whose activity field is overwritten with the current
     * Activity on each show; a zone with no entry fails with "Ad is not ready".
     */
    public final HashMap<String, ActivityHolder> zoneHolders = new HashMap();
    /**
     * Maps a zone key to its ad handler; both show paths look it up by ShowParameter's zone-local
     * id.
     */
    public final HashMap<String, AdNetworkAd> zoneAds = new HashMap();

    public abstract boolean isAvailable();

    public abstract boolean canShowAd(Activity activity);

    /**
     * The type given to initAdType comes from showParameter.getAdType(), not from the adType
     * argument, which is only forwarded to showAdFromAdNetwork.
     */
    public void showAd(Activity activity, ShowParameter showParameter, String zoneId, AdTypeEnum adType, AdErrorListener adErrorListener) {
        j0_2.h(j0_2.f("AdNetworkImp"), 3, "showAd() Called.", null);
        // When canShowAd is false nothing is shown; instead a DeferredInitTask built from the zone
        // id, this network and the listener is handed to m_2.n.
        if (canShowAd(activity)) {
            // A null handler marks the zone as uninitialized, so init is retried on every show
            // until a handler is stored under the zone-local id.
            if (getAdHandler(showParameter.getZoneLocalId()) == null) {
                initAdType(showParameter.getAdType(), showParameter.getZoneLocalId());
            }
            showAdFromAdNetwork(activity, showParameter, zoneId, adType, adErrorListener);
        } else m_2.n(new DeferredInitTask(11, zoneId, this, adErrorListener));
    }

    /**
     * The adapter class name is looked up in AdNetworkRegistry.adapterClassNames by the enum; each
     * reflective failure is only logged, and execution still reaches the registry check at the
     * end.
     */
    public final void initAdNetwork(AdNetworkEnum adNetworkEnum) {
        this.adNetwork = adNetworkEnum;
        GdprConsentManager.getInstance().getClass();
        AdNetworkRegistry.getInstance().getClass();
        String adNetworkAdapter = (String) AdNetworkRegistry.adapterClassNames.get(adNetworkEnum);
        // Instantiates the adapter class registered for this network by reflection.
        try {
            n1_2.throwUnlessNull(Class.forName(adNetworkAdapter).getConstructor(null).newInstance(null));
            AdNetworkRegistry.adapters.put(adNetworkEnum, null);
        } catch (NoSuchMethodException e) {
            Log.e("NoSuchMethodException", e.getMessage());
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            Log.e("IllegalAccessException", e.getMessage());
            e.printStackTrace();
        } catch (InstantiationException e) {
            Log.e("InstantiationException", e.getMessage());
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            Log.e("Invo", e.getMessage());
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            Log.e("ClassNotFoundException", e.getMessage());
            e.printStackTrace();
        }
        GdprConsentManager.getInstance().getClass();
        AdNetworkRegistry.getInstance().getClass();
        // Throws ClassCastException if the registry still holds a non-null adapter for this
        // network.
        if (AdNetworkRegistry.adapters.get(adNetworkEnum) != null) {
            throw new ClassCastException();
        }
    }

    /**
     * Dispatches on adType with the zone key; unlisted types hit default and do nothing, and the
     * base banner and native inits are empty, so those types do nothing unless a subclass
     * overrides them.
     */
    public final void initAdType(AdTypeEnum adType, String str) {
        switch (adType) {
            case NATIVE_BANNER:
                initNativeBanner(str);
                return;
            case INTERSTITIAL:
                initInterstitial(str);
                return;
            case NATIVE_VIDEO:
                initNativeVideo(str);
                return;
            case REWARDED_VIDEO:
                initRewardedVideo(str);
                return;
            case STANDARD_BANNER:
                initStandardBanner(str);
                return;
            default:
                return;
        }
    }

    public abstract void initRewardedVideo(String str);

    public abstract void initInterstitial(String str);

    public void initStandardBanner(String str) {
    }

    public void initNativeBanner(String str) {
    }

    public void initNativeVideo(String str) {
    }

    /**
     * HashMap.put replaces any handler already stored under the same key.
     */
    public final void putAdHandler(String str, AdNetworkAd adHandler) {
        if (this.zoneAds != null) this.zoneAds.put(str, adHandler);
    }

    /**
     * The holder is checked before the handler, so a zone with a handler but no holder reports "Ad
     * is not ready". The holder's activity is set before the show params are built, so the handler
     * gets the Activity of this call.
     */
    public void showAdFromAdNetwork(Activity activity, ShowParameter showParameter, String zoneId, AdTypeEnum adType, AdErrorListener adErrorListener) {
        j0_2.h(j0_2.f("AdNetworkImp"), 3, "showAdFromAdNetwork() Called.", null);
        ActivityHolder activityHolder = (ActivityHolder) this.zoneHolders.get(showParameter.getZoneLocalId());
        if (activityHolder != null) {
            activityHolder.activity = activity;
            AdNetworkAd adHandler = getAdHandler(showParameter.getZoneLocalId());
            if (adHandler != null) {
                adHandler.showAd(showParameter.createAdNetworkShowParams(activity, activityHolder, zoneId, adType, adErrorListener));
                return;
            }
            adErrorListener.onError(new AdNetworkError(zoneId, this.adNetwork, "This Ad Type Is Not Initialized In This AdNetwork!"));
            TapsellHttpClient.reportError(activity, "This Ad Type Is Not Initialized In This AdNetwork!");
            return;
        }
        adErrorListener.onError(new AdNetworkError(zoneId, this.adNetwork, "Ad is not ready"));
        TapsellHttpClient.reportError(activity, "Ad is not ready");
    }

    /**
     * Returns null for an unknown key, which showAd treats as the signal to run initAdType.
     */
    public final AdNetworkAd getAdHandler(String str) {
        if (this.zoneAds != null) return this.zoneAds.get(str);
        return null;
    }
}

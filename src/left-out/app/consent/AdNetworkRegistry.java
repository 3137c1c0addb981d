/*
 * Lazily builds one shared registry that maps each ad network enum value to the fully qualified
 * name of its adapter class. The maps are static and the constructor fills them, so
 * adapterClassNames stays empty until getInstance or a direct construction has run. Callers such
 * as the consent code call getInstance first and then read the static maps.
 */
package app.consent;

import adnetworks.AdColonyAdNetwork;
import adnetworks.AdMobAdNetwork;
import adnetworks.AppLovinAdNetwork;
import adnetworks.ChartboostAdNetwork;
import adnetworks.FacebookAdNetwork;
import adnetworks.MintegralAdNetwork;
import adnetworks.TapsellAdNetwork;
import adnetworks.UnityAdsAdNetwork;
import adnetworks.VungleAdNetwork;

import ir.tapsell.plus.model.AdNetworkEnum;

import java.util.HashMap;

public final class AdNetworkRegistry {


    /**
     * Keyed by enum value, so building a second registry only overwrites the same nine entries
     * with equal names and adds no duplicates.
     */
    public final static HashMap<AdNetworkEnum, String> adapterClassNames = new HashMap<>();


    public final static HashMap unusedAdapterMap = new HashMap<>();


    public static AdNetworkRegistry instance;

    public AdNetworkRegistry() {

        adapterClassNames.put(AdNetworkEnum.AD_COLONY, AdColonyAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.AD_MOB, AdMobAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.APPLOVIN, AppLovinAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.CHARTBOOST, ChartboostAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.FACEBOOK, FacebookAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.MINTEGRAL, MintegralAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.TAPSELL, TapsellAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.UNITY_ADS, UnityAdsAdNetwork.class.getName());
        adapterClassNames.put(AdNetworkEnum.VUNGLE, VungleAdNetwork.class.getName());

    }

    /**
     * The outer null test skips the lock once the registry exists. The inner test stops two
     * threads that both saw null from each building a registry.
     */
    public static AdNetworkRegistry getInstance() {
        if (instance == null) {
            synchronized (AdNetworkRegistry.class) {
                if (instance == null) {
                    instance = new AdNetworkRegistry();
                }
            }
        }
        return instance;
    }


}

// Stand-in for the Tapsell Plus SDK (ir.tapsell.plus), which the registry does not serve.
// The networks Tapsell Plus mediates.
package ir.tapsell.plus.model;

public enum AdNetworkEnum {
    TAPSELL, AD_MOB, FACEBOOK, CHARTBOOST, VUNGLE, MINTEGRAL, AD_COLONY, APPLOVIN, UNITY_ADS
}

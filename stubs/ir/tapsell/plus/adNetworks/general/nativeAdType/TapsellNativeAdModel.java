// Stand-in for the Tapsell Plus SDK's native ad model (ir.tapsell.plus), which the registry does not
// serve: the loaded native ad a network hands to its show callback.
package ir.tapsell.plus.adNetworks.general.nativeAdType;

public class TapsellNativeAdModel {
}

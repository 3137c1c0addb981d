// Stand-in for the Tapsell SDK (ir.tapsell.sdk), which the registry does not serve.
// A loaded native banner ad; the app's models only keep a reference to one.
package ir.tapsell.sdk.nativeads;

public class TapsellNativeBannerAd {
}

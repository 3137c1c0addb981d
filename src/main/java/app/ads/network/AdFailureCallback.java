/*
 * Abstract callback that receives an AdNetworkError when an ad operation fails.
 */
package app.ads.network;

public abstract class AdFailureCallback {
    public abstract void onFailure(AdNetworkError error);
}

/*
 * Callback pair: one for a ready ActivityHolder, one for an AdNetworkError.
 */
package app.ads.network;

public interface AdEventListener {
    void onActivityAvailable(ActivityHolder activityHolder);

    void onAdFailed(AdNetworkError adNetworkError);
}

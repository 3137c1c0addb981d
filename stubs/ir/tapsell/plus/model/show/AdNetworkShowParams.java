// Stand-in for the Tapsell Plus SDK's show parameters (ir.tapsell.plus), which the registry does not
// serve: what the SDK hands a network's ad unit when it asks it to show the ad it loaded for a zone.
package ir.tapsell.plus.model.show;

import android.app.Activity;

import app.ads.network.NativeAdCallback;

public class AdNetworkShowParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final Object adResponse;
    private final NativeAdCallback adNetworksShowCallback;

    public AdNetworkShowParams(Activity activity, String adNetworkZoneId, Object adResponse, NativeAdCallback adNetworksShowCallback) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.adResponse = adResponse;
        this.adNetworksShowCallback = adNetworksShowCallback;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public Object getAdResponse() {
        return adResponse;
    }

    public NativeAdCallback getAdNetworksShowCallback() {
        return adNetworksShowCallback;
    }
}

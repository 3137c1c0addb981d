// Stand-in for the Tapsell Plus SDK's request parameters (ir.tapsell.plus), which the registry does not
// serve: what the SDK hands a network's ad unit when it asks it to load an ad for a zone.
package ir.tapsell.plus.model.request;

import android.app.Activity;

import java.util.Map;

public class GeneralAdRequestParams {
    private final Activity activity;
    private final String adNetworkZoneId;
    private final Map<String, Object> extraParams;

    public GeneralAdRequestParams(Activity activity, String adNetworkZoneId, Map<String, Object> extraParams) {
        this.activity = activity;
        this.adNetworkZoneId = adNetworkZoneId;
        this.extraParams = extraParams;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getAdNetworkZoneId() {
        return adNetworkZoneId;
    }

    public Map<String, Object> getExtraParams() {
        return extraParams;
    }
}

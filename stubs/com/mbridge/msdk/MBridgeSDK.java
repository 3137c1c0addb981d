// Stand-in for the Mintegral SDK (com.mbridge.msdk), which the registry does not serve.
// Initialising succeeds on the next main-loop turn.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import com.mbridge.msdk.out.SDKInitStatusListener;
import standin.BlankAd;

public class MBridgeSDK {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        BlankAd.post(() -> {
            if (listener != null) listener.onInitSuccess();
        });
    }

    public void setConsentStatus(Context context, int status) {
    }
}

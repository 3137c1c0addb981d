/*
 * Runs one ad-server action chosen by mode: 0 fetches an ad unit, 1 posts an impression and 2
 * posts a click for the id held in payload. The activity constructor's mode 3 instead adds the
 * activity's image view to the given layout.
 */
package com.ixvaria.sdk;

import android.widget.RelativeLayout;

public final class RequestTask implements Runnable {

    public final int mode;
    public final Object payload;
    public final ResponseListener listener;

    public RequestTask(String appId, ResponseListener listener, int mode) {
        this.mode = mode;
        this.payload = appId;
        this.listener = listener;
    }

    public RequestTask(InterstitialActivity activity, RelativeLayout relativeLayout) {
        this.mode = 3;
        this.listener = activity;
        this.payload = relativeLayout;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                String appId = (String) payload;
                String path = appId;
                // A null payload becomes empty, so the request goes to the bare ad-units path.
                // SdkResponseHandler passes a query string here, such as
                // ?package_name=...&app_id=..., which is appended to that path.
                if (appId == null) path = "";
                path = "advertisements/ad-units/" + path;
                AdApiClient.send(path, null, listener, RequestType.AD_UNIT);
                    return;
            case 1:
                AdApiClient.send("advertisements/ad-units/" + (String) payload + "/impression/", "POST", listener, RequestType.AD_IMPRESSION);
                    return;
            case 2:
                AdApiClient.send("advertisements/ad-units/" + (String) payload + "/click/", "POST", listener, RequestType.AD_CLICK);
                    return;
            default:
                ((RelativeLayout) payload).addView(((InterstitialActivity) listener).imageView);
        }
    }
}

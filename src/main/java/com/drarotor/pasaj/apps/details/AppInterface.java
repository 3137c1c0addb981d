/*
 * Object exposed to page JavaScript; its bridge method reports client details as a JSON string.
 */
package com.drarotor.pasaj.apps.details;

import android.os.Build;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class AppInterface {
    private Listener mListener;

    public AppInterface(Listener listener) {
        mListener = listener;
    }

    @JavascriptInterface
    public String getClientInfo() {
        JSONObject clientInfoData = new JSONObject();
        try {
            clientInfoData.put("version", 607);
            clientInfoData.put("deviceOS", "Android-" + Build.VERSION.SDK_INT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return clientInfoData.toString();
    }

    public interface Listener {
    }
}

/*
 * Adapts Volley's success and error callbacks to a ChatPersonalizationRequest, casting each
 * successful response to JSONObject for deliverResponse and passing errors unchanged to
 * deliverError.
 */
package com.drarotor.pasaj.profile.options.setting.ui.chat;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ChatPersonalizationResponseListener implements Response.Listener, Response.ErrorListener {
    public final ChatPersonalizationRequest request;

    public ChatPersonalizationResponseListener(ChatPersonalizationRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // A response that is not a JSONObject throws ClassCastException here.
        request.deliverResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.deliverError(error);
    }
}

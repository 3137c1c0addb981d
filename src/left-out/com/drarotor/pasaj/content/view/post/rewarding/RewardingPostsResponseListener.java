/*
 * Bridges Volley to a RewardingPostsRequest. The same instance serves as both the success listener
 * and the error listener, and it hands each callback straight to the request's dispatch methods.
 */
package com.drarotor.pasaj.content.view.post.rewarding;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class RewardingPostsResponseListener implements Response.Listener, Response.ErrorListener {
    public final RewardingPostsRequest request;

    public RewardingPostsResponseListener(RewardingPostsRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // The raw response is cast to JSONObject, so any other payload type throws a
        // ClassCastException here.
        request.dispatchResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.dispatchError(error);
    }
}

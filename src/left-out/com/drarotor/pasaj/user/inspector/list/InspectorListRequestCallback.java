/*
 * Adapts one unfollow request to Volley's success and error listener interfaces. It keeps the
 * InspectorUser the request was about, so InspectorListRequest's handlers receive that user
 * together with the JSON reply or the VolleyError.
 */
package com.drarotor.pasaj.user.inspector.list;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.user.inspector.InspectorUser;

import org.json.JSONObject;

public final class InspectorListRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final InspectorListRequest request;
    public final InspectorUser user;

    public InspectorListRequestCallback(InspectorListRequest request, InspectorUser user) {
        this.request = request;
        this.user = user;
    }

    @Override
    public void onResponse(JSONObject json) {
        request.handleUnfollowSuccess(user, json);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.handleUnfollowError(user, error);
    }
}

/*
 * Acts as both the Volley success listener and the error listener for one TopUsersInTimeRequest. A
 * JSON response goes to onUsersResponse and a VolleyError goes to onUsersError, with nothing else
 * done here.
 */
package com.drarotor.pasaj.explore.top.users.intime;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class TopUsersInTimeRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Shared by both listener methods; Volley calls one of them per finished request.
     */
    public final TopUsersInTimeRequest request;

    public TopUsersInTimeRequestCallback(TopUsersInTimeRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject response) {
        request.onUsersResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.onUsersError(error);
    }
}

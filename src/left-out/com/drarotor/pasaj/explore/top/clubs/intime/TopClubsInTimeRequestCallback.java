/*
 * Acts as both the Volley success listener and the error listener for one TopClubsInTimeRequest. A
 * JSON response goes to onClubsResponse and a VolleyError goes to onClubsError, with nothing else
 * done here.
 */
package com.drarotor.pasaj.explore.top.clubs.intime;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class TopClubsInTimeRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Shared by both listener methods; Volley calls one of them per finished request.
     */
    public final TopClubsInTimeRequest request;

    public TopClubsInTimeRequestCallback(TopClubsInTimeRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(JSONObject response) {
        request.onClubsResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.onClubsError(error);
    }
}

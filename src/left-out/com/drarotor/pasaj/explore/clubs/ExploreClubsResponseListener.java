/*
 * Adapts Volley's success and error callbacks onto one ExploreClubsRequest, so a single object can
 * be passed as both listeners of a request.
 */
package com.drarotor.pasaj.explore.clubs;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ExploreClubsResponseListener implements Response.Listener<Object>, Response.ErrorListener {

    public final ExploreClubsRequest request;

    public ExploreClubsResponseListener(ExploreClubsRequest request){
        this.request=request;
    }

    @Override
    public void onResponse(Object response){
        // The cast expects the request to deliver a JSONObject; a response of any other type
        // throws ClassCastException here.
        this.request.onClubsResponse((JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.request.onClubsError(error);
    }
}

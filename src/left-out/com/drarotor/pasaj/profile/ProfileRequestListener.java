/*
 * Carries the set of posts being deleted into both outcomes of a delete request, so the
 * ProfileRequest handler knows which posts the JSON response or VolleyError concerns.
 */
package com.drarotor.pasaj.profile;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.HashSet;

import org.json.JSONObject;

public final class ProfileRequestListener implements Response.Listener, Response.ErrorListener {
    public final ProfileRequest request;
    /**
     * The same set instance goes to both callbacks and is held by reference, so any change made to
     * it before the reply arrives is visible to the handler.
     */
    public final HashSet set;

    public ProfileRequestListener(ProfileRequest request, HashSet set) {
        this.request = request;
        this.set = set;
    }

    @Override
    public void onResponse(Object response) {
        request.handleDeletePostsResponse(set, (JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.handleDeletePostsError(set, error);
    }
}

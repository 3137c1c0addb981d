/*
 * Acts as the Volley success and error listener for a request made about one story digest. It
 * forwards each outcome, together with that digest, to the FollowingsTimelineRequest.
 */
package com.drarotor.pasaj.followings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.content.story.StoryDigest;

import org.json.JSONObject;

public final class StoryDigestRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final FollowingsTimelineRequest request;
    /**
     * Passed back with both outcomes, so the handler can tell which digest the response concerns.
     */
    public final StoryDigest digest;

    public StoryDigestRequestCallback(final FollowingsTimelineRequest request, final StoryDigest suggestion) {
        this.request = request;
        this.digest = suggestion;
    }

    @Override
    public void onResponse(JSONObject response) {
        request.onStoryDigestResponse(digest, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.onStoryDigestError(digest, error);
    }
}

/*
 * Relays Volley results for a post's like or unlike call to static TimelineRequest handlers,
 * carrying the request and the affected post along with each result.
 */
package com.drarotor.pasaj.component.fragment.timeline;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.content.post.Post;

import org.json.JSONObject;

public final class TimelineResponseListener implements Response.Listener, Response.ErrorListener {
    public final TimelineRequest request;
    public final Post post;
    public final int type;

    public TimelineResponseListener(TimelineRequest request, Post post, int type) {
        this.type = type;
        this.request = request;
        this.post = post;
    }

    @Override
    public void onResponse(Object response) {
        // Code 0 means a like response and every other code is handled as unlike; the body must be
        // a JSONObject.
        switch (type) {
            case 0:
                TimelineRequest.onLikeResponse(request, post, (JSONObject) response);
                break;
            default:
                TimelineRequest.onUnlikeResponse(request, post, (JSONObject) response);
                break;
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The default label comes first but still matches only codes other than 1, so code 0
        // reaches the like error handler and code 1 the unlike one, agreeing with the success
        // branch for those two codes.
        switch (type) {
            default:
                TimelineRequest.onLikeError(request, post, error);
                break;
            case 1:
                TimelineRequest.onUnlikeError(request, post, error);
                break;
        }
    }
}

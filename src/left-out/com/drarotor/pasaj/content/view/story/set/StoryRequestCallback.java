/*
 * Volley listener that sends a StoryRequest's network results back to it. Every successful
 * response goes to onMoreSetsLoaded whatever the index. Errors go to onStoryDeleteFailed for index
 * 0 and to onMoreSetsFailed for any other index.
 */
package com.drarotor.pasaj.content.view.story.set;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class StoryRequestCallback implements Response.Listener, Response.ErrorListener {
    public final int index;
    public final StoryRequest request;

    public StoryRequestCallback(StoryRequest storyRequest, int i) {
        this.index = i;
        this.request = storyRequest;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(Object obj) {
        // The response is cast to JSONObject, so a listener registered on a request returning
        // another type throws here. The index plays no part on success.
        this.request.onMoreSetsLoaded((JSONObject) obj);
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.index) {
            case 0:
                this.request.onStoryDeleteFailed(volleyError);
                return;
            default:
                this.request.onMoreSetsFailed(volleyError);
                return;
        }
    }
}

/*
 * Handles both outcomes of a hide-story request. It keeps the StoryDigest being hidden, so the
 * success and failure handlers each know which story the result concerns.
 */
package com.drarotor.pasaj.explore;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.content.story.StoryDigest;

import org.json.JSONObject;

public final class StoryDigestListener implements Response.Listener<JSONObject>, Response.ErrorListener {
	public final ExploreRequest request;
	public final StoryDigest digest;

	public StoryDigestListener(ExploreRequest request, StoryDigest digest) {
		this.request = request;
		this.digest = digest;
	}

	@Override
	public final void onResponse(JSONObject response) {
		StoryDigest storyDigest = digest;
		JSONObject jsonResponse = (JSONObject)response;
		request.onHideStoryResponse(storyDigest, jsonResponse);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The failure handler gets the same digest, so the error can be tied to that story.
		request.onHideStoryError(digest, error);
	}
}

/*
 * Routes Volley results for explore requests back into the owning ExploreRequest.
 */
package com.drarotor.pasaj.explore;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ExploreRequestListener implements Response.ErrorListener, Response.Listener<JSONObject> {
	public final int kind;
	public final ExploreRequest request;

	public ExploreRequestListener(ExploreRequest request, int kind) {
		this.kind = kind;
		this.request = request;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// Successes always go to the suggestions handler, whatever the kind, so kind only tells
		// errors apart.
		request.onExploreSuggestionsResponse((JSONObject)response);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// 0 is the story set, 1 more stories and 2 more posts; any other value is handled as a
		// suggestions failure.
		switch (kind) {
		case 0 :
			request.onStorySetError(error);
			return;
		case 1 :
			request.onMoreStoriesError(error);
			return;
		case 2 :
			request.onMorePostsError(error);
			return;
		default :
			request.onExploreSuggestionsError(error);
			return;
		}
	}
}

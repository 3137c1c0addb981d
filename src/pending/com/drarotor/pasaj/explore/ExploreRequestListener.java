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
		// Every successful response is treated as explore suggestions, whatever the kind.
		ExploreRequest.onExploreSuggestionsResponse(request, (JSONObject)response);
	}

	@Override
	public final void onErrorResponse(VolleyError error) {
		// The kind only chooses the error handler; any value from 3 upward counts as a suggestions
		// error.
		switch (kind) {
		case 0 :
			ExploreRequest.onStorySetError(request, error);
			return;
		case 1 :
			ExploreRequest.onMoreStoriesError(request, error);
			return;
		case 2 :
			ExploreRequest.onMorePostsError(request, error);
			return;
		default :
			ExploreRequest.onExploreSuggestionsError(request, error);
			return;
		}
	}
}

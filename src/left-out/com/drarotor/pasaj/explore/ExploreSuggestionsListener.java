/*
 * Delivers a JSON response together with the ExploreSuggestions captured when the request was
 * made. The handler therefore gets the suggestions object that was current at send time, not
 * whatever is current on arrival.
 */
package com.drarotor.pasaj.explore;

import com.android.volley.Response;
import com.drarotor.pasaj.model.explore.ExploreSuggestions;

import org.json.JSONObject;

public final class ExploreSuggestionsListener implements Response.Listener<JSONObject> {
	public final int kind;
	public final ExploreRequest request;
	public final ExploreSuggestions suggestions;

	public ExploreSuggestionsListener(ExploreRequest request, ExploreSuggestions suggestions, int kind) {
		this.kind = kind;
		this.request = request;
		this.suggestions = suggestions;
	}

	@Override
	public final void onResponse(JSONObject response) {
		// Kind 0 handles a more-stories response and any other kind a more-posts response. Both
		// pass the captured suggestions unchanged.
		switch (kind) {
		case 0 :
			ExploreSuggestions exploreSuggestions = suggestions;
			JSONObject storiesResponse = (JSONObject)response;
			request.onMoreStoriesResponse(exploreSuggestions, storiesResponse);
			return;
		default :
			ExploreSuggestions postsSuggestions = suggestions;
			JSONObject postsResponse = (JSONObject)response;
			request.onMorePostsResponse(postsSuggestions, postsResponse);
			return;
		}
	}
}

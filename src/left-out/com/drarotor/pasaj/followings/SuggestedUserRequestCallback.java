/*
 * Acts as the Volley success and error listener for a follow or remove request about one suggested
 * user. It forwards each outcome, with that user, to the matching handler on
 * FollowingsTimelineRequest.
 */
package com.drarotor.pasaj.followings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser;

import org.json.JSONObject;

public final class SuggestedUserRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final FollowingsTimelineRequest request;
    public final SuggestedUser user;
    /**
     * Selects the handler pair: 0 for the follow handlers and 1 for the remove handlers.
     */
    public final int index;

    public SuggestedUserRequestCallback(final FollowingsTimelineRequest request, final SuggestedUser suggestion, final int index) {
        this.index = index;
        this.request = request;
        this.user = suggestion;
    }

    @Override
    public void onResponse(JSONObject response) {
        // 0 goes to onFollowSuggestionResponse and any other value goes to
        // onRemoveSuggestionResponse.
        switch (index) {
            case 0:
                request.onFollowSuggestionResponse(user, response);
                break;
            default:
                request.onRemoveSuggestionResponse(user, response);
                break;
        }

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only 1 goes to onRemoveSuggestionError; any other value, including 0, goes to
        // onFollowSuggestionError.
        switch (index) {
            case 1:
                request.onRemoveSuggestionError(user, error);
                break;
            default:
                request.onFollowSuggestionError(user, error);
                break;
        }
    }
}

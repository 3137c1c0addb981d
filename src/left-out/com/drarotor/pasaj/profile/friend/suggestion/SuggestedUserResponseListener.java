/*
 * Carries a suggested user through a Volley request so its reply or error reaches the
 * FollowSuggestionsRequest handler for that same user. One class covers both the follow call and
 * the hide-suggestion call, selected by kind.
 */
package com.drarotor.pasaj.profile.friend.suggestion;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.user.suggestion.SuggestedUser;

import org.json.JSONObject;

public final class SuggestedUserResponseListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int kind;
    public final FollowSuggestionsRequest request;
    public final SuggestedUser user;

    public SuggestedUserResponseListener(FollowSuggestionsRequest followSuggestionsRequest, SuggestedUser user, int kind) {
        this.kind = kind;
        this.request = followSuggestionsRequest;
        this.user = user;
    }

    @Override
    public final void onResponse(final JSONObject jsonObject) {
        // Kind 0 sends the reply to the follow handler; any other kind sends it to the
        // hide-suggestion handler.
        switch (kind) {
            default: {
                this.request.onHideFollowSuggestionResponse(this.user, jsonObject);
                return;
            }
            case 0: {
                this.request.onFollowUserResponse(this.user, jsonObject);
            }
        }
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        // Here kind 1, not 0, selects the follow-error handler; every other kind, 0 included,
        // reaches the hide-suggestion error handler.
        switch (kind) {
            default: {
                this.request.onHideFollowSuggestionError(this.user, error);
                return;
            }
            case 1: {
                this.request.onFollowUserError(this.user, error);
            }
        }
    }
}

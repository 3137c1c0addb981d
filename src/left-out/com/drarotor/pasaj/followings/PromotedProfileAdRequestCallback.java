/*
 * Acts as the Volley success and error listener for a request made about one promoted-profile ad.
 * It forwards each outcome, together with that ad, to the FollowingsTimelineRequest.
 */
package com.drarotor.pasaj.followings;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.market.ad.PromotedProfileAd;

import org.json.JSONObject;

public final class PromotedProfileAdRequestCallback implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final FollowingsTimelineRequest request;
    /**
     * Passed back with both outcomes, so the handler can tell which ad the response belongs to.
     */
    public final PromotedProfileAd ad;

    public PromotedProfileAdRequestCallback(final FollowingsTimelineRequest request, final PromotedProfileAd suggestion) {
        this.request = request;
        this.ad = suggestion;
    }

    @Override
    public void onResponse(JSONObject response) {
        request.onPromotedProfileResponse(ad, response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        request.onPromotedProfileError(ad, error);
    }
}

/*
 * Adapts Volley's success and error callbacks to StorySponsorshipRequest handlers; the kind given
 * at construction picks which request the callback belongs to.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class StorySponsorshipVolleyListener implements Response.Listener<JSONObject>, Response.ErrorListener {
    public final int kind;
    public final StorySponsorshipRequest request;

    public StorySponsorshipVolleyListener(StorySponsorshipRequest storySponsorshipRequest, int kind) {
        this.kind = kind;
        this.request = storySponsorshipRequest;
    }

    @Override // com.android.volley.Response.Listener
    public void onResponse(JSONObject response) {
        // Only kind 0 is the info success. StorySponsorshipRequest passes 2 for the order, which
        // falls to the default.
        switch (this.kind) {
            case 0:
                this.request.handleSponsorshipInfo(response);
                return;
            default:
                this.request.handleSponsorStoryResponse(response);
                return;
        }
    }

    @Override // com.android.volley.Response.ErrorListener
    public void onErrorResponse(VolleyError volleyError) {
        // Only kind 1 is the info error. Kind 3, used for the order, reaches the default
        // handleSponsorStoryError.
        switch (this.kind) {
            case 1:
                this.request.handleSponsorshipInfoError(volleyError);
                return;
            default:
                this.request.handleSponsorStoryError(volleyError);
                return;
        }
    }
}

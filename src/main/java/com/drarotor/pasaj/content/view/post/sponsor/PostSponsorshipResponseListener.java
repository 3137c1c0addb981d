/*
 * One Volley listener class shared by both requests of PostSponsorshipRequest; the index fixed at
 * construction decides which static dispatch method receives a success or an error.
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

// Index 0/1: sponsor post success/error; index 2/3: sponsorship info success/error.
public final class PostSponsorshipResponseListener implements Response.Listener, Response.ErrorListener {
    public final int index;
    public final PostSponsorshipRequest request;

    public PostSponsorshipResponseListener(PostSponsorshipRequest request, int index) {
        this.index = index;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // Only 0 is matched; 2 and every other index take the info-success path. The response is
        // cast to JSONObject, so another payload type throws here.
        switch (index) {
            case 0: {
                PostSponsorshipRequest.dispatchSponsorSuccess(request, (JSONObject) response);
                break;
            }

            default: {
                PostSponsorshipRequest.dispatchGetInfoSuccess(request, (JSONObject) response);
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only 1 is matched; 3 and every other index go to the info-error handler.
        switch (index) {
            case 1: {
                PostSponsorshipRequest.dispatchSponsorError(request, error);
                break;
            }

            default: {
                PostSponsorshipRequest.dispatchGetInfoError(request, error);
                break;
            }
        }
    }
}

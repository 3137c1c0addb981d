/*
 * Serves as both reply and error listener for a promotion request, passing each result to the
 * ProfilePromotionRequest relay that its kind selects.
 */
package com.drarotor.pasaj.profile.promotion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class PromotionRequestCallback implements Response.Listener, Response.ErrorListener {
    // 0/1: promotion order callbacks, otherwise: promotion info callbacks
    public final int kind;
    public final ProfilePromotionRequest request;

    public PromotionRequestCallback(ProfilePromotionRequest request, int kind) {
        this.kind = kind;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // Only kind 0 reaches the order-success relay; every other kind, such as 2 used by the
        // info GET, goes to the info relay.
        switch (kind) {
            case 0: ProfilePromotionRequest.relayPromotionSuccess(request, (JSONObject) response);
                break;
            default: ProfilePromotionRequest.relayPromotionInfo(request, (JSONObject) response);
        }
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        // Likewise only kind 1 reaches the order-error relay, and kind 3 from the info GET falls
        // to the default.
        switch (kind) {
            case 1: ProfilePromotionRequest.relayPromotionError(request, e);
                break;
            default: ProfilePromotionRequest.relayPromotionInfoError(request, e);
        }
    }
}

/*
 * Passes Volley success and error callbacks to the static handlers of the owning verification
 * request, so one object can serve as both listeners of a request.
 */
package com.drarotor.pasaj.messaging.chat.club.info.deletion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ClubDeletionRequestCallback implements Response.Listener, Response.ErrorListener {
    public final ClubDeletionVerificationRequest request;
    public ClubDeletionRequestCallback(ClubDeletionVerificationRequest request) {
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // The cast requires a JSONObject payload.
        ClubDeletionVerificationRequest.handleResponseMessage(request, (JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ClubDeletionVerificationRequest.handleErrorResponse(request, error);
    }
}

/*
 * Adapts Volley success and error callbacks to static VerifyRequest handlers, keeping the request
 * and an int code that picks the error path.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class VerifyResponseListener implements Response.Listener, Response.ErrorListener {
    public final int type;
    public final VerifyRequest request;

    public VerifyResponseListener(VerifyRequest request, int type) {
        this.type = type;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        // Success ignores the code and assumes a JSONObject body; any other body type throws
        // ClassCastException.
        VerifyRequest.onRequestResponse(request, (JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Code 1 goes to the register handler, 2 to verify, and anything else, such as 0, to the
        // generic request handler.
        switch (type) {
            case 1:
                VerifyRequest.onRegisterError(request, error);
                break;
            case 2:
                VerifyRequest.onVerifyError(request, error);
                break;
            default:
                VerifyRequest.onRequestError(request, error);
                break;
        }
    }
}

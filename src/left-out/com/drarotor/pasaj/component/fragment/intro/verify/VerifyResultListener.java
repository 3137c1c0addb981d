/*
 * Forwards a Volley success body, together with the stored argument string, to one of two static
 * VerifyRequest handlers chosen by the code.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import com.android.volley.Response;

import org.json.JSONObject;

public final class VerifyResultListener implements Response.Listener {
    public final int type;
    public final VerifyRequest request;
    public final String argument;

    public VerifyResultListener(VerifyRequest request, String argument, int type) {
        this.type = type;
        this.request = request;
        this.argument = argument;
    }

    @Override
    public final void onResponse(Object response) {
        // Code 0 treats the body as a JSONObject and every other code casts it to String, so the
        // code must match the kind of request that produced the body.
        switch (type) {
            case 0:
                VerifyRequest.onJsonResponse(request, argument, (JSONObject) response);
                break;
            default:
                VerifyRequest.onStringResponse(request, argument, (String) response);
                break;
        }
    }
}

/*
 * Hands a Volley error from a RegisterRequest call back to that same request: kind 0 goes to the
 * verification-code handler, any other kind to the login handler.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

import com.android.volley.VolleyError;
import com.android.volley.Response;

public final class RegisterErrorListener implements Response.ErrorListener {
    public final int kind;
    public final RegisterRequest request;
    public final long startedAt;
    /**
     * This is the same one-element array the request's parseNetworkError writes to. The handler
     * reads it to tell whether a message was already shown, and stays silent if so.
     */
    public final boolean[] messageShown;

    public RegisterErrorListener(RegisterRequest registerRequest, long startedAt, boolean[] messageShown, int i) {
        this.kind = i;
        this.request = registerRequest;
        this.startedAt = startedAt;
        this.messageShown = messageShown;
    }

    @Override 
    public final void onErrorResponse(VolleyError volleyError) {
        switch (this.kind) {
            case 0:
                RegisterRequest.handleVerificationCodeError(this.request, this.startedAt, this.messageShown, volleyError);
                return;
            default:
                RegisterRequest.handleLoginError(this.request, this.startedAt, this.messageShown, volleyError);
                return;
        }
    }
}

/*
 * Adapts Volley success and error callbacks to the static entry points of
 * UnlinkGoogleAccountRequest, picking the handler with a selector fixed at construction. The
 * request passes 0 and 1 for the voice call and 3 and 4 for the login, while the unlink request
 * uses 2 for errors only.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class RequestCallbacks implements Response.Listener, Response.ErrorListener {
    public final int selector;
    public final UnlinkGoogleAccountRequest request;

    public RequestCallbacks(UnlinkGoogleAccountRequest request, int selector) {
        this.selector = selector;
        this.request = request;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        switch (this.selector) {
            case 1:
                UnlinkGoogleAccountRequest.onVoiceCallError(this.request, volleyError);
                return;
            case 2:
                UnlinkGoogleAccountRequest.onUnlinkError(this.request, volleyError);
                return;
            // Selector 4, the login error listener, lands here, as would any value not matched
            // above.
            default:
                UnlinkGoogleAccountRequest.onLoginError(this.request, volleyError);
                return;
        }
    }

    @Override
    public void onResponse(Object response) {
        switch (this.selector) {
            case 0:
                UnlinkGoogleAccountRequest.onVoiceCallResponse(this.request, (JSONObject) response);
                return;
            // The login listener's selector 3 lands here, so the response is cast to String.
            default:
                UnlinkGoogleAccountRequest.onLoginResponse(this.request, (String) response);
                return;
        }
    }
}

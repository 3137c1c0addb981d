/*
 * Adapts Volley's success and error callbacks to ChangePasswordVerificationRequest through its
 * static dispatch methods. An integer type is fixed per request: 1 voice call, 2 login, 3 password
 * change, and any other value, such as 4 for sign-out, goes to the switch-account handler.
 */
package com.drarotor.pasaj.profile.change.password.verify;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public final class ChangePasswordVolleyCallback implements Response.Listener, Response.ErrorListener {
    public final int type;
    public final ChangePasswordVerificationRequest request;

    public ChangePasswordVolleyCallback(ChangePasswordVerificationRequest request, int type) {
        this.type = type;
        this.request = request;
    }

    @Override
    public void onResponse(Object response) {
        ChangePasswordVerificationRequest.dispatchVoiceCallResponse(request, (JSONObject) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        switch (type) {
            case 1:
                ChangePasswordVerificationRequest.dispatchVoiceCallError(request, error);
                break;
            case 2:
                ChangePasswordVerificationRequest.dispatchLoginError(request, error);
                break;
            case 3:
                ChangePasswordVerificationRequest.dispatchChangePasswordError(request, error);
                break;
            default:
                ChangePasswordVerificationRequest.dispatchSwitchAccountError(request, error);
                break;
        }
    }
}

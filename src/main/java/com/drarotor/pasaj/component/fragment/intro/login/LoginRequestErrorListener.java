/*
 * Adapts a Volley error callback to LoginRequest: type 0, used for the token request, goes to the
 * login error handler, and any other type, used for the sign-out before an account switch, goes to
 * the switch-account handler.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginRequestErrorListener implements Response.ErrorListener {
    public final int type;
    public final LoginRequest request;

    public LoginRequestErrorListener(LoginRequest request, int type) {
        this.type = type;
        this.request = request;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (this.type) {
            case 0:
                LoginRequest.onLoginError(this.request, error);
                return;
            default:
                LoginRequest.onSwitchAccountError(this.request, error);
                return;
        }
    }
}

/*
 * Carries the values a sign-out response needs and, when Volley delivers that response, casts them
 * back to strings and passes them with the JSONObject to LoginRequest or RegisterRequest.
 */
package com.drarotor.pasaj.component.fragment.intro.login;


import com.android.volley.Response;
import com.drarotor.pasaj.component.fragment.intro.register.RegisterRequest;

import java.io.Serializable;

import org.json.JSONObject;

// Type 0 handles the login's sign-out response, type 1 the register's
public final class RequestResponseCallback implements Response.Listener {
    public final int type;
    /**
     * Filled from the second constructor argument; for type 0 it holds the old username that
     * LoginRequest logs after sign-out.
     */
    public final String fifthArg;
    /**
     * For type 0 the first to fourth fields hold the user id, new username, password and
     * authorization code; each must be a String or null, or the casts in onResponse throw.
     */
    public final Object firstArg;
    public final Object fourthArg;
    public final Object secondArg;
    public final Serializable thirdArg;
    public final Object target;

    /**
     * Any type other than 0 is treated as RegisterRequest, so target must match type.
     */
    @Override
    public void onResponse(Object response) {
        switch (this.type) {
            case 0: {
                LoginRequest loginRequest = (LoginRequest) this.target;
                String userId = (String) this.firstArg;
                String username = (String) this.secondArg;
                String password = (String) this.thirdArg;
                String authorizationCode = (String) this.fourthArg;
                LoginRequest.onLogoutResponse(loginRequest, this.fifthArg, userId, username, password, authorizationCode, (JSONObject) response);
                return;
            }
            default: {
                RegisterRequest registerRequest = (RegisterRequest) this.target;
                String firstValue = (String) this.firstArg;
                String secondValue = (String) this.secondArg;
                String thirdValue = (String) this.thirdArg;
                String fourthValue = (String) this.fourthArg;
                RegisterRequest.handleLogoutSuccess(registerRequest, this.fifthArg, firstValue, secondValue, thirdValue, fourthValue, (JSONObject) response);
                return;
            }
        }
    }

    /**
     * The argument order, with fifthArg second and then the first to fourth, differs from the
     * field numbering, so callers must follow this signature, as LoginRequest.switchAccount does.
     */
    public RequestResponseCallback(Object target, String fifthArg, String firstArg, String secondArg, String thirdArg, String fourthArg, int type) {
        this.type = type;
        this.target = target;
        this.fifthArg = fifthArg;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.fourthArg = fourthArg;
    }
}

/*
 * Carries an account and its switcher request into a Volley callback. A success response goes to
 * the static login-success handler and an error goes to the request's login-error method, both
 * with the same account.
 */
package com.drarotor.pasaj.profile.change.account;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.model.profile.sessions.AccountInfo;

public final class AccountSwitchResponseListener implements Response.Listener, Response.ErrorListener {
    public final AccountInfo account;
    public final AccountSwitcherRequest request;

    public AccountSwitchResponseListener(AccountInfo account, AccountSwitcherRequest request) {
        this.account = account;
        this.request = request;
    }

    /**
     * Takes the same two values as the other constructor with the parameters in reverse order, and
     * builds an identical listener.
     */
    public AccountSwitchResponseListener(AccountSwitcherRequest request, AccountInfo account) {
        this.request = request;
        this.account = account;
    }

    @Override
    public void onResponse(Object response) {
        AccountInfo accountInfo = this.account;
        AccountSwitcherRequest request = this.request;
        // The response is cast to String, so this listener must be attached to a request that
        // delivers strings.
        AccountSwitcherRequest.onLoginSuccess(accountInfo, request, (String) response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AccountInfo accountInfo = this.account;
        AccountSwitcherRequest request = this.request;
        request.onLoginError(accountInfo, error);
    }
}

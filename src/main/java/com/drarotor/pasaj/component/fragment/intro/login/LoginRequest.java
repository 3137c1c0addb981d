/*
 * Sends a form-encoded token request with a password or authorization_code grant through Volley
 * and reports the outcome to a weakly held presenter. For an account switch while a session
 * exists, it first posts a sign-out with the stored refresh token; only when that succeeds are
 * local session data cleared and the token request sent, flagged as a switch. Error statuses
 * become presenter messages inside parseNetworkError, while the two error listeners add messages
 * only for connection, timeout and, on the switch path, client errors. A successful login also
 * calls FirebaseID.send() and logs an analytics event.
 */
package com.drarotor.pasaj.component.fragment.intro.login;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.drarotor.pasaj.FirebaseAnalyticsSingleton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.service.FirebaseID;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRequest
{
    /**
     * Held weakly so a pending request does not keep the presenter alive; every callback checks it
     * first and drops the result once it has been cleared.
     */
    private final WeakReference<LoginContract.Presenter> mPresenterWeakReference;
    /**
     * Only the latest token and sign-out requests are kept, so cancelRequest reaches just those
     * two; starting another login replaces the stored one.
     */
    private StringRequest mLoginRequest;
    private JsonObjectRequest mLogoutRequest;

    public LoginRequest(LoginContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Volley does not deliver a cancelled request's response or error to its listeners; either
     * field stays null until its request has been made.
     */
    public void cancelRequest()
    {
        if (mLogoutRequest != null)
            mLogoutRequest.cancel();

        if (mLoginRequest != null)
            mLoginRequest.cancel();
    }

    public void login(String username, String password)
    {
        login(false, username, password, null);
    }

    public void switchAccount(String username, String password)
    {
        switchAccount(username, password, null);
    }

    /**
     * A non-null code selects the authorization_code grant in getParams; a non-empty code also
     * makes the analytics method google.
     */
    public void login(String authorizationCode)
    {
        login(false, null, null, authorizationCode);
    }

    public void switchAccount(String authorizationCode)
    {
        switchAccount(null, null, authorizationCode);
    }

    /**
     * isSwitchAccount only chooses which analytics event a success logs; the credentials are
     * captured by the anonymous request and read when Volley builds the body and in
     * parseNetworkError.
     */
    private void login(boolean isSwitchAccount, final String phoneNumber, final String password, final String authorizationCode)
    {
        // Success goes to onLoginResponse with the code and switch flag; errors go to
        // LoginRequestErrorListener type 0, which reaches handleLoginError after parseNetworkError
        // has run.
        mLoginRequest = new StringRequest(StringRequest.Method.POST, Endpoints.TOKEN.LOGIN, response -> onLoginResponse(this, authorizationCode, isSwitchAccount, response), new LoginRequestErrorListener(this, 0))
        {
            @Override
            public Map<String, String> getParams()
            {
                String clientId = Config.getClientId();
                HashMap<String, String> params = new HashMap<>();
                params.put("client_id", clientId);
                // The code wins: when it is non-null, password and userName are left out even if
                // they were also given.
                if (authorizationCode != null) {
                    params.put("code", authorizationCode);
                    params.put("grant_type", "authorization_code");
                } else {
                    params.put("password", password);
                    params.put("userName", phoneNumber);
                    params.put("grant_type", "password");
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() {
                // Every token request carries the locale, client identifiers and device build
                // details; the two client version values are fixed in this code.
                HashMap<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/x-www-form-urlencoded");

                SharedPreference.Default prefDefault = SharedPreference.Default.getInstance();
                SharedPreference.UserBasedDefault userBasedDefault = SharedPreference.UserBasedDefault.getInstance();
                params.put("Accept-Language", userBasedDefault.getLocaleWithCountry());
                params.put("x-client-mdi", Config.getClientMDI());
                params.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                params.put("X-Device-Brand", Build.BRAND);
                params.put("X-Device-Model", Build.MODEL);
                params.put("X-Client-Version", String.valueOf(607));
                params.put("X-Client-Version-Name", "12.02");
                params.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(prefDefault)));
                return params;
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

            @Override
            public String getParamsEncoding() {
                return "UTF-8";
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError != null && volleyError.networkResponse != null) {
                    int statusCode = volleyError.networkResponse.statusCode;
                    // Only 400, 404, 429, 500 and 503 produce a message here; any other status
                    // falls through with none.
                    switch (statusCode) {
                        case 400:
                        case 404:
                            String error = null, errorDescription = null, errorReason = null;
                            try {
                                // A body that is not a JSON object lands in the catch below and
                                // shows the generic error.
                                String jsonString = new String(volleyError.networkResponse.data, "UTF-8");
                                JSONObject jsonObject = new JSONObject(jsonString);
                                // An absent key gives an empty text, which is treated as no
                                // description.
                                errorDescription = jsonObject.optString("error_description");
                                if (errorDescription == null || errorDescription.trim().isEmpty()) {
                                    errorDescription = null;
                                } else {
                                    // error stays null when the description is blank, which later
                                    // selects the generic an_error_occurred text.
                                    error = errorDescription;
                                }
                                // Three outcomes: invalid_grant with reason not_registered asks
                                // for registration with the given phone number and password,
                                // Requires2FA starts two-factor login, and anything else shows the
                                // description or the generic text; for example invalid_grant with
                                // reason other falls to the last case.
                                String errorValue = jsonObject.optString("error");
                                errorReason = jsonObject.optString("error_reason");
                                if ("invalid_grant".equals(errorValue) && "not_registered".equals(errorReason)) {
                                    if (checkPresenterAvailable(LoginRequest.this))
                                        getPresenterWeakReference(LoginRequest.this).get().onRegistrationRequired(phoneNumber, password, errorDescription);
                                } else if ("Requires2FA".equals(errorValue)) {
                                    if (checkPresenterAvailable(LoginRequest.this)) {
                                        // Unlike optString above, getString throws when the key is
                                        // missing, so a Requires2FA body without error_description
                                        // ends in the catch with the generic error.
                                        String extracted2FaText = jsonObject.getString("error_description");
                                        getPresenterWeakReference(LoginRequest.this).get().onTwoFactorLoginRequired(extracted2FaText, password, authorizationCode);
                                    }
                                } else if (checkPresenterAvailable(LoginRequest.this))
                                    getPresenterWeakReference(LoginRequest.this).get().showErrorMessage(error == null ? R.string.an_error_occurred : error);
                            } catch (JSONException | UnsupportedEncodingException ex) {
                                // The presenter still gets the generic message, so the user gets
                                // feedback even when the body cannot be parsed.
                                ex.printStackTrace();
                                if (checkPresenterAvailable(LoginRequest.this))
                                    getPresenterWeakReference(LoginRequest.this).get().showErrorMessage(R.string.an_error_occurred);
                            }
                            break;
                        case 429:
                            // A non-blank message field wins; a missing, blank or unparsable one
                            // falls back to too_many_requests, and parse failures are only
                            // printed.
                            String message = null;
                            try {
                                String jsonString = new String(volleyError.networkResponse.data, "UTF-8");
                                JSONObject jsonObject = new JSONObject(jsonString);
                                String messageError = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (messageError != null && !messageError.trim().isEmpty())
                                    message = messageError;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (checkPresenterAvailable(LoginRequest.this))
                                getPresenterWeakReference(LoginRequest.this).get().showErrorMessage(message == null ? R.string.too_many_requests : message);
                            break;
                        case 500:
                        case 503:
                            if (checkPresenterAvailable(LoginRequest.this))
                                getPresenterWeakReference(LoginRequest.this).get().showErrorMessage(R.string.server_error_please_try_again_later);
                    }
                }
                return super.parseNetworkError(volleyError);
            }


        };
        // 30000 ms timeout and 0 retries, so the POST is sent once and the backoff multiplier has
        // no effect.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(mLoginRequest);
    }


    /**
     * With no stored session there is nothing to sign out, so it falls back to a plain login,
     * which logs the login event rather than switch_account.
     */
    private void switchAccount(String username, String password, String authorizationCode)
    {
        if (!SharedPreference.Default.getInstance().isLoggedIn())
        {
            login(false, username, password, authorizationCode);
        }
        else
        {
            HashMap<String,String> params = new HashMap<>();

            SharedPreference.Default prefDefault = SharedPreference.Default.getInstance();
            SharedPreference.SecureDefault prefSecure = SharedPreference.SecureDefault.getInstance();

            String refreshToken = prefSecure.getRefreshToken();
            // The current user id and username are read before sign-out so handleLogoutResponse
            // can log which account was left.
            String userId = prefDefault.getUserId();
            String oldUsername = prefDefault.getUsername();
            params.put("RefreshToken", refreshToken);

            // On success RequestResponseCallback type 0 calls onLogoutResponse with these values;
            // on failure LoginRequestErrorListener type 1 calls handleSwitchAccountError and no
            // login follows.
            mLogoutRequest = new JsonObjectRequest(JsonObjectRequest.Method.POST, Endpoints.ACCOUNT.SIGN_OUT, new JSONObject(params),
                    new RequestResponseCallback(this, oldUsername, userId, username, password, authorizationCode, 0), new LoginRequestErrorListener(this, 1));
            mLogoutRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance().getRequestQueue().add(mLogoutRequest);
        }
    }

    // Entry points for the request listeners
    public static void onSwitchAccountError(LoginRequest request, VolleyError volleyError) {
        request.handleSwitchAccountError(volleyError);
    }

    public static void onLoginError(LoginRequest request, VolleyError volleyError) {
        request.handleLoginError(volleyError);
    }

    public static void onLoginResponse(LoginRequest request, String authorizationCode, boolean isSwitchAccount, String resultString) {
        request.handleLoginResponse(authorizationCode, isSwitchAccount, resultString);
    }

    /**
     * oldUsername arrives from the callback's fifthArg field; the other arguments keep the order
     * given to its constructor.
     */
    public static void onLogoutResponse(LoginRequest request, String oldUsername, String userId, String username, String password, String authorizationCode, JSONObject response) {
        request.handleLogoutResponse(oldUsername, userId, username, password, authorizationCode, response);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    public static WeakReference<LoginContract.Presenter> getPresenterWeakReference(LoginRequest request) {
        return request.mPresenterWeakReference;
    }

    /**
     * With access_token, the session is stored through Config.loggedInOperations,
     * FirebaseID.send() runs and the presenter is told of success; without it, error_description
     * is shown.
     */
    private void handleLoginResponse(String authorizationCode, boolean isSwitchAccount, String resultString) {
        Logger.log(LoginRequest.class, "Login response received");
        try {
            JSONObject result = new JSONObject(resultString);
            if (result.has("access_token")) {
                Config.loggedInOperations(result);
                FirebaseID.send();
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().onSuccessfulLogin();
                }
            } else {
                // getString throws if error_description is also missing, which the catch turns
                // into the generic error.
                String error = result.getString("error_description");
                if (isPresenterAvailable()) {
                    mPresenterWeakReference.get().showErrorMessage(error);
                }
                return;
            }
        } catch (Exception e) {
            // Any failure, including one from loggedInOperations or FirebaseID.send(), shows the
            // generic error and skips analytics.
            e.printStackTrace();
            if (isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            return;
        }

        // Reached only after a successful login, since every other path returned; a null or empty
        // code gives method password and any other code gives google.
        String loginMethod = TextUtils.isEmpty(authorizationCode) ? "password" : "google";
        Bundle params = new Bundle();
        params.putString("method", loginMethod);
        // The same bundle is logged as switch_account after a sign-out and login, or as login
        // otherwise.
        if (isSwitchAccount) {
            FirebaseAnalyticsSingleton.getInstance().logEvent("switch_account", params);
        } else {
            FirebaseAnalyticsSingleton.getInstance().logEvent("login", params);
        }
    }

    /**
     * HTTP status errors arrive as ClientError or ServerError and add nothing here, since
     * parseNetworkError already reported the statuses it knows; only connection and timeout
     * failures show a message.
     */
    private void handleLoginError(VolleyError volleyError) {
        if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    /**
     * Handles sign-out failures before a switch: connection, timeout and 4xx client errors show a
     * message, other errors show nothing, and the new login is not sent in any of these cases.
     */
    private void handleSwitchAccountError(VolleyError volleyError) {
        if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        } else if (volleyError instanceof ClientError) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
        }
    }

    /**
     * Runs only after the server accepted the sign-out; the response body is not read.
     */
    private void handleLogoutResponse(final String oldUsername, final String userId, final String username, final String password, final String authorizationCode, JSONObject response) {
        Logger.log(LoginRequest.class, "Logged out from \"" + oldUsername + "\" (" + userId + ")");
        Config.loggedOutOperations(false);
        // true marks the login as a switch, which only changes the analytics event name.
        login(true, username, password, authorizationCode);
    }

    public static boolean checkPresenterAvailable(LoginRequest request) {
        return request.isPresenterAvailable();
    }

}

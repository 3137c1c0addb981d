/*
 * Runs the network side of registration through Volley. It can request a verification code, log in
 * with a password or an authorization-code grant, and, when switching accounts, sign out before
 * logging in again. Each step opens a FLOW_REGISTER analytics flow, and its start time goes with
 * every success or failure report for that step. Errors are handled in two stages that share a
 * messageShown flag: each request's parseNetworkError handles known status codes first, then
 * RegisterErrorListener calls loginFailed or verificationCodeFailed, which show a generic message
 * only if nothing was shown yet. Results go to a weakly held presenter.
 */
package com.drarotor.pasaj.component.fragment.intro.register;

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
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.fragment.intro.login.RequestResponseCallback;
import com.drarotor.pasaj.component.service.FirebaseID;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterRequest {
    /**
     * Held weakly so a pending request does not keep the presenter alive. Every callback checks
     * isPresenterAvailable and skips its UI work when the presenter is gone, though analytics
     * reports still run.
     */
    private final WeakReference<RegisterContract.Presenter> mPresenterWeakReference;
    /**
     * Each of the three request fields holds only the latest request of its kind, reassigned on
     * every call, so cancelRequest reaches just those.
     */
    private JsonObjectRequest mSendRegistrationCodeRequest;
    private StringRequest mLoginRequest;
    private JsonObjectRequest mLogoutRequest;

    public RegisterRequest(RegisterContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference.get() != null;
    }

    /**
     * Reached through RegisterErrorListener kind 1, after the login request's parseNetworkError
     * has run. Network and timeout errors always report no_connection and show the connection
     * message, whatever messageShown holds. Any other error shows the generic message only if the
     * flag is still false. Examples are a 401, which has no case in parseNetworkError, or a 400
     * whose body has no error_description.
     */
    private void loginFailed(long startedAt, boolean messageShown[], VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            // The status comes from statusOf, so an error without a response is recorded as 0.
            reportRegisterFailure("login", "no_connection", startedAt, statusOf(error), error);
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        } else if (!messageShown[0]) {
            reportRegisterFailure("login", "unhandled", startedAt, statusOf(error), error);
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            }
        }
    }

    /**
     * Same rules as loginFailed, for the request_code step. Example: a 400 whose body is not JSON
     * throws in parseNetworkError before the flag is set, so this method reports it as unhandled
     * and shows the generic message.
     */
    private void verificationCodeFailed(long startedAt, boolean messageShown[], VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            reportRegisterFailure("request_code", "no_connection", startedAt, statusOf(error), error);
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        } else if (!messageShown[0]) {
            reportRegisterFailure("request_code", "unhandled", startedAt, statusOf(error), error);
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            }
        }
    }

    /**
     * Runs once the sign-out in switchAccount succeeds. It logs the old account, calls
     * Config.loggedOutOperations(false), then logs in with the new credentials. The login passes
     * switchingAccount true, so analytics records switch_account instead of login.
     */
    private void onLogoutSucceeded(String username, String userId, String phoneNumber, String password, String authorizationCode, JSONObject response) {
        Logger.log(RegisterRequest.class, "Logged out from \"" + username + "\" (" + userId + ")");
        Config.loggedOutOperations(false);

        login(true, phoneNumber, password, authorizationCode);
    }

    /**
     * Only network or timeout errors and ClientError show a message. Any other VolleyError type
     * shows nothing. On every failure no login follows and no analytics failure is reported.
     */
    private void onLogoutFailed(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        } else if (error instanceof ClientError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
            }
        }
    }

    private void login(String phoneNumber, String password) {
        login(false, phoneNumber, password, null);
    }

    /**
     * Shared by both public request methods. If idToken is non-null it is sent and the password is
     * left out, so a call with both sends only the token.
     */
    private void requestRegisterVerificationCode(final boolean switchingAccount, final String phoneNumber, final String password, final String idToken, final String invitationCode) {
        Map<String, String> signInParams = new HashMap<>();

        signInParams.put("phoneNumber", phoneNumber);
        if (idToken != null)
            signInParams.put("idToken", idToken);
        else
            signInParams.put("password", password);

        // The literal text "null" is excluded too, along with null and empty, so such a value
        // never reaches the server.
        if (invitationCode != null && !invitationCode.isEmpty() && !invitationCode.equals("null"))
            signInParams.put("invitationCode", invitationCode);

        // The map becomes the JSON body, for example {"phoneNumber":…,"password":…} for a password
        // sign-up.
        JSONObject jRequest = new JSONObject(signInParams);

        // A one-element array, so the anonymous request and the error listener can share one
        // mutable flag. It is created anew for each request, so one attempt's state never carries
        // into the next.
        final boolean[] messageShown = new boolean[]{false};
        // startedAt marks when the flow began and is passed into every success or failure report
        // for this request.
        long startedAt = PatoghAnalytics.flowStart("FLOW_REGISTER", Collections.singletonMap("step", "request_code"));

        // Method 1 is Volley's POST.
        mSendRegistrationCodeRequest = new JsonObjectRequest(1, Endpoints.ACCOUNT.SEND_REGISTRATION_CODE, jRequest,
                response -> {
                    // Log the response string
                    Logger.log(RegisterRequest.class, response.toString());

                    try {
                        // The key's presence alone decides success here. Its boolean value is
                        // passed on, so {"alreadyRegistered":false} still counts as success and
                        // hands false to the presenter.
                        if (response.has("alreadyRegistered")) {
                            reportRegisterSuccess("request_code", startedAt);
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().onVerificationCodeRequested(phoneNumber, password, idToken, response.getBoolean("alreadyRegistered"), invitationCode);
                            }

                        } else {
                            // getString throws if either key is missing, which lands in the
                            // malformed_response catch below.
                            String error = response.getString("error");
                            String message = response.getString("message");

                            if (error.equals("AlreadyRegistered")) {
                                reportRegisterSuccess("request_code", startedAt);
                                if (isPresenterAvailable()) {
                                    RegisterContract.Presenter presenter = mPresenterWeakReference.get();
                                    presenter.showInfoMessage(message);
                                    // The login or switch only starts while the presenter is still
                                    // available. If the presenter is gone, the flow stops here.
                                    // A Google sign-up logs in with its token, a password one
                                    // with the password.
                                    if (switchingAccount) {
                                        switchAccount(phoneNumber, password, idToken);
                                    } else {
                                        login(false, phoneNumber, password, idToken);
                                    }
                                }
                            } else {
                                // Recorded with status 200 and no throwable, because the server
                                // answered normally but put an error in the body.
                                reportRegisterFailure("request_code", error, startedAt, HttpURLConnection.HTTP_OK, null);
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().onRequestVerificationCodeFailed(message);
                                }
                            }
                        }
                    } catch (JSONException e) {
                        // A body that fails JSON parsing is reported as malformed_response with
                        // status 200, and the presenter shows the generic message.
                        reportRegisterFailure("request_code", "malformed_response", startedAt, HttpURLConnection.HTTP_OK, e);
                        if (isPresenterAvailable()) {
                            mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
                        }
                    }

                }, new RegisterErrorListener(this, startedAt, messageShown, 0)) {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                // The Accept-Language header comes from the user's stored locale.
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Version", String.valueOf(607));
                return headers;
            }

            // This runs before RegisterErrorListener is called. Any branch that shows its own
            // message sets messageShown[0], so that verificationCodeFailed stays silent. Values of
            // statusCode with no case here leave the message to that listener.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // An error with no networkResponse skips every case and goes straight to super,
                // leaving the message to verificationCodeFailed.
                if (volleyError != null && volleyError.networkResponse != null) {
                    byte[] data = volleyError.networkResponse.data;
                    int statusCode = volleyError.networkResponse.statusCode;
                    String errorMessage = null;
                    try {
                        switch (statusCode) {
                            case 400://response codes
                            case 404:
                                // The body is decoded as UTF-8. A parse failure jumps to the outer
                                // catch with messageShown still false.
                                JSONObject errorJson = new JSONObject(new String(data, "UTF-8"));

                                String message = null;
                                if (errorJson.has("message")) {
                                    message = errorJson.getString("message");
                                }
                                // An AlreadyRegistered error response is handled like the
                                // success-body case, going through performLogin. No analytics
                                // result is reported on this branch.
                                if (errorJson.has("error") && errorJson.getString("error").equals("AlreadyRegistered")) {
                                    messageShown[0] = true;
                                    if (isPresenterAvailable()) {
                                        mPresenterWeakReference.get().showInfoMessage(message);
                                        if (switchingAccount) {
                                            switchAccount(phoneNumber, password, idToken);
                                        } else {
                                            performLogin(RegisterRequest.this, phoneNumber, password, idToken);
                                        }
                                    }
                                } else {
                                    // An absent or blank message leaves errorMessage null, and the
                                    // generic string resource is shown instead.
                                    if (message != null)
                                        if (!message.trim().isEmpty())//if message exists, then need show it, or a default message should be shown
                                        {
                                            errorMessage = message;
                                        }

                                    //just show Normal server errors
                                    messageShown[0] = true;
                                    reportFailure(startedAt, "request_code", statusCode, "rejected");
                                    if (isPresenterAvailable()) {
                                        mPresenterWeakReference.get().showErrorMessage(errorMessage == null ? R.string.an_error_occurred : errorMessage);
                                    }
                                }
                                break;
                            case 429:
                                // The inner catch takes any exception, so a rate-limited response
                                // with an unreadable body still ends by showing too_many_requests.
                                try {
                                    JSONObject rateLimitJson = new JSONObject(new String(data, "UTF-8"));

                                    String serverMessage = null;
                                    if (rateLimitJson.has("message")) {
                                        serverMessage = rateLimitJson.getString("message");
                                    }

                                    if (serverMessage != null)
                                        if (!serverMessage.trim().isEmpty())//if message exists, then need show it, or a default message should be shown
                                        {
                                            errorMessage = serverMessage;
                                        }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //just show Normal server errors
                                messageShown[0] = true;
                                reportFailure(startedAt, "request_code", statusCode, "rate_limited");
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage == null ? R.string.too_many_requests : errorMessage);
                                }
                                break;
                            // For 500 and 503 the body is never read, and a fixed server-error
                            // string is shown.
                            case 500://server error codes
                            case 503:
                                messageShown[0] = true;
                                reportFailure(startedAt, "request_code", statusCode, "server_error");
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                                }
                                break;
                        }

                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Volley's base parseNetworkError returns the error unchanged. The error listener
                // therefore still runs even after a message was shown here, and it relies on
                // messageShown to stay quiet.
                return super.parseNetworkError(volleyError);
            }
        };

        // A 120000 ms timeout with 0 retries gives a single attempt, four times the 30000 ms the
        // login and logout requests allow.
        mSendRegistrationCodeRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mSendRegistrationCodeRequest);
    }

    private void login(final boolean switchingAccount, final String phoneNumber, final String password, final String authorizationCode) {
        // Any non-null code counts here, even an empty one. The same null test in getParams picks
        // the grant type.
        final boolean authorizationBased = authorizationCode != null;

        final boolean messageShown[] = new boolean[]{false};
        long startedAt = PatoghAnalytics.flowStart("FLOW_REGISTER", Collections.singletonMap("step", "login"));

        mLoginRequest = new StringRequest(1, Endpoints.TOKEN.LOGIN,
                response -> {

                    Logger.log(RegisterRequest.class, "Login response received");

                    try {
                        // The response body is parsed as token JSON and passed to
                        // Config.loggedInOperations. If parsing fails, malformed_response is
                        // reported and onSuccessfulLogin is not called.
                        Config.loggedInOperations(new JSONObject(response));
                        reportRegisterSuccess("login", startedAt);
                        if (isPresenterAvailable()) {
                            mPresenterWeakReference.get().onSuccessfulLogin();
                        }

                    } catch (JSONException e) {
                        reportRegisterFailure("login", "malformed_response", startedAt, HttpURLConnection.HTTP_OK, e);
                        if (isPresenterAvailable()) {
                            mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
                        }
                    }

                    // This code comes after the try/catch, so FirebaseID.send and the analytics
                    // event run whether or not the body parsed.
                    FirebaseID.send();

                    // A null or empty code counts as a password login here, and any other code is
                    // logged as google.
                    boolean passwordBased = TextUtils.isEmpty(authorizationCode);
                    String method = passwordBased ? "password" : "google";

                    Bundle bundle = new Bundle();
                    bundle.putString("method", method);
                    if (switchingAccount)
                        FirebaseAnalyticsSingleton.getInstance().logEvent("switch_account", bundle);
                    else
                        FirebaseAnalyticsSingleton.getInstance().logEvent("login", bundle);

                }, new RegisterErrorListener(this, startedAt, messageShown, 1)) {

            @Override
            public String getBodyContentType() {
                // The body is form-encoded, built by Volley from getParams with the UTF-8 encoding
                // set below.
                return "application/x-www-form-urlencoded";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");

                SharedPreference.Default sharedPref = SharedPreference.Default.getInstance();

                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                headers.put("X-Device-Brand", Build.BRAND);
                headers.put("x-client-mdi", Config.getClientMDI());
                headers.put("X-Device-Model", Build.MODEL);
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("X-Client-Version-Name", "12.02");
                // The flavor value is read from the default shared preferences through Config.
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sharedPref)));
                return headers;
            }

            @Override
            public String getParamsEncoding() {
                return "UTF-8";
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // As in the verification request, an error without a response reaches loginFailed
                // with messageShown false.
                if (volleyError != null && volleyError.networkResponse != null) {
                    byte[] data = volleyError.networkResponse.data;
                    int statusCode = volleyError.networkResponse.statusCode;
                    String errorMessage = null;
                    try {
                        switch (statusCode) {
                            case 400:
                            case 404://response codes
                                JSONObject errorJson = new JSONObject(new String(data, "UTF-8"));

                                // getString throws when error_description is absent. The outer
                                // catch then swallows it and leaves the flag unset, so loginFailed
                                // shows the generic message.
                                String description = errorJson.getString("error_description");
                                if (description != null)
                                    if (!description.trim().isEmpty())//if message exists, then need show it, or a default message should be shown
                                    {
                                        errorMessage = description;
                                    }

                                // invalid_grant on a code-based login tells the presenter that
                                // registration with an authorization code is needed. On a password
                                // login, the presenter gets the server description, or null if
                                // that was blank.
                                if (errorJson.has("error") && errorJson.getString("error").equals("invalid_grant")) {
                                    messageShown[0] = true;
                                    reportFailure(startedAt, "login", statusCode, "invalid_grant");
                                    if (isPresenterAvailable()) {
                                        if (authorizationBased)
                                            mPresenterWeakReference.get().onRegisterWithAuthorizationCodeRequired();
                                        else
                                            mPresenterWeakReference.get().onLoginAttemptFailedWithMessage(errorMessage);
                                    }
                                } else if (errorJson.has("error") && "Requires2FA".equals(errorJson.getString("error"))) {
                                    messageShown[0] = true;
                                    if (isPresenterAvailable()) {
                                        String errorDescription = errorJson.getString("error_description");
                                        mPresenterWeakReference.get().onTwoFactorLoginRequired(errorDescription, password, authorizationCode);
                                    }
                                } else {
                                    //just show Normal server errors
                                    messageShown[0] = true;
                                    reportFailure(startedAt, "login", statusCode, "rejected");
                                    if (isPresenterAvailable()) {
                                        mPresenterWeakReference.get().showErrorMessage(errorMessage == null ? R.string.an_error_occurred : errorMessage);
                                    }
                                }
                                break;
                            // Same handling as the verification request's 429 case, reported under
                            // the login step.
                            case 429:
                                try {
                                    JSONObject rateLimitJson = new JSONObject(new String(data, "UTF-8"));

                                    String serverMessage = null;
                                    if (rateLimitJson.has("message")) {
                                        serverMessage = rateLimitJson.getString("message");
                                    }

                                    if (serverMessage != null)
                                        if (!serverMessage.trim().isEmpty())//if message exists, then need show it, or a default message should be shown
                                        {
                                            errorMessage = serverMessage;
                                        }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                //just show Normal server errors
                                messageShown[0] = true;
                                reportFailure(startedAt, "login", statusCode, "rate_limited");
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage == null ? R.string.too_many_requests : errorMessage);
                                }
                                break;
                            case 500://server error codes
                            case 503:
                                messageShown[0] = true;
                                reportFailure(startedAt, "login", statusCode, "server_error");
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                                }
                                break;
                        }

                    } catch (JSONException | UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                // Map.put overwrites this value in either branch, so the final grant type depends
                // only on whether the code is null. Example: login("abc") sends code=abc,
                // grant_type=authorization_code and client_id, with no userName or password.
                params.put("grant_type", "password");

                if (authorizationCode != null) {
                    params.put("code", authorizationCode);
                    params.put("grant_type", "authorization_code");
                } else {
                    params.put("password", password);
                    params.put("userName", phoneNumber);
                    params.put("grant_type", "password");
                }
                params.put("client_id", Config.getClientId());

                return params;
            }
        };

        // A 30000 ms timeout with 0 retries gives one attempt.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mLoginRequest);
    }

    private void switchAccount(String phoneNumber, String password, String authorizationCode) {
        // With no signed-in user there is nothing to sign out of. The flow falls back to a plain
        // login with switchingAccount false, so analytics logs login rather than switch_account.
        if (!SharedPreference.Default.getInstance().isLoggedIn()) {
            login(false, phoneNumber, password, authorizationCode);
            return;
        }

        HashMap<String, String> signInParams = new HashMap<>();

        SharedPreference.Default sharedPref = SharedPreference.Default.getInstance();

        // The stored refresh token from secure preferences is the only field in the sign-out body.
        signInParams.put("RefreshToken", SharedPreference.SecureDefault.getInstance().getRefreshToken());

        // Read before the sign-out request is sent, then handed along with the new credentials to
        // the success callback.
        String username = sharedPref.getUsername();
        String userId = sharedPref.getUserId();

        // Success goes to RequestResponseCallback with kind 1, and errors go to handleLogoutError.
        // Both are also POST requests.
        mLogoutRequest = new JsonObjectRequest(1,
                Endpoints.ACCOUNT.SIGN_OUT, new JSONObject(signInParams),
                new RequestResponseCallback(this, username, userId, phoneNumber, password, authorizationCode, 1),
                error -> handleLogoutError(this, error));

        mLogoutRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(mLogoutRequest);
    }

    // Entry points used by the listener classes.
    public static void handleLoginError(RegisterRequest request, long startedAt, boolean[] messageShown, VolleyError error) {
        request.loginFailed(startedAt, messageShown, error);
    }

    public static void handleVerificationCodeError(RegisterRequest request, long startedAt, boolean[] messageShown, VolleyError error) {
        request.verificationCodeFailed(startedAt, messageShown, error);
    }

    /**
     * Carries the values captured in switchAccount into onLogoutSucceeded, which uses them to log
     * the old account and log in the new one.
     */
    public static void handleLogoutSuccess(RegisterRequest request, String username, String userId, String phoneNumber, String password, String authorizationCode, JSONObject response) {
        request.onLogoutSucceeded(username, userId, phoneNumber, password, authorizationCode, response);
    }

    public static void handleLogoutError(RegisterRequest request, VolleyError error) {
        request.onLogoutFailed(error);
    }

    /**
     * The switch on the verification-code 400 path uses this helper, while the success path calls
     * login directly. Both end in the same login: by token for a Google sign-up, else by password.
     */
    private static void performLogin(RegisterRequest request, String phoneNumber, String password, String idToken) {
        request.login(false, phoneNumber, password, idToken);
    }

    /**
     * Returns 0 when there is no response to read. For example, an error without a networkResponse
     * is recorded with status 0.
     */
    private static int statusOf(VolleyError error) {
        if (error != null && error.networkResponse != null) return error.networkResponse.statusCode;
        return 0;
    }

    /** Logs a register-flow failure to PatoghAnalytics. */
    private static void reportRegisterFailure(String step, String reason, long startedAt, int status, Throwable error) {
        java.util.HashMap<String, Object> metadata = new java.util.HashMap<>();
        metadata.put("step", step);
        metadata.put("status", status);
        com.drarotor.pasaj.analytics.PatoghAnalytics.flowFailure("FLOW_REGISTER", reason, startedAt, error, metadata);
    }

    /** Logs a register-flow success to PatoghAnalytics. */
    private static void reportRegisterSuccess(String step, long startedAt) {
        // Only the step name is attached as metadata.
        com.drarotor.pasaj.analytics.PatoghAnalytics.flowSuccess("FLOW_REGISTER", startedAt, Collections.singletonMap("step", step));
    }

    /**
     * Takes its arguments in a different order from reportRegisterFailure and always passes a null
     * throwable. It is used for status codes handled in parseNetworkError.
     */
    private static void reportFailure(long startedAt, String step, int status, String reason) {
        reportRegisterFailure(step, reason, startedAt, status, null);
    }

    /**
     * Cancels whichever of the three requests have been created. Volley delivers nothing to the
     * listeners of a cancelled request, so neither the presenter nor analytics hears from it
     * afterwards.
     */
    public void cancelRequest() {
        if (mSendRegistrationCodeRequest != null) {
            mSendRegistrationCodeRequest.cancel();
        }
        if (mLogoutRequest != null) {
            mLogoutRequest.cancel();
        }
        if (mLoginRequest != null) {
            mLoginRequest.cancel();
        }
    }

    /**
     * Google sign-up: the password is null and the call never switches accounts, so an
     * AlreadyRegistered reply leads to a token login.
     */
    public void requestAuthorizationBaseRegisterVerificationCode(String phoneNumber, String idToken, String invitationCode) {
        requestRegisterVerificationCode(false, phoneNumber, null, idToken, invitationCode);
    }

    /**
     * Password sign-up. switchingAccount decides whether an AlreadyRegistered reply signs out
     * first or logs in directly.
     */
    public void requestPasswordBaseRegisterVerificationCode(boolean switchingAccount, String phoneNumber, String password, String invitationCode) {
        requestRegisterVerificationCode(switchingAccount, phoneNumber, password, null, invitationCode);
    }

    /**
     * Password-based switch. It signs out first only when someone is logged in.
     */
    public void switchAccount(String phoneNumber, String password) {
        switchAccount(phoneNumber, password, null);
    }

    /**
     * Code-only login: phoneNumber and password are null, so getParams sends the
     * authorization_code grant.
     */
    public void login(String authorizationCode) {
        login(false, null, null, authorizationCode);
    }

    /**
     * Code-only switch. If nobody is logged in, it becomes a plain code login.
     */
    public void switchAccount(String authorizationCode) {
        switchAccount(null, null, authorizationCode);
    }

}

/*
 * Sends the account requests behind the profile step of sign-up through the shared Volley queue
 * and reports each outcome to a presenter that is held weakly. Username availability and username
 * suggestion lookups are GET requests, and each new one cancels its own earlier request.
 * Registration is a JSON POST whose 200 reply, handled inside parseNetworkResponse, logs sign-up
 * analytics and then either logs in directly or signs out the current account first. Login is a
 * form-encoded token POST whose reply stores the logged-in state and tells the presenter that
 * registration finished. All five requests use a 30 second timeout with no retries, and the four
 * requests other than sign-out map HTTP error statuses to presenter messages before their error
 * listener runs.
 */
package com.drarotor.pasaj.component.fragment.intro.register.profile.info;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.drarotor.pasaj.FirebaseAnalyticsSingleton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.service.FirebaseID;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs the register profile info requests, with {@link RegisterProfileInfoContract.Presenter} handling the callbacks
 */

public class RegisterProfileInfoRequest {

    /**
     * Each request field holds the most recent request of its kind so that cancelRequest can stop
     * it; the username check and suggestion fields also let a new call cancel the previous one.
     */
    private StringRequest mLoginRequest;
    private JsonObjectRequest mRegisterRequest;
    /**
     * The presenter is held weakly so this object does not keep it alive, and every presenter call
     * below is guarded by isPresenterAvailable.
     */
    private WeakReference<RegisterProfileInfoContract.Presenter> mPresenterWeakReference;
    private JsonObjectRequest mLogoutRequest;
    private JsonObjectRequest mCheckUsernameRequest;
    private JsonObjectRequest mUsernameSuggestionsRequest;

    public RegisterProfileInfoRequest(RegisterProfileInfoContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Returns true only when the reference is set and the presenter has not been collected, so
     * replies that arrive after the presenter is gone are dropped.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * The name counts as available when the reply has no "e" key or that key holds JSON null. For
     * example, {"e":"taken"} leads to onUsernameNotAvailable("taken"), and {} leads to
     * onUsernameIsAvailable().
     */
    private void handleCheckUsernameResponse(JSONObject result) {
        boolean usernameIsAvailable = !result.has("e") || result.isNull("e");
        if (isPresenterAvailable()) {
            if (usernameIsAvailable)
                mPresenterWeakReference.get().onUsernameIsAvailable();
            else
                mPresenterWeakReference.get().onUsernameNotAvailable(result.optString("e"));
            // The suggestions are passed on in both cases, using the same reply object that was
            // used for the availability check.
            mPresenterWeakReference.get().showUsernameSuggestions(result);
        }
    }

    /**
     * Only connectivity failures and timeouts produce a message here; HTTP status messages were
     * already sent from parseNetworkError, which Volley runs before it delivers the error.
     */
    private void handleCheckUsernameError(VolleyError error) {
        if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    private static void handleRegisterResponse(JSONObject result) {

    }

    /**
     * The progress bar is hidden for any failure, but only a connectivity failure or timeout adds
     * a message here; status-based messages come from the request's parseNetworkError.
     */
    private void handleCompleteRegistrationError(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideProgressBar();
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    private void handleUsernameSuggestionsResponse(JSONObject result) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUsernameSuggestions(result);
    }

    private void handleUsernameSuggestionsError(VolleyError error) {
        if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    /**
     * googleToken is the authorization code that login was given, and accountSwitchRequested
     * decides which analytics event is logged.
     */
    private void handleLoginResponse(String googleToken, boolean accountSwitchRequested, String response) {

        Logger.log(RegisterProfileInfoRequest.class, "Login response received");

        try {
            JSONObject topObject = new JSONObject(response);
            // Logged-in state is saved from the token reply before the presenter is told; a reply
            // that cannot be parsed skips both, and the analytics below are skipped too.
            Config.loggedInOperations(topObject);
            if (isPresenterAvailable())
                mPresenterWeakReference.get().onSuccessfulRegister();
        } catch (JSONException e) {
            // A token reply that is not valid JSON hides the progress bar and shows the
            // registered-but-not-logged-in message, then returns before any analytics are logged.
            e.printStackTrace();
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().hideProgressBar();
                mPresenterWeakReference.get().showRegisterWasSuccessButNotLogin();
            }
            return;
        }

        // The Firebase id is sent and the login event logged only when the reply was parsed.
        FirebaseID.send();
        // An empty or null token means the password path. This must match what login() sent, where
        // only a non-empty code picks the code grant.
        boolean loggedInWithPassword = TextUtils.isEmpty(googleToken);
        // For example, handleLoggedOut calls login(true, …) with a non-empty code, and that
        // produces a "switch_account" event with method "google".
        Bundle params = new Bundle();
        params.putString("method", loggedInWithPassword ? "password" : "google");
        if (accountSwitchRequested)
            FirebaseAnalyticsSingleton.getInstance().logEvent("switch_account", params);
        else
            FirebaseAnalyticsSingleton.getInstance().logEvent("login", params);
    }

    /**
     * The progress bar is hidden for every failure. Only a ClientError, which is Volley's type for
     * a 4xx status, shows the registered-but-not-logged-in message. A 400 can therefore show both
     * the server's description from parseNetworkError and this message, while 5xx and network
     * failures add nothing here.
     */
    private void handleLoginError(VolleyError error) {

        if (isPresenterAvailable())
            mPresenterWeakReference.get().hideProgressBar();

        if (error instanceof ClientError && isPresenterAvailable()) {
            mPresenterWeakReference.get().showRegisterWasSuccessButNotLogin();
        }

    }

    /**
     * The sign-out reply body is not read; the username and id were captured when the sign-out
     * request was built. Local logged-out operations run before the new login is sent, and that
     * login is flagged as an account switch.
     */
    private void handleLoggedOut(String username, String userId, String phoneNumber, String password, String googleToken, JSONObject response) {

        Logger.log(RegisterProfileInfoRequest.class, "Logged out from \"" + username + "\" (" + userId + ")");

        Config.loggedOutOperations(false);

        login(true, phoneNumber, password, googleToken);
    }

    /**
     * Runs when the sign-out request fails. The local logged-out operations in handleLoggedOut are
     * skipped and no login is sent. A connectivity failure or timeout shows the internet message,
     * a 4xx shows the generic message, and any other failure only hides the progress bar.
     */
    private void handleSwitchAccountError(VolleyError error) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().hideProgressBar();
        if(error instanceof NetworkError || error instanceof TimeoutError) {
            if(isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
        else if(error instanceof ClientError) {
            if(isPresenterAvailable())
                mPresenterWeakReference.get().showErrorMessage(R.string.an_error_occurred);
        }
    }

    /**
     * Without a stored session there is nothing to sign out, so the code goes straight to login
     * with the switch flag false, and the event logged is "login".
     */
    private void switchAccount(String phoneNumber, String password, String googleToken) {

        SharedPreference.Default sharedPreference = SharedPreference.Default.getInstance();
        if (!sharedPreference.isLoggedIn()) {
            login(false, phoneNumber, password, googleToken);
            return;
        }

        Map<String, String> body = new HashMap<>();
        SharedPreference.SecureDefault secureSharedPreference = SharedPreference.SecureDefault.getInstance();
        // The sign-out body is {"RefreshToken": <stored refresh token>}, built from the secure
        // preferences.
        body.put("RefreshToken", secureSharedPreference.getRefreshToken());
        // The old identity is read now, while the old account is still stored, and is used only
        // for the log line in handleLoggedOut.
        String oldUsername = sharedPreference.getUsername();
        String oldUserId = sharedPreference.getUserId();
        mLogoutRequest = new JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.SIGN_OUT, new JSONObject(body), response -> handleLoggedOut(oldUsername, oldUserId, phoneNumber, password, googleToken, response), this::handleSwitchAccountError);
        // A 30000 ms timeout with 0 retries means the sign-out POST is sent at most once.
        mLogoutRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(mLogoutRequest);
    }

    /**
     * Cancels the sign-out, login and registration requests if they exist; Volley delivers no
     * listener callbacks for a cancelled request. The null checks make it safe to call before any
     * of these requests has been created.
     */
    public void cancelRequest() {

        if (mLogoutRequest != null)
            mLogoutRequest.cancel();

        if (mLoginRequest != null)
            mLoginRequest.cancel();

        if (mRegisterRequest != null)
            mRegisterRequest.cancel();

    }

    /**
     * This method calls check username request
     *
     * @param username The username that is being checked for availability
     */
    public void checkUsernameAvailability(String username) {
        final String endpoint = Endpoints.ACCOUNT.CHECK_USERNAME;
        // appendQueryParameter percent-encodes the value, so the username "a b" is sent as
        // username=a%20b.
        Uri.Builder uriBuilder = Uri.parse(endpoint).buildUpon();
        uriBuilder.appendQueryParameter("username", username);

        // Cancelling the earlier check means only the newest username's reply reaches
        // handleCheckUsernameResponse, for example while the user is still typing.
        if (mCheckUsernameRequest != null)
            mCheckUsernameRequest.cancel();

        mCheckUsernameRequest = new JsonObjectRequest(Request.Method.GET, uriBuilder.build().toString(), null
                , this::handleCheckUsernameResponse,
                this::handleCheckUsernameError) {
            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Version", String.valueOf(607));

                return headers;
            }

            // Volley calls this before it delivers the error to the listener. The method sends a
            // presenter message based on the status and still returns the parent's result, so the
            // error listener runs afterwards as usual.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError != null && volleyError.networkResponse != null) {

                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 400:
                        case 404: {
                            String message = null;
                            try {
                                // For 400 or 404, the server's "message" field is used when it is
                                // present and not blank, and an_error_occurred is shown otherwise;
                                // {"message":"  "} therefore shows the generic text. A body that
                                // is not valid JSON is caught here and nothing is shown.
                                String json = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(json);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;

                                if (isPresenterAvailable())
                                    mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.an_error_occurred);
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 401: {
                            isPresenterAvailable();
                            break;
                        }
                        case 429: {
                            String message = null;
                            // Unlike the 400/404 branch, the presenter call for 429 sits outside
                            // the try block, so too_many_requests is still shown when the body
                            // cannot be parsed.
                            try {
                                final String userJson = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(userJson);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.too_many_requests);
                            break;
                        }
                        // 500 and 503 show a fixed message without reading the body. Any status
                        // not listed in this switch, such as 403 or 502, shows nothing here.
                        case 500:
                        case 503: {
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            break;
                        }
                    }

                }

                return super.parseNetworkError(volleyError);
            }
        };
        mCheckUsernameRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mCheckUsernameRequest);
    }

    /**
     * This method calls the register request
     *
     * @param phoneNumber       Phone number of the user that is registering
     * @param password          The password of the user that is registering
     * @param authorizationCode The token that will be used in login
     * @param invitationCode    The invitation code sent with the registration, if any
     * @param verificationCode  The verification code sent with the registration
     * @param name              The name of the user that is registering
     * @param username          The username of the user that is registering
     */
    public void completeRegistration(boolean isAccountSwitch, String phoneNumber, String password, String authorizationCode, String invitationCode, String verificationCode, String name, String username) {
        Map<String, String> body = new HashMap<>();
        body.put("phoneNumber", phoneNumber);
        // A null or empty authorization code selects the password path, which puts "password" in
        // the body; otherwise the code is sent as "idToken". For example, a code of "" sends the
        // password. The login grant is chosen by the same emptiness test.
        boolean passwordWasUsed = (authorizationCode == null || authorizationCode.isEmpty());
        if (passwordWasUsed) {
            body.put("password", password);
        } else {
            body.put("idToken", authorizationCode);
        }
        // The invitation code is left out of the body when it is null or empty, while the
        // verification code, username and full name are always included.
        if (!TextUtils.isEmpty(invitationCode))
            body.put("invitationCode", invitationCode);

        body.put("verificationCode", verificationCode);
        body.put("userName", username);
        body.put("fullName", name);

        // With a non-null body, this two-argument JsonObjectRequest constructor sends a POST. The
        // success path is handled in parseNetworkResponse below, not in the listener.
        mRegisterRequest = new JsonObjectRequest(Endpoints.ACCOUNT.REGISTER
                , new JSONObject(body), RegisterProfileInfoRequest::handleRegisterResponse, this::handleCompleteRegistrationError) {

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                SharedPreference.Default sharedPreference = SharedPreference.Default.getInstance();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                // Registration also sends the client id, referred flavor and MDI headers, which
                // the two GET lookups do not send.
                headers.put("X-Client-Id", Config.getClientId());
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sharedPreference)));
                headers.put("x-client-mdi", Config.getClientMDI());

                return headers;
            }

            // Maps error statuses to presenter messages in the same way as the username check.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError != null && volleyError.networkResponse != null) {

                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 400:
                        case 404: {
                            String message = null;
                            try {
                                String json = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(json);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;

                                if (isPresenterAvailable())
                                    mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.an_error_occurred);
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 401: {
                            isPresenterAvailable();
                            break;
                        }
                        case 429: {
                            String message = null;
                            try {
                                final String userJson = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(userJson);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.too_many_requests);
                            break;
                        }
                        case 500:
                        case 503: {
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            break;
                        }
                    }
                }

                return super.parseNetworkError(volleyError);
            }

            // Volley runs this on its worker thread before the listener is called. Only an exact
            // 200 status triggers the sign-up analytics and the follow-up login, so a 201 reply is
            // parsed and delivered without logging in.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if (response.statusCode == HttpURLConnection.HTTP_OK) {
                    HashMap<String, Object> eventParams = new HashMap<>();
                    eventParams.put("registered", true);
                    eventParams.put("method", passwordWasUsed ? "password" : "google");
                    // The same registration is reported twice: to the in-app analytics with a
                    // "registered" flag, and to Firebase as "sign_up".
                    PatoghAnalytics.reportEvent("User_Registered", eventParams);
                    Log.d("EVENT_REPORT_METRICA", "REPORT CALLED: eventParams=" + eventParams);

                    Bundle params = new Bundle();
                    params.putString("sign_up_method", passwordWasUsed ? "password" : "google");
                    FirebaseAnalyticsSingleton.getInstance().logEvent("sign_up", params);

                    // The same password and authorization code are passed on, so the login uses
                    // the same grant type as the registration. An account switch signs the current
                    // account out before logging in.
                    if (isAccountSwitch)
                        switchAccount(phoneNumber, password, authorizationCode);
                    else
                        login(false, phoneNumber, password, authorizationCode);
                }

                // The parent method parses the body as JSON. If that parse fails, the error is
                // delivered to handleCompleteRegistrationError even though the login above has
                // already been queued.
                return super.parseNetworkResponse(response);
            }
        };
        mRegisterRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mRegisterRequest);

    }

    /**
     * Requests username suggestions for the given full name, sent as the fullName query parameter
     * and encoded the same way as the username check.
     */
    public void getUsernameSuggestions(String name) {

        final String endpoint = Endpoints.ACCOUNT.USERNAME_SUGGESTION;
        Uri.Builder uriBuilder = Uri.parse(endpoint).buildUpon();
        uriBuilder.appendQueryParameter("fullName", name);

        // As with the username check, any earlier suggestion request is cancelled, so only the
        // latest name's suggestions are delivered.
        if (mUsernameSuggestionsRequest != null)
            mUsernameSuggestionsRequest.cancel();
        mUsernameSuggestionsRequest = new JsonObjectRequest(Request.Method.GET, uriBuilder.build().toString(), null
                , this::handleUsernameSuggestionsResponse,
                this::handleUsernameSuggestionsError){

            @Override
            public Map<String, String> getHeaders() {

                Map<String, String> headers = new HashMap<>();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Version", String.valueOf(607));

                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError != null && volleyError.networkResponse != null) {

                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 400:
                        case 404: {
                            String message = null;
                            try {
                                String json = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(json);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;

                                if (isPresenterAvailable())
                                    mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.an_error_occurred);
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 401: {
                            isPresenterAvailable();
                            break;
                        }
                        case 429: {
                            String message = null;
                            try {
                                final String userJson = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(userJson);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.too_many_requests);
                            break;
                        }
                        case 500:
                        case 503: {
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            break;
                        }
                    }

                }

                return super.parseNetworkError(volleyError);
            }
        };
        mUsernameSuggestionsRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mUsernameSuggestionsRequest);
    }

    /**
     * Posts the token request. It is public and is also called after registration and after
     * sign-out, where accountSwitchRequested is true.
     */
    public void login(boolean accountSwitchRequested, String phoneNumber, String password, String authorizationCode) {
        mLoginRequest = new StringRequest(Request.Method.POST,
                Endpoints.TOKEN.LOGIN, response -> {
                    // Both branches pass the code through unchanged or as null, and
                    // handleLoginResponse treats null and empty the same way.
                    if (authorizationCode != null)
                        handleLoginResponse(authorizationCode, accountSwitchRequested, response);
                    else
                        handleLoginResponse(null, accountSwitchRequested, response);
                },
                this::handleLoginError) {
            @Override
            public String getBodyContentType() {
                // The body is form-encoded; Volley builds it from getParams using the encoding
                // from getParamsEncoding.
                return "application/x-www-form-urlencoded";
            }

            @Override
            public Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                // A non-empty authorization code picks the code grant; otherwise the phone number
                // is sent as the user name with a password grant. An empty code takes the
                // password grant.
                if (!TextUtils.isEmpty(authorizationCode)) {
                    params.put("code", authorizationCode);
                    params.put("grant_type", "authorization_code");
                } else {
                    params.put("password", password);
                    params.put("userName", phoneNumber);
                    params.put("grant_type", "password");
                }
                // client_id is added for both grant types.
                params.put("client_id", Config.getClientId());

                return params;
            }

            @Override
            public String getParamsEncoding() {
                // UTF-8 is used to encode the form parameters, so non-ASCII passwords or codes are
                // sent as UTF-8 percent-escapes.
                return "UTF-8";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                SharedPreference.Default sharedPreference = SharedPreference.Default.getInstance();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                // The device OS level, brand and model are sent along with the client headers, but
                // only on the login request.
                headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                headers.put("x-client-mdi", Config.getClientMDI());
                headers.put("X-Device-Brand", Build.BRAND);
                headers.put("X-Device-Model", Build.MODEL);
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("X-Client-Version-Name", "12.02");
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sharedPreference)));
                return headers;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {

                if (volleyError != null && volleyError.networkResponse != null) {

                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 400:
                        case 404: {
                            String message = null;
                            try {
                                String json = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(json);
                                // The login endpoint's 400 and 404 bodies are read from
                                // "error_description" instead of "message". getString throws when
                                // that key is missing, so such a body shows nothing here, and
                                // handleLoginError then still shows the
                                // registered-but-not-logged-in message for the 4xx.
                                String serverMessage = object.getString("error_description");
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;

                                if (isPresenterAvailable())
                                    mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.an_error_occurred);
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 401: {
                            isPresenterAvailable();
                            break;
                        }
                        case 429: {
                            String message = null;
                            try {
                                final String userJson = new String(response.data, "UTF-8");
                                JSONObject object = new JSONObject(userJson);
                                String serverMessage = object.has("message") ? object.getString("message") : null;
                                if (serverMessage != null && !serverMessage.trim().isEmpty())
                                    message = serverMessage;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(message != null ? message : R.string.too_many_requests);
                            break;
                        }
                        case 500:
                        case 503: {
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            break;
                        }
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };
        // A 30 second timeout with no retries means a timed-out login surfaces as a TimeoutError,
        // which handleLoginError answers only by hiding the progress bar.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mLoginRequest);
    }

}

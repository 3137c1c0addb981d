/*
 * Drives the server side of password recovery and the sign-in that follows it, reporting each
 * outcome to a presenter held only weakly. changePassword posts the phone number, new password and
 * code; on success it either signs in directly, or, when attached and a user is logged in, first
 * signs out with the stored refresh token and only then signs in with the new credentials.
 * sendVoiceCallRequest asks for the code by phone call. Each request overrides parseNetworkError
 * to map HTTP status codes to presenter messages, while ChangePasswordVolleyCallback routes
 * connectivity errors back to private handlers through the static dispatch methods.
 */
package com.drarotor.pasaj.profile.change.password.verify;

import android.os.Build;
import android.os.Bundle;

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

public class ChangePasswordVerificationRequest {
    /**
     * Each field holds the latest request of its kind; a new call replaces the reference without
     * cancelling the earlier request.
     */
    private JsonObjectRequest mChangeRequest, mVoiceCallRequest, mLogoutRequest;
    private StringRequest mLoginRequest;
    /**
     * Weak so that a pending request does not keep the presenter alive; every presenter call below
     * is guarded by isPresenterAvailable and does nothing once the presenter is collected.
     */
    private WeakReference<ChangePasswordVerificationContract.Presenter> mPresenterWeakReference;

    public ChangePasswordVerificationRequest(ChangePasswordVerificationContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * These static entry points let ChangePasswordVolleyCallback, which holds only a request
     * reference, reach the private handlers below.
     */
    public static void dispatchSwitchAccountError(ChangePasswordVerificationRequest request, VolleyError error) {
        request.handleSwitchAccountError(error);
    }

    public static void dispatchVoiceCallResponse(ChangePasswordVerificationRequest request, JSONObject response) {
        request.handleVoiceCallResponse(response);
    }

    public static void dispatchVoiceCallError(ChangePasswordVerificationRequest request, VolleyError error) {
        request.handleVoiceCallError(error);
    }

    public static void dispatchLoginError(ChangePasswordVerificationRequest request, VolleyError error) {
        request.handleLoginError(error);
    }

    public static void dispatchChangePasswordError(ChangePasswordVerificationRequest request, VolleyError error) {
        request.handleChangePasswordError(error);
    }

    /**
     * False once the presenter has been garbage-collected, which silently drops every UI update.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * Cancels whichever of the password-change, login and voice-call requests exist, after which
     * Volley delivers neither response nor error to their listeners; null fields, meaning the
     * request was never made, are skipped.
     */
    public void cancelRegisterReq() {
        if (mChangeRequest != null)
            mChangeRequest.cancel();

        if (mLoginRequest != null)
            mLoginRequest.cancel();

        if (mVoiceCallRequest != null)
            mVoiceCallRequest.cancel();
    }

    /**
     * attached picks the follow-up after success: true goes through switchAccount, false runs
     * loggedOutOperations and signs in directly. The three values are sent as a JSON body.
     */
    public void changePassword(boolean attached, String username, String password, String verificationCode) {

        final Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", username);
        params.put("password", password);
        params.put("verificationCode", verificationCode);

        // The success lambda keeps attached and the credentials for the sign-in that follows;
        // error listener type 3 routes failures to handleChangePasswordError.
        mChangeRequest = new JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.RECOVER_PASSWORD,
                new JSONObject(params),
                response -> handleChangePasswordResponse(attached, username, password, response), new ChangePasswordVolleyCallback(this, 3)) {

            // Built on each call, so Accept-Language reflects the locale preference at the moment
            // the request is sent.
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept-Language",SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Id", Config.getClientId());
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("x-client-mdi", Config.getClientMDI());

                return headers;
            }

            // Volley calls this before handing the error to the error listener, so a
            // status-specific message is shown here and the listener still receives the returned
            // error. Statuses not listed, such as 403, and errors without a network response show
            // nothing here.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError != null && volleyError.networkResponse != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 503:
                        case 500:
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                        // For 429 a non-blank message field in the body wins; a missing body,
                        // non-JSON body or blank message falls back to too_many_requests. Example:
                        // {"message":"  "} trims to empty, so the fallback string is shown.
                        case 429:
                            String message = null;
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                String m = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (m != null && !m.trim().isEmpty())
                                    message = m;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.too_many_requests : message);
                            }
                            break;
                        // A 401 shows nothing to the user.
                        case 401:
                            if (isPresenterAvailable()) {
                                // unauthorized responses show nothing
                            }
                            break;
                        // Unlike 429, the presenter call sits inside the try, so a body that fails
                        // to parse as JSON shows no message at all.
                        case 404:
                        case 400:
                            message = null;
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                String m = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (m != null && !m.trim().isEmpty())
                                    message = m;

                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.an_error_occurred : message);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                return super.parseNetworkError(volleyError);
            }
        };
        // 30000 ms timeout with zero retries: one attempt, and after 30 seconds without a reply
        // Volley reports a TimeoutError, which handleChangePasswordError turns into the
        // network-failed message.
        mChangeRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(mChangeRequest);
    }

    /**
     * The response body is not read; only success matters. The non-attached path runs
     * Config.loggedOutOperations(false) before login, matching the step the attached path takes
     * after signing out.
     */
    private void handleChangePasswordResponse(boolean attached, String username, String password, JSONObject response) {
        if(attached) {
            switchAccount(username, password);
        } else {
            Config.loggedOutOperations(false);
            login(false, username, password);
        }
    }

    /**
     * Only connectivity failures (NetworkError, which includes no-connection, and TimeoutError)
     * are reported here; HTTP error statuses were already handled in parseNetworkError, and other
     * error types are dropped.
     */
    private void handleChangePasswordError(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showNetWorkFailedMessage();
            }
        }
    }

    /**
     * loggedIn only selects the analytics event name: true logs switch_account, false logs login,
     * both with method=password. If the body is not JSON, loggedInOperations and the success
     * message are skipped, but FirebaseID.send and the analytics event still run.
     */
    private void handleLoginResponse(boolean loggedIn, String response) {
        try {
            Config.loggedInOperations(new JSONObject(response));
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showPasswordChangeSuccessful();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FirebaseID.send();

        Bundle bundle = new Bundle();
        bundle.putString("method", "password");
        if(loggedIn)
            FirebaseAnalyticsSingleton.getInstance().logEvent("switch_account", bundle);
        else FirebaseAnalyticsSingleton.getInstance().logEvent("login", bundle);
    }

    /**
     * Same connectivity-only rule as handleChangePasswordError; status errors from the login
     * endpoint are reported by its parseNetworkError.
     */
    private void handleLoginError(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showNetWorkFailedMessage();
            }
        }
    }

    /**
     * With a non-null JSON body and no method argument, JsonObjectRequest sends a POST. Callback
     * type 0 receives the parsed success body, type 1 the errors.
     */
    public void sendVoiceCallRequest(String phoneNumber) {

        final Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);

        mVoiceCallRequest = new JsonObjectRequest(Endpoints.ACCOUNT.SEND_PASSWORD_RECOVERY_CODE_VIA_CALL,
                new JSONObject(params),
                new ChangePasswordVolleyCallback(this, 0), new ChangePasswordVolleyCallback(this, 1)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Accept-Language",SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Version", String.valueOf(607));
                return headers;
            }

            // Same status-to-message mapping as the password-change request.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError != null && volleyError.networkResponse != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 503:
                        case 500:
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                        case 429:
                            String message = null;
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                String m = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (m != null && !m.trim().isEmpty())
                                    message = m;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.too_many_requests : message);
                            }
                            break;
                        case 401:
                            if (isPresenterAvailable()) {
                                // unauthorized responses show nothing
                            }
                            break;
                        case 404:
                        case 400:
                            message = null;
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                String m = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (m != null && !m.trim().isEmpty())
                                    message = m;

                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.an_error_occurred : message);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }
                return super.parseNetworkError(volleyError);
            }

            // Runs before the body is parsed, so a 200 shows showVoiceCallRequested at once; other
            // 2xx codes skip it. If super then fails to parse the JSON, the ParseError goes to
            // handleVoiceCallError, which ignores it, leaving only that notice.
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                if(response.statusCode == 200) {
                    if (isPresenterAvailable()) {
                        mPresenterWeakReference.get().showVoiceCallRequested();
                    }
                }
                return super.parseNetworkResponse(response);
            }
        };
        // 120000 ms, two minutes, for the single attempt; zero retries means no second call is
        // placed after a timeout.
        mVoiceCallRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().getRequestQueue().add(mVoiceCallRequest);
    }

    /**
     * After a successful parse, a message field in the body is passed to showVoiceMessage on top
     * of the earlier showVoiceCallRequested; without the field nothing more is shown.
     */
    private void handleVoiceCallResponse(JSONObject response) {
        if(response.has("message") && isPresenterAvailable()) {
            try {
                mPresenterWeakReference.get().showVoiceMessage(response.getString("message"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A ParseError from an unreadable success body also lands here and is ignored, as are all
     * non-connectivity errors.
     */
    private void handleVoiceCallError(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().showNetWorkFailedMessage();
            }
        }
    }

    /**
     * With no user logged in there is nothing to sign out, so it falls back to login(false) and
     * analytics records login rather than switch_account. Otherwise it posts the stored refresh
     * token to the sign-out endpoint, and the new sign-in starts only after that succeeds.
     */
    private void switchAccount(String username, String password) {
        if (!SharedPreference.Default.getInstance().isLoggedIn()) {
            login(false, username, password);
        } else {
            final Map<String, String> params = new HashMap<>();
            final SharedPreference.Default sharedPrefDefault = SharedPreference.Default.getInstance();
            final SharedPreference.SecureDefault securePrefDefault = SharedPreference.SecureDefault.getInstance();

            params.put("RefreshToken", securePrefDefault.getRefreshToken());


            // Read when the sign-out is queued, so the later log line names the account that was
            // active at this point.
            final String currentUsername = sharedPrefDefault.getUsername();
            final String currentUserId = sharedPrefDefault.getUserId();

            // Error type 4 falls to the default branch of ChangePasswordVolleyCallback and reaches
            // handleSwitchAccountError; when the sign-out fails, login is never attempted.
            mLogoutRequest = new JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.SIGN_OUT,
                    new JSONObject(params), response -> handleSwitchAccountResponse(currentUsername, currentUserId, username, password, response), new ChangePasswordVolleyCallback(this, 4));
            mLogoutRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            VolleySingleton.getInstance().getRequestQueue().add(mLogoutRequest);
        }
    }

    /**
     * Builds a form-encoded password-grant token request; Volley reads getParams when it builds
     * the body, encoded as UTF-8 per getParamsEncoding, so the captured username and password are
     * sent as userName and password.
     */
    private void login(boolean loggedIn, String username, String password) {
        mLoginRequest = new StringRequest(Request.Method.POST, Endpoints.TOKEN.LOGIN,
                response -> handleLoginResponse(loggedIn, response), new ChangePasswordVolleyCallback(this, 2)) {

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

            // Same mapping as the other requests except 400 and 404, which read error_description;
            // a 401 shows nothing here or in handleLoginError, since Volley reports it as
            // AuthFailureError.
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                if (volleyError != null && volleyError.networkResponse != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case 503:
                        case 500:
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                        case 429:
                            String message = null;
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                String m = jsonObject.has("message") ? jsonObject.getString("message") : null;
                                if (m != null && !m.trim().isEmpty())
                                    message = m;
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            if (isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.too_many_requests : message);
                            }
                            break;
                        case 401:
                            if (isPresenterAvailable()) {
                                // unauthorized responses show nothing
                            }
                            break;
                        case 404:
                        case 400:
                            // The login endpoint reports errors in error_description rather than
                            // message. When the key is absent the generic error string is shown.
                            try {
                                JSONObject jsonObject = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));
                                message = jsonObject.optString("error_description", null);
                                // A present but blank error_description, such as "   ", is also
                                // reset to null and falls back to the generic string.
                                if (message == null || message.trim().isEmpty())
                                    message = null;
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(message == null ? R.string.an_error_occurred : message);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                final SharedPreference.Default sharedPrefDefault = SharedPreference.Default.getInstance();
                headers.put("Accept-Language",SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                headers.put("X-Device-Brand", Build.BRAND);
                headers.put("X-Device-Model", Build.MODEL);
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("X-Client-Version-Name", "12.02");
                headers.put("x-Client-mdi", Config.getClientMDI());
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sharedPrefDefault)));

                return headers;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("password", password);
                params.put("userName", username);
                params.put("grant_type", "password");
                params.put("client_id", Config.getClientId());
                return params;
            }

            @Override
            public String getParamsEncoding() {
                return "UTF-8";
            }
        };
        // Same single 30-second attempt as the password-change request; a timeout reaches
        // handleLoginError.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mLoginRequest);
    }

    /**
     * Runs only after the sign-out succeeded; the response body is unused. It logs the outgoing
     * account, runs loggedOutOperations(false), then signs in with loggedIn true so analytics
     * records switch_account.
     */
    private void handleSwitchAccountResponse(String username, String userId, String newUsername, String newPassword, JSONObject response) {
        Logger.log(ChangePasswordVerificationRequest.class, "Logged out from \"" + username + "\" (" + userId + ")");
        Config.loggedOutOperations(false);
        login(true, newUsername, newPassword);
    }

    /**
     * Connectivity failures show error_in_internet_connection and a ClientError (a 4xx reply)
     * shows an_error_occurred; a 5xx ServerError matches neither branch and shows nothing, because
     * the sign-out request has no parseNetworkError override.
     */
    private void handleSwitchAccountError(VolleyError error) {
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

}

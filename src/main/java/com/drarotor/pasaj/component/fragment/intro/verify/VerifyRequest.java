/*
 * Sends the phone-verification and sign-in calls to the account and token endpoints through the
 * shared Volley queue, and reports each outcome to a presenter held only weakly. Each public
 * method builds one request with its own headers and a single-attempt retry policy, then stores it
 * in a field so cancelRequest can stop it. For responses that carry an HTTP status, an overridden
 * parseNetworkError shows the server's text or a fallback string. The plain error listener then
 * hides the progress bar and covers connection failures. Google registration chains straight into
 * login with isRegistration set.
 */
package com.drarotor.pasaj.component.fragment.intro.verify;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.ClientError;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyRequest {
    /**
     * Each request field keeps only the most recent request of its kind; starting another of the
     * same kind replaces it, so cancelRequest can reach only the latest one.
     */
    private StringRequest mLoginRequest;
    private JsonObjectRequest mRegisterRequest;
    private JsonObjectRequest mVerifyRegistrationCodeRequest;
    private JsonObjectRequest mVoiceCallRequest;
    /**
     * Held weakly so pending network callbacks do not keep the presenter alive; every callback
     * checks isPresenterAvailable first and does nothing once the presenter has been collected.
     */
    private WeakReference<VerifyContract.Presenter> mPresenterWeakReference;

    public VerifyRequest(VerifyContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * Cancels whichever of the four requests have been created, after which Volley delivers
     * neither response nor error to their listeners; fields never assigned are null and skipped.
     */
    public void cancelRequest() {
        if (mVerifyRegistrationCodeRequest != null) {
            mVerifyRegistrationCodeRequest.cancel();
        }

        if (mRegisterRequest != null) {
            mRegisterRequest.cancel();
        }

        if (mLoginRequest != null) {
            mLoginRequest.cancel();
        }

        if (mVoiceCallRequest != null) {
            mVoiceCallRequest.cancel();
        }
    }

    /**
     * Asks the server to place a voice call to phoneNumber. A two-factor login uses the OTP
     * endpoint and registration uses the registration-code endpoint; in both cases the JSON body
     * holds only phoneNumber.
     */
    public void requestVoiceCallVerification(final String phoneNumber, final boolean is2FactorLogin) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);

        final String sendRegistrationCode = Endpoints.ACCOUNT.SEND_REGISTRATION_CODE_VIA_CALL;
        final String sendOtpViaCall = Endpoints.ACCOUNT.SEND_OTP_VIA_CALL;

        mVoiceCallRequest = new JsonObjectRequest(is2FactorLogin ? sendOtpViaCall : sendRegistrationCode, new JSONObject(params), this::handleVoiceCallResponse, this::handleVoiceCallError) {

            @Override
            public Map<String, String> getHeaders() {
                // Headers are built each time Volley sends the request, so the locale is read at
                // send time; the client id header is added only for the two-factor variant.
                HashMap<String, String> params = new HashMap<>();
                params.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());

                if (is2FactorLogin) {
                    params.put("X-Client-Id", Config.getClientId());
                }

                params.put("X-Client-Version", String.valueOf(607));

                return params;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // Volley calls this before handing the error to handleVoiceCallError, so a status
                // error gets its message here and the listener then just hides the progress bar.
                // When networkResponse is null the switch is skipped and only the listener reacts.
                // The error is returned unchanged either way.
                if (volleyError != null && volleyError.networkResponse != null) {
                    int errorStatusCode = volleyError.networkResponse.statusCode;

                    // Only 400, 404, 429, 500 and 503 produce a message here; any other status,
                    // such as 403 or 502, leaves the user with only the listener's progress-bar
                    // reset.
                    switch (errorStatusCode) {
                        case 400:
                        case 404:
                            try {
                                // The body is decoded as UTF-8 whatever charset the server
                                // declares. Example: a 404 body {"message":"  "} trims to empty,
                                // becomes null, and an_error_occurred is shown. A body that is not
                                // JSON throws and is only printed, so nothing is shown for it.
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                String errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }

                                if (VerifyRequest.this.isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.an_error_occurred);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 401:
                            VerifyRequest.this.isPresenterAvailable();
                            break;
                        case 429:
                            // Unlike the 400/404 branch, the presenter call sits outside the try,
                            // so an unreadable body still shows the too_many_requests fallback.
                            String errorMessage = null;
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.too_many_requests);
                            }
                            break;
                        // Server error bodies are not read; a fixed server-error string is shown.
                        case 500:
                        case 503:
                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };

        // 120000 ms timeout with zero retries, so the voice-call request is sent once and fails
        // after two minutes without a reply.
        mVoiceCallRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mVoiceCallRequest);
    }

    /**
     * @param phoneNumber phone number being registered
     * @param code        verification code
     */
    public void validatePasswordBaseRegisterVerificationCode(final String phoneNumber, final String code) {
        // Sends the phone number and code to the verification endpoint. On success the response
        // body is ignored and only the code goes back to the presenter.
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("verificationCode", code);

        // The success lambda captures code, so the handler forwards exactly the value that was
        // checked.
        mVerifyRegistrationCodeRequest = new JsonObjectRequest(Endpoints.ACCOUNT.VERIFY_REGISTRATION_CODE, new JSONObject(params), response -> handlePasswordRegisterVerificationSuccess(code, response),
                this::handlePasswordRegisterVerificationError) {

            @Override
            public Map<String, String> getHeaders() {
                // Client id and referral flavor headers are sent on every attempt; the voice-call
                // request adds the id only for two-factor login.
                HashMap<String, String> params = new HashMap<>();
                SharedPreference.Default sysPref = SharedPreference.Default.getInstance();
                params.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                params.put("X-Client-Id", Config.getClientId());
                params.put("X-Client-Version", String.valueOf(607));
                params.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sysPref)));

                return params;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // Same status mapping as the voice-call request. Afterwards
                // handlePasswordRegisterVerificationError adds a connection message when needed
                // and hides the progress bar.
                if (volleyError != null && volleyError.networkResponse != null) {
                    int errorStatusCode = volleyError.networkResponse.statusCode;

                    switch (errorStatusCode) {
                        case 400:
                        case 404:
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                String errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }

                                if (VerifyRequest.this.isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.an_error_occurred);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 401:
                            VerifyRequest.this.isPresenterAvailable();
                            break;
                        case 429:
                            String errorMessage = null;
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.too_many_requests);
                            }
                            break;
                        case 500:
                        case 503:
                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };

        // One 30000 ms attempt with no retry; login and Google registration use the same policy.
        mVerifyRegistrationCodeRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mVerifyRegistrationCodeRequest);
    }

    /**
     * Requests a token with form-encoded parameters. isRegistration only changes how a 4xx failure
     * is reported in handleLoginError.
     */
    public void login(final String phoneNumber, final String password, final String authorizationCode, final String verificationCode, final boolean isRegistration) {
        mLoginRequest = new StringRequest(Request.Method.POST, Endpoints.TOKEN.LOGIN, response -> handleLoginResponse(authorizationCode, response), volleyError -> handleLoginError(isRegistration, volleyError)) {

            @Override
            public String getBodyContentType() {
                // Works with getParams so Volley writes the map into the body as key=value pairs
                // rather than JSON.
                return "application/x-www-form-urlencoded";
            }

            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                SharedPreference.Default sysPref = SharedPreference.Default.getInstance();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                // Built from the SDK level, so API 33 gives "Android-33".
                headers.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                headers.put("X-Device-Brand", Build.BRAND);
                headers.put("X-Device-Model", Build.MODEL);
                headers.put("x-client-mdi", Config.getClientMDI());
                headers.put("X-Client-Version", String.valueOf(607));
                headers.put("X-Client-Version-Name", "12.02");
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sysPref)));

                return headers;
            }

            @Override
            public String getParamsEncoding() {
                // Parameter values are percent-encoded from their UTF-8 bytes, so non-ASCII
                // characters in a password keep their form.
                return "UTF-8";
            }

            @Override
            public Map<String, String> getParams() {
                HashMap<String, String> params = new HashMap<>();

                // Example: after Google registration the token arrives as authorizationCode,
                // giving {code, grant_type=authorization_code, client_id}. A phone login gives
                // {password, userName, grant_type=password, client_id}. Either form gains otp when
                // verificationCode is non-null.
                if (authorizationCode != null) {
                    params.put("code", authorizationCode);
                    params.put("grant_type", "authorization_code");
                } else {
                    params.put("password", password);
                    params.put("userName", phoneNumber);
                    params.put("grant_type", "password");
                }

                if (verificationCode != null) {
                    params.put("otp", verificationCode);
                }

                params.put("client_id", Config.getClientId());

                return params;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // Runs before handleLoginError, so a status error shows its message here and the
                // listener only hides the progress bar or reports a registration that did not sign
                // in.
                if (volleyError != null && volleyError.networkResponse != null) {
                    int errorStatusCode = volleyError.networkResponse.statusCode;

                    switch (errorStatusCode) {
                        case 400:
                        case 404:
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                // Unlike the other requests, this reads error_description instead
                                // of message.
                                String errorMessage = errorJsonResponse.has("error_description") ? errorJsonResponse.getString("error_description") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }

                                if (VerifyRequest.this.isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.an_error_occurred);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 401:
                            VerifyRequest.this.isPresenterAvailable();
                            break;
                        case 429:
                            // This branch still reads message, not error_description.
                            String errorMessage = null;
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.too_many_requests);
                            }
                            break;
                        case 500:
                        case 503:
                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };


        // A login that times out after 30 seconds is not retried by Volley.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mLoginRequest);

    }

    /**
     * Registers the phone number against the given Google id token. invitationCode is left out
     * when null or empty, while verificationCode is always sent. On success the same token is
     * reused as the authorization code for login.
     */
    public void linkGoogleAccountToRegisteredAccount(final String username, final String firebaseId, final String invitationCode, final String verificationCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("phoneNumber", username);
        params.put("idToken", firebaseId);

        if (!TextUtils.isEmpty(invitationCode)) {
            params.put("invitationCode", invitationCode);
        }

        params.put("verificationCode", verificationCode);

        // username and firebaseId are captured so the success handler can log in right away with
        // them.
        mRegisterRequest = new JsonObjectRequest(Endpoints.ACCOUNT.REGISTER, new JSONObject(params), response -> handleGoogleRegistrationSuccess(username, firebaseId, response), this::handleGoogleLinkError) {
            @Override
            public Map<String, String> getHeaders() {
                // Adds x-client-mdi, which the voice-call and code-verification requests do not
                // send.
                HashMap<String, String> params = new HashMap<>();
                SharedPreference.Default sysPref = SharedPreference.Default.getInstance();
                params.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                params.put("X-Client-Id", Config.getClientId());
                params.put("X-Client-Version", String.valueOf(607));
                params.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(sysPref)));
                params.put("x-client-mdi", Config.getClientMDI());

                return params;
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // Same status mapping; handleGoogleLinkError then hides the progress bar and shows
                // a message only for network or timeout errors.
                if (volleyError != null && volleyError.networkResponse != null) {
                    int errorStatusCode = volleyError.networkResponse.statusCode;

                    switch (errorStatusCode) {
                        case 400:
                        case 404:
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                String errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }

                                if (VerifyRequest.this.isPresenterAvailable()) {
                                    mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.an_error_occurred);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 401:
                            VerifyRequest.this.isPresenterAvailable();
                            break;
                        case 429:
                            String errorMessage = null;
                            try {
                                JSONObject errorJsonResponse = new JSONObject(new String(volleyError.networkResponse.data, "UTF-8"));

                                errorMessage = errorJsonResponse.has("message") ? errorJsonResponse.getString("message") : null;
                                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                                    errorMessage = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(errorMessage != null ? errorMessage : R.string.too_many_requests);
                            }
                            break;
                        case 500:
                        case 503:
                            if (VerifyRequest.this.isPresenterAvailable()) {
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            }
                            break;
                    }
                }

                return super.parseNetworkError(volleyError);
            }
        };

        // Stored in mRegisterRequest so cancelRequest can stop a pending registration.
        mRegisterRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mRegisterRequest);
    }


    /**
     * showVoiceCallRequested runs first, so the requested state appears even when the response has
     * no message key.
     */
    private void handleVoiceCallResponse(JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showVoiceCallRequested();
            if (response.has("message")) {
                try {
                    mPresenterWeakReference.get().showVoiceMessage(response.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Logs the raw token response, passes the parsed JSON to Config.loggedInOperations, then
     * notifies the presenter. If the body is not JSON the presenter is not notified, but the
     * Firebase id is still sent and the login event still logged.
     */
    private void handleLoginResponse(String authorizationCode, String response) {
        Logger.log(VerifyRequest.class, response);

        try {
            Config.loggedInOperations(new JSONObject(response));
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().onLoginSuccessful();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        FirebaseID.send();

        Bundle bundle = new Bundle();

        // A null or empty authorizationCode means the password grant and logs "password"; any code
        // logs "google".
        bundle.putString(FirebaseAnalytics.Param.METHOD, TextUtils.isEmpty(authorizationCode) ? "password" : "google");
        FirebaseAnalyticsSingleton.getInstance().logEvent(FirebaseAnalytics.Event.LOGIN, bundle);
    }

    /**
     * Hides the progress bar whenever the presenter exists. In a registration flow a ClientError,
     * which Volley raises for 4xx replies, also tells the presenter the account was created but
     * sign-in failed.
     */
    private void handleLoginError(boolean isRegistration, VolleyError volleyError) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideProgressBar();
        }

        if (isRegistration) {
            if (volleyError instanceof ClientError && isPresenterAvailable()) {
                mPresenterWeakReference.get().showRegisterWasSuccessNotLogin();
            }
        }
    }

    /**
     * Only connection failures get a message here, because errors with a status were handled in
     * parseNetworkError.
     */
    private void handleGoogleLinkError(VolleyError volleyError) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideProgressBar();
            if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    /**
     * Same pattern as handleGoogleLinkError, for the voice-call request.
     */
    private void handleVoiceCallError(VolleyError volleyError) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideProgressBar();
            if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    private void handlePasswordRegisterVerificationSuccess(String verificationCode, JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().onPasswordBaseRegisterVerificationCodeValidated(verificationCode);
        }
    }

    /**
     * serverAuthCode is the firebaseId passed to linkGoogleAccountToRegisteredAccount. Records the
     * sign-up in both analytics systems, then logs in with that token and isRegistration true.
     */
    private void handleGoogleRegistrationSuccess(String username, String serverAuthCode, JSONObject response) {
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.METHOD, "google");
        final HashMap<String, Object> eventParams = new HashMap<>();
        eventParams.put("registered", true);
        eventParams.put("method", "google");
        PatoghAnalytics.reportEvent("User_Registered", eventParams);
        Log.d("EVENT_REPORT_METRICA", "REPORT CALLED: eventParams=" + eventParams);
        FirebaseAnalyticsSingleton.getInstance().logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);

        // Passing true means a later 4xx login failure is shown as registered but not logged in.
        login(username, null, serverAuthCode, null, true);

        try {
            String errorMessage = response.getString("message");
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().onRegisterFailed(errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the connection message before hiding the progress bar; errors with an HTTP status got
     * their message in parseNetworkError.
     */
    private void handlePasswordRegisterVerificationError(VolleyError volleyError) {
        if (isPresenterAvailable()) {
            if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
            mPresenterWeakReference.get().hideProgressBar();
        }
    }
}

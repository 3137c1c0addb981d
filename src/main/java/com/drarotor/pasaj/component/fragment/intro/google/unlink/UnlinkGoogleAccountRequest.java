/*
 * Sends the network calls of the unlink flow and reports their outcomes to the presenter. A voice
 * call request asks for a verification code. The unlink request posts that code and the password,
 * and on success it clears local login state and logs straight back in with the returned user name
 * and the same password. A successful login goes to Config.loggedInOperations, and the presenter
 * is then told the unlink succeeded. The pending unlink and voice call requests are kept in fields
 * so they can be queued again after an authorization failure.
 */
package com.drarotor.pasaj.component.fragment.intro.google.unlink;

import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.drarotor.pasaj.FirebaseAnalyticsSingleton;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.service.FirebaseID;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.Config;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

public class UnlinkGoogleAccountRequest implements UnAuthorizeListener {
    /**
     * Held weakly so a queued request cannot keep the presenter alive, and every use checks
     * isPresenterAvailable first.
     */
    private WeakReference<UnlinkGoogleAccountContract.Presenter> mPresenterWeakReference;
    private StringRequest mLoginRequest;
    /**
     * Set when the call is queued and nulled by both its response and its error handler, so it is
     * non-null only while the call is outstanding; the voice call field follows the same rule.
     */
    private JsonObjReq mUnlinkRequest;
    private JsonObjReq mVoiceCallRequest;

    public UnlinkGoogleAccountRequest(UnlinkGoogleAccountContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    // Static entry points used by the listener classes
    public static void onLoginResponse(UnlinkGoogleAccountRequest request, String response) {
        request.handleLoginResponse(response);
    }

    public static void onVoiceCallResponse(UnlinkGoogleAccountRequest request, JSONObject response) {
        request.handleVoiceCallResponse(response);
    }

    /**
     * Carries the password as an extra argument because the unlink success lambda captures it;
     * this path does not go through RequestCallbacks.
     */
    public static void onUnlinkResponse(UnlinkGoogleAccountRequest request, String password, JSONObject response) {
        request.handleUnlinkResponse(password, response);
    }

    public static void onUnlinkError(UnlinkGoogleAccountRequest request, VolleyError error) {
        request.handleUnlinkError(error);
    }

    public static void onLoginError(UnlinkGoogleAccountRequest request, VolleyError error) {
        request.handleLoginError(error);
    }

    public static void onVoiceCallError(UnlinkGoogleAccountRequest request, VolleyError error) {
        request.handleVoiceCallError(error);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    private void handleLoginResponse(String response) {
        try {
            // A response that is not valid JSON skips both the stored login and the success
            // callback, yet the FirebaseID send and the login event below still run.
            Config.loggedInOperations(new JSONObject(response));

            if (isPresenterAvailable()) mPresenterWeakReference.get().onUnlinkGoogleAccountSuccessful();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FirebaseID.send();
        Bundle bundle = new Bundle();
        bundle.putString("method", "password");
        FirebaseAnalyticsSingleton.getInstance().logEvent("login", bundle);
    }

    /**
     * Hides progress for any login failure while the presenter exists. Only network and timeout
     * failures add a message here, because HTTP status messages were already shown in
     * parseNetworkError.
     */
    private void handleLoginError(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            if (error instanceof NetworkError || error instanceof TimeoutError) networkFailed();
        }
    }

    private void handleVoiceCallResponse(JSONObject response) {
        // Clearing this keeps authorizedFailedRetryReq from placing a completed voice call again.
        mVoiceCallRequest = null;
        // A response without a message field only clears the pending request; for status 200 the
        // verification prompt was already shown from parseNetworkResponse.
        if (response.has("message") && isPresenterAvailable()) try {
            mPresenterWeakReference.get().showVoiceCallMessage(response.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void handleVoiceCallError(VolleyError error) {
        mVoiceCallRequest = null;
        // Only network and timeout failures are reported, both as the internet connection error.
        if (error instanceof NetworkError || error instanceof TimeoutError) networkFailed();
    }

    private void handleUnlinkResponse(String password, JSONObject response) {
        mUnlinkRequest = null;

        // Clears the local login before logging in again, using field n of the response as the
        // user name, or an empty string if the field is absent.
        Config.loggedOutOperations(false);
        loginRequest(response.optString("n", ""), password);
    }

    private void handleUnlinkError(VolleyError error) {
        mUnlinkRequest = null;
        if (error instanceof NetworkError || error instanceof TimeoutError)
            networkFailed();
    }

    private void loginRequest(String phoneNumber, String password) {
        // Selector 3 sends success to handleLoginResponse and selector 4 sends errors to
        // handleLoginError, both through the default branches of RequestCallbacks.
        mLoginRequest = new StringRequest(Request.Method.POST, Endpoints.TOKEN.LOGIN, new RequestCallbacks(this, 3), new RequestCallbacks(this, 4)) {
            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded";
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> params = new HashMap<>();
                // StringRequest encodes the getParams map as a form body in getParamsEncoding's
                // charset, so the header matches getBodyContentType.
                params.put("Content-Type", "application/x-www-form-urlencoded");

                SharedPreference.Default prefs = SharedPreference.Default.getInstance();

                params.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                params.put("X-Client-Mdi", Config.getClientMDI());
                params.put("X-Device-OS", "Android-" + Build.VERSION.SDK_INT);
                params.put("X-Device-Brand", Build.BRAND);
                params.put("X-Device-Model", Build.MODEL);
                params.put("X-Client-Version", String.valueOf(607));
                params.put("X-Client-Version-Name", "12.02");
                params.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(prefs)));
                return params;
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> loginParams = new HashMap<>();
                loginParams.put("password", password);
                loginParams.put("userName", phoneNumber);
                // A token request with the password grant: user name, password, grant_type and
                // client_id.
                loginParams.put("grant_type", "password");
                loginParams.put("client_id", Config.getClientId());
                return loginParams;
            }

            @Override
            public String getParamsEncoding() {
                return "UTF-8";
            }

            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // Volley calls this before delivering the error to handleLoginError. It shows a
                // message for selected statuses and returns the error through super, so the error
                // listener still runs. A failure with no network response, such as a timeout,
                // skips the switch entirely.
                if (volleyError != null && volleyError.networkResponse != null) {
                    NetworkResponse response = volleyError.networkResponse;
                    switch (response.statusCode) {
                        case HttpsURLConnection.HTTP_BAD_REQUEST:
                        case HttpsURLConnection.HTTP_NOT_FOUND: {
                            String errorString = null;
                            try {
                                // A body that is not JSON throws before the presenter call, so
                                // nothing is shown for that 400 or 404.
                                JSONObject error = new JSONObject(new String(response.data, "UTF-8"));
                                errorString = error.has("error_description") ? error.getString("error_description") : null;
                                // An absent or blank description falls back to a generic string.
                                if (errorString == null || errorString.trim().isEmpty()) errorString = null;

                                if (isPresenterAvailable()) {
                                    // For example, {"error_description":"Invalid code"} shows
                                    // "Invalid code", while {} or a blank description shows
                                    // an_error_occurred.
                                    mPresenterWeakReference.get().showErrorMessage(errorString == null ? R.string.an_error_occurred : errorString);
                                }
                            } catch (JSONException | UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                        case 401:
                            // an unauthorized login is not reported to the presenter
                            isPresenterAvailable();
                            break;
                        // Here the catch sits before the presenter call, so a parse failure still
                        // shows a message. {"message":"Try later"} shows "Try later", and a
                        // non-JSON body shows too_many_requests.
                        case 429: {
                            String errorString = null;
                            try {
                                JSONObject error = new JSONObject(new String(response.data, "UTF-8"));
                                if (error.has("message")) errorString = error.getString("message");
                                if (errorString != null && errorString.trim().isEmpty()) errorString = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(errorString == null ? R.string.too_many_requests : errorString);
                            break;
                        }
                        // 500 and 503 ignore the body and show a fixed server error; other
                        // statuses show nothing from this method.
                        case HttpsURLConnection.HTTP_INTERNAL_ERROR:
                        case HttpsURLConnection.HTTP_UNAVAILABLE: {
                            if (isPresenterAvailable())
                                mPresenterWeakReference.get().showErrorMessage(R.string.server_error_please_try_again_later);
                            break;
                        }
                    }
                }
                return super.parseNetworkError(volleyError);
            }
        };

        // A 30 s timeout with zero retries, so Volley does not resend the login POST.
        mLoginRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The login goes straight to the queue rather than through RequestHelper, and it is not
        // re-queued by authorizedFailedRetryReq.
        VolleySingleton.getInstance().addToRequestQueue(mLoginRequest);
    }

    @Override public void authorizeFailed() {
        if (isPresenterAvailable()) mPresenterWeakReference.get().showUnauthorized();
    }

    @Override public void authorizedFailedRetryReq() {
        // Only the unlink and voice call requests are queued again; the login request is not
        // included.
        RequestHelper.add(this, mUnlinkRequest);
        RequestHelper.add(this, mVoiceCallRequest);
    }

    @Override public void networkFailed() {
        // Goes through onErrorMessage, so a network failure also hides progress and resets the
        // presenter state.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) {
            // The message is shown before hideMainProgress, which also sets the presenter state
            // back to NONE.
            mPresenterWeakReference.get().showErrorMessage(message);
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    public void sendVoiceCallRequest() {
        // Posts an empty JSON object, and getHeaders adds X-Client-Id on top of JsonObjReq's own
        // headers.
        mVoiceCallRequest = new JsonObjReq(this, Endpoints.ACCOUNT.SEND_PASSWORD_RECOVERY_CODE_VIA_CALL, new JSONObject(), new RequestCallbacks(this, 0), new RequestCallbacks(this, 1)) {
            @Override public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                headers.put("X-Client-Id", Config.getClientId());
                return headers;
            }

            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Only status 200 triggers the verification prompt; a response with another status
                // still reaches handleVoiceCallResponse, but without the prompt.
                if (response.statusCode == HttpURLConnection.HTTP_OK && isPresenterAvailable())
                    mPresenterWeakReference.get().showVoiceCallVerificationRequested();

                return super.parseNetworkResponse(response);
            }
        };

        // A 120 s timeout with zero retries, longer than the 30 s used for unlink and login.
        mVoiceCallRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mVoiceCallRequest);
    }

    public void unlinkGoogleAccount(String verificationCode, String password) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("verificationCode", verificationCode);
        // Posts the code and password to the password recovery endpoint, with removeLinkedAccount
        // always set to true.
        params.put("removeLinkedAccount", true);
        // Success carries the password on to the login.
        // Selector 2 routes errors to handleUnlinkError.
        mUnlinkRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.ACCOUNT.RECOVER_PASSWORD, new JSONObject(params), response -> onUnlinkResponse(this, password, response), new RequestCallbacks(this, 2)) {
            @Override
            public Map<String, String> getHeaders() {
                // Builds a new map instead of extending super.getHeaders(), so these three headers
                // replace JsonObjReq's defaults, unlike the voice call request.
                HashMap<String, String> header = new HashMap<>();
                header.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                header.put("X-Client-Version", String.valueOf(607));
                header.put("x-client-mdi", Config.getClientMDI());
                return header;
            }
        };

        // The same 30 s timeout with zero retries as the login request.
        mUnlinkRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mUnlinkRequest);
    }
}

/*
 * Sends the phone number and password as a JSON POST to the password recovery code endpoint
 * through the shared Volley queue, and reports the outcome to a presenter that is held only
 * weakly. Volley runs the overridden parse methods on its network thread, so each outcome is
 * posted to the main looper. It is delivered only if the presenter is still referenced by then. A
 * 200 status leads to sentSuccess with the same number and password. An error status becomes
 * either the server's message or a string resource passed to showErrorMessage.
 */
package com.drarotor.pasaj.profile.change.password;

import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.component.fragment.intro.verify.VerifyCallbacks;
import com.drarotor.pasaj.games.ludo.game.LudoGameCallbacks;
import com.drarotor.pasaj.network.VolleySingleton;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordRequest {
    /**
     * Holds the most recent request so cancelRegisterReq can cancel it. Each sendRegisterCode call
     * replaces it, so an earlier request still in flight can no longer be cancelled through this
     * field.
     */
    private JsonObjectRequest mRequest;
    /**
     * Weak, so a pending request does not keep the presenter reachable; every callback checks it
     * before use.
     */
    private final WeakReference<ChangePasswordContract.Presenter> mPresenterWeakReference;

    public ChangePasswordRequest(ChangePasswordContract.Presenter presenter) {
        this.mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * A false result means the presenter was collected, and the outcome is dropped.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference.get() != null;
    }

    public void sendRegisterCode(final String phoneNumber, final String password) {
        Map<String, String> params = new HashMap<>();
        params.put("phoneNumber", phoneNumber);
        params.put("password", password);

        JSONObject jsonObject = new JSONObject(params);

        // The two callback objects fill JsonObjectRequest's success-listener and error-listener
        // slots; the error listener is built with this instance.
        mRequest = new JsonObjectRequest(Request.Method.POST, Endpoints.ACCOUNT.SEND_PASSWORD_RECOVERY_CODE, jsonObject, new VerifyCallbacks(20), new LudoGameCallbacks(this, 20)) {
            /**
             * Passing some request headers
             */
            @Override
            public Map<String, String> getHeaders() {
                // A fresh map per call carries the user's locale-with-country as Accept-Language
                // and the client version as a decimal string.
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
                headers.put("X-Client-Version", String.valueOf(607));
                return headers;
            }

            /**
             * Parsing network error to catch specified errors.
             *
             * @param volleyError the error retrieved from the network response.
             * @return an error to deliver to the listener.
             */
            @Override
            public VolleyError parseNetworkError(VolleyError volleyError) {
                // When there is no network response, as with no connection, nothing is posted
                // here, and the failure reaches the error listener only.
                if (volleyError != null && volleyError.networkResponse != null) {
                    switch (volleyError.networkResponse.statusCode) {
                        case 400:
                        case 404:
                            try {
                                // The body is read as UTF-8 JSON. A "message" that is missing or
                                // only whitespace counts as absent: {"message":"  "} trims to ""
                                // and falls back to R.string.an_error_occurred.
                                String jsonError = new String(volleyError.networkResponse.data, "UTF-8");
                                JSONObject response = new JSONObject(jsonError);
                                String message = null;
                                if (response.has("message"))
                                    message = response.getString("message");
                                if (message == null || message.trim().isEmpty())
                                    message = null;

                                // Copied into a final local so the lambda can capture it. The
                                // value posted is either this String or a boxed resource id, which
                                // is why showErrorMessage takes Object.
                                final String shownMessage = message;
                                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                                if (checkPresenterAvailable(ChangePasswordRequest.this))
                                    ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).showErrorMessage(shownMessage != null ? shownMessage : R.string.an_error_occurred);
                                });
                            } catch (JSONException | UnsupportedEncodingException e) {
                                // A body that is not valid JSON still produces the generic
                                // message, so a 400 or 404 always shows some error.
                                e.printStackTrace();
                                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                                if (checkPresenterAvailable(ChangePasswordRequest.this))
                                    ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).showErrorMessage(R.string.an_error_occurred);
                                });
                            }
                            break;
                        // Parses the same way as 400 and 404, but any exception is swallowed, and
                        // the fallback is R.string.too_many_requests.
                        case 429: {
                            String message = null;
                            try {
                                String jsonError = new String(volleyError.networkResponse.data, "UTF-8");
                                JSONObject response = new JSONObject(jsonError);
                                if (response.has("message"))
                                    message = response.getString("message");
                                if (message == null || message.trim().isEmpty())
                                    message = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            final String shownMessage = message;
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                            if (checkPresenterAvailable(ChangePasswordRequest.this))
                                ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).showErrorMessage(shownMessage != null ? shownMessage : R.string.too_many_requests);
                            });
                            break;
                        }
                        // Server-side failures ignore the body and always show the server error
                        // text.
                        case 500:
                        case 503:
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                            if (checkPresenterAvailable(ChangePasswordRequest.this))
                                ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).showErrorMessage(R.string.server_error_please_try_again_later);
                            });
                            break;
                        // Any other status that has a response, such as 401 or 409, gets the
                        // generic message.
                        default:
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                            if (checkPresenterAvailable(ChangePasswordRequest.this))
                                ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).showErrorMessage(R.string.an_error_occurred);
                            });
                            break;
                    }
                }
                // The error is still returned, so Volley also hands it to the error listener after
                // the message has been posted.
                return super.parseNetworkError(volleyError);
            }

            /**
             * Parses the network response status code and notifies the presenter on success.
             *
             * @param response to parse.
             */
            @Override
            public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
                // Only status 200 counts as success; other success codes return without notifying
                // the presenter. This runs on Volley's network thread.
                switch (response.statusCode) {
                    case 200:
                        // Handed to the main thread, as Volley's listeners are: the next screen is pushed from there.
                        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                        // sentSuccess receives the values captured from the method arguments, not
                        // anything read from the response body.
                        if (checkPresenterAvailable(ChangePasswordRequest.this))
                            ((ChangePasswordContract.Presenter) getPresenterReference(ChangePasswordRequest.this).get()).sentSuccess(phoneNumber, password);
                        });
                        break;
                }
                // The body is still parsed by JsonObjectRequest, so the success listener also
                // receives it.
                return super.parseNetworkResponse(response);
            }
        };
        // Uses a 120-second timeout with zero retries, so a failed attempt is never resent.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(
                120 * 1000,
                0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        VolleySingleton.getInstance().getRequestQueue().add(mRequest);
    }

    /**
     * Canceling the register request
     */
    public void cancelRegisterReq() {
        // Does nothing before the first send, while mRequest is still null.
        if (mRequest != null)
            mRequest.cancel();
    }

    /**
     * Handling the error happened in the volley network request.
     *
     * @param volleyError the volley error retrieved from the network response.
     */
    public static void onRegisterError(ChangePasswordRequest request, VolleyError volleyError) {
        // Only connection-level failures lead to connectionFailed: NetworkError, including its
        // NoConnectionError subclass, and TimeoutError. HTTP status errors are reported through
        // parseNetworkError.
        if (volleyError instanceof NetworkError || volleyError instanceof TimeoutError) {
            if (request.isPresenterAvailable())
                request.mPresenterWeakReference.get().connectionFailed();
        }
    }

    /**
     * Returns the raw WeakReference, so callers must cast its referent to the presenter type, as
     * the posted lambdas do.
     */
    public static WeakReference getPresenterReference(ChangePasswordRequest request) {
        return request.mPresenterWeakReference;
    }

    public static boolean checkPresenterAvailable(ChangePasswordRequest request) {
        return request.isPresenterAvailable();
    }

    public static void onRegisterResponse(JSONObject response) {
    }
}

/*
 * Sends a JSON array request with the same headers and error handling as CacheJsonObjReq. Locale,
 * access token and a fixed client version are read on every send. Listener callbacks are made for
 * 400, 404, 401, 429, 500 and 503 before Volley's default error handling. Response parsing and
 * caching are left to JsonArrayRequest.
 */
package com.drarotor.pasaj.network;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonArrayRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonArrayReq extends JsonArrayRequest
{
    /**
     * May be null. Each callback below checks it first, and errors still reach Volley's error
     * listener either way.
     */
    private UnAuthorizeListener mListener;

    public JsonArrayReq(UnAuthorizeListener listener, int method, String url, JSONArray jsonArray, Response.Listener<JSONArray> get_response,
                        Response.ErrorListener react_to_error) {
        super(method, url, jsonArray, get_response, react_to_error);

        this.mListener = listener;
    }

    /**
     * Returns the content type of the POST or PUT body.
     */
    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        // Built on each call from the stored preferences, so a token refreshed after a 401 is used
        // on the next send. X-Client-Version goes out as the string "607".
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
        headers.put("Authorization", SharedPreference.SecureDefault.getInstance()
                .getAccessTokenWithAuthorizationHeaderPrefix());
        headers.put("X-Client-Version", String.valueOf(607));
        return headers;
    }

    @Override
    public VolleyError parseNetworkError(final VolleyError v) {
        // Errors without a server response, such as a timeout, skip all callbacks and go straight
        // to super.
        if (v != null && v.networkResponse != null) {
            NetworkResponse networkResponse = v.networkResponse;
            String message = null;

            // For 400 and 404, a non-blank "message" from the body is passed on. Otherwise
            // R.string.an_error_occurred is used. For example, a body without a "message" key
            // leaves msg null, so the resource id is sent.
            if (networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST ||
                    networkResponse.statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                try {
                    final JSONObject response =
                            new JSONObject(new String(networkResponse.data, "UTF-8"));
                    String msg = null;
                    if (response.has("message"))
                        msg = response.getString("message");

                    message =
                            (msg != null && !msg.trim().isEmpty()) ? msg : null;
                    if (mListener != null) mListener.onErrorMessage(message == null ? R.string.an_error_occurred : message);
                } catch (final JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (mListener != null) mListener.onErrorMessage(R.string.an_error_occurred);
                }
            } else if (networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                // Same tag and text as the object request's log line except for the number, which
                // tells the two call sites apart.
                Log.d("PREF_EXPIRES_IN", "#xpier token : 4");
                // Committed before the retry callback, so the retried request sees the token as
                // expired.
                SharedPreference.Default.getInstance().markTokenAsExpired().commit();
                if (mListener != null) mListener.authorizedFailedRetryReq();
            } else if (networkResponse.statusCode == 429) {
                // Parse failures are only logged, so a non-null listener still receives
                // R.string.too_many_requests when no usable message is found.
                try {
                    final JSONObject response = new JSONObject(new String(networkResponse.data, "UTF-8"));
                    String msg = null;
                    if (response.has("message"))
                        msg = response.getString("message");

                    if (msg != null && !msg.trim().isEmpty())
                        message = msg;
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                if (mListener != null) mListener.onErrorMessage(message == null ? R.string.too_many_requests : message);
            } else if (networkResponse.statusCode == 500 || networkResponse.statusCode == 503) {
                // Only 500 and 503 get this message. Other statuses reach super with no listener
                // call.
                if (mListener != null) mListener.onErrorMessage(R.string.server_error_please_try_again_later);
            }
        }

        // Volley's default returns the error it was given, which is what the error listener later
        // receives.
        return super.parseNetworkError(v);
    }
}

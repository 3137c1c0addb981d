package com.drarotor.pasaj.network;

import android.util.Log;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.a0_2;
import com.android.volley.n_2;
import com.android.volley.toolbox.k_2;
import com.android.volley.toolbox.t_2;
import com.android.volley.y_2;
import com.android.volley.z_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON object request that caches each response for a week and passes HTTP error bodies to the
 * UnAuthorizeListener.
 */
public class CacheJsonObjReq extends t_2
{
    /**
     * Static, so each new request replaces the listener used by every instance, including requests
     * still in flight.
     */
    private static UnAuthorizeListener listener;
    /**
     * Set by parseNetworkResponse so deliverError can still hand out the last body it parsed.
     */
    public n_2 mNetworkResponse = null;

    public CacheJsonObjReq(UnAuthorizeListener mListener, int method, String url, JSONObject jsonRequest,
                           z_2<JSONObject> listener, y_2 errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    public CacheJsonObjReq(UnAuthorizeListener mListener, String url, JSONObject jsonRequest,
                           z_2<JSONObject> listener, y_2 errorListener) {
        super(url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    /**
     * listener2 is never stored; only mListener is kept.
     */
    public CacheJsonObjReq(UnAuthorizeListener mListener, int method, String url, JSONObject jsonRequest,
                           z_2<JSONObject> listener, y_2 errorListener, UnAuthorizeListener listener2) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    @Override
    public void deliverError(VolleyError error) {
        // The error goes out first; if a response was parsed earlier, its body is then also
        // delivered, with isFromCache false.
        super.deliverError(error);

        if (this.mNetworkResponse != null) {
            k_2.a(this.mNetworkResponse);

            try {
                // Decodes using the charset from the response headers, or ISO-8859-1 when none is
                // given.
                String jsonString =
                        new String(this.mNetworkResponse.b, k_2.b("ISO-8859-1", this.mNetworkResponse.c));
                JSONObject response = new JSONObject(jsonString).put("isFromCache", false);
                super.deliverResponse(response);
            } catch (Exception e) {
                ParseError parseError = new ParseError(e);
            }

        }
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
        headers.put("Authorization", SharedPreference.SecureDefault.getInstance()
                .getAccessTokenWithAuthorizationHeaderPrefix());
        // Client version number sent with every request.
        headers.put("X-Client-Version", String.valueOf(607));
        return headers;
    }

    @Override
    public VolleyError parseNetworkError(final VolleyError v) {
        if (v != null && v.a != null) {
            n_2 networkResponse = v.a;
            String message = null;

            // For 400 and 404 the server's "message" is shown; a blank or missing message falls
            // back to the generic error string.
            if (networkResponse.a == HttpURLConnection.HTTP_BAD_REQUEST ||
                    networkResponse.a == HttpURLConnection.HTTP_NOT_FOUND) {
                try {
                    final JSONObject response =
                            new JSONObject(new String(networkResponse.b, "UTF-8"));
                    String msg = null;
                    if (response.has("message"))
                        msg = response.getString("message");

                    message =
                            (msg != null && !msg.trim().isEmpty()) ? msg : null;
                    if (listener != null) listener.onErrorMessage(message == null ? R.string.an_error_occurred : message);
                } catch (final JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (networkResponse.a == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Log.d("PREF_EXPIRES_IN", "#xpier token : 3");
                SharedPreference.Default.getInstance().markTokenAsExpired().commit();
                if (listener != null) listener.authorizedFailedRetryReq();
            } else if (networkResponse.a == 429) {
                try {
                    final JSONObject response = new JSONObject(new String(networkResponse.b, "UTF-8"));
                    String msg = null;
                    if (response.has("message"))
                        msg = response.getString("message");

                    if (msg != null && !msg.trim().isEmpty())
                        message = msg;
                } catch (final Exception e) {
                    e.printStackTrace();
                }

                if (listener != null) listener.onErrorMessage(message == null ? R.string.too_many_requests : message);
            } else if (networkResponse.a == 500 || networkResponse.a == 503) {
                if (listener != null) listener.onErrorMessage(R.string.server_error_please_try_again_later);
            }
        }

        // Always delegates to super, so callers still get the error after any listener callbacks.
        return super.parseNetworkError(v);
    }

    @Override
    public a0_2<JSONObject> parseNetworkResponse(n_2 response) {
        this.mNetworkResponse = response;
        com.android.volley.d cacheEntry = k_2.a(response);
        byte[] data = response.b;
        Map<String, String> headers = response.c;

        if (cacheEntry == null) {
            cacheEntry = new com.android.volley.d();
        }
        // Checked before the new entry is stored: true means an older cached copy existed, and it
        // is reported as isFromCache.
        boolean hasCacheEntry = getCacheEntry() != null;

        // Cache ttl set to 7 days
        long now = System.currentTimeMillis();
        // 7 days in ms = 604,800,000, which still fits in an int, so the int multiplication does
        // not overflow.
        long cacheHitButRefreshed = 1000 * 60 * 60 * 24 * 7;
        long cacheRefreshTime = now + cacheHitButRefreshed;

        cacheEntry.a = data;
        // Soft expiry 0 makes every cached hit also trigger a refresh, while the entry stays
        // usable for 7 days.
        cacheEntry.f = 0;
        cacheEntry.e = cacheRefreshTime;

        String headerDate = headers.get("Date");
        if (headerDate != null) {
            cacheEntry.c = k_2.c(headerDate);
        }

        String headerLastModified = headers.get("Last-Modified");
        if (headerLastModified != null) {
            cacheEntry.d = k_2.c(headerLastModified);
        }
        cacheEntry.g = headers;


        try {
            String jsonString = new String(data, k_2.b("ISO-8859-1", headers));
            // Adds an isFromCache flag to the body so consumers can tell cached data from fresh
            // data.
            JSONObject object = new JSONObject(jsonString).put("isFromCache", hasCacheEntry);
            return new a0_2<>(object, cacheEntry);
        } catch (Exception e) {
            ParseError parseError = new ParseError(e);
            return new a0_2<>(parseError);
        }
    }
}

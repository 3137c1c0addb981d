/*
 * Sends a JSON object request that carries locale, access-token and client-version headers,
 * reports error statuses to an UnAuthorizeListener and builds a seven-day cache entry for each
 * response. parseNetworkResponse keeps the raw response in mNetworkResponse and tags the parsed
 * JSON with isFromCache. deliverError reuses that saved response to send the body to the success
 * listener after the error listener has run. parseNetworkError turns 400, 404, 401, 429, 500 and
 * 503 into listener callbacks before Volley's default handling.
 */
package com.drarotor.pasaj.network;

import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CacheJsonObjReq extends JsonObjectRequest
{
    /**
     * The listener of this request's owner.
     */
    private UnAuthorizeListener listener;
    /**
     * Starts null and is replaced on each parseNetworkResponse call. If an error arrives before
     * any response has been parsed, deliverError skips its fallback.
     */
    public NetworkResponse mNetworkResponse = null;

    /**
     * mListener receives status callbacks, while listener and errorListener are Volley's result
     * callbacks passed to JsonObjectRequest.
     */
    public CacheJsonObjReq(UnAuthorizeListener mListener, int method, String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    public CacheJsonObjReq(UnAuthorizeListener mListener, String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    public CacheJsonObjReq(UnAuthorizeListener mListener, int method, String url, JSONObject jsonRequest,
                           Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, UnAuthorizeListener listener2) {
        super(method, url, jsonRequest, listener, errorListener);

        this.listener = mListener;
    }

    /**
     * The error listener runs first. Then, if a response was saved earlier, its body is decoded
     * again and given to the success listener, so both listeners can fire for one request.
     */
    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        if (this.mNetworkResponse != null) {
            HttpHeaderParser.parseCacheHeaders(this.mNetworkResponse);

            try {
                // Decodes using the charset from the response headers, or UTF-8, JSON's own, when
                // none is given.
                String jsonString =
                        new String(this.mNetworkResponse.data, HttpHeaderParser.parseCharset(this.mNetworkResponse.headers, "UTF-8"));
                // Marked false whether the saved response came from the cache or from the network.
                // A body that is not a JSON object is dropped by the catch, and no further
                // callback is made.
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
        // Built fresh on each call, so a token stored after a 401 is read when the request is sent
        // again.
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

            // For 400 and 404, the body's "message" is used when it is not blank. Otherwise
            // R.string.an_error_occurred is used. For example, {"message":"  "} trims to empty, so
            // the resource id is sent. A body that cannot be parsed reaches the catch and gets the
            // same fallback.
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
                    if (listener != null) listener.onErrorMessage(message == null ? R.string.an_error_occurred : message);
                } catch (final JSONException | UnsupportedEncodingException e) {
                    e.printStackTrace();
                    if (listener != null) listener.onErrorMessage(R.string.an_error_occurred);
                }
            } else if (networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                Log.d("PREF_EXPIRES_IN", "#xpier token : 3");
                // The token is marked expired and committed before the listener is asked to retry,
                // so the retried request sees the expired state.
                SharedPreference.Default.getInstance().markTokenAsExpired().commit();
                if (listener != null) listener.authorizedFailedRetryReq();
            } else if (networkResponse.statusCode == 429) {
                // Parse failures here are only logged, so a non-null listener still receives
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

                if (listener != null) listener.onErrorMessage(message == null ? R.string.too_many_requests : message);
            } else if (networkResponse.statusCode == 500 || networkResponse.statusCode == 503) {
                // Only 500 and 503 get this message. Any other status reaches super with no
                // listener call.
                if (listener != null) listener.onErrorMessage(R.string.server_error_please_try_again_later);
            }
        }

        // The listener calls above happen before this, and the error returned here is the one
        // later given to deliverError.
        return super.parseNetworkError(v);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        // Saved before parsing so that deliverError can decode the same body later.
        this.mNetworkResponse = response;
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        byte[] data = response.data;
        Map<String, String> headers = response.headers;

        // Without usable cache headers, a blank entry is created and the assignments below fill
        // it.
        if (cacheEntry == null) {
            cacheEntry = new Cache.Entry();
        }
        // Volley parses a cached copy on its cache thread and a server answer on a network thread;
        // only the cached copy is reported as isFromCache.
        boolean hasCacheEntry = Thread.currentThread() instanceof CacheDispatcher;

        // Cache ttl set to 7 days
        long now = System.currentTimeMillis();
        // 1000*60*60*24*7 = 604,800,000 ms, which fits in an int, so the int product does not
        // overflow before it is widened to long.
        long cacheHitButRefreshed = 1000 * 60 * 60 * 24 * 7;
        long cacheRefreshTime = now + cacheHitButRefreshed;

        cacheEntry.data = data;
        // A soft ttl of 0 is already past, so Volley delivers a cached copy and still refreshes it
        // from the network, while ttl keeps the entry usable for seven days.
        cacheEntry.softTtl = 0;
        cacheEntry.ttl = cacheRefreshTime;

        // Date and Last-Modified overwrite whatever parseCacheHeaders found, and they are also set
        // on a blank entry.
        String headerDate = headers.get("Date");
        if (headerDate != null) {
            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerDate);
        }

        String headerLastModified = headers.get("Last-Modified");
        if (headerLastModified != null) {
            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerLastModified);
        }
        cacheEntry.responseHeaders = headers;


        try {
            String jsonString = new String(data, HttpHeaderParser.parseCharset(headers, "UTF-8"));
            // isFromCache is put into the server's object itself, so any server key with the same
            // name is replaced.
            JSONObject object = new JSONObject(jsonString).put("isFromCache", hasCacheEntry);
            return Response.success(object, cacheEntry);
        } catch (Exception e) {
            // A body that is not a JSON object becomes a ParseError, which Volley passes to
            // deliverError, where the saved body is decoded again.
            ParseError parseError = new ParseError(e);
            return Response.error(parseError);
        }
    }
}

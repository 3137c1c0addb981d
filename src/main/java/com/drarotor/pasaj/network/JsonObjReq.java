package com.drarotor.pasaj.network;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's authorized JSON object request: it sends the user's token and locale, and tells its
 * UnAuthorizeListener about server error messages and a rejected token (marking the token expired,
 * so the next RequestHelper.add refreshes it before sending again).
 */
public class JsonObjReq extends JsonObjectRequest
{
    private UnAuthorizeListener listener;

    public JsonObjReq(UnAuthorizeListener listener, int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener)
    {
        super(method, url, jsonRequest, responseListener, errorListener);
        this.listener = listener;
    }

    /** Without a method, the request is a POST when it has a body and a GET otherwise. */
    public JsonObjReq(UnAuthorizeListener listener, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener)
    {
        super(url, jsonRequest, responseListener, errorListener);
        this.listener = listener;
    }

    public JsonObjReq(UnAuthorizeListener listener, int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> responseListener)
    {
        this(listener, method, url, jsonRequest, responseListener, null);
    }

    /**
     * listener2 is never stored; only listener is kept.
     */
    public JsonObjReq(UnAuthorizeListener listener, int method, String url, JSONObject jsonRequest,
                      Response.Listener<JSONObject> responseListener, Response.ErrorListener errorListener, UnAuthorizeListener listener2)
    {
        this(listener, method, url, jsonRequest, responseListener, errorListener);
    }

    public UnAuthorizeListener getListener()
    {
        return listener;
    }

    public void setListener(UnAuthorizeListener listener)
    {
        this.listener = listener;
    }

    @Override
    public String getBodyContentType()
    {
        return "application/json; charset=UTF-8";
    }

    @Override
    public Map<String, String> getHeaders()
    {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept-Language", SharedPreference.UserBasedDefault.getInstance().getLocaleWithCountry());
        headers.put("Authorization", SharedPreference.SecureDefault.getInstance()
                .getAccessTokenWithAuthorizationHeaderPrefix());
        headers.put("X-Client-Version", String.valueOf(607));
        return headers;
    }

    /** The "message" of an error body, or null when it has none or isn't JSON. */
    private static String messageOf(NetworkResponse response)
    {
        try
        {
            JSONObject body = new JSONObject(new String(response.data, "UTF-8"));
            String message = body.has("message") ? body.getString("message") : null;
            return message != null && !message.trim().isEmpty() ? message : null;
        }
        catch (JSONException | UnsupportedEncodingException e)
        {
            return null;
        }
    }

    /** Volley delivers an error on the main thread, as it does an answer: the listener is told there, then the error listener. */
    @Override
    public void deliverError(VolleyError volleyError)
    {
        if (volleyError != null && volleyError.networkResponse != null)
        {
            NetworkResponse networkResponse = volleyError.networkResponse;
            int code = networkResponse.statusCode;
            if (code == HttpURLConnection.HTTP_BAD_REQUEST || code == HttpURLConnection.HTTP_NOT_FOUND)
            {
                String message = messageOf(networkResponse);
                if (listener != null) listener.onErrorMessage(message == null ? R.string.an_error_occurred : message);
            }
            else if (code == HttpURLConnection.HTTP_UNAUTHORIZED)
            {
                Log.d("PREF_EXPIRES_IN", "#xpier token : 2");
                // Committed before the callback, so a retry through RequestHelper refreshes first.
                SharedPreference.Default.getInstance().markTokenAsExpired().commit();
                if (listener != null) listener.authorizedFailedRetryReq();
            }
            else if (code == 429)
            {
                String message = messageOf(networkResponse);
                if (listener != null) listener.onErrorMessage(message == null ? R.string.too_many_requests : message);
            }
            else if (code == 500 || code == 503)
            {
                if (listener != null) listener.onErrorMessage(R.string.server_error_please_try_again_later);
            }
        }
        super.deliverError(volleyError);
    }
}

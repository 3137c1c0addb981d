/*
 * A generic Volley request that builds its result by passing the decoded response body to a String
 * constructor of the requested class. It stores each response with a three-minute soft ttl and a
 * seven-day hard ttl. parseNetworkResponse builds both the cache entry and the object, and
 * deliverResponse and deliverError forward results to the listeners given to the constructor.
 * Unlike the other requests here, it adds no headers and no status callbacks.
 */
package com.drarotor.pasaj.network;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class CacheRequest<T> extends Request<T> {

    /**
     * Must declare a constructor taking one String. getDeclaredConstructor also finds non-public
     * ones, but newInstance then throws IllegalAccessException unless the constructor is
     * accessible.
     */
    private final Class<T> clazz;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;

    public CacheRequest(Class<T> clazz, int method, String url, 
                        Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);

        this.clazz = clazz;
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /**
     * Returns null when T has no (String) constructor or that constructor throws; the null is then
     * reported as a parse error.
     */
    public T createResponseInstance(String jsonString) {

        T responseInstance = null;
        try {
            // For a class Foo that declares Foo(String json), this amounts to new Foo(jsonString).
            Constructor<T> constructor = clazz.getDeclaredConstructor(new Class[] {String.class});
            responseInstance = constructor.newInstance(new Object[] {jsonString});

        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return responseInstance;
    }

    @Override
    public void deliverError(VolleyError error) {
        // With a null error listener, errors are dropped without a report.
        if (mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }

    @Override
    public void deliverResponse(T response) {
            mListener.onResponse(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        // Returns Volley's default result unchanged.
        return super.parseNetworkError(error);
    }

    @Override
    public Response<T> parseNetworkResponse(NetworkResponse response) {
        Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
        byte[] data = response.data;
        Map<String, String> headers = response.headers;

        // Without usable cache headers, a blank entry is created and filled below.
        if (cacheEntry == null) {
            cacheEntry = new Cache.Entry();
        }

        // Soft ttl of 3 minutes, hard ttl of 7 days
        long now = System.currentTimeMillis();
        // 180,000 ms. After this, Volley delivers the cached copy and refreshes it from the
        // network.
        long cacheHitButRefreshed = 1000 * 60 * 3; // 3 minutes
        // 604,800,000 ms, still within int range. Past this, the entry is no longer used and the
        // request goes straight to the network.
        long cacheExpired = 1000 * 60 * 60 * 24 * 7;
        long softExpire = now + cacheHitButRefreshed;
        long ttl = now + cacheExpired;

        cacheEntry.data = data;
        cacheEntry.softTtl = softExpire;
        cacheEntry.ttl = ttl;

        // Date and Last-Modified overwrite whatever parseCacheHeaders found.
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

            // Construction failures and an unsupported charset both raise ParseError.
            T object = createResponseInstance(new String(jsonString));
            // A null result means reflection failed, and the ParseError wraps the raw response
            // rather than the cause.
            if (object == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(object, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        }
    }
}

package com.drarotor.pasaj.network;

import com.android.volley.ParseError;
import com.android.volley.VolleyError;
import com.android.volley.a0_2;
import com.android.volley.n_2;
import com.android.volley.s_2;
import com.android.volley.toolbox.k_2;
import com.android.volley.y_2;
import com.android.volley.z_2;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

/**
 * Generic cached request; T must have a constructor taking the JSON string, which is called by
 * reflection.
 */
public class CacheRequest<T> extends s_2<T> {

    private final Class<T> clazz;
    private final z_2<T> mListener;
    private final y_2 mErrorListener;

    public CacheRequest(Class<T> clazz, int method, String url, 
                        z_2<T> listener, y_2 errorListener) {
        super(method, url, errorListener);

        this.clazz = clazz;
        this.mListener = listener;
        this.mErrorListener = errorListener;
    }

    /**
     * Returns null when T has no (String) constructor or that constructor throws; the null is then
     * delivered as a success.
     */
    public T createResponseInstance(String jsonString) {

        T responseInstance = null;
        try {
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
        if (mErrorListener != null) {
            mErrorListener.e(error);
        }
    }

    @Override
    public void deliverResponse(T response) {
            // No null check: a CacheRequest built with a null listener throws here.
            mListener.b(response);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=UTF-8";
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        return super.parseNetworkError(error);
    }

    @Override
    public a0_2<T> parseNetworkResponse(n_2 response) {
        com.android.volley.d cacheEntry = k_2.a(response);
        byte[] data = response.b;
        Map<String, String> headers = response.c;

        if (cacheEntry == null) {
            cacheEntry = new com.android.volley.d();
        }

        // Soft ttl of 3 minutes, hard ttl of 7 days
        long now = System.currentTimeMillis();
        // Within 3 minutes a cached copy is served as is; after that it is served and also
        // refreshed, up to 7 days.
        long cacheHitButRefreshed = 1000 * 60 * 3; // 3 minutes
        // 604,800,000 ms; int arithmetic is safe up to about 24 days.
        long cacheExpired = 1000 * 60 * 60 * 24 * 7;
        long softExpire = now + cacheHitButRefreshed;
        long ttl = now + cacheExpired;

        cacheEntry.a = data;
        cacheEntry.f = softExpire;
        cacheEntry.e = ttl;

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
            String jsonString = new String(data, com.android.volley.toolbox.k_2.b("ISO-8859-1", headers));

            // Construction failures do not raise ParseError; only an unsupported charset does.
            T object = createResponseInstance(new String(jsonString));
            return new a0_2<>(object, cacheEntry);
        } catch (UnsupportedEncodingException e) {
            return new a0_2<>(new ParseError(e));
        }
    }
}

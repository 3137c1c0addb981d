/*
 * Holds one lazily created Volley RequestQueue for the process. The holder and the queue are each
 * built on first use, the queue from MainApplication's application context. Both getters are
 * synchronized, so concurrent first calls still create a single object.
 */
package com.drarotor.pasaj.network;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.drarotor.pasaj.component.app.MainApplication;

/**
 * The app's one Volley request queue, created on first use with the application context.
 */
public final class VolleySingleton
{
    private static VolleySingleton sInstance;
    private RequestQueue mRequestQueue;

    private VolleySingleton() {}

    public static synchronized VolleySingleton getInstance()
    {
        if (sInstance == null) sInstance = new VolleySingleton();
        return sInstance;
    }

    public synchronized RequestQueue getRequestQueue()
    {
        // Built on first request rather than with the holder, so addToRequestQueue works even if
        // nothing has touched the queue before.
        if (mRequestQueue == null) mRequestQueue = Volley.newRequestQueue(MainApplication.getAppContext());
        return mRequestQueue;
    }

    public <T> Request<T> addToRequestQueue(Request<T> request)
    {
        return getRequestQueue().add(request);
    }
}

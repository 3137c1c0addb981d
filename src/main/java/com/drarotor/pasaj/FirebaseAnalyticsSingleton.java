/*
 * Lazily builds one shared FirebaseAnalytics tagged with the client flavor id and the user id from
 * MainApplication. getInstance is synchronized so concurrent first calls build it only once.
 * createInstance stores nothing itself, so calling it directly configures the instance without
 * caching it.
 */
package com.drarotor.pasaj;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.util.Config;

public class FirebaseAnalyticsSingleton
{
    private static FirebaseAnalytics sInstance;

    public static FirebaseAnalytics createInstance(Context context)
    {
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(context);
        analytics.setUserProperty("client_flavor", String.valueOf(Config.getReferredFlavorId()));
        analytics.setUserId(MainApplication.getUserId_2());
        return analytics;
    }

    public static synchronized FirebaseAnalytics getInstance()
    {
        if (sInstance == null)
            sInstance = createInstance(MainApplication.getAppContext());

        return sInstance;
    }
}

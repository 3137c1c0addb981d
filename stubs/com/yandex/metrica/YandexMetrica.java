// Stand-in for AppMetrica / Yandex Metrica (com.yandex.android:mobmetricalib): the registry serves only 3.16.2,
// whose config builder lacks withAppOpenTrackingEnabled and withRevenueAutoTrackingEnabled.
// Reports are written to the log (tag YandexMetrica) instead of being sent; nothing leaves the device.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

import com.yandex.metrica.profile.UserProfile;

public final class YandexMetrica {
    private static final String TAG = "YandexMetrica";
    private static YandexMetricaConfig sConfig;
    private static String sProfileId;

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
        sConfig = config;
    }

    public static void enableActivityAutoTracking(Application application) {
    }

    public static void sendEventsBuffer() {
    }

    public static void reportEvent(String eventName, Map<String, Object> attributes) {
        Log.i(TAG, "event " + eventName + " " + attributes);
    }

    public static void reportError(String message, Throwable error) {
        Log.i(TAG, "error " + message, error);
    }

    public static void reportAppOpen(Activity activity) {
        Log.i(TAG, "app open " + activity.getClass().getName());
    }

    public static void setUserProfileID(String profileId) {
        sProfileId = profileId;
    }

    public static void reportUserProfile(UserProfile profile) {
        Log.i(TAG, "profile " + sProfileId + " " + profile);
    }
}

// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics): the served SDK only works in a
// FirebaseApp set up from the project's google-services configuration, which the tree doesn't have, so
// getInstance() would throw at the application's start. The keys and the user id are written to the log
// (tag FirebaseCrashlytics) instead of being sent; nothing leaves the device. Only this class of the SDK is
// called, so the served AAR is not in pom.xml.
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setUserId(String identifier) {
        Log.i(TAG, "user id: " + identifier);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, key + ": " + value);
    }

    public void setCustomKey(String key, boolean value) {
        setCustomKey(key, String.valueOf(value));
    }

    public void setCustomKey(String key, int value) {
        setCustomKey(key, String.valueOf(value));
    }
}

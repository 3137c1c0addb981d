// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve.
// Fetching was refused because it was tried too often.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseRemoteConfigException {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}

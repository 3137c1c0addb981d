// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry does not serve.
// The config server answered a fetch with an error status.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigServerException extends FirebaseRemoteConfigException {
    private final int mHttpStatusCode;

    public FirebaseRemoteConfigServerException(int httpStatusCode, String message, int code) {
        super(message);
        mHttpStatusCode = httpStatusCode;
    }
}

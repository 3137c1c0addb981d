// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging): the served SDK only works in a
// FirebaseApp set up from the project's google-services configuration, which the tree doesn't have, so
// getInstance() threw and the login never finished. Push messages come from Google's servers, which can't be had
// here: asking for a token fails, as it does on a device without them, and the app logs it.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new java.io.IOException("SERVICE_NOT_AVAILABLE"));
    }
}

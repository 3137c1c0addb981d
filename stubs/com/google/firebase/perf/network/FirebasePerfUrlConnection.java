// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which the registry does
// not serve: the network calls go through uninstrumented.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}

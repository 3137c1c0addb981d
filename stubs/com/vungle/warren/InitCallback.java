// Stand-in for the Vungle SDK (com.vungle.warren), which the registry does not serve.
package com.vungle.warren;

public interface InitCallback {
    default void onSuccess() {
    }

    default void onError(Throwable error) {
    }
}

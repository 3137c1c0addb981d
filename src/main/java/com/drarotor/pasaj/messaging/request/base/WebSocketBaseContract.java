/*
 * Declares the two sides of a socket screen: the presenter receives connection, network,
 * authorization and error events and reports a status byte, while the view shows errors and tells
 * whether it is attached.
 */
package com.drarotor.pasaj.messaging.request.base;

import androidx.annotation.Nullable;

public interface WebSocketBaseContract {
    interface Presenter {
        void onConnectionEstablished();
        void onConnectionClosed(int code, @Nullable String reason, boolean remote);
        void onNetworkConnectivityChanged();
        void refreshAuthorizationToken();
        void showErrorMessage(@Nullable Object message);
        void showUnauthorized();
        byte getConnectionStatus();
        void destroy();
    }

    interface View {
        void showUnauthorized();
        boolean isAdded();
        boolean isAvailable();
        void showErrorMessage(@Nullable Object message);
    }
}

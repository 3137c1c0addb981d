/*
 * Callbacks a socket connection reports to its owner: the opening handshake, a token refresh
 * request, closing with code and reason, and errors.
 */
package com.drarotor.pasaj.messaging.request;

import org.java_websocket.handshake.ServerHandshake;

public interface PresenterDelegate {
    void onOpen(org.java_websocket.handshake.ServerHandshake serverHandshake);
    void refreshAuthorizationToken();
    void onClose(int reason, String remoteReason, boolean remote);
    void onError(Exception ex);
}

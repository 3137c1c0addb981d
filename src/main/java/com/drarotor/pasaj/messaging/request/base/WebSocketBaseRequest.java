/*
 * Connects presenters to one process-wide socket client and its upload companion, both held in
 * static fields and created when first needed. Each instance weakly holds its presenter, registers
 * it with the client on construction and unregisters it in removePresenter. Socket callbacks and
 * token-refresh results are forwarded to that presenter while it is still reachable. Outgoing
 * requests go through send, and retries pass through Model before being resent.
 */
package com.drarotor.pasaj.messaging.request.base;

import android.util.Log;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.PresenterDelegate;
import com.drarotor.pasaj.messaging.request.WebSocketChatClient;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract;
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Model;
import com.drarotor.pasaj.network.AuthHelper;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

import org.java_websocket.handshake.ServerHandshake;

public abstract class WebSocketBaseRequest implements AuthHelper.Listener, PresenterDelegate {

    /**
     * Each level doubles the previous one, and MAX_TIMEOUT is the largest.
     */
    public static final int INITIAL_TIMEOUT_LVL_1 = 4000;
    public static final int INITIAL_TIMEOUT_LVL_2 = 8000;
    public static final int INITIAL_TIMEOUT_LVL_3 = 16000;
    public static final int INITIAL_TIMEOUT_LVL_4 = 32000;

    public static final int MAX_TIMEOUT = INITIAL_TIMEOUT_LVL_4;

    protected static WebSocketChatClient sWebSocketInstance;
    protected static WebSocketUploadBaseRequest sUploadRequestInstance;

    private WeakReference<WebSocketBaseContract.Presenter> mPresenterWeakReference;

    public WebSocketBaseRequest(@NonNull WebSocketBaseContract.Presenter presenter) {
        super();
        //initiate web socket here using presenter
        mPresenterWeakReference = new WeakReference<>(presenter);
        if (sWebSocketInstance == null)
            createInstance();

        sWebSocketInstance.addPresenter(presenter);
        // Upload presenters are registered with both the client and the upload request.
        if (presenter instanceof WebSocketUploadBaseContract.Presenter)
            sUploadRequestInstance.addPresenter((WebSocketUploadBaseContract.Presenter) presenter);
    }

    /**
     * Same steps as the other constructor; storing a Model.Presenter in this weak reference means
     * it is also a WebSocketBaseContract.Presenter.
     */
    public WebSocketBaseRequest(@NonNull Model.Presenter presenter) {
        super();
        //initiate web socket here using presenter
        mPresenterWeakReference = new WeakReference<>(presenter);
        if (sWebSocketInstance == null)
            createInstance();

        sWebSocketInstance.addPresenter(presenter);
        if (presenter instanceof WebSocketUploadBaseContract.Presenter)
            sUploadRequestInstance.addPresenter((WebSocketUploadBaseContract.Presenter) presenter);
    }

    /**
     * Requires an existing client; closes it and drops the reference so the next constructor or
     * initiateConnection builds a fresh one, unlike terminateConnection, which keeps it.
     */
    public static void clearInstance() {
        sWebSocketInstance.checkAndTerminateConnection();
        sWebSocketInstance = null;
    }

    public static void createInstance() {
        try {
            sWebSocketInstance = new WebSocketChatClient();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // The upload request is given the client's mDisconnectionAndUiUpdaterThread, so each new
        // client also gets a new upload request.
        sUploadRequestInstance = new WebSocketUploadBaseRequest(sWebSocketInstance.mDisconnectionAndUiUpdaterThread);
    }

    public static void initiateConnection() {
        if (sWebSocketInstance == null)
            createInstance();
        // Repeated calls leave an open client alone.
        if (!sWebSocketInstance.isOpen()) {
            sWebSocketInstance.connectAndKeepAlive();
        }
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    //============================= Public Functions =============================//

    public static void resumeUploadsOnForeground() {
        // Needs createInstance to have run, since the upload request is set only there.
        Logger.log("WebSocketUpload", "Resuming uploads...");
        sUploadRequestInstance.retryFailedRequests();
    }

    public static void terminateConnection() {
        sWebSocketInstance.checkAndTerminateConnection();
    }

    @Override
    public void authorized() {
        Logger.log("WebSocket", "Token refresh successful, establishing connection...");
    }

    @Override
    public void authorizedFailed() {
        Logger.log("WebSocket", "Token refresh failed, unauthorized!");
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    public void fakeNotifyMessage(final String message) {
        // Feeds the text into the client's incoming-message path as if the server had sent it.
        sWebSocketInstance.processIncomingMessage(message, false, null, 0);
    }

    public WebSocketUploadBaseRequest getUploadRequest() {
        return sUploadRequestInstance;
    }

    public boolean isOpen() {
        return sWebSocketInstance != null && sWebSocketInstance.isOpen();
    }

    @Override
    public void networkFailed() {
        Logger.log("WebSocket", "Failed to refresh token due to network access, attempting to retry...");
    }

    @Override
    public void onClose(int reason, String remoteReason, boolean remote) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().onConnectionClosed(reason, remoteReason, remote);
    }

    @Override
    public void onError(Exception ex) {
    }

    public void onErrorHandlerTimeOut(long id, int tries) {
        Model.onErrorListenerTimeOut(id, tries);
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        Log.w("ComonHandleErrorTag", "onErrorMessage: WEBSOCKET BASE REQUEST");
        // An Integer is treated as a string resource id and resolved only for the log; the
        // presenter receives the raw value.
        Logger.log("WebSocket", "Error message received while refreshing token: " + (message instanceof Integer ? MainApplication.getAppContext().getString((Integer) message) : message));
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void onOpen(ServerHandshake hand) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().onConnectionEstablished();
    }

    @Override
    public void refreshAuthorizationToken() {
        AuthHelper.INSTANCE.check();
    }

    public void removePresenter() {
        // Once the presenter has been collected, nothing is removed from the client or upload
        // request here.
        if (isPresenterAvailable()) {
            WebSocketBaseContract.Presenter presenter = mPresenterWeakReference.get();
            sWebSocketInstance.removePresenter(presenter);
            if (presenter instanceof WebSocketUploadBaseContract.Presenter)
                sUploadRequestInstance.removePresenter((WebSocketUploadBaseContract.Presenter) presenter);
        }
    }

    public <T extends Model.Presenter> void retryRequest(WebSocketRequest request, Model.ErrorListener<T> errorListener, T presenter, int tries) {
        // Model records the absolute try count, but only a positive count resends: tries -2
        // records 2 without sending, and 0 sends nothing.
        Model.retryRequest(request, errorListener, presenter, Math.abs(tries));
        if (tries > 0) {
            send(request);
        }
    }

    public void runOnPresenters(Class clazz, Object result) {
        sWebSocketInstance.runOnPresenters(clazz, result);
    }

    public void send (final WebSocketRequest webSocketRequest) {
        // A null request is dropped; otherwise it is logged and queued on the shared client, which
        // must already exist.
        if (webSocketRequest == null)
            return;

        Logger.dLog("WebSocket", "Attempting to enqueue: " +  webSocketRequest.toString());
        sWebSocketInstance.send(webSocketRequest);
    }
}

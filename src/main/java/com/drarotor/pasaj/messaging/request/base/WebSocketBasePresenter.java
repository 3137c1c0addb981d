/*
 * Tracks socket and network state and passes errors and authorization failures to a weakly held
 * view. The connection flag, network flag and update status are static, so every presenter reads
 * and writes the same values, which getConnectionStatus combines into one byte.
 * runBlockingOnUiThread lets a background thread hand work to the main looper and wait until it
 * has run or been skipped. Subclasses supply the request object, and destroy detaches this
 * presenter through it.
 */
package com.drarotor.pasaj.messaging.request.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.component.app.MainApplication;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.PresenterMethodsImplementer;
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;

@SuppressLint("UseSparseArrays")
public abstract class WebSocketBasePresenter extends PresenterMethodsImplementer implements WebSocketBaseContract.Presenter {
    private static final String TAG = WebSocketBasePresenter.class.getSimpleName();

    public static final byte CONNECTION_STATUS_DISCONNECTED = 0;
    public static final byte CONNECTION_STATUS_CONNECTED = 1;
    public static final byte CONNECTION_STATUS_UPDATING = 2;
    public static final byte CONNECTION_STATUS_NO_NETWORK = -1;

    /**
     * One flag for every presenter: set on establish, cleared on close.
     */
    protected static boolean isConnected;
    /**
     * Boxed and set by every constructor, so it is non-null once any presenter exists;
     * getConnectionStatus unboxes it.
     */
    protected static Boolean isNetworkConnected;

    protected static WebSocketConnectionStatus sConnectionStatus = WebSocketConnectionStatus.NONE;

    private final Object mWebSocketThreadLock = new Object();
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());

    private WeakReference<WebSocketBaseContract.View> mViewWeakReference;
    protected boolean mIsAppVisible;

    public WebSocketBasePresenter(@NonNull WebSocketBaseContract.View view) {
        super();
        mIsAppVisible = MainApplication.isAppInForeground();
        mViewWeakReference = new WeakReference<>(view);
        isNetworkConnected = Config.hasActiveNetwork();
    }

    private boolean isViewAdded() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private boolean isViewAvailable() {
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAvailable();
    }

    /**
     * Skips the action when the view is gone but always notifies, so the blocked thread wakes
     * either way, and only after the action has finished.
     */
    private void runOnUiThreadAndNotify(Runnable action) {
        if(canRunOnUiThread())
            action.run();
        synchronized (mWebSocketThreadLock) {
            mWebSocketThreadLock.notify();
        }
    }

    public boolean canRunOnUiThread() {
        return isViewAvailable();
    }

    @Override
    public void destroy() {
        getRequest().removePresenter();
    }

    @NonNull
    public abstract WebSocketBaseRequest getRequest();
    @Override
    public byte getConnectionStatus() {
        // Connected with UPDATE_FINISHED gives 1, connected otherwise gives 2, disconnected with
        // network gives 0, and neither gives -1.
        if (isConnected) {
            if (sConnectionStatus.is(WebSocketConnectionStatus.UPDATE_FINISHED))
                return CONNECTION_STATUS_CONNECTED;
            return CONNECTION_STATUS_UPDATING;
        }
        if (isNetworkConnected)
            return CONNECTION_STATUS_DISCONNECTED;
        return CONNECTION_STATUS_NO_NETWORK;
    }

    @Override
    public void onConnectionClosed(int code, @Nullable String reason, boolean remote) {
        isConnected = false;
        // Resetting to NONE makes the next connection report UPDATING until UPDATE_FINISHED
        // arrives again.
        sConnectionStatus = WebSocketConnectionStatus.NONE;
    }

    @Override
    public void onConnectionEstablished() {
        isNetworkConnected = Config.hasActiveNetwork();
        isConnected = true;
    }

    @Override
    public void onNetworkConnectivityChanged() {
        // This local shadows the static isConnected; only the network flag changes here.
        boolean isConnected = Config.hasActiveNetwork();
        Logger.log("WebSocket", "onNetworkConnectivityChanged: " + (isConnected ? "Established" : "Lost"));
        isNetworkConnected = isConnected;
    }

    @Override
    public void onWebSocketConnectionStatusChanged(@NonNull WebSocketConnectionStatus connectionStatus) {
        sConnectionStatus = connectionStatus;
    }

    @Override
    public void refreshAuthorizationToken() {
        getRequest().refreshAuthorizationToken();
    }

    /*
    Task will be run immediately if it is on the main(UI) thread
    Task will be posted to the UI handler and the current (WebSocket) Thread will be blocked
    if it is currently on another thread (like the WebSocket Thread)
     */
    public void runBlockingOnUiThread(Runnable action) {
        if (action == null)
            return;
        if (Looper.myLooper() == Looper.getMainLooper())
            action.run();
        else {
            // The lock is held while posting and released only by wait, so the UI task cannot
            // notify before this thread waits and the wakeup is not lost.
            synchronized (mWebSocketThreadLock) {
                mUiHandler.post(() -> runOnUiThreadAndNotify(action));
                try {
                    mWebSocketThreadLock.wait();
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns without waiting; the posted action
                    // may still run later.
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void showErrorMessage(@Nullable Object message) {
        Log.i("WebSocket2", "showErrorMessage IN WEB_SOCKET_PRESENTER: message=" + message);
        // Requires the view to be added, whereas showUnauthorized checks availability instead.
        if (isViewAdded()) {
            Log.w("WebSocket2", "View Added = " + mViewWeakReference.get());
            mViewWeakReference.get().showErrorMessage(message);
        }
    }

    @Override
    public void showUnauthorized() {
        if (canRunOnUiThread())
            mViewWeakReference.get().showUnauthorized();
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + '@' + Integer.toHexString(hashCode());
    }
}

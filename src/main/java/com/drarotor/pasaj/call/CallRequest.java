/*
 * Sends call traffic through the WebSocket base request and reports authorization outcomes to the
 * presenter, which it holds weakly. validateAccessToken passes this object to AuthHelper, whose
 * result arrives through authorized or authorizedFailed. A network failure starts validation
 * again, and error messages are forwarded while the presenter is still alive.
 */
package com.drarotor.pasaj.call;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Call;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.network.AuthHelper;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * The request class
 */
public class CallRequest extends WebSocketBaseRequest {
    private WeakReference<CallContract.Presenter> mPresenterWeakReference;

    /**
     * Instantiates a new CallRequest.
     *
     * @param presenter the base presenter of the request, the one that made this request
     */
    public CallRequest(CallContract.Presenter presenter) {
        super(presenter);
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /* ******************** Inherited methods ******************** */

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    @Override
    public void onErrorMessage(@NonNull Object errorMessage) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(errorMessage);
        }
    }

    @Override
    public void networkFailed() {
        // Each network failure immediately starts another token check with no delay.
        validateAccessToken();
    }

    @Override
    public void authorized() {
        if (isPresenterAvailable()) {
            // Validation succeeded, and the presenter passes this on to the view if the view is
            // still available.
            mPresenterWeakReference.get().onAccessTokenValidated();
        }
    }

    @Override
    public void authorizedFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showUnauthorized();
        }
    }

    public void validateAccessToken() {
        // The result comes back asynchronously through authorized, authorizedFailed or
        // networkFailed on this object.
        AuthHelper.INSTANCE.check(this);
    }

    public void sendMessage(JSONObject jsonObject) {
        // The page's JSON is wrapped by Call.sendMessage before it goes out on the socket.
        send(Call.sendMessage(jsonObject));
    }

    public void setCallCompatibility(CallCompat callCompat) {
        send(Call.setCompatibility(callCompat));
    }
}

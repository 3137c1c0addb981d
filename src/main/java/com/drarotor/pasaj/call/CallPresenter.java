/*
 * Connects the call view to a CallRequest over the WebSocket layer. Incoming call messages are
 * handed to the view through runBlockingOnUiThread. JSON strings from the page are parsed and sent
 * through the request. Token validation is delegated to the request, whose callbacks come back
 * here and then go on to the view. The view is held weakly, so each path checks that it still
 * exists.
 */
package com.drarotor.pasaj.call;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Call;
import com.drarotor.pasaj.model.call.CallCompat;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class CallPresenter extends WebSocketBasePresenter implements CallContract.Presenter, Call.Presenter {
    private WeakReference<CallContract.View> mViewWeakReference;
    private CallRequest mRequest;
    private long mRequestId;

    public CallPresenter(CallContract.View view) {
        super(view);

        mViewWeakReference = new WeakReference<>(view);

        mRequest = new CallRequest(this);
    }

    private boolean isViewAvailable() {
        // The view must be both not yet collected and reporting itself available.
        return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAvailable();
    }

    /**
     * Returns the request ID used for this request
     *
     * @return the ID of this request
     */
    public long getRequestId() {
        return mRequestId;
    }

    /**
     * Sets the request ID
     *
     * @param requestId the request ID
     */
    public void setRequestId(long requestId) {
        mRequestId = requestId;
    }

    /* ***************** Call interface methods ***************** */

    @Override
    public void handleCallMessage(String name, JSONObject json) {
        CallContract.View view = mViewWeakReference.get();
        // This path only checks that the view was not collected, unlike onAccessTokenValidated,
        // which also requires isAvailable.
        if (view != null) {
            runBlockingOnUiThread(view.passWsMessage(name, json));
        }
    }

    @Override
    public void setCallCompatibility(CallCompat callCompat) {
        // The compatibility status and the check time, in epoch milliseconds, are saved with an
        // asynchronous apply. The same value is then sent to the server through the request.
        SharedPreference.UserBasedDefault.getInstance().setCallCompatibilityStatus(callCompat)
                .setCallCompatCheckDate(System.currentTimeMillis()).apply();

        mRequest.setCallCompatibility(callCompat);
    }

    /***************** CallInterface communications *****************/

    @Override
    public void passJavaScriptMessage(String data) {
        try {
            // Text from the page that is not a JSON object is printed as a stack trace and
            // dropped, so nothing is sent.
            JSONObject json = new JSONObject(data);
            mRequest.sendMessage(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /* ******************** Contract implementations ******************** */

    @Override
    public void onAccessTokenValidated() {
        if (isViewAvailable()) {
            mViewWeakReference.get().onAccessTokenValidated();
        }
    }

    @Override
    public void validateAccessToken() {
        mRequest.validateAccessToken();
    }

    @NonNull
    @Override
    public CallRequest getRequest() {
        return mRequest;
    }
}

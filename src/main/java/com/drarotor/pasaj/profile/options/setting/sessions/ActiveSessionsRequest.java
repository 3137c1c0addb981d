/*
 * Makes the Volley calls that list and revoke sessions and reports the results to the presenter.
 * The presenter is held weakly, so callbacks are simply dropped once it is gone. Each call builds
 * a JsonObjReq, sets its retry policy and queues it through RequestHelper. The response and error
 * listeners are small classes that reach the private handlers through the static notify methods.
 * mRequest keeps the latest request so the unauthorized-retry callback can queue it again.
 */
package com.drarotor.pasaj.profile.options.setting.sessions;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.Collections;

import org.json.JSONObject;

public class ActiveSessionsRequest implements UnAuthorizeListener {
    private WeakReference<ActiveSessionsContract.Presenter> mPresenterWeakReference;
    /**
     * Replaced by every new request, so a list load started after a revoke makes the list load the
     * one that gets re-queued.
     */
    private JsonObjReq mRequest;

    public ActiveSessionsRequest(ActiveSessionsContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    private void handleSessionsLoaded(JSONObject response) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().loadSessions(response);
    }

    private void handleSessionsFailed(VolleyError error) {
        if (isPresenterAvailable()) {
            // Progress is hidden for every error. Only network and timeout errors move the
            // presenter to the failed state with its retry message; any other error leaves it
            // idle.
            mPresenterWeakReference.get().hideProgress();
            if (error instanceof NetworkError || error instanceof TimeoutError)
                mPresenterWeakReference.get().showNetworkFailed();
        }
    }

    private void handleTerminated(String clientId, JSONObject response) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().sessionTerminated(clientId);
    }

    private void handleTerminateFailed(String clientId, VolleyError error) {
        if (isPresenterAvailable()) {
            // The row is restored on any error, while a connection message appears only for
            // network or timeout errors. onErrorMessage also hides progress.
            mPresenterWeakReference.get().failedToTerminateSession(clientId);
            if (error instanceof NetworkError || error instanceof TimeoutError)
                onErrorMessage(R.string.error_in_internet_connection);
        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        RequestHelper.add(this, mRequest);
    }

    public void getActiveSessions() {
        // Two separate SessionsListener instances act as the success and error listeners, and both
        // point at this request.
        mRequest = new JsonObjReq(this, Request.Method.GET, Endpoints.ACCOUNT.ACTIVE_SESSIONS, null, new SessionsListener(this), new SessionsListener(this));
        // A 10-second initial timeout with up to 3 retries, so a slow list load can be tried four
        // times in all.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showNetworkFailed();
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(message);
            mPresenterWeakReference.get().hideProgress();
        }
    }

    public void terminateSession(String clientId) {
        // The body is a JSON object whose single field, clientId, holds the id to revoke.
        mRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.ACCOUNT.TERMINATE_SESSION, new JSONObject(Collections.singletonMap("clientId", clientId)), new TerminateResponseListener(this, clientId), new TerminateResponseListener(this, clientId));
        // A 30-second timeout with 0 retries, so this policy never resends the revoke POST.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    /**
     * These static bridges let the listener classes call the private handlers.
     */
    public static void notifyTerminateFailed(ActiveSessionsRequest activeSessionsRequest, String clientId, VolleyError error) {
        activeSessionsRequest.handleTerminateFailed(clientId, error);
    }

    public static void notifySessionsFailed(ActiveSessionsRequest activeSessionsRequest, VolleyError error) {
        activeSessionsRequest.handleSessionsFailed(error);
    }

    public static void notifyTerminated(ActiveSessionsRequest activeSessionsRequest, String clientId, JSONObject response) {
        activeSessionsRequest.handleTerminated(clientId, response);
    }

    public static void notifySessionsLoaded(ActiveSessionsRequest activeSessionsRequest, JSONObject response) {
        activeSessionsRequest.handleSessionsLoaded(response);
    }
}

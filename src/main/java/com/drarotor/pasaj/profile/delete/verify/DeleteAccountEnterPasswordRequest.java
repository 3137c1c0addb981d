/*
 * Sends the account deletion POST with the password in a JSON body through the shared Volley queue
 * and turns the outcome into presenter calls. Success passes the response's "n" field and the
 * password to onRequestSent; network and timeout errors become a connection error message;
 * authorization callbacks either report unauthorized or re-queue the same request. The presenter
 * is held weakly, and each callback is skipped once it has been collected.
 */
package com.drarotor.pasaj.profile.delete.verify;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.network.VolleySingleton;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

public class DeleteAccountEnterPasswordRequest implements UnAuthorizeListener {
    private final WeakReference<DeleteAccountEnterPasswordContract.Presenter> mPresenterWeakReference;
    /**
     * Last request built by deleteAccount; cancelRequest and authorizedFailedRetryReq both act on
     * it, and a later deleteAccount call replaces it.
     */
    private JsonObjReq mRequest;

    public DeleteAccountEnterPasswordRequest (DeleteAccountEnterPasswordContract.Presenter presenter)
    {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference!=null && mPresenterWeakReference.get()!=null;
    }

    private void onResponse(String password, JSONObject response) {
        Logger.dLog(DeleteAccountEnterPasswordRequest.class, response.toString());
        try {
            // optString yields a default instead of throwing when "n" is absent; the catch turns
            // any exception from the presenter chain into failedToSendRequest, which hides
            // progress.
            if (isPresenterAvailable())
                mPresenterWeakReference.get().onRequestSent(response.optString("n"), password);
        } catch (Exception e) {
            if(isPresenterAvailable())
                mPresenterWeakReference.get().failedToSendRequest();
        }
    }

    private void onError(VolleyError error) {
        // Only these two error types produce a message here; any other VolleyError leads to no
        // presenter call from this method.
        if(error instanceof NetworkError || error instanceof TimeoutError)
            networkFailed();
    }

    @Override
    public void authorizeFailed() {
        if(isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        if(mRequest != null)
            VolleySingleton.getInstance().addToRequestQueue(mRequest);
    }

    @Override
    public void networkFailed() {
        // Reaches the view as a resource id through the presenter's showErrorMessage, which also
        // hides progress.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if(isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    public void cancelRequest() {
        if(mRequest != null)
            mRequest.cancel();
    }

    public void deleteAccount(final String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("password", password);

        // The lambdas go through the static handlers to reach the private onResponse and onError,
        // and capture the password so success can pass it on.
        mRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.ACCOUNT.REQUEST_DELETION, new JSONObject(params),
                response -> DeleteAccountEnterPasswordRequest.handleResponse(DeleteAccountEnterPasswordRequest.this, password, response),
                error -> DeleteAccountEnterPasswordRequest.handleError(DeleteAccountEnterPasswordRequest.this, error));
        // 120 s timeout, no retries
        mRequest.setRetryPolicy(new DefaultRetryPolicy(120000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance().addToRequestQueue(mRequest);
    }

    public static void handleResponse(DeleteAccountEnterPasswordRequest request, String password, JSONObject response) {
        request.onResponse(password, response);
    }

    public static void handleError(DeleteAccountEnterPasswordRequest request, VolleyError error) {
        request.onError(error);
    }
}

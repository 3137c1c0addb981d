/*
 * Sends the new number to the account number-change endpoint as a JSON POST and reports the result
 * to the presenter. It holds the presenter weakly and skips every callback once the presenter has
 * been collected. The built request is kept in a field so it can be cancelled, or re-queued
 * unchanged by authorizedFailedRetryReq. Because this object is passed to JsonObjReq and
 * RequestHelper, the UnAuthorizeListener methods receive authorization, network and error-message
 * events for it.
 */
package com.drarotor.pasaj.profile.change.number;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeNumberRequest implements UnAuthorizeListener {
    private JsonObjectRequest mRequest;
    private final WeakReference<ChangeNumberContract.Presenter> mPresenterWeakReference;

    public ChangeNumberRequest(ChangeNumberContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    public void sendVerificationCode(String newNumber) {
        final Map<String, Object> params = new HashMap<>();
        // The body has the single key newNumber, holding the text exactly as typed.
        params.put("newNumber", newNumber);

        JSONObject request = new JSONObject(params);
        JsonObjReq req = new JsonObjReq(this,
                Request.Method.POST,
                Endpoints.ACCOUNT.REQUEST_NUMBER_CHANGE,
                request,
                response -> onVerificationSucceeded(this, newNumber, response),
                error -> onVerificationFailed(this, error));
        mRequest = req;
        // A 30-second timeout with zero retries, so a slow send fails once with TimeoutError
        // instead of posting the number again.
        req.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    /**
     * The response body is not read; success only forwards the number that was sent.
     */
    private void notifyVerificationSucceeded(String newNumber, JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().sentSuccess(newNumber);
        }
    }

    private void notifyVerificationFailed(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().failedToRequestVerification();

            // Every failure hides progress through failedToRequestVerification, but only network
            // and timeout errors add the connection message; other errors show nothing from here.
            if (error instanceof NetworkError || error instanceof TimeoutError)
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);

        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Re-queues the same request object, so the identical body is sent again.
        RequestHelper.add(this, mRequest);
    }

    /**
     * Only null is checked here; whether the view is still added is checked in the presenter.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference.get() != null;
    }

    public void cancel() {
        // The field is null before the first send, so cancel does nothing then.
        if (mRequest != null)
            mRequest.cancel();
    }

    @Override
    public void networkFailed() {
        // Routed through onErrorMessage, so this message is also dropped once the presenter is
        // gone.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    public static void onVerificationSucceeded(ChangeNumberRequest request, String newNumber, JSONObject response) {
        request.notifyVerificationSucceeded(newNumber, response);
    }

    public static void onVerificationFailed(ChangeNumberRequest request, VolleyError error) {
        request.notifyVerificationFailed(error);
    }
}

/*
 * Builds and sends the POST that confirms a number change, carrying the new number and both
 * verification codes, and turns its outcome into presenter callbacks. The last built request is
 * kept so it can be cancelled, or queued again after an authorization retry. Success passes the
 * new number on. Errors report failure first, and only network and timeout errors add a connection
 * message. The presenter is held weakly, so callbacks arriving after it is gone are dropped.
 */
package com.drarotor.pasaj.profile.change.number.verify;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.JsonObjectRequest;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ChangeNumberVerificationRequest implements UnAuthorizeListener {
    /**
     * Replaced on every requestNumberChange call. It is null until the first call, which is why
     * cancel checks it.
     */
    private JsonObjectRequest mRequest;
    private final WeakReference<ChangeNumberVerificationContract.Presenter> mPresenterWeakReference;

    public ChangeNumberVerificationRequest(ChangeNumberVerificationContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference.get() != null;
    }

    private void onRequestSuccess(JSONObject response, String newNumber) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().numberChangedSuccessfully(newNumber);
    }

    private void onRequestError(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().failedToRequestNumberChange();
            // Other Volley error types get no message here. Progress is still ended through
            // failedToRequestNumberChange.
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
        // Re-adds the request object that was last built, with its original body and header
        // override, instead of building a new one.
        RequestHelper.add(this, mRequest);
    }

    public void cancel() {
        if (mRequest != null)
            mRequest.cancel();
    }

    @Override
    public void networkFailed() {
        // Routes through onErrorMessage, so a network failure reaches the presenter as the string
        // resource id.
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object errorMessageIdOrText) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(errorMessageIdOrText);
    }

    public void requestNumberChange(String newNumber, String oldCode, String newCode) {
        // The body is a flat JSON object with these three keys. For example, number "X" with codes
        // "a" and "b" becomes newNumber "X", oldVerificationCode "a" and newVerificationCode "b".
        Map<String, String> params = new HashMap<>();
        params.put("newNumber", newNumber);
        params.put("oldVerificationCode", oldCode);
        params.put("newVerificationCode", newCode);

        JSONObject jsonParams = new JSONObject(params);

        // 1 is the POST method
        mRequest = new JsonObjReq(this, 1, Endpoints.ACCOUNT.CHANGE_NUMBER, jsonParams,
                response -> onRequestSuccess(response, newNumber),
                error -> onRequestError(error)) {
            @Override
            public Map<String, String> getHeaders() {
                // The client header is added on top of the headers from JsonObjReq, each time
                // Volley asks for headers.
                Map<String, String> headers = super.getHeaders();
                headers.put("x-client-mdi", Config.getClientMDI());
                return headers;
            }
        };
        // A 30000 ms timeout with 0 retries means a slow or lost response surfaces once as a
        // TimeoutError after 30 seconds and is never sent again. With no retries, the backoff
        // multiplier has no effect.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestHelper.add(this, mRequest);
    }
}

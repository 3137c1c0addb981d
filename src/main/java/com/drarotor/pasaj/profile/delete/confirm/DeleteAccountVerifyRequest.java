/*
 * Sends the account-deletion POST carrying the password and verification code, and turns its
 * outcome into calls on the presenter, which it holds only weakly so a discarded presenter simply
 * receives nothing. deleteAccount keeps the built request in mRequest so cancelRequest and the
 * unauthorized-retry path act on the most recent one. An empty JSON response counts as success;
 * any other response, or a network or timeout error, leads to a failure or error callback.
 */
package com.drarotor.pasaj.profile.delete.confirm;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends the delete account request between the service and the presenter of the delete account MVP model
 */
public class DeleteAccountVerifyRequest implements UnAuthorizeListener {
    private final WeakReference<DeleteAccountVerifyContract.Presenter> mPresenterWeakReference;
    private JsonObjReq mRequest;

    public DeleteAccountVerifyRequest(DeleteAccountVerifyContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Checks if the presenter is available to communicate with
     * @return true if it is, otherwise false
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference.get() != null;
    }

    @Override
    public void authorizeFailed() {
        if(isPresenterAvailable()) mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        // Re-queues the last built request as is after an authorization failure; null means
        // deleteAccount has not run yet, so there is nothing to resend.
        if(mRequest != null)
            RequestHelper.add(this, mRequest);
    }

    @Override
    public void networkFailed() {
        onErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object messageId) {
        if(isPresenterAvailable()) mPresenterWeakReference.get().showErrorMessage(messageId);
    }

    /**
     * Cancels the pending delete account request
     */
    public void cancelRequest() {
        if(mRequest != null) mRequest.cancel();
    }

    /**
     * Sends the delete account request with the password and verification code
     */
    public void deleteAccount(String password, String verificationCode) {
        final Map<String, String> params = new HashMap<>();
        params.put("password", password);
        params.put("verificationCode", verificationCode);

        mRequest = new JsonObjReq(this,
                Request.Method.POST, Endpoints.ACCOUNT.DELETE, new JSONObject(params),
                response -> {
                    Logger.dLog(DeleteAccountVerifyRequest.class, response.toString());

                    // Success is a JSON object with no keys: {} has length 0 and reaches
                    // onRequestSuccess, while {"error":"x"} has length 1 and only makes the
                    // presenter hide its progress.
                    if(response.length() == 0) {
                        if(isPresenterAvailable()) {
                            mPresenterWeakReference.get().onRequestSuccess();
                        }
                    } else {
                        if(isPresenterAvailable()) {
                            mPresenterWeakReference.get().failedToSendRequest();
                        }
                    }

                }, error -> {
            // Only NetworkError and TimeoutError become the connection error message here; other
            // error types produce no callback from this lambda.
            if (error instanceof NetworkError || error instanceof TimeoutError) networkFailed();
        });
        // 30 second timeout, no retries
        mRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // Queued after the retry policy is set so the 30-second single-attempt policy applies to
        // this send.
        RequestHelper.add(this, mRequest);
    }
}

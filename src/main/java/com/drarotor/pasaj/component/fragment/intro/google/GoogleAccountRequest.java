package com.drarotor.pasaj.component.fragment.intro.google;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.android.exoplayer2.n1_2;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Wraps the requests for linking, unlinking and reading the linked account, and routes each
 * response to the presenter. The presenter is held weakly, so a callback that arrives after it is
 * gone does nothing.
 */
public class GoogleAccountRequest implements UnAuthorizeListener {
    /**
     * The weak reference instance for google account presenter object
     */
    private WeakReference<GoogleAccountContract.Presenter> mPresenterWeakReference;

    /**
     * The json object request for fetching the linked account info
     */
    private JsonObjReq mGetInfoRequest;

    /**
     * The json object request for linking an account
     */
    private JsonObjReq mLinkAccountRequest;

    /**
     * The json object request for removing the linked account
     */
    private JsonObjReq mUnlinkAccountRequest;

    /**
     * The json object request for sending the unlink verification code
     */
    private JsonObjReq mUnlinkVerificationRequest;

    /**
     * Initializes a new instance for the request
     */
    public GoogleAccountRequest(GoogleAccountContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Checks if the presenter object is available
     *
     * @return true if is not null
     */
    private boolean isPresenterAvailable() {
        // Every callback checks this first, because the weak reference can be cleared between the
        // request being sent and the response arriving.
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * Handles the linked account info successful response
     *
     * @param response the json object body from the response passing to presenter object for parsing
     */
    void onGetAccountInfoResponse(JSONObject response) {
        // Clearing the field first means a later retry after authorization failure skips a request
        // that has already finished.
        mGetInfoRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().parseAccountAttachmentInfo(response);
        }
    }

    /**
     * Handles the linked account info failure response
     *
     * @param error the error from the response, showing the info failure only on network or timeout errors
     */
    void onGetAccountInfoError(VolleyError error) {
        mGetInfoRequest = null;
        // Other error types leave the info progress showing and report nothing here.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().hideGetInfoProgress();
                mPresenterWeakReference.get().showGetInfoFailed();
            }
        }
    }

    /**
     * Handles the link account successful response
     *
     * @param response the json object body from the response
     */
    void onLinkAccountResponse(JSONObject response) {
        mLinkAccountRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onLinkAccountSuccessful();
        }
    }

    /**
     * Handles the link account failure response
     *
     * @param error the error from the response, showing network not available error if applicable
     */
    void onLinkAccountError(VolleyError error) {
        mLinkAccountRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToLinkAccount();
            // The link failure state is always applied, but the connection message appears only
            // for network and timeout errors.
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    /**
     * Handles the unlink verification code successful response
     *
     * @param response the json object body from the response
     */
    void onSendUnlinkVerificationResponse(JSONObject response) {
        mUnlinkVerificationRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onSendUnlinkVerificationSuccessful();
        }
    }

    /**
     * Handles the unlink verification code failure response
     *
     * @param error the error from the response, showing network not available error if applicable
     */
    void onSendUnlinkVerificationError(VolleyError error) {
        mUnlinkVerificationRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToSendUnlinkVerification();
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    /**
     * Handles the unlink account successful response
     *
     * @param response the json object body from the response
     */
    void onUnlinkAccountResponse(JSONObject response) {
        mUnlinkAccountRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onUnlinkAccountSuccessful();
        }
    }

    /**
     * Handles the unlink account failure response
     *
     * @param error the error from the response, showing network not available error if applicable
     */
    void onUnlinkAccountError(VolleyError error) {
        mUnlinkAccountRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToUnlinkAccount();
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
            }
        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    /**
     * Only the info, link and unlink requests are sent again. The unlink verification request is
     * not retried here. A field already cleared by its callback is passed as null.
     */
    @Override
    public void authorizedFailedRetryReq() {
        RequestHelper.add(this, mGetInfoRequest);
        RequestHelper.add(this, mLinkAccountRequest);
        RequestHelper.add(this, mUnlinkAccountRequest);
    }

    /**
     * Requests the linked account info and adds the request to the queue
     */
    public void getAccountAttachmentInfo() {
        // The action pair 6 and 7 must match the response listener's switch. Any code other than
        // 0, 2 and 4 falls to the info handlers.
        n1_2.setRetryPolicy(10000, 3, mGetInfoRequest = new JsonObjReq(this, Request.Method.GET, Endpoints.ACCOUNT.LINKED_ACCOUNT, null, new GoogleAccountResponseListener(this, 6), new GoogleAccountResponseListener(this, 7)));
        RequestHelper.add(this, mGetInfoRequest);
    }

    /**
     * Requests linking an account with the given token and adds the request to the queue
     */
    public void linkAccount(String identityToken) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("it", identityToken);
        // The identity token is sent in the body under the key "it". Pairs 2 and 3 route to the
        // link handlers.
        n1_2.setRetryPolicy(30000, 0, mLinkAccountRequest = new JsonObjReq(this, Request.Method.PUT, Endpoints.ACCOUNT.LINK_ACCOUNT, new JSONObject(params),
                new GoogleAccountResponseListener(this, 2), new GoogleAccountResponseListener(this, 3)));
        RequestHelper.add(this, mLinkAccountRequest);
    }

    @Override
    public void networkFailed() {
        // The info failure state and the main progress are both reset, since this callback does
        // not say which request failed.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showGetInfoFailed();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    @Override
    public void onErrorMessage(@NonNull Object object) {
        // Both progress indicators are hidden, because the message may belong to any pending
        // request.
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(object);
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    /**
     * Requests sending the unlink verification code and adds the request to the queue
     */
    public void sendUnlinkVerificationCode() {
        // Pairs 0 and 1 route to the unlink verification handlers. The body is an empty JSON
        // object.
        n1_2.setRetryPolicy(120000, 0, mUnlinkVerificationRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.ACCOUNT.SEND_PASSWORD_RECOVERY_CODE, new JSONObject(),
                new GoogleAccountResponseListener(this, 0), new GoogleAccountResponseListener(this, 1)));
        RequestHelper.add(this, mUnlinkVerificationRequest);
    }

    /**
     * Requests removing the linked account and adds the request to the queue
     */
    public void unlinkAccount() {
        // Pairs 4 and 5 route to the unlink handlers.
        n1_2.setRetryPolicy(30000, 0, mUnlinkAccountRequest = new JsonObjReq(this, Request.Method.PUT, Endpoints.ACCOUNT.REMOVE_LINKED_ACCOUNT, null,
                new GoogleAccountResponseListener(this, 4), new GoogleAccountResponseListener(this, 5)));
        RequestHelper.add(this, mUnlinkAccountRequest);
    }
}

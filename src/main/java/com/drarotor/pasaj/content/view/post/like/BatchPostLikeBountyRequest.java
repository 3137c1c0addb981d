/*
 * Runs the two network calls of the batch like-bounty screen against one endpoint: a GET that
 * loads sponsorship info and a POST that places a sponsorship. Each JsonObjReq gets
 * BatchPostLikeBountyRequestListener instances whose types route results back through the static
 * handle methods to private handlers, which update the weakly held presenter only if it still
 * exists. As the UnAuthorizeListener, it also receives error, network and authorization callbacks.
 * On a re-authorization retry it re-adds the last requests it built, and the sponsor request is
 * dropped once answered.
 */
package com.drarotor.pasaj.content.view.post.like;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchPostLikeBountyRequest implements UnAuthorizeListener {
    /**
     * Weak, so a pending request does not keep the presenter alive; each callback checks
     * isPresenterAvailable before use.
     */
    private WeakReference<BatchPostLikeBountyContract.Presenter> mPresenterWeakReference;
    /**
     * Last built requests, kept for authorizedFailedRetryReq; the sponsor one is cleared on any
     * answer.
     */
    private JsonObjReq mGetInfoRequest, mSponsorPostRequest;

    public BatchPostLikeBountyRequest(BatchPostLikeBountyContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Static bridges let the listener class reach the private handlers for a given instance.
     */
    public static void handleGetInfoError(BatchPostLikeBountyRequest request, VolleyError error) {
        request.onGetInfoError(error);
    }

    public static void handleSponsorError(BatchPostLikeBountyRequest request, VolleyError error) {
        request.onSponsorError(error);
    }

    public static void handleGetInfoResponse(BatchPostLikeBountyRequest request, JSONObject response) {
        request.onGetInfoResponse(response);
    }

    public static void handleSponsorResponse(BatchPostLikeBountyRequest request, JSONObject response) {
        request.onSponsorResponse(response);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    private void onGetInfoResponse(JSONObject response) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().parseSponsorshipInfo(response);
        }
    }

    /**
     * Only a NetworkError or TimeoutError reaches the view here; any other error kind makes no
     * presenter call in this method.
     */
    private void onGetInfoError(VolleyError error) {
        if (isPresenterAvailable()) {
            if (error instanceof NetworkError || error instanceof TimeoutError) {
                mPresenterWeakReference.get().hideGetInfoProgress();
                mPresenterWeakReference.get().showGetInfoFailed();
            }
        }
    }

    private void onSponsorResponse(JSONObject response) {
        // A finished purchase is not sent again by a later re-authorization retry.
        mSponsorPostRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().onBatchPostLikeBountySuccessful();
        }
    }

    /**
     * Any error ends the purchase spinner and reports failure; the connection message is added
     * only for network and timeout errors.
     */
    private void onSponsorError(VolleyError error) {
        mSponsorPostRequest = null;
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().hideMainProgress();
            mPresenterWeakReference.get().failedToSponsorPost();
            if (error instanceof NetworkError || error instanceof TimeoutError)
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    /**
     * Hides both progress indicators, since the message may belong to either request.
     */
    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(message);
            mPresenterWeakReference.get().hideGetInfoProgress();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    @Override
    public void authorizeFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showUnauthorized();
    }

    /**
     * Re-adds both stored requests; after an answered sponsor call the second argument is null.
     */
    @Override
    public void authorizedFailedRetryReq() {
        RequestHelper.add(this, mGetInfoRequest);
        RequestHelper.add(this, mSponsorPostRequest);
    }

    /**
     * Marks the info load as failed and ends the purchase spinner at the same time.
     */
    @Override
    public void networkFailed() {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showGetInfoFailed();
            mPresenterWeakReference.get().hideMainProgress();
        }
    }

    /**
     * Listener types 2 and 3 both fall to the default branches, which route to the get-info
     * handlers.
     */
    public void getSponsorshipInfo() {
        // method 0 is GET
        mGetInfoRequest = new JsonObjReq(this, 0, Endpoints.POST.BATCH_LIKE_BOUNTY, null,
                new BatchPostLikeBountyRequestListener(this, 2),
                new BatchPostLikeBountyRequestListener(this, 3)) {
            @Override
            public VolleyError parseNetworkError(VolleyError error) {
                // A 400 response with the "PrivateAccount" error is reported to the presenter directly
                if (error != null && error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    try {
                        String errorMsg = null;
                        // The 400 body is decoded as UTF-8 JSON, and its optional error field is
                        // compared with PrivateAccount.
                        String json = new String(error.networkResponse.data, Charset.forName("UTF-8"));
                        JSONObject errorObj = new JSONObject(json);
                        if (errorObj.has("error"))
                            errorMsg = errorObj.getString("error");
                        boolean privateAccount = errorMsg != null && errorMsg.equals("PrivateAccount");
                        if (privateAccount && isPresenterAvailable()) {
                            // This hook runs on the network thread: the presenter is told on the main one.
                            new Handler(Looper.getMainLooper()).post(() -> {
                                // Checked again because the presenter may be collected before the
                                // posted block runs.
                                if (isPresenterAvailable()) {
                                    mPresenterWeakReference.get().hideGetInfoProgress();
                                    mPresenterWeakReference.get().showGetInfoPrivateAccountMessage();
                                }
                            });
                            // The error is returned as is, skipping the superclass parser; a body
                            // without that value, or one that is not JSON, falls through to the
                            // parser.
                            return error;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                return super.parseNetworkError(error);
            }
        };
        // A 10-second first timeout and up to three retries. With Volley's default multiplier of
        // 1, each retry doubles the timeout, giving 10, 20, 40 and 80 seconds.
        mGetInfoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mGetInfoRequest);
    }

    /**
     * For example, sponsor(42, 7, 100, true) sends
     * {"posts":42,"bounty":7,"orderCount":100,"boosterEnabled":true}.
     */
    public void sponsor(int postId, int bountyId, int userCount, boolean addBonus) {
        Map<String, Object> params = new HashMap<>();
        params.put("posts", postId);
        params.put("bounty", bountyId);
        params.put("orderCount", userCount);
        params.put("boosterEnabled", addBonus);
        // method 1 is POST
        mSponsorPostRequest = new JsonObjReq(this, 1, Endpoints.POST.BATCH_LIKE_BOUNTY, new JSONObject(params),
                new BatchPostLikeBountyRequestListener(this, 0),
                new BatchPostLikeBountyRequestListener(this, 1));
        // Zero retries, so Volley does not repeat the purchase POST on a timeout; the 30-second
        // timeout allows for a slow answer.
        mSponsorPostRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mSponsorPostRequest);
    }
}

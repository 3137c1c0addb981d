/*
 * Sends the profile promotion calls through Volley and hands their results to a presenter.
 * getPromotionInfo issues a GET and promote issues a POST of the ordered units, both to the same
 * endpoint. Each request gets PromotionRequestCallback instances whose kind routes the reply or
 * error back through the static relay methods to the matching private handler. The presenter is
 * held only weakly, so every handler first checks it is still reachable and otherwise drops the
 * result. The last request of each kind is kept so that an authorization retry can queue it again.
 */
package com.drarotor.pasaj.profile.promotion;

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
import java.util.HashMap;

import org.json.JSONObject;

class ProfilePromotionRequest implements UnAuthorizeListener {
    /**
     * Weak so that pending requests do not keep the presenter alive after its screen is gone.
     */
    private WeakReference<ProfilePromotionContract.Presenter> mPresenterWeakReference;
    /**
     * The most recent request of each kind; each stays null until its method first runs, and a
     * later call replaces the stored one.
     */
    private JsonObjReq mPromoteRequest, mGetInfoRequest;

    public ProfilePromotionRequest(ProfilePromotionContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    /**
     * Static entry points that let PromotionRequestCallback, a separate class, reach the private
     * handlers below.
     */
    public static void relayPromotionSuccess(ProfilePromotionRequest request, JSONObject response) {
        request.handlePromotionSuccess(response);
    }

    public static void relayPromotionInfo(ProfilePromotionRequest request, JSONObject response) {
        request.handlePromotionInfo(response);
    }

    public static void relayPromotionInfoError(ProfilePromotionRequest request, VolleyError error) {
        request.handlePromotionInfoError(error);
    }

    public static void relayPromotionError(ProfilePromotionRequest request, VolleyError error) {
        request.handlePromotionError(error);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    private void handlePromotionInfo(JSONObject response) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().parsePromotionInfo(response);
    }

    private void handlePromotionInfoError(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().failedToGetPromotionInfo();
            // The presenter hears of the failure for any error, but the connection message appears
            // only for network or timeout errors; any other VolleyError gets no message here.
            if (error instanceof NetworkError || error instanceof TimeoutError)
                mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    private void handlePromotionSuccess(JSONObject response) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().onPromotionOrderSuccessful(response);
    }

    private void handlePromotionError(VolleyError error) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().onPromotionOrderFailed();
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
        // Re-queues the last info request and the last order request that were built, in that
        // order.
        RequestHelper.add(this, mGetInfoRequest);
        RequestHelper.add(this, mPromoteRequest);
    }

    public void getPromotionInfo() {
        // Kinds 2 and 3 are neither 0 nor 1, so PromotionRequestCallback sends this reply and its
        // error to the info handlers.
        mGetInfoRequest = new JsonObjReq(this, Request.Method.GET, Endpoints.PROFILE.PROMOTE, null,
                new PromotionRequestCallback(this, 2), new PromotionRequestCallback(this, 3));
        // A 10000 ms timeout with up to three retries, so the GET may go out four times in all.
        mGetInfoRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mGetInfoRequest);
    }

    @Override
    public void networkFailed() {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void onErrorMessage(@NonNull Object message) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    public void promote(int units) {
        HashMap<String, Integer> map = new HashMap<>();
        // The body becomes a JSON object with one field, e.g. promote(5) sends {"unitsOrdered":5}.
        map.put("unitsOrdered", units);
        // Kind 0 routes the reply to handlePromotionSuccess and kind 1 routes the error to
        // handlePromotionError.
        mPromoteRequest = new JsonObjReq(this, Request.Method.POST, Endpoints.PROFILE.PROMOTE, new JSONObject(map),
                new PromotionRequestCallback(this, 0), new PromotionRequestCallback(this, 1));
        // Zero retries: the order is sent once with a 30000 ms timeout, so a slow reply ends in a
        // TimeoutError rather than a second POST.
        mPromoteRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mPromoteRequest);
    }
}

/*
 * Sends the Volley requests for the first referred-users page and for each further page, passing
 * results and network or timeout errors to the presenter, which it holds weakly. mNextUrl holds
 * the next page's address as set by the presenter, and mIsLoadingNextUrl blocks a second page
 * request while one runs. As an UnAuthorizeListener it reports auth and connection failures and
 * can resend mRequest.
 */
package com.drarotor.pasaj.profile.friend.invite;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.DefaultRetryPolicy;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.json.JSONObject;

public class InviteFriendsRequest implements UnAuthorizeListener {

    /**
     * The last request built by either method; authorizedFailedRetryReq resends whichever one that
     * was.
     */
    private JsonObjReq mRequest;

    /**
     * Replaced from each parsed reply through setNextUrl; a Java null marks the last page.
     */
    private String mNextUrl = "null";

    /**
     * Set when a page request is sent and cleared in both its success and error handlers.
     */
    private boolean mIsLoadingNextUrl = false;

    private WeakReference<InviteFriendsContract.Presenter> mPresenterWeakReference;

    public InviteFriendsRequest(InviteFriendsContract.Presenter presenter) {
        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private void handleMoreReferredUserError(VolleyError error) {
        mIsLoadingNextUrl = false;
        // Only network and timeout errors count as a failed page load; any other error just clears
        // the flag.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().failedLoadMoreReferredUsers();
        }
    }

    private void handleMoreReferredUsersLoaded(JSONObject response) {
        mIsLoadingNextUrl = false;
        if (isPresenterAvailable())
            mPresenterWeakReference.get().loadMoreReferredUser(response);
    }

    private void handleReferredUsersError(VolleyError error) {
        // Only network and timeout errors mark the first load as failed.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().showMainRequestFailed();
        }
    }

    private void handleReferredUsersLoaded(JSONObject response) {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().loadReferredUsers(response);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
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

    public void getMoreReferredUser() {
        // The end check comes first, so after the last page every call reports the end again
        // instead of loading.
        if (mNextUrl == null) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().endedReferredUsers();
            return;
        }

        if (mIsLoadingNextUrl)
            return;

        mIsLoadingNextUrl = true;

        // method 0 is GET
        mRequest = new JsonObjReq(this, 0, Endpoints.bindContent(mNextUrl), null,
        this::handleMoreReferredUsersLoaded,
        this::handleMoreReferredUserError);
        // 10-second timeout, 3 retries, Volley's default backoff multiplier.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    public void getReferredUsers() {
        // method 0 is GET
        mRequest = new JsonObjReq(this, 0, Endpoints.PROFILE.REFERRED_USERS, null,
        this::handleReferredUsersLoaded,
        this::handleReferredUsersError) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();
                // Adds a header carrying the referred flavor id from Config to the headers built
                // by JsonObjReq.
                headers.put("X-Client-Flavor", String.valueOf(Config.getReferredFlavorId(null)));
                return headers;
            }
        };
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
            // An error message also ends the first-load progress and resets the presenter state.
            mPresenterWeakReference.get().hideProgress();
        }
    }

    public void setNextUrl(String nextUrl) {
        mNextUrl = nextUrl;
        if (isPresenterAvailable())
            mPresenterWeakReference.get().isEndedReferredUsers(mNextUrl == null);
    }
}

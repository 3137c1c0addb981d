/*
 * Sends the Volley GET requests for a story's viewers and returns the results to the presenter.
 * getViews fetches the first page; its own listener retries by rebuilding the request and reports
 * failures as first-page load errors. getMoreViewers fetches the page named by the cursor, uses
 * this object as the listener, and reports failures as toast-style messages plus
 * failedToLoadMoreViewers. StoryViewsCallback instances route responses back by kind: 2 and 3 lead
 * to the first-page handlers, 0 and 1 to the more-viewers handlers. Every path drops its result if
 * the weakly held presenter is gone.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import com.android.volley.DefaultRetryPolicy;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.drarotor.pasaj.R;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class StoryViewsRequest implements UnAuthorizeListener {
    private WeakReference<StoryViewsContract.Presenter> mPresenterWeakReference;
    /**
     * Holds the most recent request built by either method, and authorizedFailedRetryReq sends it
     * again. If a more-viewers request was built after the first page, that is the one resent.
     */
    private JsonObjReq mRequest;

    public StoryViewsRequest(StoryViewsContract.Presenter mPresenter) {
        mPresenterWeakReference = new WeakReference<>(mPresenter);
    }

    public void getViews(Story story) {
        // The auth retry here rebuilds the request from the captured story instead of resending
        // mRequest, so a later more-viewers request can't replace it.
        mRequest = new JsonObjReq(new UnAuthorizeListener() {
            @Override
            public void authorizeFailed() {
                StoryViewsRequest.this.authorizeFailed();
            }

            @Override
            public void authorizedFailedRetryReq() {
                getViews(story);
            }

            @Override
            public void networkFailed() {
                if (!isPresenterAvailable())
                    return;

                mPresenterWeakReference.get().failedToLoadViews(R.string.error_in_internet_connection);
            }

            @Override
            public void onErrorMessage(@NonNull Object errorMessage) {
                if (!isPresenterAvailable())
                    return;

                mPresenterWeakReference.get().failedToLoadViews(errorMessage);
            }
        },
                com.android.volley.Request.Method.GET,
                Endpoints.STORY.VIEWS + "?id=" + story.getId(),
                null,
                new StoryViewsCallback(this, 2),
                new StoryViewsCallback(this, 3));

        // Volley policy: 10,000 ms initial timeout, up to 3 retries, and the default backoff
        // multiplier.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestHelper.add(this, mRequest);
    }

    void handleViewsResponse(JSONObject response) {
        if (!isPresenterAvailable())
            return;
        mPresenterWeakReference.get().loadViews(response);
    }

    /**
     * Only network and timeout errors call the presenter here; other error types produce no call
     * from this method.
     */
    void handleViewsError(VolleyError error) {
        if (!isPresenterAvailable())
            return;

        if (error instanceof NetworkError || error instanceof TimeoutError) {
            mPresenterWeakReference.get().failedToLoadViews(R.string.error_in_internet_connection);
        }
    }

    /**
     * The cursor from the previous page is turned into a URL by Endpoints.bindContent. Kinds 0 and
     * 1 route the result to the more-viewers handlers.
     */
    public void getMoreViewers(String nextViewers) {

        mRequest = new JsonObjReq(this,
                com.android.volley.Request.Method.GET,
                Endpoints.bindContent(nextViewers),
                null,
                new StoryViewsCallback(this, 0),
                new StoryViewsCallback(this, 1));

        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestHelper.add(this, mRequest);
    }

    void handleMoreViewersResponse(JSONObject response) {
        if (!isPresenterAvailable())
            return;
        mPresenterWeakReference.get().loadMoreStoryViewers(response);
    }

    void handleMoreViewersError(VolleyError error) {
        if (!isPresenterAvailable())
            return;

        // Called first for every error, so the dialog clears its loading flag whatever the error
        // type.
        mPresenterWeakReference.get().failedToLoadMoreViewers();
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    @Override
    public void authorizeFailed() {
        if (!isPresenterAvailable())
            return;

        mPresenterWeakReference.get().showUnauthorized();
    }

    @Override
    public void authorizedFailedRetryReq() {
        RequestHelper.add(this, mRequest);
    }

    @Override
    public void onErrorMessage(@NonNull Object errorMessage) {
        if (!isPresenterAvailable())
            return;

        mPresenterWeakReference.get().showErrorMessage(errorMessage);
    }

    @Override
    public void networkFailed() {
        if (!isPresenterAvailable())
            return;

        mPresenterWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    /**
     * Returns false if the reference or the object it points to is null.
     */
    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null &&
                mPresenterWeakReference.get() != null;
    }
}

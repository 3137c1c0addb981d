/*
 * Sends tag searches and follow-up page loads through Volley, turns each JSON reply's results
 * array into a list of SearchResult with Gson, and reports lists, end-of-results and failures to a
 * weakly held presenter. Only one request lives in mRequest: a new search cancels whatever is in
 * flight, and mNextUrl, taken from meta.nextResults of each reply, is where the next page load
 * goes. A load-more therefore sends nothing until a search reply has set mNextUrl, and the two
 * busy flags keep page loads from overlapping each other or a running search.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import com.android.volley.DefaultRetryPolicy;

import com.google.gson.GsonBuilder;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.api.Endpoints;
import com.drarotor.pasaj.model.SearchResult;
import com.drarotor.pasaj.network.JsonObjReq;
import com.drarotor.pasaj.network.RequestHelper;
import com.drarotor.pasaj.network.UnAuthorizeListener;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class TagSearchRequest implements UnAuthorizeListener {

    // "null" marks that there is no further page
    private String mNextUrl = "null";
    private boolean mIsLoadingNext = false;
    private boolean mIsSearching = false;
    private JsonObjReq mRequest;
    /**
     * Held weakly so this object does not keep the presenter alive; once it is collected, every
     * handler drops its result silently.
     */
    private final WeakReference<TagSearchContract.Presenter> mPresenterWeakReference;


    public TagSearchRequest(TagSearchContract.Presenter presenter) {

        mPresenterWeakReference = new WeakReference<>(presenter);
    }

    private boolean isPresenterAvailable() {
        return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    public void searchKeyWord(String keyWord) {
        if (mRequest != null) {
            mRequest.cancel();
            mRequest = null;
        }

        // If encoding fails the raw keyword is sent; for example "red car" encodes to "red+car".
        try {
            keyWord = URLEncoder.encode(keyWord, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        // Cleared because cancelling a running page load means its handler, which would clear the
        // flag, does not run.
        mIsLoadingNext = false;
        mIsSearching = true;
        mRequest = new JsonObjReq(this, 0, Endpoints.EXPLORE.SEARCH_TAGS + "?term=" + keyWord,
                null, new TagSearchCallback(this, 2), new TagSearchCallback(this, 3));
        // A 10 s timeout with 3 retries for this request; the same pair is used for page loads.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);

    }

    void handleSearchSuccess(JSONObject response) {
        mIsSearching = false;
        final ArrayList<SearchResult> result = new GsonBuilder().create().fromJson(
                response.optJSONArray("results").toString(),
                TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
        // Android's optString turns a JSON null into the text "null", which is the last-page
        // sentinel checked below and in sendLoadMoreReq.
        mNextUrl = response.optJSONObject("meta").optString("nextResults");
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().loadedResult(result);
            mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
        }
    }

    void handleSearchError(VolleyError error) {
        mIsSearching = false;
        // Only network and timeout failures reach the presenter; other errors just end the
        // searching state.
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().failedSearchReq();
            }
        }
    }

    /**
     * Reports the end to the presenter when no next page exists and sends nothing then.
     */
    public void sendLoadMoreReq() {

        if (mNextUrl.equals("null")) {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().isEnded(true);
            return;
        }
        // Stops duplicate page loads while one is in flight; the flag is cleared by either
        // load-more handler or by a new search. None starts while a search runs.
        if (mIsLoadingNext || mIsSearching)
            return;


        // Both flags are false here, so the previous request has already reached one of its
        // handlers.
        if (mRequest != null) {
            mRequest.cancel();
            mRequest = null;
        }
        mIsLoadingNext = true;
        mRequest = new JsonObjReq(this, 0, Endpoints.bindContent(mNextUrl),
                null, new TagSearchCallback(this, 0), new TagSearchCallback(this, 1));
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    void handleLoadMoreSuccess(JSONObject response) {
        final ArrayList<SearchResult> result = new GsonBuilder().create().fromJson(
                response.optJSONArray("results").toString(),
                TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
        mNextUrl = response.optJSONObject("meta").optString("nextResults");
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().loadedMoreResult(result);
            mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
        }
        // Cleared after the presenter calls, so a load-more requested from inside them is ignored.
        mIsLoadingNext = false;
    }

    void handleLoadMoreError(VolleyError error) {
        if (error instanceof NetworkError || error instanceof TimeoutError) {
            if (isPresenterAvailable()) {
                mPresenterWeakReference.get().failedLoadMoreData();
            }
        }

        // Cleared for every error type, so the next load-more can retry the same mNextUrl, which
        // was left unchanged.
        mIsLoadingNext = false;

    }


    /**
     * The three authorization callbacks do nothing; only onErrorMessage is passed on to the
     * presenter.
     */
    @Override
    public void networkFailed() {
    }

    @Override
    public void authorizeFailed() {
    }

    @Override
    public void authorizedFailedRetryReq() {
    }

    @Override
    public void onErrorMessage(@NonNull Object code) {
        if (isPresenterAvailable()) {
            mPresenterWeakReference.get().showErrorMessage(code);
        }
    }
}

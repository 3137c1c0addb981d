/*
 * Sends the all-search request and the follow-up page requests through Volley, parses each reply's
 * "results" array into a list of SearchResult with Gson, and reports the list to the presenter.
 * The next-page URL comes from each reply's meta.nextResults, and the text "null" means no more
 * pages. mRequest holds at most one request. A new search cancels it, and two flags keep a
 * load-more from starting during a search or during another load-more. The presenter is held
 * weakly, so replies that arrive after it is gone are dropped.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import com.android.volley.DefaultRetryPolicy;

import com.google.gson.GsonBuilder;

import androidx.annotation.NonNull;

import com.android.volley.NetworkError;
import com.android.volley.TimeoutError;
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

public class AllSearchRequest implements UnAuthorizeListener
{
    private final WeakReference<AllSearchContract.Presenter> mPresenterWeakReference;
    private boolean mIsLoadingNext;
    private boolean mIsSearching;
    private String mNextUrl;
    private JsonObjReq mRequest;

    public AllSearchRequest(AllSearchContract.Presenter presenter)
    {
        mPresenterWeakReference = new WeakReference<>(presenter);
        // Starting at "null" makes sendLoadMoreReq report the end until a search has stored a next
        // URL.
        mNextUrl = "null";
        mIsLoadingNext = false;
    }

    private boolean isPresenterAvailable() {
	     return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
    }

    /**
     * These callbacks do nothing; network and timeout failures reach the presenter through the
     * error listeners below.
     */
    @Override
    public void authorizeFailed() { }

    @Override
    public void authorizedFailedRetryReq() { }

    @Override
    public void networkFailed() { }

    @Override
    public void onErrorMessage(@NonNull Object message)
    {
        if (isPresenterAvailable())
            mPresenterWeakReference.get().showErrorMessage(message);
    }

    public void searchKeyWord(String query)
    {
        // Cancelling the running request keeps a slower reply for an older query from overwriting
        // the results of this one.
        if (mRequest != null)
        {
            mRequest.cancel();
            mRequest = null;
        }

        // UTF-8 encoding makes spaces and symbols fit the term parameter, so "a b" becomes "a+b";
        // if the charset throws, the raw query is sent.
        try { query = URLEncoder.encode(query, "utf-8"); } catch (UnsupportedEncodingException e) { e.printStackTrace(); }
        // A cancelled load-more delivers no callback, so its flag is reset here to let later
        // load-mores run.
        mIsLoadingNext = false;
        mIsSearching = true;
        mRequest = new JsonObjReq(this, 0, Endpoints.EXPLORE.SEARCH_ALL + "?term=" + query, null, response -> {
            mIsSearching = false;
            ArrayList<SearchResult> results = new GsonBuilder().create().fromJson(response.optJSONArray("results").toString(), TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
            mNextUrl = response.optJSONObject("meta").optString("nextResults");
            if (isPresenterAvailable())
            {
                mPresenterWeakReference.get().loadedResult(results);
                mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
            }
        }, error -> {
            mIsSearching = false;
            // Other error types only clear mIsSearching and are not reported to the presenter from
            // here.
            if (error instanceof NetworkError || error instanceof TimeoutError)
                if (isPresenterAvailable())
                    mPresenterWeakReference.get().failedSearchReq();
        });
        // The first attempt times out after 10000 ms, with up to three retries; with the default
        // multiplier of 1 each timeout doubles, giving 10 s, 20 s, 40 s and then 80 s.
        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }

    public void sendLoadMoreReq()
    {
        // Reports the end and returns when no next page exists.
        if (mNextUrl.equals("null"))
        {
            if (isPresenterAvailable())
                mPresenterWeakReference.get().isEnded(true);
            return;
        }
        // Only one load-more may run at a time, and none while a search runs; the flags are
        // cleared in both the success and error paths.
        if (mIsLoadingNext || mIsSearching)
            return;
        // A load-more cancels the previous request, which has already finished by this point.
        if (mRequest != null)
        {
            mRequest.cancel();
            mRequest = null;
        }

        mIsLoadingNext = true;
        mRequest = new JsonObjReq(this, 0, Endpoints.bindContent(mNextUrl), null, response -> {
            ArrayList<SearchResult> results = new GsonBuilder().create().fromJson(response.optJSONArray("results").toString(), TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
            mNextUrl = response.optJSONObject("meta").optString("nextResults");
            if (isPresenterAvailable())
            {
                mPresenterWeakReference.get().loadedMoreResult(results);
                mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
            }
            // The flag is cleared only after the presenter has been told, so a load-more asked for
            // during those calls returns early.
            mIsLoadingNext = false;
        }, error -> {
            if (error instanceof NetworkError || error instanceof TimeoutError)
                if (isPresenterAvailable())
                    mPresenterWeakReference.get().failedLoadMoreData();
            mIsLoadingNext = false;
        });

        mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestHelper.add(this, mRequest);
    }
}

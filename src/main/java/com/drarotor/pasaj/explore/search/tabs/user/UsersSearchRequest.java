/*
 * Sends the user search and its page requests with Volley and hands parsed results to the
 * presenter, held weakly so a pending request does not keep it alive. A search sends the
 * URL-encoded keyword as term. Each response's meta.nextResults becomes mNextUrl, whose string
 * value "null" marks the last page, and sendLoadMoreReq follows it. mRequest holds the single
 * request in flight, while mIsSearching and mIsLoadingNext gate paging.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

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

import org.json.JSONObject;

public class UsersSearchRequest implements UnAuthorizeListener
{
	private final WeakReference<UsersSearchContract.Presenter> mPresenterWeakReference;
	/**
	 * Starts at the end marker, so paging does nothing until a search response supplies a next
	 * URL.
	 */
	private String mNextUrl = "null";
	private JsonObjReq mRequest;
	private boolean mIsLoadingNext = false;
	private boolean mIsSearching = false;

	public UsersSearchRequest(UsersSearchContract.Presenter presenter)
	{
		mPresenterWeakReference = new WeakReference<>(presenter);
	}

	public void searchKeyWord(String keyWord)
	{
		// A new search cancels whatever request is in flight, search or page, so a cancelled
		// response is not delivered after the new keyword.
		if (mRequest != null)
		{
			mRequest.cancel();
			mRequest = null;
		}
		
		try
		{
			// For example "ann lee" becomes "ann+lee"; if encoding throws, the raw keyword is
			// used.
			keyWord = URLEncoder.encode(keyWord, "utf-8");
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}

		// Clears the flag a just-cancelled page request may have left set, which would otherwise
		// block paging for good.
		mIsLoadingNext = false;
		mIsSearching = true;
		mRequest = new JsonObjReq(this, 0, Endpoints.EXPLORE.SEARCH_USERS + "?term=" + keyWord, null, response ->
		{
			// Cleared first, so paging is allowed again once this response is handled.
			mIsSearching = false;
			ArrayList<SearchResult> results = new GsonBuilder().create().fromJson(response.optJSONArray("results").toString(), TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
			JSONObject meta = response.optJSONObject("meta");
			mNextUrl = meta.optString("nextResults");
			if (isPresenterAvailable())
			{
				mPresenterWeakReference.get().loadedResult(results);
				// The end is reported right after the first page, so the footer shows either the
				// end or the normal state.
				mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
			}
		}, error ->
		{
			mIsSearching = false;
			// Only network and timeout errors reach the presenter; other failures leave the screen
			// unchanged here.
			if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable())
				mPresenterWeakReference.get().failedSearchReq();
		});
		// 10000 ms timeout with up to 3 retries, using Volley's default backoff multiplier.
		mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestHelper.add(this, mRequest);
	}

	public void sendLoadMoreReq()
	{
		// Reporting the end returns here, so no page request is sent and the current request is
		// kept.
		if (mNextUrl.equals("null"))
		{
			if (isPresenterAvailable())
			{
				mPresenterWeakReference.get().isEnded(true);
			}
			return;
		}

		// Only one page request runs at a time. Scroll events arriving while a page is loading are
		// dropped here, as are those while a search runs.
		if (mIsLoadingNext || mIsSearching)
		{
			return;
		}

		if (mRequest != null)
		{
			mRequest.cancel();
			mRequest = null;
		}
		mIsLoadingNext = true;
		mRequest = new JsonObjReq(this, 0, Endpoints.bindContent(mNextUrl), null, response ->
		{
			ArrayList<SearchResult> results = new GsonBuilder().create().fromJson(response.optJSONArray("results").toString(), TypeToken.getParameterized(ArrayList.class, SearchResult.class).getType());
			JSONObject meta = response.optJSONObject("meta");
			mNextUrl = meta.optString("nextResults");
			if (isPresenterAvailable())
			{
				mPresenterWeakReference.get().loadedMoreResult(results);
				mPresenterWeakReference.get().isEnded(mNextUrl.equals("null"));
			}
			// Cleared after delivery, on success and on error alike, so the next scroll can
			// request the following page.
			mIsLoadingNext = false;
		}, error ->
		{
			if ((error instanceof NetworkError || error instanceof TimeoutError) && isPresenterAvailable())
				mPresenterWeakReference.get().failedLoadMoreData();
			mIsLoadingNext = false;
		});

		mRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 3, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		RequestHelper.add(this, mRequest);
	}

	private boolean isPresenterAvailable()
	{
		return mPresenterWeakReference != null && mPresenterWeakReference.get() != null;
	}

	@Override public void networkFailed(){}

	@Override public void authorizeFailed(){}

	/**
	 * Messages passed to this listener are relayed to the presenter, which shows them and returns
	 * the footer to its normal state.
	 */
	@Override public void onErrorMessage(@NonNull Object errorMessage)
	{
		if (isPresenterAvailable())
		{
			mPresenterWeakReference.get().showErrorMessage(errorMessage);
		}
	}

	@Override public void authorizedFailedRetryReq(){}
}

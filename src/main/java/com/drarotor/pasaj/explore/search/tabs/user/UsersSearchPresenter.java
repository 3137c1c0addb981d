/*
 * Drives the user search screen between the fragment view and UsersSearchRequest, holding the view
 * only weakly and checking it is present and added before each update. mSearchState records the
 * last search outcome, and mPendingResults keeps first-page results that arrived with no view.
 * Together they let restoreViewState redraw the screen when a view comes back. The request reports
 * back through loadedResult, loadedMoreResult, isEnded and the failure methods.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import com.drarotor.pasaj.model.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class UsersSearchPresenter implements UsersSearchContract.Presenter
{
	private WeakReference<UsersSearchContract.View> mViewWeakReference;
	private UsersSearchRequest mRequest;

	@Inject
	public UsersSearchPresenter(UsersSearchContract.View view)
	{
		mViewWeakReference = new WeakReference<>(view);
		mRequest = new UsersSearchRequest(this);
		mSearchState = SEARCH_NONE;
	}

	@Override public void showErrorMessage(Object errorMessage)
	{
		if (isViewAvailable())
		{
			mViewWeakReference.get().showErrorMessage(errorMessage);
			mViewWeakReference.get().showNormal();
		}
	}

	@Override public void searchKeyWord(String keyword)
	{
		// Null keywords and keywords under two characters, such as "a", send no request.
		if (keyword == null || keyword.length() < 2)
		{
			return;
		}
		mSearchState = SEARCH_PROGRESS;
		// Results held for an absent view belong to the earlier search.
		mPendingResults = null;
		if (isViewAvailable())
		{
			mViewWeakReference.get().showProgress();
		}
		mRequest.searchKeyWord(keyword);
	}

	@Override public void loadedResult(ArrayList<SearchResult> results)
	{
		// Kept until restoreViewState replays them through this method.
		if (!isViewAvailable())
		{
			mPendingResults = results;
			return;
		}
		mPendingResults = null;
		mViewWeakReference.get().showLoadedData(results);
		// Progress is hidden after the rows are set, so the list is already filled when the
		// spinner goes.
		mViewWeakReference.get().hideProgress();

		if (results.size() == 0)
		{
			mSearchState = SEARCH_NO_RESULT;
			mViewWeakReference.get().showNoResult();
		}
		else
		{
			mSearchState = SEARCH_NONE;
		}
	}

	@Override public void loadedMoreResult(ArrayList<SearchResult> results)
	{
		if (isViewAvailable())
		{
			mViewWeakReference.get().showLoadedMoreData(results);
		}
	}

	@Override public void isEnded(boolean b)
	{
		if (isViewAvailable())
		{
			mViewWeakReference.get().showIsEnded(b);
		}
	}

	@Override public void loadMore()
	{
		if (isViewAvailable())
		{
			// Footer progress shows even when the request reports the end at once, in which case
			// isEnded replaces it.
			mViewWeakReference.get().showResultsProgress();
		}
		mRequest.sendLoadMoreReq();
	}

	@Override public void failedSearchReq()
	{
		// Set whether or not a view is present, so restoreViewState can show the failure later.
		mSearchState = SEARCH_FAILED;
		if (isViewAvailable())
		{
			mViewWeakReference.get().showFailedNetwork();
		}
	}

	@Override public void failedLoadMoreData()
	{
		if (isViewAvailable())
		{
			mViewWeakReference.get().showFailedLoadMoreData();
		}
	}

	private static final int SEARCH_PROGRESS = 0;
	private static final int SEARCH_FAILED = 1;
	private static final int SEARCH_NONE = 2;
	private static final int SEARCH_NO_RESULT = 3;

	private int mSearchState;
	private ArrayList<SearchResult> mPendingResults;

	public void restoreViewState()
	{
		if (!isViewAvailable())
		{
			return;
		}
		// Pending results take priority over the stored state, since they are the outcome of the
		// latest search.
		if (mPendingResults != null)
		{
			loadedResult(mPendingResults);
			return;
		}
		switch (mSearchState)
		{
			case SEARCH_PROGRESS:
				mViewWeakReference.get().showProgress();
				break;
			case SEARCH_FAILED:
				mViewWeakReference.get().showFailedNetwork();
				break;
			case SEARCH_NONE:
				mViewWeakReference.get().showNormal();
				mViewWeakReference.get().hideProgress();
				break;
		}
	}

	private boolean isViewAvailable()
	{
		// isAdded excludes a fragment that still exists but is not attached.
		return mViewWeakReference.get() == null ? false : mViewWeakReference.get().isAdded();
	}
}

/*
 * Drives the all-search tab: it starts searches and page loads through an AllSearchRequest it
 * owns, then gets results and failures back as callbacks and passes them to the view. The view is
 * held weakly and must still be added before any call reaches it, so callbacks that arrive after
 * the view is gone only update state. mSearchState keeps the last search outcome so onStart can
 * redraw progress, failure or the normal state when the view comes back.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import com.drarotor.pasaj.model.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class AllSearchPresenter implements AllSearchContract.Presenter
{
	private static final int SEARCH_PROGRESS = 0,
                             SEARCH_FAILED = 1,
                             SEARCH_NONE = 2,
                             SEARCH_NO_RESULT = 3;

    private AllSearchRequest mRequest;
    private WeakReference<AllSearchContract.View> mViewWeakReference;
    private int mSearchState;

	@Inject
    public AllSearchPresenter(AllSearchContract.View view)
    {
        mViewWeakReference = new WeakReference<>(view);
        // The presenter holds the request strongly, while the request holds the presenter only
        // weakly, so the request does not keep the presenter reachable.
        mRequest = new AllSearchRequest(this);
        mSearchState = SEARCH_NONE;
    }

    private boolean isViewAvailable() {
	     return mViewWeakReference != null && mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void failedLoadMoreData()
    {
        if (isViewAvailable())
            mViewWeakReference.get().showFailedLoadMoreData();
    }

    @Override
    public void failedSearchReq()
    {
        mSearchState = SEARCH_FAILED;
        if (isViewAvailable())
            mViewWeakReference.get().showFailedNetwork();
    }

    @Override
    public void isEnded(boolean ended)
    {
        if (isViewAvailable())
            mViewWeakReference.get().showIsEnded(ended);
    }

    @Override
    public void loadMore()
    {
        // Progress is shown before sendLoadMoreReq, which may return without sending; at the last
        // page it reports isEnded(true) instead.
        if (isViewAvailable())
            mViewWeakReference.get().showResultsProgress();
        mRequest.sendLoadMoreReq();
    }

    @Override
    public void loadedMoreResult(final ArrayList<SearchResult> results)
    {
        if (isViewAvailable())
            mViewWeakReference.get().showLoadedMoreData(results);
    }

    @Override
    public void loadedResult(ArrayList<SearchResult> results)
    {
        // The state is updated before the view check, so a result that arrives while the view is
        // away still moves mSearchState on from SEARCH_PROGRESS.
        mSearchState = results.size() == 0 ? SEARCH_NO_RESULT : SEARCH_NONE;
        if (!isViewAvailable())
            return;

        mViewWeakReference.get().showLoadedData(results);
        mViewWeakReference.get().hideProgress();

        // For an empty list, such as zero hits for "ab", the no-result message is shown after the
        // empty data is loaded.
        if (results.size() == 0)
        {
            mSearchState = SEARCH_NO_RESULT;
            mViewWeakReference.get().showNoResult();
        }
        else
            mSearchState = SEARCH_NONE;
    }

    @Override
    public void onStart()
    {
        if (isViewAvailable())
        {
            // SEARCH_NO_RESULT matches no case, so in that state onStart leaves the view as it is.
            switch (mSearchState)
            {
                case SEARCH_PROGRESS: mViewWeakReference.get().showProgress(); break;
                case SEARCH_FAILED: mViewWeakReference.get().showFailedNetwork(); break;
                case SEARCH_NONE:
                    mViewWeakReference.get().showNormal();
                    mViewWeakReference.get().hideProgress(); break;
            }
        }
    }

    @Override
    public void searchKeyWord(final String query)
    {
        // A query of "a" returns here with the state unchanged, while "ab" starts a search.
        if (query.length() < 2)
            return;                 // too short, don't search

        mSearchState = SEARCH_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showProgress();
        mRequest.searchKeyWord(query);
    }

    @Override
    public void showErrorMessage(Object message)
    {
        if (isViewAvailable())
        {
            mViewWeakReference.get().showErrorMessage(message);
            // mSearchState is not changed here, so a later onStart redraws from whatever state the
            // search last reached.
            mViewWeakReference.get().showNormal();
        }
    }
}

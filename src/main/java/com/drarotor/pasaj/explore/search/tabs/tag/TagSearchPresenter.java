/*
 * Mediates between the tag search view and a TagSearchRequest. User actions start requests, and
 * request outcomes arrive through the loaded and failed callbacks, which update mSearchState and
 * then render on the view if it is still attached. The view is held weakly and checked with
 * isAdded, and restoreViewState later replays any state recorded while it was detached.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import com.drarotor.pasaj.model.SearchResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class TagSearchPresenter implements TagSearchContract.Presenter {
    private static final int SEARCH_PROGRESS = 0;
    private static final int SEARCH_FAILED = 1;
    private static final int SEARCH_NONE = 2;
    private static final int SEARCH_NO_RESULT = 3;

    private WeakReference<TagSearchContract.View> mViewWeakReference;
    private TagSearchRequest mRequest;

    /**
     * Recorded even when the view is gone, so restoreViewState can redraw it; isEnded and
     * showErrorMessage leave it unchanged.
     */
    private int mSearchState;

    @Inject
    public TagSearchPresenter(TagSearchContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new TagSearchRequest(this);
        // Starting in SEARCH_NONE means a restore before any search shows the normal state.
        mSearchState = SEARCH_NONE;

    }

    /**
     * False when the view has been garbage collected or is not added, so callbacks that arrive
     * after the fragment leaves do nothing to the UI.
     */
    private boolean isViewAvailable() {
        if (mViewWeakReference.get() == null)
            return false;
        return mViewWeakReference.get().isAdded();
    }

    @Override
    public void searchKeyWord(String key) {
        mSearchState = SEARCH_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showProgress();
        mRequest.searchKeyWord(key);
    }

    @Override
    public void loadMore() {
        if (isViewAvailable())
            mViewWeakReference.get().showResultsProgress();
        mRequest.sendLoadMoreReq();
        mSearchState = SEARCH_PROGRESS;
    }

    @Override
    public void loadedResult(ArrayList<SearchResult> results) {
        // Set before the view check so an empty or filled result is remembered even if nothing can
        // be shown now. Results are rendered before the progress bar is hidden, and the no-results
        // text follows only for an empty list.
        mSearchState = results.size() == 0 ? SEARCH_NO_RESULT : SEARCH_NONE;
        if (!isViewAvailable())
            return;
        mViewWeakReference.get().showLoadedData(results);
        mViewWeakReference.get().hideProgress();

        if (results.size() == 0) {
            mSearchState = SEARCH_NO_RESULT;
            mViewWeakReference.get().showNoResult();
        } else
            mSearchState = SEARCH_NONE;
    }

    @Override
    public void loadedMoreResult(ArrayList<SearchResult> results) {
        mSearchState = SEARCH_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showLoadedMoreData(results);
    }

    @Override
    public void failedSearchReq() {
        mSearchState = SEARCH_FAILED;
        if (isViewAvailable())
            mViewWeakReference.get().showFailedNetwork();

    }

    @Override
    public void failedLoadMoreData() {
        // A failed load-more is stored as the normal state, so a later restore shows the list
        // without the retry footer.
        mSearchState = SEARCH_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showFailedLoadMoreData();
    }

    @Override
    public void isEnded(boolean isEnded) {
        if (isViewAvailable())
            mViewWeakReference.get().showIsEnded(isEnded);
    }

    public void restoreViewState() {
        if (isViewAvailable()) {
            switch (mSearchState) {
                case SEARCH_FAILED:
                    mViewWeakReference.get().showFailedNetwork();
                    break;
                case SEARCH_PROGRESS:
                    mViewWeakReference.get().showProgress();
                    break;
                // showNormal resets the footer, and hideProgress re-enables pull-to-refresh.
                case SEARCH_NONE:
                    mViewWeakReference.get().showNormal();
                    mViewWeakReference.get().hideProgress();
                    break;
                // After recreation the empty-state message is shown again.
                case SEARCH_NO_RESULT:
                    mViewWeakReference.get().hideProgress();
                    mViewWeakReference.get().showNoResult();
                    break;
            }
        }
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()){
            // After the message, the footer is put back to its normal state.
            mViewWeakReference.get().showErrorMessage(errorMessage);
            mViewWeakReference.get().showNormal();
        }
    }
}

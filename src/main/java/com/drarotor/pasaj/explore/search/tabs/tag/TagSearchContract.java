/*
 * Splits tag search into a Presenter, which takes user actions and the outcomes of search and
 * load-more requests, and a View, which renders the list, progress, failure and end-of-results
 * states. The presenter calls isAdded before touching the view, so it skips rendering while the
 * view is detached.
 */
package com.drarotor.pasaj.explore.search.tabs.tag;

import com.drarotor.pasaj.model.SearchResult;

import java.util.ArrayList;

public interface TagSearchContract {
    interface Presenter {
        void searchKeyWord(String key);

        void loadMore();

        void loadedResult(ArrayList<SearchResult> results);

        void loadedMoreResult(ArrayList<SearchResult> results);

        void failedSearchReq();

        void failedLoadMoreData();

        void isEnded(boolean isEnded);

        void showErrorMessage(Object errorMessage);
    }

    interface View {
        void showFailedNetwork();

        void showLoadedData(ArrayList<SearchResult> results);

        void showNoResult();

        void showProgress();

        void hideProgress();

        void showErrorMessage(Object errorMessage);

        void showNormal();

        void showLoadedMoreData(ArrayList<SearchResult> results);

        void showFailedLoadMoreData();

        void showIsEnded(boolean isEnded);

        void showResultsProgress();

        boolean isAdded();
    }
}

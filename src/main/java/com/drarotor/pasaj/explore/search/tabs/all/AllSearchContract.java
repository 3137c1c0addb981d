/*
 * Declares both sides of the all-results search tab. The View renders search, paging, end and
 * failure states. The Presenter takes search and load-more requests, along with their results or
 * failures, and passes them back to the View.
 */
package com.drarotor.pasaj.explore.search.tabs.all;

import com.drarotor.pasaj.model.SearchResult;

import java.util.ArrayList;

public interface AllSearchContract {
    interface View {
        void showProgress();
        void showNormal();
        void hideProgress();

        void showResultsProgress();
        void showNoResult();
        void showIsEnded(boolean result);
        void showFailedNetwork();
        void showFailedLoadMoreData();

        void showLoadedData(ArrayList<SearchResult> data);
        void showLoadedMoreData(ArrayList<SearchResult> data);
        void showErrorMessage(Object error);

        /**
         * Met by the fragment's own Fragment.isAdded.
         */
        boolean isAdded();
    }

    interface Presenter {
        void loadMore();
        void searchKeyWord(String keyword);
        void failedSearchReq();
        void failedLoadMoreData();
        void loadedResult(ArrayList<SearchResult> result);
        void loadedMoreResult(ArrayList<SearchResult> result);
        void showErrorMessage(Object error);
        void isEnded(boolean result);
        void onStart();
    }
}

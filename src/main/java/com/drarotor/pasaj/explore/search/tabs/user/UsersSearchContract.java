/*
 * Pairs the user-search presenter with its view. The presenter takes user actions, a keyword
 * search and load-more, plus request outcomes such as loaded lists, failures, error codes and the
 * end flag, while the view offers one show or hide method per screen state.
 */
package com.drarotor.pasaj.explore.search.tabs.user;

import com.drarotor.pasaj.model.SearchResult;

import java.util.ArrayList;

public interface UsersSearchContract {

    interface Presenter {
        void failedSearchReq();

        void loadedResult(ArrayList<SearchResult> results);

        void showErrorMessage(Object code);

        void loadedMoreResult(ArrayList<SearchResult> results);

        void failedLoadMoreData();

        void searchKeyWord(String keyword);

        void loadMore();

        void isEnded(boolean ended);

    }

    interface View {

        void showNormal();

        void showFailedNetwork();

        void showResultsProgress();

        void hideProgress();

        boolean isAdded();

        void showLoadedData(ArrayList<SearchResult> results);

        void showNoResult();

        void showErrorMessage(Object message);

        void showLoadedMoreData(ArrayList<SearchResult> results);

        void showFailedLoadMoreData();

        void showIsEnded(boolean ended);

        void showProgress();

    }
}

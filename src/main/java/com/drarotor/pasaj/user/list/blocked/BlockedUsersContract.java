/*
 * Defines the two sides of the blocked-users screen. The Presenter takes user actions such as
 * search, load more and unblock, along with the outcomes of that work. The View shows progress,
 * loaded data, failures, end-of-results and unblock results.
 */
package com.drarotor.pasaj.user.list.blocked;

import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import java.util.ArrayList;

public interface BlockedUsersContract {
    /**
     * Combines commands from the screen with callbacks that report loading and unblock results.
     */
    interface Presenter {
        void failedLoadMoreData();
        void failedSearchReq();
        void failedToUnblockUser(BlockedUser blockedUser);
        void isEnded(boolean isEnded);
        void loadedResult(ArrayList<BlockedUser> blockedUsers);
        void loadedMoreResult(ArrayList<BlockedUser> blockedUsers);
        void loadMore();
        void onUnblockSuccess(BlockedUser blockedUser);
        void searchKeyWord(String key);
        void showErrorMessage(Object errorMessage);
        void unblockUser(BlockedUser blockedUser);
    }

    /**
     * Rendering operations the Presenter can call.
     */
    interface View {
        void showNoResultsFound();
        void hideProgress();
        void showProgress();
        void showResultsProgress();
        void showLoadedData(ArrayList<BlockedUser> blockedUsers);
        void showLoadedMoreData(ArrayList<BlockedUser> blockedUsers);
        void showFailedLoadMoreData();
        void showNetworkFailed();
        void showNormal();
        void showIsEnded(boolean isEnded);
        void showErrorMessage(Object errorMessage);
        void onUnblockSuccessful(BlockedUser blockedUser);
        void onUnblockFailed(BlockedUser blockedUser);
        boolean isAdded();
    }
}

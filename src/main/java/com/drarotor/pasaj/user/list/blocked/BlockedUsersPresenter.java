/*
 * Connects the blocked-users view to BlockedUsersRequest: searches, paging and unblocks go to the
 * request, and the request's callbacks come back here and are passed on to the view. Each forward
 * first checks that the weakly held view still exists and is added, so callbacks for a discarded
 * view are dropped. mSearchState records how the last search ended, so restoreViewState can show
 * progress, failure, normal or empty results again on a recreated view.
 */
package com.drarotor.pasaj.user.list.blocked;

import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class BlockedUsersPresenter implements BlockedUsersContract.Presenter {

    /**
     * Held weakly so the presenter does not keep a discarded view alive.
     */
    private WeakReference<BlockedUsersContract.View> mViewWeakReference;
    private BlockedUsersRequest mRequest;

    private static final int SEARCH_PROGRESS = 0;
    private static final int SEARCH_FAILED = 1;
    private static final int SEARCH_NONE = 2;
    private static final int SEARCH_NO_RESULT = 3;
    /**
     * Outcome of the last search; it starts as SEARCH_NONE so a restore before any search shows
     * the normal state.
     */
    private int mSearchState = SEARCH_NONE;

    @Inject
    public BlockedUsersPresenter(BlockedUsersContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request receives this presenter and reports results through its callback methods.
        mRequest = new BlockedUsersRequest(this);
    }
    
    /**
     * A view that is still referenced but not added to its host counts as unavailable.
     */
    private boolean isViewAvailable() {
        if (mViewWeakReference.get() == null) return false;
        return mViewWeakReference.get().isAdded();
    }

    @Override
    public void failedLoadMoreData(){
        if (isViewAvailable()) mViewWeakReference.get().showFailedLoadMoreData();
    }

    @Override
    public void failedSearchReq() {
        // The state is recorded even without a view, so a later restoreViewState still shows the
        // failure.
        mSearchState = SEARCH_FAILED;
        if (isViewAvailable()) {
            mViewWeakReference.get().showNetworkFailed();
            mViewWeakReference.get().hideProgress();
        }
    }

    @Override
    public void failedToUnblockUser(BlockedUser user) {
        if (isViewAvailable()) {
            mViewWeakReference.get().onUnblockFailed(user);
        }
    }

    @Override
    public void isEnded(boolean isEnded) {
        if (isViewAvailable()) mViewWeakReference.get().showIsEnded(isEnded);
    }

    @Override
    public void loadMore(){
        if (isViewAvailable()) mViewWeakReference.get().showResultsProgress();
        // The request goes out even without an available view; only the progress row is skipped.
        mRequest.sendLoadMoreReq();
    }

    @Override
    public void loadedMoreResult(ArrayList<BlockedUser> results) {
        if (isViewAvailable()) mViewWeakReference.get().showLoadedMoreData(results);
    }

    @Override
    public void loadedResult(ArrayList<BlockedUser> results) {
        // Set before the view check so restoreViewState reflects an empty result even if the view
        // is gone.
        mSearchState = results.size() == 0 ? SEARCH_NO_RESULT : SEARCH_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().showLoadedData(results);
            mViewWeakReference.get().hideProgress();
            if(results.size() == 0){
                mSearchState = SEARCH_NO_RESULT;
                mViewWeakReference.get().showNoResultsFound();
            }
            else {
                mSearchState = SEARCH_NONE;
            }
        }
    }

    @Override
    public void onUnblockSuccess(BlockedUser user) {
        if (isViewAvailable()) {
            mViewWeakReference.get().onUnblockSuccessful(user);
        }
    }
    /**
     * Maps the stored state to view calls: progress shows progress, failure shows the network
     * error, none shows normal and hides progress, and no-result shows the empty state.
     */
    public void restoreViewState() {
        if (isViewAvailable()) {
            if (mSearchState != SEARCH_PROGRESS) {
                if (mSearchState == SEARCH_FAILED) {
                    mViewWeakReference.get().showNetworkFailed();
                }
                else if (mSearchState == SEARCH_NONE) {
                    mViewWeakReference.get().showNormal();
                    mViewWeakReference.get().hideProgress();
                }
                else if (mSearchState == SEARCH_NO_RESULT) {
                    mViewWeakReference.get().showNoResultsFound();
                }
            }
            else {
                mViewWeakReference.get().showProgress();
            }
        }
    }

    @Override
    public void searchKeyWord(String keyword) {
        // Marked as in progress before the request, so a restore during the search shows progress.
        mSearchState = SEARCH_PROGRESS;
        if (isViewAvailable()) {
            mViewWeakReference.get().showProgress();
        }
        mRequest.getBlockedUsers(keyword);
    }

    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(errorMessage);
            mViewWeakReference.get().hideProgress();
            mViewWeakReference.get().showNormal();
        }
    }

    @Override
    public void unblockUser(BlockedUser user) {
        mRequest.unblockUser(user);
    }
}

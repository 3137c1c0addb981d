/*
 * Sits between the invite fragment and InviteFriendsRequest: view actions become request calls,
 * and request results become view calls. It holds the view weakly and checks isViewAvailable
 * before every view call, so replies arriving after the fragment is detached are dropped. mState
 * records whether the first load is idle, running or failed so restoreViewState can rebuild that
 * UI on new views. Each JSON page is parsed with Gson, its next-page URL is handed back to the
 * request, and its users go to the view.
 */
package com.drarotor.pasaj.profile.friend.invite;

import com.google.gson.GsonBuilder;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.profile.invite.ReferredUsers;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class InviteFriendsPresenter implements InviteFriendsContract.Presenter {

    /**
     * NONE means no first-page load shown, PROGRESS a first-page load running, FAILED a first-page
     * load that failed with a network or timeout error.
     */
    private static final int STATE_NONE = 0, STATE_PROGRESS = 1, STATE_FAILED = 2;

    private int mState;

    private InviteFriendsRequest mRequest;

    /**
     * isViewAvailable also requires the fragment to be added, not only still referenced.
     */
    private WeakReference<InviteFriendsContract.View> mViewWeakReference;

    public InviteFriendsPresenter(InviteFriendsContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new InviteFriendsRequest(this);
    }

    @Override
    public void endedReferredUsers() {
        if (isViewAvailable())
            mViewWeakReference.get().showEndedReferredUsers();
    }

    @Override
    public void failedLoadMoreReferredUsers() {
        if (isViewAvailable())
            mViewWeakReference.get().showFailedLoadMoreReferredUsers();
    }

    @Override
    public void getMoreReferredUser() {
        // The footer progress is shown before asking the request, even when the request then
        // ignores the call as a duplicate or reports the list ended.
        if (isViewAvailable())
            mViewWeakReference.get().showReferredUsersLoadMoreProgress();
        mRequest.getMoreReferredUser();
    }

    @Override
    public void getReferredUsers() {
        mRequest.getReferredUsers();
        // The request is queued first, then the state becomes PROGRESS and the full-screen
        // progress is shown.
        showProgress();
    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideProgress();
    }

    @Override
    public void isEndedReferredUsers(boolean isEnded) {
        if (isEnded) {
            if (isViewAvailable())
                mViewWeakReference.get().showEndedReferredUsers();
        } else if (isViewAvailable())
            mViewWeakReference.get().showReferredUsersLoadMoreProgress();
    }

    @Override
    public void loadMoreReferredUser(JSONObject response) {
        ReferredUsers referredUsers = new GsonBuilder().create().fromJson(response.toString(), ReferredUsers.class);
        // setNextUrl tells the view whether the list ended before the new rows are appended.
        mRequest.setNextUrl(referredUsers.getNextUsers());
        if (isViewAvailable())
            mViewWeakReference.get().showMoreReferredUser(referredUsers);
    }

    @Override
    public void loadReferredUsers(JSONObject response) {
        ReferredUsers referredUsers = new GsonBuilder().create().fromJson(response.toString(), ReferredUsers.class);
        mRequest.setNextUrl(referredUsers.getNextUsers());
        if (isViewAvailable())
            mViewWeakReference.get().showReferredUsers(referredUsers);
        // Hiding progress after showing the page also resets the state to NONE for later restores.
        hideProgress();
    }

    public void restoreViewState() {
        if (!isViewAvailable())
            return;

        // States are checked in order and exactly one branch runs; FAILED hides progress before
        // showing the failure page.
        if (mState == STATE_NONE)
            mViewWeakReference.get().hideProgress();
        else if (mState == STATE_PROGRESS)
            mViewWeakReference.get().showProgressBar();
        else if (mState == STATE_FAILED) {
            mViewWeakReference.get().hideProgress();
            mViewWeakReference.get().showMainRequestFailed();
        }
    }

    @Override
    public void showErrorMessage(Object message) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void showMainRequestFailed() {
        mState = STATE_FAILED;
        if (isViewAvailable()) {
            mViewWeakReference.get().hideProgress();
            mViewWeakReference.get().showMainRequestFailed();
        }
    }

    @Override
    public void showNetworkFailed() {
        // A connection failure reported by the network layer only shows a message and returns to
        // NONE, unlike showMainRequestFailed.
        mState = STATE_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
        }
    }

    @Override
    public void showProgress() {
        mState = STATE_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showProgressBar();
    }

    @Override
    public void showUnauthorized() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }
}

/*
 * Drives the sponsorship screen and remembers what it shows, using three int states for info
 * loading, the private-account message and purchase progress. Each show/hide method first stores
 * its state, then updates the view only while the view is still referenced and added. start()
 * replays the stored states onto a view. Network work goes to a PostSponsorshipRequest, which
 * calls back into these same methods, so results that arrive with no view still update the states
 * for the next start().
 */
package com.drarotor.pasaj.content.view.post.sponsor;

import com.google.gson.GsonBuilder;

import com.drarotor.pasaj.model.content.post.sponsor.SponsorshipInfo;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

public class PostSponsorshipPresenter implements PostSponsorshipContract.Presenter {
    private static final int GET_INFO_STATE_NONE = 0;
    private static final int GET_INFO_STATE_PROGRESS = 1;
    private static final int GET_INFO_STATE_FAILED = 2;

    private static final int SPONSOR_STATE_NONE = 0;
    private static final int SPONSOR_STATE_PROGRESS = 1;

    private static final int GET_INFO_MESSAGE_STATE_HIDE = 0;
    private static final int GET_INFO_MESSAGE_STATE_SHOW = 1;

    /**
     * The view is held weakly so the presenter does not keep a destroyed view reachable; get() can
     * therefore return null at any time.
     */
    private WeakReference<PostSponsorshipContract.View> mViewWeakReference;
    private int mGetInfoState;
    private int mSponsorState;
    private int mGetInfoMessageState;

    private PostSponsorshipRequest mRequest;

    @Inject
    public PostSponsorshipPresenter(PostSponsorshipContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new PostSponsorshipRequest(this);

        mGetInfoState = GET_INFO_STATE_NONE;
        // mSponsorState is not set here; it starts at its default of 0, which is
        // SPONSOR_STATE_NONE.
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_HIDE;
    }

    /**
     * Expects a reachable view, since unlike the other methods it calls get() without
     * isViewAvailable. Example: after a failed info load mGetInfoState is 2, so the view is shown
     * its failure state again.
     */
    @Override
    public void start() {
        switch (mGetInfoState) {
            case GET_INFO_STATE_NONE: {
                mViewWeakReference.get().hideGetInfoProgress();
                break;
            }

            case GET_INFO_STATE_PROGRESS: {
                mViewWeakReference.get().showGetInfoProgress();
                break;
            }

            case GET_INFO_STATE_FAILED: {
                mViewWeakReference.get().showGetInfoFailed();
                break;
            }
        }

        switch (mGetInfoMessageState) {
            case GET_INFO_MESSAGE_STATE_HIDE: {
                mViewWeakReference.get().hideGetInfoPrivateAccountMessage();
                break;
            }

            case GET_INFO_MESSAGE_STATE_SHOW: {
                mViewWeakReference.get().showGetInfoPrivateAccountMessage();
                break;
            }
        }

        switch (mSponsorState) {
            case SPONSOR_STATE_NONE: {
                mViewWeakReference.get().hideActivityProgress();
                break;
            }

            case SPONSOR_STATE_PROGRESS: {
                mViewWeakReference.get().showActivityProgress();
            }
        }
    }

    /**
     * Both checks are needed: a view that is still referenced may be detached, and isAdded() then
     * returns false.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }





    /**
     * Like onPostSponsorshipSuccessful and showErrorMessage, this result is not stored, so it is
     * lost if no view is available when it arrives.
     */
    @Override
    public void failedToSponsorPost() {
        if (isViewAvailable()) {
            mViewWeakReference.get().failedToSponsorPost();
        }
    }


    @Override
    public void getSponsorshipInfo(long postId) {
        // The request is queued first. showGetInfoProgress then records PROGRESS even if no view
        // is attached.
        mRequest.getSponsorshipInfo(postId);
        showGetInfoProgress();
    }


    @Override
    public void hideGetInfoPrivateAccountMessage() {
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_HIDE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideGetInfoPrivateAccountMessage();
        }
    }


    @Override
    public void hideGetInfoProgress() {
        mGetInfoState = GET_INFO_STATE_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideGetInfoProgress();
        }
    }


    @Override
    public void hideMainProgress() {
        mSponsorState = SPONSOR_STATE_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
        }
    }


    @Override
    public void onPostSponsorshipSuccessful() {
        if (isViewAvailable()) {
            mViewWeakReference.get().onPostSponsorshipSuccessful();
        }
    }


    @Override
    public void parseSponsorshipInfo(JSONObject response) {
        // Parsing is skipped when no view is available, and the parsed info is not kept, so a
        // later start() cannot show it.
        if (isViewAvailable()) {
            // Gson reads the JSON text into SponsorshipInfo fields; response must be non-null
            // because toString() is called on it.
            SponsorshipInfo info = new GsonBuilder().create().fromJson(response.toString(), SponsorshipInfo.class);
            mViewWeakReference.get().loadSponsorshipInfo(info);
        }
    }


    @Override
    public void showErrorMessage(Object errorMessage) {
        if (isViewAvailable()) {
            mViewWeakReference.get().showErrorMessage(errorMessage);
        }
    }


    @Override
    public void showGetInfoFailed() {
        mGetInfoState = GET_INFO_STATE_FAILED;

        if (isViewAvailable()) {
            mViewWeakReference.get().showGetInfoFailed();
        }
    }


    @Override
    public void showGetInfoPrivateAccountMessage() {
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_SHOW;

        if (isViewAvailable()) {
            mViewWeakReference.get().showGetInfoPrivateAccountMessage();
        }
    }


    @Override
    public void showGetInfoProgress() {
        mGetInfoState = GET_INFO_STATE_PROGRESS;

        if (isViewAvailable()) {
            mViewWeakReference.get().showGetInfoProgress();
        }
    }


    @Override
    public void showMainProgress() {
        mSponsorState = SPONSOR_STATE_PROGRESS;

        if (isViewAvailable()) {
            mViewWeakReference.get().showActivityProgress();
        }
    }


    @Override
    public void showUnauthorized() {
        // Resets the loading state to NONE, so a later start() hides the info progress instead of
        // showing it.
        mGetInfoState = GET_INFO_STATE_NONE;

        if (isViewAvailable()) {
            mViewWeakReference.get().showUnauthorized();
        }
    }


    /**
     * The values are passed through unchecked, and the purchase progress state is recorded after
     * the request is queued.
     */
    @Override
    public void sponsorPost(long postId, int unitsOrdered, int bountyPerLike) {
        mRequest.sponsorPost(postId, unitsOrdered, bountyPerLike);
        showMainProgress();
    }
}

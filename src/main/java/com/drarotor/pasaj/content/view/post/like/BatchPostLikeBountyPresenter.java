/*
 * Links the batch like-bounty screen to BatchPostLikeBountyRequest: user actions start requests,
 * and the request reports outcomes back through the Presenter methods. Those methods record a
 * small state and then forward to the view. The three state fields let restoreViewState replay
 * progress, failure and message visibility on a recreated view. The view is held weakly, and the
 * forwarding methods drop their call when it is gone or not added.
 */
package com.drarotor.pasaj.content.view.post.like;

import com.google.gson.GsonBuilder;

import com.drarotor.pasaj.model.content.post.like.batch.BatchLikeBounty;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

public class BatchPostLikeBountyPresenter implements BatchPostLikeBountyContract.Presenter {
    /**
     * Each group of constants is a separate state; values only need to differ within a group.
     */
    private static final int SPONSOR_STATE_NONE = 0;
    private static final int SPONSOR_STATE_PROGRESS = 1;
    private static final int GET_INFO_STATE_NONE = 0;
    private static final int GET_INFO_STATE_PROGRESS = 1;
    private static final int GET_INFO_STATE_FAILED = 2;
    private static final int GET_INFO_MESSAGE_STATE_HIDE = 0;
    private static final int GET_INFO_MESSAGE_STATE_SHOW = 1;
    /**
     * Weak, so a presenter that outlives the fragment does not keep it in memory.
     */
    private WeakReference<BatchPostLikeBountyContract.View> mViewWeakReference;
    private BatchPostLikeBountyRequest mRequest;
    /**
     * mSponsorState is not set in the constructor, so it starts at 0, which equals
     * SPONSOR_STATE_NONE.
     */
    private int mSponsorState, mGetInfoState, mGetInfoMessageState;
    /**
     * Counts chosen beforehand; when non-null they take precedence over the server's current
     * order.
     */
    private BatchLikeBounty.OrderingCount mOrderingCount;

    @Inject
    public BatchPostLikeBountyPresenter(BatchPostLikeBountyContract.View view, BatchLikeBounty.OrderingCount orderingCount) {
        mViewWeakReference = new WeakReference<>(view);
        mOrderingCount = orderingCount;
        // The request holds this presenter to report results back through the Presenter methods.
        mRequest = new BatchPostLikeBountyRequest(this);
        mGetInfoState = GET_INFO_STATE_NONE;
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_HIDE;
    }

    /**
     * Both checks are needed: the reference may be cleared, and a fragment that still exists may
     * not be added.
     */
    private boolean isViewAvailable() {
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void showMainProgress() {
        // The state is recorded even when the view is gone, so restoreViewState can show the
        // progress once a new view is attached.
        mSponsorState = SPONSOR_STATE_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void hideMainProgress() {
        mSponsorState = SPONSOR_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void failedToSponsorPost() {
        if (isViewAvailable())
            mViewWeakReference.get().failedToSponsorPost();
    }

    @Override
    public void showErrorMessage(Object message) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void showGetInfoFailed() {
        mGetInfoState = GET_INFO_STATE_FAILED;
        if (isViewAvailable())
            mViewWeakReference.get().showGetInfoFailed();
    }

    @Override
    public void showGetInfoPrivateAccountMessage() {
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_SHOW;
        if (isViewAvailable())
            mViewWeakReference.get().showGetInfoPrivateAccountMessage();
    }

    @Override
    public void hideGetInfoPrivateAccountMessage() {
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_HIDE;
        if (isViewAvailable())
            mViewWeakReference.get().hideGetInfoPrivateAccountMessage();
    }

    @Override
    public void showGetInfoProgress() {
        mGetInfoState = GET_INFO_STATE_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showGetInfoProgress();
    }

    @Override
    public void hideGetInfoProgress() {
        mGetInfoState = GET_INFO_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideGetInfoProgress();
    }

    @Override
    public void showUnauthorized() {
        // An unauthorized result ends the info request, so the state goes back to none and a later
        // restore hides the progress.
        mGetInfoState = GET_INFO_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void parseSponsorshipInfo(JSONObject result) {
        // Parses by passing the JSONObject's string form to Gson.
        BatchLikeBounty batchLikeBounty = new GsonBuilder().create().fromJson(result.toString(), BatchLikeBounty.class);

        // Order of precedence for the preselected counts: the injected mOrderingCount first, then
        // the server's current order, otherwise whatever the parsed object already holds.
        if (mOrderingCount != null)
            batchLikeBounty.getAvailable().setSelectedCounts(mOrderingCount);
        else if (batchLikeBounty.hasCurrent())
            batchLikeBounty.getAvailable().setOrderingCountFromCurrent(batchLikeBounty.getCurrent());

        if (isViewAvailable())
            mViewWeakReference.get().loadSponsorshipInfo(batchLikeBounty);
    }

    @Override
    public void getSponsorshipInfo() {
        // The progress state is set right after the request is issued.
        mRequest.getSponsorshipInfo();
        showGetInfoProgress();
    }

    /**
     * Shows the blocking progress before the request is sent.
     */
    @Override
    public void sponsor(int likeCount, int commentCount, int bonus, boolean countryScope) {
        showMainProgress();
        mRequest.sponsor(likeCount, commentCount, bonus, countryScope);
    }

    @Override
    public void onBatchPostLikeBountySuccessful() {
        if (isViewAvailable())
            mViewWeakReference.get().onBatchPostLikeBountySuccessful();
    }

    /**
     * restore view state on device orientation change using presenter
     */
    public void restoreViewState() {
        // Calls the view without isViewAvailable, so it needs the view reference to be set when it
        // is called.
        switch (mGetInfoState) {
            case GET_INFO_STATE_FAILED :
                mViewWeakReference.get().showGetInfoFailed();
                break;
            case GET_INFO_STATE_PROGRESS :
                mViewWeakReference.get().showGetInfoProgress();
                break;
            case GET_INFO_STATE_NONE :
                mViewWeakReference.get().hideGetInfoProgress();
        }

        switch (mGetInfoMessageState) {
            case GET_INFO_MESSAGE_STATE_SHOW :
                mViewWeakReference.get().showGetInfoPrivateAccountMessage();
                break;
            case GET_INFO_MESSAGE_STATE_HIDE :
                mViewWeakReference.get().hideGetInfoPrivateAccountMessage();
        }

        switch (mSponsorState) {
            case SPONSOR_STATE_PROGRESS :
                mViewWeakReference.get().showActivityProgress();
                break;
            case SPONSOR_STATE_NONE :
                mViewWeakReference.get().hideActivityProgress();
        }
    }
}

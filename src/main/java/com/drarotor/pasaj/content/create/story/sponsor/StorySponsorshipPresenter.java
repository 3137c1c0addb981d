/*
 * Keeps the display state of the sponsorship screen and forwards it to a weakly held view. Network
 * outcomes arrive from StorySponsorshipRequest as calls to the show/hide methods here. Each of
 * these first records the new state in an int field and then updates the view only if it still
 * exists and is added. start() replays the recorded states, so a view that comes back catches up
 * on progress, failure and the private-account message.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

import com.google.gson.GsonBuilder;

import com.drarotor.pasaj.model.content.story.create.SponsorshipInfo;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import org.json.JSONObject;

public class StorySponsorshipPresenter implements StorySponsorshipContract.Presenter {

    /**
     * Held weakly, so callbacks check isViewAvailable before use because the referent can be
     * cleared.
     */
    private WeakReference<StorySponsorshipContract.View> mViewWeakReference;
    /**
     * One of the GET_INFO_STATE values; it is written even when the view is gone and read back by
     * start().
     */
    private int mGetInfoState;
    private int mGetInfoMessageState;
    /**
     * Not set in the constructor, so it starts at the int default 0, which equals
     * SPONSOR_STATE_NONE.
     */
    private int mSponsorState;
    private StorySponsorshipRequest mRequest;

    private static final int GET_INFO_STATE_NONE = 0;
    private static final int GET_INFO_STATE_PROGRESS = 1;
    private static final int GET_INFO_STATE_FAILED = 2;

    private static final int GET_INFO_MESSAGE_STATE_HIDE = 0;
    private static final int GET_INFO_MESSAGE_STATE_SHOW = 1;

    private static final int SPONSOR_STATE_NONE = 0;
    private static final int SPONSOR_STATE_PROGRESS = 1;

    @Inject
    public StorySponsorshipPresenter(StorySponsorshipContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request keeps this presenter and reports each outcome back through the Presenter
        // methods below.
        mRequest = new StorySponsorshipRequest(this);
        mGetInfoState = GET_INFO_STATE_NONE;
        mGetInfoMessageState = GET_INFO_MESSAGE_STATE_HIDE;
    }

    @Override
    public void start() {
        // Needs a live view reference. Each switch pushes one recorded state, so a failure that
        // happened while the view was detached still shows as failed here.
        switch (mGetInfoState) {
            case GET_INFO_STATE_PROGRESS:
                mViewWeakReference.get().showGetInfoProgress();
                break;
            case GET_INFO_STATE_FAILED:
                mViewWeakReference.get().showGetInfoFailed();
                break;
            case GET_INFO_STATE_NONE:
                mViewWeakReference.get().hideGetInfoProgress();
        }
        switch (mGetInfoMessageState) {
            case GET_INFO_MESSAGE_STATE_SHOW:
                mViewWeakReference.get().showGetInfoPrivateAccountMessage();
                break;
            case GET_INFO_MESSAGE_STATE_HIDE:
                mViewWeakReference.get().hideGetInfoPrivateAccountMessage();
                break;
        }
        switch (mSponsorState) {
            case SPONSOR_STATE_PROGRESS:
                mViewWeakReference.get().showActivityProgress();
                break;
            case SPONSOR_STATE_NONE:
                mViewWeakReference.get().hideActivityProgress();
        }
    }

    private boolean isViewAvailable() {
        // Needs both a referent and isAdded() true. Updates for a view that exists but is not
        // added are dropped, and start() applies them later.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void getSponsorshipInfo(long storyId) {
        // Progress is shown right after queueing and cleared by hideGetInfoProgress when the
        // request reports back.
        mRequest.getSponsorshipInfo(storyId);
        showGetInfoProgress();
    }

    @Override
    public void parseSponsorshipInfo(JSONObject info) {
        // Parses with a fresh default Gson. If the view is gone the JSON is dropped, not kept for
        // start().
        if (isViewAvailable())
            mViewWeakReference.get().loadSponsorshipInfo(new GsonBuilder().create().fromJson(info.toString(), SponsorshipInfo.class));
    }

    @Override
    public void showGetInfoFailed() {
        mGetInfoState = GET_INFO_STATE_FAILED;
        if (isViewAvailable())
            mViewWeakReference.get().showGetInfoFailed();
    }

    @Override
    public void hideGetInfoProgress() {
        mGetInfoState = GET_INFO_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideGetInfoProgress();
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
    public void sponsorStory(long id, int unitsOrdered) {
        mRequest.sponsorStory(id, unitsOrdered);
        // Tracked apart from the get-info state, so the order progress and the info section can be
        // in progress at once.
        showMainProgress();
    }

    @Override
    public void onStorySponsorshipSuccessful() {
        if (isViewAvailable())
            mViewWeakReference.get().onStorySponsorshipSuccessful();
    }

    @Override
    public void failedToSponsorStory() {
        if (isViewAvailable())
            mViewWeakReference.get().failedToSponsorStory();
    }

    @Override
    public void hideMainProgress() {
        mSponsorState = SPONSOR_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void showMainProgress() {
        mSponsorState = SPONSOR_STATE_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();
    }

    @Override
    public void showUnauthorized() {
        // Unauthorized resets the get-info state to NONE, so start() will not redisplay progress
        // or failure after it.
        mGetInfoState = GET_INFO_STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void showErrorMessage(Object messageObject) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(messageObject);
    }

}

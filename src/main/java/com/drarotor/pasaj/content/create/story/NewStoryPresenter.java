/*
 * Tracks whether story creation is in progress and drives a NewStoryContract.View through a weak
 * reference. Every view call is guarded by isViewAvailable, so calls made while the view is gone
 * or detached are skipped. createStory and retryStorying build or refresh a StoryingMedia, add it
 * to or reuse it from the shared NewStoryRequest list, and pass it to the request only when it can
 * already be sent. The request is built with this presenter, and the outcome methods (success,
 * hideProgress, showNetworkFailed, showUnauthorized, cancelRequest) reset the state. start()
 * replays the remembered state onto a view that comes back.
 */
package com.drarotor.pasaj.content.create.story;

import android.content.Intent;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class NewStoryPresenter implements NewStoryContract.Presenter {

    /**
     * The only values mState takes; start() maps NONE to hidden progress and PROGRESS to shown
     * progress.
     */
    private static final int
        STATE_NONE = 0,
        STATE_PROGRESS = 1;

    /**
     * Weak so the presenter does not keep the view alive; get() may return null once the view is
     * collected.
     */
    private WeakReference<NewStoryContract.View> mViewWeakReference;

    /**
     * Kept apart from the view so the progress state outlives the view and can be reapplied by
     * start().
     */
    private int mState;

    @Inject
    public NewStoryPresenter(NewStoryContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        // The request gets this presenter, so it can report back through the outcome methods
        // below.
        mRequest = new NewStoryRequest(this);
        mState = STATE_NONE;
    }


    //region Properties configuration
    private boolean isViewAvailable() {
        // Both checks are needed: a live but not-yet-added or removed view must not receive UI
        // calls.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    private NewStoryRequest mRequest;
    //endregion

    //region Implemented methods
    @Override
    public void cancelRequest() {
        // Progress is hidden and the state cleared before the request is cancelled, so the view is
        // idle whatever the cancel does.
        if (isViewAvailable()) mViewWeakReference.get().hideActivityProgress();
        mState = STATE_NONE;
        mRequest.cancelRequest();
    }

    @Override
    public void createStory(String text, ImageRenderBundle renderBundle, VideoComposeBundle composeBundle) {
        // Set first, as in NewPostPresenter: the success of callInitialStoryingActions below resets it.
        mState = STATE_PROGRESS;
        if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
        final StoryingMedia storyingMedia = new StoryingMedia();
        storyingMedia.setRenderBundle(renderBundle);
        storyingMedia.setText(text);
        boolean canSendStory;
        // A non-null composeBundle selects video; otherwise the photo branch reads renderBundle's
        // id and hash, so renderBundle must then be non-null.
        if (composeBundle != null) {
            storyingMedia.setType(MediaType.VIDEO);
            storyingMedia.setComposeBundle(composeBundle);
            storyingMedia.setId(composeBundle.getId());
            storyingMedia.setOriginalFileHash(composeBundle.getOriginalFileHash());
            storyingMedia.setComposeTask(mRequest.checkAndSetupComposeTask(storyingMedia));
            // A video whose compose has not finished is marked not storying and is only queued,
            // not sent, below.
            canSendStory = composeBundle.isComposed();
            storyingMedia.setStorying(canSendStory);
        } else {
            storyingMedia.setType(MediaType.PHOTO);
            storyingMedia.setRenderBundle(renderBundle);
            storyingMedia.setId(renderBundle.getId());
            storyingMedia.setOriginalFileHash(renderBundle.getOriginalFileHash());
            canSendStory = true;
            storyingMedia.setStorying(true);
        }
        // The media joins the static list before any send, so unsent videos are still tracked for
        // a later retry.
        NewStoryRequest.sStoryingMedias.add(storyingMedia);
        // Called for photos as well as composed videos; only the canSendStory flag decides.
        if (canSendStory) mRequest.createVideoStory(storyingMedia);
        mRequest.callInitialStoryingActions();
    }

    @Override
    public void editStory(long storyId, String text) {
        if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
        final StoryingMedia storyingMedia = new StoryingMedia(storyId);
        storyingMedia.setText(text);
        // Setting PROGRESS lets a later start() keep the progress shown.
        mState = STATE_PROGRESS;
    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable()) mViewWeakReference.get().hideActivityProgress();
    }

    @Override
    public void retryStorying(StoryingMedia storyingMedia) {
        // false routes a sendable media to retrySendingStory rather than createVideoStory.
        retryStorying(storyingMedia, false);
    }

    @Override
    public void showErrorMessage(Object error) {
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(error);
    }

    @Override
    public void showNetworkFailed() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(R.string.error_in_internet_connection);
    }

    @Override
    public void showUnauthorized() {
        mState = STATE_NONE;
        if (isViewAvailable())
            mViewWeakReference.get().showUnauthorized();
    }

    @Override
    public void start() {
        if (isViewAvailable()) {
            // No other value is ever assigned, so the view is left unchanged only if that rule
            // breaks.
            switch (mState) {
                case STATE_NONE:
                    mViewWeakReference.get().hideActivityProgress();
                    break;
                case STATE_PROGRESS:
                    mViewWeakReference.get().showActivityProgress();
                    break;
            }
        }
    }

    @Override
    public void success(Story story) {
        mState = STATE_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().onEditStorySuccessful(story);
        }
    }

    @Override
    public void retryStorying(StoryingMedia storyingMedia, boolean isContinueToCreateStory) {
        if (isViewAvailable()) mViewWeakReference.get().showActivityProgress();
        boolean canSendStory;
        if (storyingMedia.is(MediaType.VIDEO)) {
            // The compose task is checked again, and the compose bundle's isComposed result
            // decides whether the video can go now.
            storyingMedia.setComposeTask(mRequest.checkAndSetupComposeTask(storyingMedia));
            canSendStory = storyingMedia.getComposeBundle().isComposed();
            storyingMedia.setStorying(canSendStory);
            storyingMedia.setOriginalFileHash(storyingMedia.getComposeBundle().getOriginalFileHash());
        } else {
            // Photos need no compose step, so a retry always sends them.
            canSendStory = true;
            storyingMedia.setStorying(true);
        }
        if (canSendStory) {
            if (isContinueToCreateStory) mRequest.createVideoStory(storyingMedia);
            else mRequest.retrySendingStory(storyingMedia);
        }
        // Broadcast even when nothing was sent, so listeners see the current progress of media
        // still waiting on compose.
        mRequest.broadcastProgressManually();
        mState = STATE_PROGRESS;
    }

    @Override
    public void success(Intent intent) {
        // Same pattern as success(Story), but the view gets the intent through
        // showChangesWasSuccess.
        mState = STATE_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showChangesWasSuccess(intent);
        }
    }
    //endregion
}

/*
 * Drives the new-post and edit-post flow by turning UI input into a PostingMedia, handing it to
 * NewPostRequest and passing request outcomes back to the view. The view is held weakly, and each
 * view call first checks isViewAvailable, so a cleared or detached view turns those updates into
 * no-ops. mState records whether a create, edit or retry is in flight, and start() replays that
 * state so the progress indicator comes back after the view returns. The outcome callbacks
 * success, showNetworkFailed, showUnauthorized and hideProgress, as well as cancelRequest, reset
 * the state to none.
 */
package com.drarotor.pasaj.content.create.post;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.drarotor.pasaj.R;
import com.drarotor.pasaj.model.content.MediaType;
import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

public class NewPostPresenter implements NewPostContract.Presenter {

    /**
     * Built in the constructor with this presenter as its argument, so the request reports its
     * results back here.
     */
    private NewPostRequest mRequest;
    private static final int STATE_NONE = 0;
    private static final int STATE_PROGRESS = 1;

    /**
     * Holds STATE_NONE or STATE_PROGRESS; start() uses it to decide which indicator to show.
     */
    private int mState;
    /**
     * Weak, so holding the presenter does not keep the view reachable after it is gone.
     */
    private WeakReference<NewPostContract.View> mViewWeakReference;
    private String mSearchTerm;

    Activity activity;

    @Inject
    public NewPostPresenter(NewPostContract.View view) {
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new NewPostRequest(this);
        mState = STATE_NONE;
    }

    private boolean isViewAvailable() {
        // The reference must be live and the view must report isAdded(); if either check fails,
        // every guarded view update below is skipped.
        return mViewWeakReference.get() != null && mViewWeakReference.get().isAdded();
    }

    @Override
    public void hideProgress() {
        mState = STATE_NONE;
        if (isViewAvailable()) {
            Log.e("UploadDebugTag", "2-start: hideActivityProgress");
            mViewWeakReference.get().hideActivityProgress();
        }
    }


    @Override
    public void showErrorMessage(Object message) {
        // Unlike the other failure callbacks, this leaves mState untouched, so a later start()
        // still shows progress if a request had been marked as running.
        if (isViewAvailable())
            mViewWeakReference.get().showErrorMessage(message);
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
    public void success(PostDetails postDetails) {
        mState = STATE_NONE;
        if (isViewAvailable()) {
            Log.e("UploadDebugTag", "3-start: hideActivityProgress");
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().onEditPostSuccessful(postDetails);
        }
    }

    // LIFECYCLE
    @Override
    public void start() {
        Log.e("UploadDebugTag", "start: hideActivityProgress" + " mState="+mState);
        if (!isViewAvailable())
            return;

        // Re-applies the last known state: a request begun before the view went away shows its
        // progress again when start() runs, and an idle presenter makes sure the progress is
        // hidden.
        switch (mState) {
            case STATE_NONE:
                Log.e("UploadDebugTag", "1-start: hideActivityProgress");
                mViewWeakReference.get().hideActivityProgress();
                break;
            case STATE_PROGRESS:
                mViewWeakReference.get().showActivityProgress();
                break;
        }
    }

    public void setContext(Activity activity){
        this.activity = activity;
    }

    @Override
    public void editPost(long postId, String text, boolean enableComments, boolean disableDownload){
        // Progress is shown before the request is sent, but mState only becomes STATE_PROGRESS
        // after mRequest.editPost returns.
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();

        PostingMedia postingMedia = new PostingMedia(postId);
        postingMedia.setText(text);
        // Flag 1 stores the inverse of enableComments, so enableComments true gives false here;
        // flag 2 takes disableDownload as it is.
        postingMedia.setFlag((byte) 1, !enableComments);
        postingMedia.setFlag((byte) 2, disableDownload);

        mRequest.editPost(postingMedia);

        mState = STATE_PROGRESS;
    }

    @Override
    public void cancelRequest() {
        if (isViewAvailable()) {
            Log.e("UploadDebugTag", "4-start: hideActivityProgress");
            mViewWeakReference.get().hideActivityProgress();
        }
        // The view is hidden and the state cleared before the request is cancelled.
        mState = STATE_NONE;
        mRequest.cancelRequest();
    }

    @Override
    public void retryPosting(PostingMedia existingMedia) {
        // Passes forceToPostVideo as false, so media that is ready goes through retrySendingPost.
        retryPosting(existingMedia, false);
    }

    @Override
    public void success(Intent newPostIntent) {
        mState = STATE_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().hideActivityProgress();
            mViewWeakReference.get().showChangesWasSuccess(newPostIntent);
        }
    }

    @Override
    public void retryPosting(PostingMedia existingMedia, boolean forceToPostVideo) {
        mState = STATE_PROGRESS;
        if (isViewAvailable()){
            mViewWeakReference.get().showActivityProgress();
        }
        boolean canPost = false;
        // For a video, the compose task is set up again and canPost follows the bundle's
        // isComposed(); if composition is unfinished, the media is marked not posting and nothing
        // is sent. Any other media type is always ready.
        if(existingMedia.is(MediaType.VIDEO)){
            existingMedia.setComposeTask(mRequest.checkAndSetupComposeTask(existingMedia));
            canPost = existingMedia.getComposeBundle().isComposed();
            existingMedia.setPosting(canPost);
            existingMedia.setOriginalFileHash(existingMedia.getComposeBundle().getOriginalFileHash());
        }
        else {
            existingMedia.setPosting(true);
            canPost = true;
        }
        if(canPost){
            // forceToPostVideo switches ready media from retrySendingPost to createVideoPost.
            if(forceToPostVideo)
                mRequest.createVideoPost(existingMedia);
            else
                mRequest.retrySendingPost(existingMedia);
        }
        // Progress is broadcast whether or not anything was sent.
        mRequest.broadcastProgress();
    }

    @Override
    public void createPost(String caption, int sponsoringUnits, int sponsoringBountyPerLike, ImageRenderBundle renderBundle, VideoComposeBundle composeBundle, boolean enableComments, boolean downloadableImage) {
        // State and progress are set before the media is built, so a failure further down leaves
        // the presenter in STATE_PROGRESS.
        mState = STATE_PROGRESS;
        if (isViewAvailable())
            mViewWeakReference.get().showActivityProgress();

        boolean canPost = false;

        PostingMedia postingMedia = new PostingMedia();
        postingMedia.setRenderBundle(renderBundle);
        postingMedia.setText(caption);
        postingMedia.setSponsoringUnits(sponsoringUnits);
        postingMedia.setSponsoringBountyPerLike(sponsoringBountyPerLike);
        postingMedia.setFlag((byte) 1, !enableComments);
        postingMedia.setFlag((byte) 2, downloadableImage);
        // A non-null composeBundle makes this a video; otherwise renderBundle must be non-null,
        // because its id and hash are read below.
        if (composeBundle != null) {
            postingMedia.setType(MediaType.VIDEO);
            postingMedia.setComposeBundle(composeBundle);
            postingMedia.setId(composeBundle.getId());
            postingMedia.setOriginalFileHash(composeBundle.getOriginalFileHash());
            postingMedia.setComposeTask(mRequest.checkAndSetupComposeTask(postingMedia));
            // A video can be sent only once composition has finished; until then it sits in the
            // shared list with posting set to false.
            canPost = composeBundle.isComposed();
            postingMedia.setPosting(canPost);
        } else {
            postingMedia.setType(MediaType.PHOTO);
            postingMedia.setId(renderBundle.getId());
            postingMedia.setOriginalFileHash(renderBundle.getOriginalFileHash());
            postingMedia.setPosting(true);
            canPost = true;
        }

        // Added to the static shared list before any sending, so the media is tracked even when it
        // cannot be sent yet.
        NewPostRequest.sPostingMedias.add(postingMedia);
        // Ready media of either type, photo or video, is sent through createVideoPost here.
        if (canPost)
            mRequest.createVideoPost(postingMedia);

        // Runs in both cases, whether or not the media was sent.
        mRequest.callInitialPostingActions();
    }
}

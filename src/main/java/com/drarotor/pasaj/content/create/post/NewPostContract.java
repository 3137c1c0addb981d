/*
 * Defines the view and presenter pair for the post-composing screen. The presenter creates posts
 * from text, a media type, privacy and image or video bundles. It also edits posts by id, retries
 * failed postings and cancels requests. It reports back through success, error, unauthorized and
 * progress methods that mirror the View's, which show results, errors and activity progress.
 */
package com.drarotor.pasaj.content.create.post;

import android.content.Intent;

import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.post.PostDetails;
import com.drarotor.pasaj.model.content.post.create.PostingMedia;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;

public interface NewPostContract {
    interface View {
        void onEditPostSuccessful(PostDetails postDetails);
        void showUnauthorized();
        void showErrorMessage(Object errorMessage);
        void showChangesWasSuccess(Intent intent);
        void showActivityProgress();
        void hideActivityProgress();
        boolean isAdded();
    }

    interface Presenter {
        void start();
        void createPost(String text,
                        final int postingMediaType,
                        int privacy,
                        ImageRenderBundle imageRenderBundle,
                        VideoComposeBundle videoComposeBundle,
                        boolean commentingEnabled,
                        boolean notifyByToastIfActivityIsInBackground);

        /**
         * Editing takes only the text and the commenting flag, so a post's media and privacy
         * cannot be changed through this method.
         */
        void editPost(final long postId,
                      String text,
                      boolean commentingEnabled,
                      boolean notifyByToastIfActivityIsInBackground);

        void cancelRequest();
        void retryPosting(PostingMedia post);
        void retryPosting(PostingMedia post, boolean imediatellyCompress);
        void success(PostDetails postDetails);
        void success(Intent intent);
        void showErrorMessage(Object message);
        void showUnauthorized();
        void showNetworkFailed();
        void hideProgress();
    }
}

/*
 * Declares the two sides of the story-creation screen. View is what the presenter may call to show
 * progress, errors and results, and Presenter is what the screen and request layer call to start,
 * edit, cancel or retry a story and to report its outcome.
 */
package com.drarotor.pasaj.content.create.story;

import android.content.Intent;

import com.drarotor.pasaj.model.content.image.ImageRenderBundle;
import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.create.StoryingMedia;
import com.drarotor.pasaj.model.content.video.VideoComposeBundle;

public interface NewStoryContract {
    interface View {
        void hideActivityProgress();

        void showErrorMessage(Object message);

        boolean isAdded();

        void showUnauthorized();

        void showChangesWasSuccess(Intent newPostIntent);

        void onEditStorySuccessful(Story story);

        void showActivityProgress();
    }

    interface Presenter {

        void retryStorying(StoryingMedia existingMedia);

        void hideProgress();

        void showErrorMessage(Object message);

        void showNetworkFailed();

        void showUnauthorized();

        /**
         * There are two success overloads: a new story arrives as an Intent, and an edited one
         * arrives as the Story itself.
         */
        void success(Intent newStoryIntent);

        void success(Story story);

        void start();

        void cancelRequest();

        void editStory(long storyId, String message);

        void createStory(String message, ImageRenderBundle renderBundle, VideoComposeBundle composeBundle);

        /**
         * Two-argument form of retrying; the one-argument form above leaves the compose switch to
         * the implementation.
         */
        void retryStorying(StoryingMedia storiedMedia, boolean toCompose);
    }
}

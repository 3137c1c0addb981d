/*
 * Defines the two halves of the story-viewers screen. The presenter pushes results and errors into
 * the view, and the request object reports network outcomes back through the presenter.
 */
package com.drarotor.pasaj.content.view.story.set.dialog.views;

import com.drarotor.pasaj.model.content.story.Story;
import com.drarotor.pasaj.model.content.story.StoryViews;

import org.json.JSONObject;

public interface StoryViewsContract
{
    interface View
    {
        /**
         * Lets the presenter skip every update once the dialog is no longer attached.
         */
        boolean isAdded();
        void loadViews(StoryViews views);
        void failedToLoadViews(Object errorMessage);
        void loadMoreViewers(StoryViews views);
        void failedToLoadMoreViewers();
        void showErrorMessage(Object message);
        void showUnauthorized();
    }

    /**
     * Holds both the calls the view starts (getStoryViews, getMoreStoryViewers) and the callbacks
     * the request delivers.
     */
    interface Presenter
    {
        void getStoryViews(Story story);
        void loadViews(JSONObject jsonObject);
        void failedToLoadViews(Object errorMessage);
        void getMoreStoryViewers(String nextViewers);
        void loadMoreStoryViewers(JSONObject jsonObject);
        void failedToLoadMoreViewers();
        void showErrorMessage(Object message);
        void showUnauthorized();
    }
}

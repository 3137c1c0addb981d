/*
 * Declares the two sides of the tag-details screen: View, the UI operations that
 * TagDetailsFragment implements, and Presenter, the callbacks for load results, paging and
 * retries.
 */
package com.drarotor.pasaj.details.tag;

import com.drarotor.pasaj.model.content.post.PostDigest;

import java.util.ArrayList;

public interface TagDetailsContract
{
    /**
     * TagDetailsFragment declares neither isAdded, showErrorMessage nor showUnauthorized, so those
     * three come from its superclass chain.
     */
    interface View
    {
        void showMainData(ArrayList<PostDigest> posts);

        void showHeaderNetWorkFailed();

        void hideHeaderNetWorkFailed();

        void showMainProgress();

        void hideMainProgress();

        void showLoadedMorePost(ArrayList<PostDigest> posts);

        void showPostsLoadMoreProgress();

        void showFailedLoadMorePosts();

        void showEndedPosts();

        void loadMorePosts();

        boolean isAdded();

        void showErrorMessage(Object message);

        void showUnauthorized();
    }

    interface Presenter
    {
        void loadedMainData(ArrayList<PostDigest> posts);

        void mainRequestFailed();

        void loadedMorePosts(ArrayList<PostDigest> posts);
        void failedLoadMorePosts();
        void endedPostsState();
        void loadMorePosts();
        void isEndedPosts(boolean isEnded);
        void endedPosts();
        void retry();

        void showUnauthorized();
        void showErrorMessage(Object error);
    }
}

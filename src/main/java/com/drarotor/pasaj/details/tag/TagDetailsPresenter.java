/*
 * Holds the tag screen's state and passes TagDetailsRequest results to a weakly held view, so the
 * view can be destroyed while a request runs. The constructor sends the main request at once.
 * Callbacks update two fields, one for the main list and one for paging, and call the view only if
 * it is still there. restoreViewState replays both fields onto the view.
 */
package com.drarotor.pasaj.details.tag;

import com.drarotor.pasaj.model.content.post.PostDigest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import javax.inject.Inject;

public class TagDetailsPresenter implements TagDetailsContract.Presenter {
    /**
     * Main and post states reuse the values 2, 3 and 4, so each field may only be compared with
     * its own constants. mStatePost starts at 0, which matches no case, so nothing is restored for
     * paging until it is set.
     */
    private static final int STATE_MAIN_NONE = 3;
    private static final int STATE_POST_ENDED = 3;
    private static final int STATE_PROGRESS_POST = 2;
    private static final int STATE_PROGRESS_MAIN = 2;
    private static final int STATE_FAILED_MAIN = 4;
    private static final int STATE_FAILED_POST = 4;

    private TagDetailsRequest mRequest;
    private WeakReference<TagDetailsContract.View> mViewWeakReference;
    private String mTagTitle;
    private int mStateMain;
    private int mStatePost;

    @Inject
    public TagDetailsPresenter(TagDetailsContract.View fragment, String title) {
        mViewWeakReference = new WeakReference<>(fragment);

        mRequest = new TagDetailsRequest(this);
        mTagTitle = title;
        mStateMain = STATE_PROGRESS_MAIN;
        mRequest.sendMainReq(title);
    }

    /**
     * True only while the weak reference still holds a view and that view reports isAdded.
     * Callbacks arriving after that are dropped.
     */
    private boolean isViewAvailable() {
        if (mViewWeakReference.get() == null) return false;
        else {
            return mViewWeakReference.get().isAdded();
        }
    }

    @Override
    public void endedPosts() {
        mStatePost = STATE_POST_ENDED;
        if (isViewAvailable()) mViewWeakReference.get().showEndedPosts();
    }

    @Override
    public void endedPostsState() {
        mStatePost = STATE_POST_ENDED;
    }

    @Override
    public void failedLoadMorePosts() {
        mStatePost = STATE_FAILED_POST;
        if (isViewAvailable()) mViewWeakReference.get().showFailedLoadMorePosts();
    }

    /**
     * Called right after the main data arrives; like the other callbacks it calls the view
     * only when it is available.
     */
    @Override
    public void isEndedPosts(boolean endedPosts) {
        if (endedPosts) {
            mStatePost = STATE_POST_ENDED;
            if (isViewAvailable()) mViewWeakReference.get().showEndedPosts();
        } else {
            mStatePost = STATE_PROGRESS_POST;
            if (isViewAvailable()) mViewWeakReference.get().showPostsLoadMoreProgress();
        }
    }

    @Override
    public void loadMorePosts() {
        // Precondition: the view must still be referenced, since it is called directly here before
        // the next page is requested.
        mStatePost = STATE_PROGRESS_POST;
        mViewWeakReference.get().showPostsLoadMoreProgress();
        mRequest.loadMorePosts();
    }

    @Override
    public void loadedMainData(ArrayList<PostDigest> postDigests) {
        mStateMain = STATE_MAIN_NONE;
        if (isViewAvailable()) {
            mViewWeakReference.get().showMainData(postDigests);
            mViewWeakReference.get().hideMainProgress();
            mViewWeakReference.get().hideHeaderNetWorkFailed();
        }
    }

    @Override
    public void loadedMorePosts(ArrayList<PostDigest> posts) {
        // A loaded page puts paging back to progress. When the next link is the "null" marker,
        // TagDetailsRequest follows at once with endedPosts, which moves the state to ended.
        mStatePost = STATE_PROGRESS_POST;
        if (isViewAvailable()) mViewWeakReference.get().showLoadedMorePost(posts);
    }

    @Override
    public void mainRequestFailed() {
        mStateMain = STATE_FAILED_MAIN;
        if (isViewAvailable()) mViewWeakReference.get().showHeaderNetWorkFailed();
    }

    public void restoreViewState(TagDetailsContract.View fragment) {
        // Works on the view in the weak reference, not the argument. Main state 2 shows progress,
        // 3 hides both progress and the failure header, and 4 shows the failure header.
        switch (mStateMain) {
            case STATE_PROGRESS_MAIN:
                mViewWeakReference.get().showMainProgress();
                break;
            case STATE_MAIN_NONE:
                mViewWeakReference.get().hideMainProgress();
                mViewWeakReference.get().hideHeaderNetWorkFailed();
                break;
            case STATE_FAILED_MAIN:
                mViewWeakReference.get().showHeaderNetWorkFailed();
                break;
        }

        // Paging is replayed on its own: for example, after a page failed, state 4 shows the
        // load-more failure again.
        switch (mStatePost) {
            case STATE_PROGRESS_POST:
                mViewWeakReference.get().showPostsLoadMoreProgress();
                break;
            case STATE_POST_ENDED:
                mViewWeakReference.get().showEndedPosts();
                break;
            case STATE_FAILED_POST:
                mViewWeakReference.get().showFailedLoadMorePosts();
                break;
        }
    }

    @Override
    public void retry() {
        // The state is set before restoreViewState, so the main progress shows and the post state
        // is replayed unchanged. With a null or empty title, sendMainReq only reports an error, so
        // the state stays at progress.
        mStateMain = STATE_PROGRESS_MAIN;
        mRequest.sendMainReq(mTagTitle);
        restoreViewState(mViewWeakReference.get());
    }

    @Override
    public void showErrorMessage(Object message) {
        if (isViewAvailable()) mViewWeakReference.get().showErrorMessage(message);
    }

    @Override
    public void showUnauthorized() {
        if (isViewAvailable()) mViewWeakReference.get().showUnauthorized();
    }
}

/*
 * Defers a change to the fragment's comment list as a Runnable: id 0 shows the load-more failure
 * state and every other id hides it.
 */
package com.drarotor.pasaj.comment;

public final class CommentsFragmentTask implements Runnable {
    public final int id;
    public final CommentsFragment fragment;

    public CommentsFragmentTask(CommentsFragment commentsFragment, int id) {
        this.id = id;
        this.fragment = commentsFragment;
    }

    @Override
    public final void run() {
        int id = this.id;
        // Only 0 is special; any other value, including a negative one, hides the failure state.
        switch (id) {
            default: {
                CommentsFragment commentsFragment = this.fragment;
                commentsFragment.runHideLoadMoreFailedOnList();
                break;
            }
            case 0: {
                CommentsFragment commentsFragment = this.fragment;
                commentsFragment.runShowLoadMoreFailedOnList();
            }
        }
    }
}

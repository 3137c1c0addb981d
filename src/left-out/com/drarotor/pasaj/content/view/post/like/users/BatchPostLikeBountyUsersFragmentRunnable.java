/*
 * Packs the users fragment's load-more failure state change into a Runnable, so a caller can queue
 * it instead of calling the fragment directly.
 */
package com.drarotor.pasaj.content.view.post.like.users;

// Runs the fragment action selected by type
public final class BatchPostLikeBountyUsersFragmentRunnable implements Runnable {
    public final int type;
    public final BatchPostLikeBountyUsersFragment fragment;

    public BatchPostLikeBountyUsersFragmentRunnable(BatchPostLikeBountyUsersFragment batchPostLikeBountyUsersFragment, int i) {
        this.type = i;
        this.fragment = batchPostLikeBountyUsersFragment;
    }

    @Override
    public final void run() {
        // Only type 0 shows the failure; any other value, including 1, hides it.
        switch (this.type) {
            case 0:
                this.fragment.showAdapterLoadMoreFailed();
                break;
            default:
                this.fragment.hideAdapterLoadMoreFailed();
                break;
        }
    }
}

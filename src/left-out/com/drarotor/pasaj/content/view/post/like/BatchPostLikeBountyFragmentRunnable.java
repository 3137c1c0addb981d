/*
 * Wraps one of five fragment view updates, covering progress, info failure and the private-account
 * message, as a Runnable so it can be handed to anything that takes one. The type fixed at
 * construction picks the update.
 */
package com.drarotor.pasaj.content.view.post.like;

// Runs the fragment action selected by type
public final class BatchPostLikeBountyFragmentRunnable implements Runnable {
    public final int type;
    public final BatchPostLikeBountyFragment fragment;

    public BatchPostLikeBountyFragmentRunnable(BatchPostLikeBountyFragment batchPostLikeBountyFragment, int i) {
        this.type = i;
        this.fragment = batchPostLikeBountyFragment;
    }

    @Override
    public final void run() {
        // Types 0 to 3 are hide progress, show info failure, show progress and show the
        // private-account message; any other value hides that message.
        switch (this.type) {
            case 0:
                this.fragment.invokeHideProgress();
                break;
            case 1:
                this.fragment.invokeShowGetInfoFailed();
                break;
            case 2:
                this.fragment.invokeShowProgress();
                break;
            case 3:
                this.fragment.invokeShowPrivateAccountMessage();
                break;
            default:
                this.fragment.invokeHidePrivateAccountMessage();
                break;
        }
    }
}

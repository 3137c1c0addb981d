package com.drarotor.pasaj.content.view.post.like;

// Runs the fragment action selected by type
public final class BatchPostLikeBountyFragmentRunnable implements Runnable {
    /**
     * The type picks the action: 0 hides progress, 1 shows get-info failed, 2 shows progress, 3
     * shows the private-account message. Any other value hides that message.
     */
    public final int type;
    public final BatchPostLikeBountyFragment fragment;

    public BatchPostLikeBountyFragmentRunnable(BatchPostLikeBountyFragment batchPostLikeBountyFragment, int i) {
        this.type = i;
        this.fragment = batchPostLikeBountyFragment;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BatchPostLikeBountyFragment.invokeHideProgress(this.fragment);
                break;
            case 1:
                BatchPostLikeBountyFragment.invokeShowGetInfoFailed(this.fragment);
                break;
            case 2:
                BatchPostLikeBountyFragment.invokeShowProgress(this.fragment);
                break;
            case 3:
                BatchPostLikeBountyFragment.invokeShowPrivateAccountMessage(this.fragment);
                break;
            default:
                BatchPostLikeBountyFragment.invokeHidePrivateAccountMessage(this.fragment);
                break;
        }
    }
}

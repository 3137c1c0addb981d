package com.drarotor.pasaj.content.create.story.sponsor;

/**
 * Posts a UI update for the fragment, chosen by kind; 0 to 3 are listed, and any other value shows
 * the info progress.
 */
public final class StorySponsorshipRunnable implements Runnable {
    public final int kind;
    public final StorySponsorshipFragment fragment;

    public StorySponsorshipRunnable(StorySponsorshipFragment storySponsorshipFragment, int i) {
        this.kind = i;
        this.fragment = storySponsorshipFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StorySponsorshipFragment.runHideGetInfoPrivateAccountMessage(this.fragment);
                return;
            case 1:
                StorySponsorshipFragment.runHideGetInfoProgress(this.fragment);
                return;
            case 2:
                StorySponsorshipFragment.runShowGetInfoFailed(this.fragment);
                return;
            case 3:
                StorySponsorshipFragment.runShowGetInfoPrivateAccountMessage(this.fragment);
                return;
            default:
                StorySponsorshipFragment.runShowGetInfoProgress(this.fragment);
                return;
        }
    }
}

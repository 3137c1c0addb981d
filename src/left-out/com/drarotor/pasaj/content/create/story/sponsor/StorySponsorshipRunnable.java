/*
 * Wraps one of five fragment updates to the sponsorship info section as a Runnable, picked by a
 * kind fixed at construction, so the update can be queued and run later.
 */
package com.drarotor.pasaj.content.create.story.sponsor;

public final class StorySponsorshipRunnable implements Runnable {
    public final int kind;
    public final StorySponsorshipFragment fragment;

    public StorySponsorshipRunnable(StorySponsorshipFragment storySponsorshipFragment, int i) {
        this.kind = i;
        this.fragment = storySponsorshipFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kinds 0 to 3 each have their own case; any other value, such as 4 or -1, falls to the
        // default and shows the progress.
        switch (this.kind) {
            case 0:
                this.fragment.runHideGetInfoPrivateAccountMessage();
                return;
            case 1:
                this.fragment.runHideGetInfoProgress();
                return;
            case 2:
                this.fragment.runShowGetInfoFailed();
                return;
            case 3:
                this.fragment.runShowGetInfoPrivateAccountMessage();
                return;
            default:
                this.fragment.runShowGetInfoProgress();
                return;
        }
    }
}

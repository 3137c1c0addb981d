package com.drarotor.pasaj.component.fragment.intro.google.unlink;

/**
 * A single Runnable type for the fragment: selector 0 shows the voice call as requested, and any other
 * value updates the verification timer.
 */
public final class FragmentRunnable implements Runnable {
    public final int selector;
    public final UnlinkGoogleAccountFragment fragment;

    public FragmentRunnable(UnlinkGoogleAccountFragment fragment, int i) {
        this.selector = i;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (this.selector) {
            case 0:
                this.fragment.onVoiceCallVerificationRequested();
                return;
            default:
                this.fragment.updateVerificationCodeTimer();
                return;
        }
    }
}

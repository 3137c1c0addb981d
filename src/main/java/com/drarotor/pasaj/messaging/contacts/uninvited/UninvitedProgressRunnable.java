/*
 * Toggles an UninvitedFragment's progress bar through its static helpers: kind 0 hides it, any
 * other kind shows it; the fragment builds kind 1 for showProgress and 0 for hideProgress.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

public final class UninvitedProgressRunnable implements Runnable{
    public final int kind;
    public final UninvitedFragment fragment;

    public UninvitedProgressRunnable(UninvitedFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                UninvitedFragment.hideProgressBar(fragment);
                break;
            default:
                UninvitedFragment.showProgressBar(fragment);
                break;
        }
    }
}

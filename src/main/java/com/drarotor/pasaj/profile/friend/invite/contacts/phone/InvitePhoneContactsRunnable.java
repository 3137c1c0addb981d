/*
 * Runs one of four fragment callbacks, chosen by the action code fixed at construction, so it can
 * be posted as a plain Runnable.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

public final class InvitePhoneContactsRunnable implements Runnable {
    public final int action;
    public final InvitePhoneContactsFragment fragment;

    public InvitePhoneContactsRunnable(InvitePhoneContactsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Codes 0 to 2 map to named steps; every other value shows the adapter load failure.
        switch (action) {
            case 0:
                this.fragment.updateSelectionAndNotify();
                break;
            case 1:
                this.fragment.onSendInvitationsFinished();
                break;
            case 2:
                this.fragment.hideLoadingState();
                break;
            default:
                this.fragment.showAdapterLoadFailed();
                break;
        }
    }
}

package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

/**
 * Runnable that dispatches on action to a fragment helper; any action other than 0–2 shows the
 * adapter load failure.
 */
public final class InvitePhoneContactsRunnable implements Runnable {
    public final int action;
    public final InvitePhoneContactsFragment fragment;

    public InvitePhoneContactsRunnable(InvitePhoneContactsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                InvitePhoneContactsFragment.updateSelectionAndNotify(this.fragment);
                break;
            case 1:
                InvitePhoneContactsFragment.onSendInvitationsFinished(this.fragment);
                break;
            case 2:
                InvitePhoneContactsFragment.hideLoadingState(this.fragment);
                break;
            default:
                InvitePhoneContactsFragment.showAdapterLoadFailed(this.fragment);
                break;
        }
    }
}

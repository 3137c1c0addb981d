/*
 * Sends a view click to the fragment: action 0 handles the toolbar back button and any other value
 * handles the send button.
 */
package com.drarotor.pasaj.profile.friend.invite.contacts.phone;

import android.view.View;

public final class InvitePhoneContactsClickListener implements View.OnClickListener {
    public final int action;
    public final InvitePhoneContactsFragment fragment;

    public InvitePhoneContactsClickListener(InvitePhoneContactsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The action code is fixed at construction, so one instance serves one button.
        switch (action) {
            case 0:
                this.fragment.onToolbarBackClicked(view);
                break;
            default:
                this.fragment.onSendClicked(view);
                break;
        }
    }
}

/*
 * Forwards a click on the club info screen to one of six static handlers on ClubInfoFragment. The
 * handler is picked by the integer given when the listener is made, so one class serves several
 * buttons.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import android.view.View;

public final class ClubInfoFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final ClubInfoFragment fragment;

    public ClubInfoFragmentClickListener(ClubInfoFragment clubInfoFragment, int i) {
        this.type = i;
        this.fragment = clubInfoFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Values 0 to 4 map to back, edit, share, more and join. Any other value, including a
        // negative one, falls through to the invite link handler.
        switch (this.type) {
            case 0:
                ClubInfoFragment.onBackClick(this.fragment, view);
                return;
            case 1:
                ClubInfoFragment.onEditClick(this.fragment, view);
                return;
            case 2:
                ClubInfoFragment.onShareClick(this.fragment, view);
                return;
            case 3:
                ClubInfoFragment.onMoreClick(this.fragment, view);
                return;
            case 4:
                ClubInfoFragment.onJoinClick(this.fragment, view);
                return;
            default:
                ClubInfoFragment.onInviteLinkClick(this.fragment, view);
                return;
        }
    }
}

/*
 * Passes a ClubInfo to ClubInfoFragment as a Runnable. It applies the info when the type code is 0
 * and refreshes with it for any other value.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import com.drarotor.pasaj.model.im.club.info.ClubInfo;

public final class ClubInfoUpdateRunnable implements Runnable {
    public final int type;
    public final ClubInfoFragment fragment;
    public final ClubInfo info;

    public ClubInfoUpdateRunnable(ClubInfoFragment clubInfoFragment, ClubInfo clubInfo, int i) {
        this.type = i;
        this.fragment = clubInfoFragment;
        this.info = clubInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only 0 is tested, so 1 and every other code take the refresh path.
        int i = this.type;
        if (i == 0) {
            ClubInfoFragment.applyClubInfo(this.fragment, this.info);
        } else {
            ClubInfoFragment.refreshClubInfo(this.fragment, this.info);
        }
    }
}

/*
 * Delivers one Parcelable result to ClubInfoFragment as a Runnable. A type code chooses which
 * handler receives it and which class the data is cast to.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import android.os.Parcelable;

import com.drarotor.pasaj.model.JackpotResult;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;

public final class ClubInfoResultRunnable implements Runnable {
    public final int type;
    public final ClubInfoFragment fragment;
    public final Parcelable data;

    public ClubInfoResultRunnable(ClubInfoFragment clubInfoFragment, Parcelable parcelable, int i) {
        this.type = i;
        this.fragment = clubInfoFragment;
        this.data = parcelable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // 0 expects ConversationMembersStats, 1 a ClubMember, 2 a JackpotResult, and any other
        // value an UpdateClubMembers. A mismatched pair throws ClassCastException only when run.
        int i = this.type;
        if (i == 0) {
            ClubInfoFragment.showMembersStats(this.fragment, (ConversationMembersStats) this.data);
        } else if (i == 1) {
            ClubInfoFragment.updateMember(this.fragment, (ClubMember) this.data);
        } else if (i == 2) {
            ClubInfoFragment.showJackpotResult(this.fragment, (JackpotResult) this.data);
        } else {
            ClubInfoFragment.applyMembersUpdate(this.fragment, (UpdateClubMembers) this.data);
        }
    }
}

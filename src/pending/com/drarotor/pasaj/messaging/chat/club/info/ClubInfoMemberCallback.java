package com.drarotor.pasaj.messaging.chat.club.info;

import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;

import jc.l_2;

/**
 * Predicate over members: for each ClubMember it returns whether that member is in the captured
 * update.
 */
public final class ClubInfoMemberCallback implements l_2 {
    public final UpdateClubMembers update;
    public final ClubInfoFragment fragment;

    public ClubInfoMemberCallback(ClubInfoFragment clubInfoFragment, UpdateClubMembers updateClubMembers) {
        this.update = updateClubMembers;
        this.fragment = clubInfoFragment;
    }

    @Override // jc.l_2
    public final Object invoke(Object obj) {
        return ClubInfoFragment.isMemberInUpdate(this.update, this.fragment, (ClubMember) obj);
    }
}

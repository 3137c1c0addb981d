/*
 * Adapts ClubInfoFragment.isMemberInUpdate to a Kotlin Function1, with the update and the fragment
 * bound in advance. It can then be passed as a one-argument lambda over ClubMember values.
 */
package com.drarotor.pasaj.messaging.chat.club.info;

import com.drarotor.pasaj.model.im.club.members.ClubMember;
import com.drarotor.pasaj.model.im.club.members.UpdateClubMembers;

import kotlin.jvm.functions.Function1;

public final class ClubInfoMemberCallback implements Function1 {
    public final UpdateClubMembers update;
    public final ClubInfoFragment fragment;

    public ClubInfoMemberCallback(ClubInfoFragment clubInfoFragment, UpdateClubMembers updateClubMembers) {
        this.update = updateClubMembers;
        this.fragment = clubInfoFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument is cast to ClubMember, so any other type throws ClassCastException.
        return ClubInfoFragment.isMemberInUpdate(this.update, this.fragment, (ClubMember) obj);
    }
}

/*
 * Holds one Parcelable payload and, when run, casts it to the type the chosen fragment method
 * expects: a member update, a joined conversation, a group member whose role changed, or member
 * stats.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import android.os.Parcelable;

import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;

public final class ParcelableUpdateRunnable implements Runnable {
    public final int caseId;
    public final GroupInfoFragment fragment;
    /**
     * The payload's real class must match caseId, because run() casts without checking; a mismatch
     * throws ClassCastException when the runnable runs, not when it is built.
     */
    public final Parcelable payload;

    public ParcelableUpdateRunnable(GroupInfoFragment groupInfoFragment, Parcelable parcelable, int i) {
        this.caseId = i;
        this.fragment = groupInfoFragment;
        this.payload = parcelable;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                GroupInfoFragment.applyMemberUpdate(this.fragment, (UpdateGroupMembers) this.payload);
                return;
            case 1:
                GroupInfoFragment.onJoinSucceeded(this.fragment, (Conversation) this.payload);
                return;
            case 2:
                GroupInfoFragment.applyRoleChange(this.fragment, (GroupMember) this.payload);
                return;
            // Any caseId above 2 or below 0 lands here and needs a ConversationMembersStats
            // payload.
            default:
                GroupInfoFragment.applyMembersStats(this.fragment, (ConversationMembersStats) this.payload);
                return;
        }
    }
}

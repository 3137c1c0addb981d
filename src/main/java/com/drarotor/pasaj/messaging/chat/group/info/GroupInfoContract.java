/*
 * Pairs the two sides of the group info screen. The View receives updates: the group itself, pages
 * of members, online stats, role changes, deletion and join results. The Presenter takes the
 * screen's requests, from fetching info and members to deleting, leaving, joining, searching and
 * managing members. Each View method returns a Runnable that holds its update instead of applying
 * it directly.
 */
package com.drarotor.pasaj.messaging.chat.group.info;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.group.info.GroupInfo;
import com.drarotor.pasaj.model.im.group.members.GroupMember;
import com.drarotor.pasaj.model.im.group.members.UpdateGroupMembers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface GroupInfoContract {
    interface View extends WebSocketBaseContract.View {
        Runnable showProgress();

        Runnable hideProgress();

        Runnable loadGroupInfo(GroupInfo groupInfo);

        Runnable updateGroupInfo(GroupInfo groupInfo);

        Runnable loadMembers(ArrayList<GroupMember> members, JSONObject blockMembership);

        Runnable loadMoreMembers(ArrayList<GroupMember> members, JSONObject blockMembership);

        Runnable setMembersStat(ConversationMembersStats stat);

        Runnable onConversationDeleted();

        Runnable setRole(GroupMember member);

        Runnable onGroupJoinSuccessful(Conversation conversation);

        Runnable onGroupJoinFailed();

        Runnable showMembersSearchProgress();

        Runnable updateMembers(UpdateGroupMembers updateGroupMembers);
    }

    /**
     * Requests are fire-and-forget here; their outcomes come back through the View's
     * Runnable-returning methods.
     */
    interface Presenter extends WebSocketBaseContract.Presenter {
        void getGroupInfo();

        void registerForOnlineCountChanges();

        void unregisterOnlineCountChanges();

        void getGroupMembers(JSONObject provider);

        void deleteGroup();

        void leaveGroup();

        /**
         * banThem chooses whether the removed members are also banned.
         */
        void removeGroupMembers(List<GroupMember> users, boolean banThem);

        void joinGroup(String invitationToken);

        void setGroupAdminsStatus(String userId, boolean adminStatus);

        void searchGroupMembers(String pattern);

        void restoreViewState();
    }
}

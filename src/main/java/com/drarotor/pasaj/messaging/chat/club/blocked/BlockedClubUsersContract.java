/*
 * Pairs a presenter that fetches a club's blocked users and unblocks them with the view callbacks
 * that receive its results; each view callback returns a Runnable.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONObject;

public interface BlockedClubUsersContract
{
    interface Presenter extends WebSocketBaseContract.Presenter
    {
        /**
         * search filters the request, and skippedIds is a JSON object, the same type that the view
         * receives as ids with each batch.
         */
        void getBlockedUsers(long clubId, String search, JSONObject skippedIds);

        void unblockUser(long clubId, String id);
    }

    interface View extends WebSocketBaseContract.View
    {
        Runnable loadBlockedUsers(ArrayList<BlockedUser> blockedUsers, JSONObject ids);

        Runnable loadMoreUsers(ArrayList<BlockedUser> blockedUsers, JSONObject ids);

        Runnable onFailedToUnblockUser(String userId);

        Runnable onConversationDeleted();

        Runnable updateClubInfo(ClubInfo clubInfo);

        Runnable updateBlockedUsers(List<BlockedUser> unblockedUsers, HashSet<String> blockedUserIds);
    }
}

/*
 * Mediates between the blocked-club-users view and a websocket request object. View calls go out
 * through BlockedClubUsersRequest, and server callbacks come back here, are filtered and are
 * handed to the view. Two pieces of state drive the filtering: the conversation id, fixed by the
 * first getBlockedUsers call, and the id of the most recent list request. Each accepted callback
 * calls a view method and passes its result to runBlockingOnUiThread.
 */
package com.drarotor.pasaj.messaging.chat.club.blocked;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.user.blocked.BlockedUser;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class BlockedClubUsersPresenter extends WebSocketBasePresenter implements BlockedClubUsersContract.Presenter, Conversation.Presenter, Club.Presenter
{
    /**
     * Zero means no conversation is bound yet; once set, later getBlockedUsers calls never change
     * it.
     */
    private long mConversationId = 0;
    private BlockedClubUsersRequest mRequest;
    /**
     * Held weakly so the presenter does not keep the view alive.
     */
    private WeakReference<BlockedClubUsersContract.View> mViewWeakReference;
    /**
     * Id of the latest list request; only responses carrying this id reach the view.
     */
    private long mRequestId;

    @Inject
    public BlockedClubUsersPresenter(BlockedClubUsersContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new BlockedClubUsersRequest(this);
    }

    @NonNull
    @Override
    public BlockedClubUsersRequest getRequest() {
        return mRequest;
    }

    @Override
    public void deleteConversationSuccessful(long requestId, long conversationId, boolean removed, int unseenMessagesCountWithoutMuted, @Nullable UnseenCounts mainChatUnseenCounts) {
        if (mConversationId != conversationId)
            return;

        // The view method runs on the calling thread, and its return value is what
        // runBlockingOnUiThread receives.
        runBlockingOnUiThread(mViewWeakReference.get().onConversationDeleted());
    }

    @Override
    public void failedToUnblockClubUser(String reason) {
        // Unlike the other callbacks, this one is not filtered by conversation or request id.
        runBlockingOnUiThread(mViewWeakReference.get().onFailedToUnblockUser(reason));
    }

    @Override
    public void updateClubInfo(long conversationId, @NonNull ClubInfo clubInfo) {
        // Matches on the id inside clubInfo, not on the conversationId argument.
        if (mConversationId != clubInfo.getId())
            return;

        runBlockingOnUiThread(mViewWeakReference.get().updateClubInfo(clubInfo));
    }

    @Override
    public void unblockUser(long conversationId, String uid) {
        mRequest.unblockUser(conversationId,uid);
    }

    @Override
    public void loadClubBlockedUsers(long requestId, ArrayList<BlockedUser> users, JSONObject meta) {
        // Example: one search sends request 7, then another sends 8. When the response to 7
        // arrives, mRequestId is 8, so it is dropped.
        if (mRequestId != requestId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().loadBlockedUsers(users, meta));
    }

    @Override
    public void loadMoreClubBlockedUsers(long requestId, ArrayList<BlockedUser> users, JSONObject meta) {
        if (mRequestId != requestId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().loadMoreUsers(users,meta));
    }

    @Override
    public void updateClubBlockedUsers(long conversationId,List<BlockedUser> users,HashSet<String> unblockMembers) {
        if (mConversationId != conversationId)
            return;

        runBlockingOnUiThread(mViewWeakReference.get().updateBlockedUsers(users,unblockMembers));

    }

    @Override
    public void getBlockedUsers(long conversationId, String searchTerm, JSONObject meta) {
        if (mConversationId == 0)
            mConversationId = conversationId;

        // Overwriting the id here makes any earlier request that is still pending stale.
        mRequestId = mRequest.getBlockedUsers(conversationId,searchTerm,meta);
    }
}

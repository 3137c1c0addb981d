/*
 * Connects the join-requests screen to the WebSocket layer. Page requests and accept or decline
 * actions go out through JoinRequestsRequest, and incoming callbacks become view Runnables run on
 * the UI thread. A callback is dropped unless it concerns this conversation or, for page replies,
 * matches the id of the latest page request. The view is held through a weak reference, so a
 * callback that arrives after the view is gone does nothing.
 */
package com.drarotor.pasaj.messaging.chat.club.join.requests;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class JoinRequestsPresenter extends WebSocketBasePresenter implements JoinRequestsContract.Presenter, Conversation.Presenter, Club.Presenter {
    private long mConversationId;
    /**
     * Id of the most recent page request; replies to older requests are ignored.
     */
    private long mRequestId;
    private JoinRequestsRequest mRequest;
    private WeakReference<JoinRequestsContract.View> mViewWeakReference;

    public JoinRequestsPresenter(JoinRequestsContract.View view, long conversationId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new JoinRequestsRequest(this);
    }

    @Override
    public void updateClubInfo(long uniqueId, @NonNull ClubInfo clubInfo) {
        // Pushes for other clubs are ignored.
        if(clubInfo.getId() != mConversationId)
            return;

        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.updateClubInfo(clubInfo));
    }

    @Override
    public void updateClubJoinRequests(@NonNull UpdateJoinRequests updateJoinRequests) {
        if(updateJoinRequests.getClub().getId() != mConversationId)
            return;

        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.updateJoinRequests(updateJoinRequests));
    }

    @Override
    public void handleClubJoinRequest(int SId, boolean accept, boolean block) {
        mRequest.handleClubJoinRequest(mConversationId, SId, accept, block);
    }

    @Override
    public void loadClubJoinRequests(long uniqueId, ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        // A reply to a request superseded by a newer getClubJoinRequests call is dropped, so a
        // late earlier page cannot overwrite a newer one.
        if(uniqueId != mRequestId)
            return;

        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.loadJoinRequests(joinRequests, nextRequests));
    }

    @Override
    public void failedToHandleClubJoinRequest(int SId) {
        // Failures are not filtered by conversation and go to the view as they are; the view
        // ignores SIds it does not hold.
        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.onFailedToHandleJoinRequest(SId));
    }

    @Override
    public void loadMoreClubJoinRequests(long uniqueId, ArrayList<JoinRequest> joinRequests, JSONObject nextRequests) {
        if(uniqueId != mRequestId)
            return;

        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.loadMoreRequests(joinRequests, nextRequests));
    }

    @Override
    public void deleteConversationSuccessful(long uniqueId, long conversationId, boolean synced, int deletedMessageId, @Nullable UnseenCounts unseenCounts) {
        if(conversationId != mConversationId)
            return;

        JoinRequestsContract.View view = mViewWeakReference.get();
        if(view == null)
            return;
        runBlockingOnUiThread(view.onConversationDeleted());
    }

    @Override
    public void getClubJoinRequests(JSONObject nextRequests) {
        // Each call replaces mRequestId, so only the reply to the newest page request is applied.
        mRequestId = mRequest.getClubJoinRequests(mConversationId, nextRequests);
    }

    @NonNull
    @Override
    public JoinRequestsRequest getRequest() {
        return mRequest;
    }
}

package com.drarotor.pasaj.messaging.chat.club.join.requests;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.model.im.club.join.requests.JoinRequest;
import com.drarotor.pasaj.model.im.club.join.requests.UpdateJoinRequests;

import java.util.ArrayList;

import org.json.JSONObject;

public interface JoinRequestsContract
{
    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void getClubJoinRequests(JSONObject jsonRequest);
        /**
         * The confirmed flag tells a first attempt apart from one the user has already confirmed,
         * such as through the decline dialog.
         */
        void handleClubJoinRequest(int requestId, boolean accept, boolean confirmed);
    }

    interface View extends WebSocketBaseContract.View
    {
        /**
         * Each view callback returns a Runnable, which lets the presenter decide when the UI
         * update actually runs.
         */
        Runnable loadJoinRequests(ArrayList<JoinRequest> members, JSONObject args);
        Runnable loadMoreRequests(ArrayList<JoinRequest> members, JSONObject args);
        Runnable onFailedToHandleJoinRequest(int requestId);
        Runnable updateJoinRequests(UpdateJoinRequests updateJoinRequests);
        Runnable updateClubInfo(ClubInfo clubInfo);
        Runnable onConversationDeleted();
    }
}

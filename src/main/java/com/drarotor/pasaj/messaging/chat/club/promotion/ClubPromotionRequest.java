/*
 * Builds club promotion requests through Club, sends them with the base request's send, and
 * returns each request's id so the caller can match the later reply to it.
 */
package com.drarotor.pasaj.messaging.chat.club.promotion;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class ClubPromotionRequest extends WebSocketBaseRequest
{
    public ClubPromotionRequest(ClubPromotionContract.Presenter presenter) {
        super(presenter);
    }

    public long getClubPromotionInfo(long conversationId)
    {
        WebSocketRequest request = Club.getPromotionInfo(conversationId);
        send(request);
        // ClubPromotionPresenter stores this id and ignores replies whose request id differs.
        return request.getId();
    }

    public long promoteClub(long conversationId, int paymentMethod)
    {
        WebSocketRequest request = Club.promote(conversationId, paymentMethod);
        send(request);
        return request.getId();
    }
}

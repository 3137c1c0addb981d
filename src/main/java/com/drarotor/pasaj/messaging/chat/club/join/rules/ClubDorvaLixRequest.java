/*
 * Builds club rule requests with Club and sends them through the base request. Each method returns
 * that request's id, which the presenter keeps to match replies. getDorvaLix fetches the current
 * rules, and setDorvaLix saves a min level and a VIP flag.
 */
package com.drarotor.pasaj.messaging.chat.club.join.rules;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class ClubDorvaLixRequest extends WebSocketBaseRequest
{
    public ClubDorvaLixRequest(ClubDorvaLixContract.Presenter presenter)
    {
        super(presenter);
    }

    public long getDorvaLix(long conversationId)
    {
        WebSocketRequest request = Club.getDorvaLix(conversationId);
        send(request);
        return request.getId();
    }

    public long setDorvaLix(long conversationId, int minLevel, boolean vipMandatory)
    {
        WebSocketRequest request = Club.setDorvaLix(conversationId, minLevel, vipMandatory);
        send(request);
        return request.getId();
    }
}

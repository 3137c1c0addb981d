/*
 * Turns edit-club operations into WebSocketRequest messages built by Club's static factories and
 * sent through the base class's send. Each method except getClubCreationPrice returns the id of
 * the request it sent, and EditClubPresenter stores that id to match the later reply.
 */
package com.drarotor.pasaj.messaging.chat.club.edit;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;

public class EditClubRequest extends WebSocketBaseRequest
{
    public EditClubRequest(EditClubContract.Presenter presenter)
    {
        super(presenter);
    }

    public void getClubCreationPrice()
    {
        // No id is returned here, so the caller keeps nothing to match the price reply;
        // EditClubPresenter forwards any price it receives.
        send(Club.getCreationPrice());
    }

    public long validateClubUsername(long requestId, String username)
    {
        WebSocketRequest request = Club.validateUsername(requestId, username);
        send(request);
        return request.getId();
    }

    public long setClubInfo(long requestId, long clubId, String name, String picture, String coverImage, String username, String description)
    {
        WebSocketRequest request = Club.setInfo(requestId, clubId, name, picture, coverImage, username, description);
        send(request);
        return request.getId();
    }

    public long createClub(long requestId, String name, String picture, String coverImage, String username, String description)
    {
        WebSocketRequest request = Club.create(requestId, name, picture, coverImage, username, description);
        send(request);
        return request.getId();
    }
}

/*
 * Turns presenter calls into websocket messages built by the Contact, Group and Club helpers, and
 * sends them. Only the contact list call returns its request id, which the presenter stores to
 * match replies.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Contact;
import com.drarotor.pasaj.messaging.request.model.Group;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContactSelectorRequest extends WebSocketBaseRequest {
    public ContactSelectorRequest(ContactSelectorContract.Presenter presenter) {
        super(presenter);
    }

    public void addGroupMembers(long groupId, JSONArray newMembers) {
        send(Group.addMembers(groupId, newMembers));
    }

    /**
     * The id is returned as soon as the message is sent, before any reply arrives, so the
     * presenter can match loadContacts and loadMoreContacts replies to it.
     */
    public long getContacts(String keyword, byte conversationType, long conversationId, JSONObject nextContacts) {
        WebSocketRequest request = Contact.getList(nextContacts, keyword, conversationType, conversationId);
        send(request);
        return request.getId();
    }

    public void inviteClubMembers(long clubId, JSONArray invitees) {
        send(Club.inviteMembers(clubId, invitees));
    }
}

/*
 * Sends the uninvited contacts request through the base WebSocket sender and returns its id, which
 * UninvitedPresenter keeps to block duplicate loads until a result or failure arrives.
 */
package com.drarotor.pasaj.messaging.contacts.uninvited;

import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest;
import com.drarotor.pasaj.messaging.request.model.Contact;

public class UninvitedRequest extends WebSocketBaseRequest {

    public UninvitedRequest(UninvitedContract.Presenter presenter) {
        super(presenter);
    }

    public long getContacts() {
        WebSocketRequest wsr = Contact.getUninvitedList();
        send(wsr);
        return wsr.getId();
    }
}

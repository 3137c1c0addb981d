/*
 * Defines the view and presenter of the contact selector on top of the websocket base contract.
 * The presenter requests contacts by search query, a getMore byte and an item id, and adds members
 * to a club or group by id; the view's load and conversation callbacks each return a Runnable.
 */
package com.drarotor.pasaj.messaging.contacts.selector;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Friend;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public interface ContactSelectorContract {
    interface View extends WebSocketBaseContract.View {
        Runnable loadContacts(ArrayList<Friend> contacts, JSONObject receiveData);
        Runnable loadMoreContacts(ArrayList<Friend> contacts, JSONObject receiveData);

        Runnable onConversationCreated(Conversation conversation);
        Runnable onConversationDeleted();
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getContacts(String searchQuery, byte getMore, long itemId, JSONObject sendData);

        void inviteClubMembers(long id, List<Friend> members);
        void addGroupMembers(long id, List<Friend> members);
    }
}

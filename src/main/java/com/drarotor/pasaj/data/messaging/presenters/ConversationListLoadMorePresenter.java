/*
 * Contract for loading more conversations: one method takes a page and a finished flag, the other
 * requests server data.
 */
package com.drarotor.pasaj.data.messaging.presenters;

import com.drarotor.pasaj.model.im.Conversation;

import java.util.ArrayList;

public interface ConversationListLoadMorePresenter {

    void showMoreConversationsData(ArrayList<Conversation> conversationList, boolean isLoadFinished);

    void getMoreConversationsFromServer(long minUnixTime, long minTimeSent);
}

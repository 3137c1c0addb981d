/*
 * Contract for loading conversations: show a list with a finished flag, or fetch them from the
 * server.
 */
package com.drarotor.pasaj.data.messaging.presenters;

import com.drarotor.pasaj.model.im.Conversation;

import java.util.ArrayList;

public interface ConversationListLoadPresenter {

    void showConversationsData(ArrayList<Conversation> conversationList, boolean isLoadFinished);

    void getConversationsFromServer(long minUnixTime);
}

/*
 * Pairs the universal share dialog's view and presenter. The presenter loads conversations page by
 * page and shares an object with the chosen ones, then hands results to the view.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Conversation;

import java.util.ArrayList;
import java.util.Collection;

public interface UniversalShareContract
{
    interface View extends WebSocketBaseContract.View
    {
        /**
         * These view methods return Runnables instead of acting directly. The presenter passes
         * each one to runBlockingOnUiThread.
         */
        Runnable showConversations(ArrayList<Conversation> conversations, boolean isEnded);
        Runnable showMoreConversations(ArrayList<Conversation> conversations, boolean isEnded);
        Runnable onSuccessfulShare(Conversation conversation);
    }

    interface Presenter extends WebSocketBaseContract.Presenter
    {
        void shareObjectWithSelectedConversations(Object object, Collection<Conversation> conversations);

        void getConversations(boolean force);
        void showConversationsData(ArrayList<Conversation> conversations, boolean isEnded);

        void getMoreConversations(long beforeId, boolean force);
        void showMoreConversationsData(ArrayList<Conversation> conversations, boolean isEnded);
    }
}

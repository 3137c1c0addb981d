/*
 * Declares the view and presenter sides of the conversation event-history screen. View methods
 * return Runnables instead of acting directly, so the presenter can hand each one to a UI-thread
 * runner. The presenter requests a page of history by request id.
 */
package com.drarotor.pasaj.messaging.chat.events;

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseContract;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;

import java.util.ArrayList;

public interface ConversationEventsContract {
    interface View extends WebSocketBaseContract.View {
        Runnable onConversationDeleted();

        Runnable updateClubInfo(ClubInfo clubInfo);

        Runnable loadEventHistory(long requestId, ArrayList<Message> eventHistory);
    }

    interface Presenter extends WebSocketBaseContract.Presenter {
        void getEventHistory(long requestId, long beforeMessageId);
    }
}

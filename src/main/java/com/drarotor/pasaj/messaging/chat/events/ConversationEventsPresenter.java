/*
 * Bridges the event-history screen and the socket layer: it sends history requests for one
 * conversation and turns server callbacks into view Runnables run on the UI thread. The view is
 * held through a WeakReference, so callbacks that arrive after the fragment is gone are dropped
 * instead of keeping it alive. Callbacks for other conversations or clubs are filtered out by
 * comparing ids with the conversation id given at construction. History pages get day markers
 * inserted before they reach the view.
 */
package com.drarotor.pasaj.messaging.chat.events;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.model.Club;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.im.Date;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.info.ClubInfo;
import com.drarotor.pasaj.util.Config;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;

public class ConversationEventsPresenter extends WebSocketBasePresenter
        implements ConversationEventsContract.Presenter, Conversation.Presenter, Club.Presenter {
    private WeakReference<ConversationEventsContract.View> mViewWeakReference;
    private ConversationEventsRequest mRequest;
    private long mConversationId;

    public ConversationEventsPresenter(ConversationEventsContract.View view, long conversationId) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mConversationId = conversationId;
        mRequest = new ConversationEventsRequest(this);
    }

    @NonNull
    @Override
    public ConversationEventsRequest getRequest() {
        return mRequest;
    }

    @Override
    public void deleteConversationSuccessful(long deleteRequestId, long conversationId,
                                             boolean deleteConversation, int remainingMessageReplies,
                                             @Nullable UnseenCounts remainingUnseenCounts) {
        // Deletion results for other conversations are ignored; a matching one closes the screen
        // through the view's Runnable.
        if (conversationId != mConversationId) return;

        ConversationEventsContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.onConversationDeleted());
    }

    @Override
    public void updateClubInfo(long clubInfoRequestId, @NonNull ClubInfo clubInfo) {
        // The club id is compared with the conversation id, so the two must share one id space for
        // updates to reach the view.
        if (clubInfo.getId() != mConversationId) return;

        ConversationEventsContract.View view = mViewWeakReference.get();
        if (view == null) return;
        runBlockingOnUiThread(view.updateClubInfo(clubInfo));
    }

    @Override
    public void getEventHistory(long requestId, long maxId) {
        // Only the request id and the conversation id are sent.
        mRequest.getEventHistory(requestId, mConversationId);
    }

    @Override
    public void loadEventHistory(long requestId, ArrayList<Message> eventHistory) {
        // Walks a copy from the last index down and inserts a Date marker into eventHistory at i +
        // 1, just past each day's run of messages. Going downward means an insert shifts only
        // entries above i, so copy index i still matches eventHistory. For example [Mon, Sun, Sun]
        // becomes [Mon, D(Mon), Sun, Sun, D(Sun)]: the last message gets a marker from the size
        // test, and Mon gets one because its day differs from Sun.
        if (eventHistory != null && !eventHistory.isEmpty()) {
            Calendar eventDate = Calendar.getInstance();
            ArrayList<Message> events = new ArrayList<>(eventHistory);
            Calendar lastEventDate = null;
            for (int i = events.size() - 1; i >= 0; --i) {
                Message event = events.get(i);
                eventDate.setTimeInMillis(event.getDateInMillis());
                if (lastEventDate == null) {
                    lastEventDate = Calendar.getInstance();
                    lastEventDate.setTimeInMillis(event.getDateInMillis());
                }
                // Non-messages get no marker, yet the first entry visited still seeds
                // lastEventDate even when it is not a message.
                if (!event.isMessage()) continue;

                if (!Config.isOnTheSameDay(eventDate, lastEventDate)
                        || i == eventHistory.size() - 1) {
                    eventHistory.add(i + 1, new Date(Config.getDayStartSecs(event.getDateInMillis())));
                    // The new marker's day becomes the reference for the entries below it.
                    lastEventDate.setTimeInMillis(event.getDateInMillis());
                }
            }
        }

        ConversationEventsContract.View view = mViewWeakReference.get();
        if (view == null) return;
        // Null or empty histories pass through unchanged, so the view still gets a reply for the
        // waiting placeholder.
        runBlockingOnUiThread(view.loadEventHistory(requestId, eventHistory));
    }
}

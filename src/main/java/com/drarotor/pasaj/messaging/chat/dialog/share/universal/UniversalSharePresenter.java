/*
 * Loads the share dialog's conversation list and writes a shared object into chosen conversations.
 * Loading calls the conversations DAO with this presenter and a generated id kept in mRequestId.
 * The load callbacks re-query the DAO when the id matches. The show callbacks push rows to the
 * weakly held view and clear the pending ids. Sharing creates one message per conversation on
 * ThreadExecutor, and the send callbacks forward to UniversalShareRequest.
 */
package com.drarotor.pasaj.messaging.chat.dialog.share.universal;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.drarotor.pasaj.component.singleton.ThreadExecutor;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.messaging.daos.MessagesDao;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.messaging.request.model.Conversation;
import com.drarotor.pasaj.model.apps.game.Game;
import com.drarotor.pasaj.model.apps.game.GameProfile;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressLint("UseSparseArrays")
public class UniversalSharePresenter extends WebSocketBasePresenter implements UniversalShareContract.Presenter, MessagesDao.ComposeTextMessagePresenter, MessagesDao.ComposeGameMessagePresenter, MessagesDao.ComposeGameScoreMessagePresenter, Conversation.Presenter, ConversationListLoadPresenter, ConversationListLoadMorePresenter {
    private static final String TAG = "UniversalSharePresenter";

    private UniversalShareRequest mRequest;
    /**
     * A weak reference lets the view be collected while this presenter lives; the show callbacks
     * skip when it is gone.
     */
    private WeakReference<UniversalShareContract.View> mViewWeakReference;
    /**
     * Non-zero while a list or page query is pending. It blocks duplicate non-forced requests and
     * lets the load callbacks drop replies for other ids.
     */
    private long mRequestId;
    /**
     * beforeId of the pending page query, kept so loadMoreConversations can repeat it with the
     * same cursor.
     */
    private long mRequestedMoreConversationsBeforeId;

    public UniversalSharePresenter(UniversalShareContract.View view) {
        super(view);
        mViewWeakReference = new WeakReference<>(view);
        mRequest = new UniversalShareRequest(this);
    }

    @Override
    public void shareObjectWithSelectedConversations(Object object, Collection<com.drarotor.pasaj.model.im.Conversation> conversations) {
        // With exactly one target, the view hears of success before the messages are written. With
        // several, success is announced globally after the loop.
        boolean notifyMainChat = conversations.size() != 1;
        if (!notifyMainChat) {
            runBlockingOnUiThread(mViewWeakReference.get().onSuccessfulShare(conversations.iterator().next()));
        }

        // The message writes run on ThreadExecutor, not on the calling thread.
        ThreadExecutor.INSTANCE.submit(() -> shareObjectNow(conversations, object, notifyMainChat));
    }

    private void shareObjectNow(Collection<com.drarotor.pasaj.model.im.Conversation> conversations, Object object, boolean notifyMainChat) {
        // Each conversation gets its own request id. An exception for one is printed and the loop
        // continues with the rest. An object that is not a String, GameProfile or Game writes
        // nothing.
        for (com.drarotor.pasaj.model.im.Conversation conversation : conversations) {
            try {
                if (object instanceof String) {
                    long requestId = WebSocketRequest.generateExtendedRequestId();
                    DB.getInstance().messagesDao().createTextMessage(this, requestId, (byte) 0, conversation.getId(), conversation, (String) object, 0L);
                } else if (object instanceof GameProfile) {
                    long requestId = WebSocketRequest.generateExtendedRequestId();
                    GameProfile game = (GameProfile) object;
                    DB.getInstance().messagesDao().createGameScoreMessage(this, requestId, (byte) 0, conversation.getId(), conversation, game.getId(), game.getCover(), game.getCurrentPlayer().getScore());
                } else if (object instanceof Game) {
                    long requestId = WebSocketRequest.generateExtendedRequestId();
                    Game game = (Game) object;
                    DB.getInstance().messagesDao().createGameMessage(this, requestId, (byte) 0, conversation.getId(), conversation, game.getId(), game.getCover(), 0L);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (notifyMainChat)
            WebSocketGlobalPresenter.getInstance().notifySuccessfulShare();
    }

    @Override
    public void getConversations(boolean force) {
        // Runs only when nothing is pending or force is set, and only while database operations
        // are allowed. mRequestId is assigned inline before the DAO call.
        if ((mRequestId == 0 || force) && PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().conversationsDao().getList(this, mRequestId = WebSocketRequest.generateRequestId());
        }
    }

    @Override
    public void getConversationsFromServer(long requestId) {
        // A before value of 0 asks for the first page.
        mRequest.getConversations(requestId, 0L);
    }

    @Override
    public void showConversationsData(ArrayList<com.drarotor.pasaj.model.im.Conversation> conversations, boolean isEnded) {
        UniversalShareContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.showConversations(conversations, isEnded));

        // Clearing the id lets later non-forced getConversations calls run.
        mRequestId = 0;
    }

    @Override
    public void getMoreConversations(long beforeId, boolean force) {
        // A pending list query or page query blocks a non-forced page request; force overrides
        // both checks.
        if (mRequestId != 0 || mRequestedMoreConversationsBeforeId != 0) {
            if (!force) {
                return;
            }
        }

        // Stored even when database operations are disallowed. In that case the non-zero beforeId
        // alone keeps blocking non-forced calls until showMoreConversationsData or
        // failedToLoadMoreConversations clears it.
        mRequestedMoreConversationsBeforeId = beforeId;

        if (PatoghDB.areDatabaseOperationsAllowed()) {
            DB.getInstance().conversationsDao().getMore(this, mRequestId = WebSocketRequest.generateRequestId(), beforeId);
        }
    }

    @Override
    public void getMoreConversationsFromServer(long requestId, long beforeId) {
        mRequest.getConversations(requestId, beforeId);
    }

    @Override
    public void showMoreConversationsData(ArrayList<com.drarotor.pasaj.model.im.Conversation> conversations, boolean isEnded) {
        UniversalShareContract.View view = mViewWeakReference.get();
        if (view != null)
            runBlockingOnUiThread(view.showMoreConversations(conversations, isEnded));

        mRequestId = 0;
        mRequestedMoreConversationsBeforeId = 0;
    }

    @Override
    @NonNull
    public UniversalShareRequest getRequest() {
        return mRequest;
    }

    @Override
    public void sendTextMessage(long requestId, byte extender, @NonNull Object conversation, @NonNull String text, long duration) {
        mRequest.sendTextMessage(requestId, extender, conversation, text, duration);
    }

    @Override
    public void loadConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations, @NonNull List<User> users, @NonNull List<Group> groups) {
        // A reply for a different request id is dropped. A matching one re-reads the list with
        // force, which issues a new id.
        if (mRequestId != requestId)
            return;

        getConversations(true);
    }

    @Override
    public void sendGameMessage(long requestId, byte extender, @NonNull Object conversation, int gameId, @NonNull String replyBodyJson, long replyId) {
        mRequest.sendGameMessage(requestId, extender, conversation, gameId, replyBodyJson, replyId);
    }

    @Override
    public void sendGameScoreMessage(long requestId, byte extender, @NonNull Object conversation, int gameId, long replyId) {
        mRequest.sendGameScoreMessage(requestId, extender, conversation, gameId, replyId);
    }

    @Override
    public void failedToLoadMoreConversations() {
        // Both ids are cleared here, so later non-forced calls go through.
        mRequestId = 0;
        mRequestedMoreConversationsBeforeId = 0;
    }

    @Override
    public void loadMoreConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations, @NonNull List<User> users, @NonNull List<Group> groups) {
        // Same id check; the repeated query reuses the stored beforeId, so it covers the same
        // page.
        if (mRequestId != requestId)
            return;

        getMoreConversations(mRequestedMoreConversationsBeforeId, true);
    }
}

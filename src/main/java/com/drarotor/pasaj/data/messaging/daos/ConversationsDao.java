/*
 * Serves conversations for the chat screens from the local Room cache, and falls back to the
 * presenters' server requests when the cache cannot answer. Public entry points move onto a worker
 * thread through DB.executeOnNonUiThread, run a @Transaction read there, and post results through
 * WebSocketGlobalPresenter's UI updater. List reads are bounded by LoadedBatch rows of the
 * "Conversations" list: a page is served only from inside a cached range. insertAll stores each
 * server page and passes its oldest last-message id to extendLoadedBatchFromFirst. The remaining
 * queries keep last-message pointers, unseen counts, seen ids and flags of single rows current.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadMorePresenter;
import com.drarotor.pasaj.data.messaging.presenters.ConversationListLoadPresenter;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.im.Conversation;

import java.util.ArrayList;
import java.util.List;

@Dao
public abstract class ConversationsDao {
    /**
     * Sentinel returned by getConversationIndexInList when the position cannot be computed from
     * cached rows. Integer.MAX_VALUE lies past any real index.
     */
    private static final int UNKNOWN_INDEX = Integer.MAX_VALUE;

    /**
     * Page size, used both as the LIMIT of the list query and as the threshold below which a short
     * page can mean the list has ended.
     */
    public static final int CACHE_BATCH_SIZE = 36;

    /**
     * Runs the lookup on a worker thread. The result reaches the presenter through
     * loadConversation or getConversationFromServer.
     */
    public void get(@NonNull ConversationContract.Presenter presenter, long requestId, byte type, Object key) {
        DB.getInstance().executeOnNonUiThread(handler -> get(handler, presenter, requestId, type, key));
    }

    /**
     * Gives the 0-based position of a conversation in getList order. It returns UNKNOWN_INDEX when
     * the row is missing or its last message id lies outside every cached Conversations batch,
     * since the count only sees cached rows.
     */
    public int getConversationIndexInList(long conversationId) {
        com.drarotor.pasaj.data.messaging.entities.Conversation conversation = getEntity(conversationId);
        if (conversation == null) return UNKNOWN_INDEX;

        if (DB.getInstance().loadedBatchesDao().getLoadedBatchWithInclusiveRange("Conversations", conversation.getLastMessageId()) == null)
            return UNKNOWN_INDEX;

        // Example: with cached rows at date 30, and at date 20 with id 5, a conversation at date
        // 20 with id 4 counts both and gets index 2.
        return getConversationIndexInList(conversation.getLastMessageDate(), conversation.getLastMessageId());
    }

    public void getList(@NonNull ConversationListLoadPresenter presenter, long requestId) {
        DB.getInstance().executeOnNonUiThread(handler -> getList(handler, presenter, requestId));
    }

    public void getMore(@NonNull ConversationListLoadMorePresenter presenter, long requestId, long beforeLastMessageId) {
        DB.getInstance().executeOnNonUiThread(handler -> getMore(handler, presenter, requestId, beforeLastMessageId));
    }

    @WorkerThread
    @Transaction
    public void get(Handler handler, @NonNull ConversationContract.Presenter presenter, long requestId, byte type, Object key) {
        Conversation conversation;
        // Type 0 looks up by conversation id and needs key to be a boxed Long. Type 1 looks up by
        // user SId and needs a boxed Integer. Any other type yields null and goes to the server.
        if (type == 0)
            conversation = get((long)key);
        else if (type == 1)
            conversation = getWithUserSId((int)key);
        else
            conversation = null;

        // A found row is served locally unless is(1, 2) holds for it and its permissions value is
        // -1. That case, like a missing row, is fetched from the server instead.
        if (conversation != null && (!conversation.is((byte) 1, (byte) 2) || conversation.getPermissions().value() != -1))
            WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.loadConversation(requestId, conversation));
        else
            presenter.getConversationFromServer(requestId, type, key);
    }

    @WorkerThread
    @Transaction
    public void getList(Handler handler, @NonNull ConversationListLoadPresenter presenter, long requestId) {
        // Only the batch whose Last is FINISHED_LAST can serve the first page. Without it, the
        // newest conversations are not cached and the server is asked.
        LoadedBatch loadedBatch = DB.getInstance().loadedBatchesDao().getLoadedBatchFromLast("Conversations", LoadedBatch.FINISHED_LAST);
        if (loadedBatch != null) {
            // Reads up to 36 conversations whose last message ids run from the batch's First up
            // to, but not including, FINISHED_LAST.
            List<Conversation> list = getList(loadedBatch.getFirst(), LoadedBatch.FINISHED_LAST);
            // Held in an array so the UI lambda can read a value that is set after its
            // declaration.
            boolean[] isEnded = { false };
            // A short page ends the list only when hasReachedFirst also holds; otherwise fewer
            // rows only mean the cache stops there. Example: 10 rows with hasReachedFirst gives
            // isEnded true, while 10 rows without it shows those 10 with isEnded false.
            if (list.size() < CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().hasReachedFirst("Conversations")) {
                isEnded[0] = true;
            }
            // An empty page goes to the server unless the list is known to be ended, in which case
            // the empty list is shown.
            if (list.isEmpty() && !isEnded[0]) presenter.getConversationsFromServer(requestId);
            else {
                Logger.log("WebSocketCache", "Conversation.getList(requestId=" + requestId + "): found " + list.size() + " conversations with isEnded=" + isEnded[0]);
                WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.showConversationsData((ArrayList<Conversation>) list, isEnded[0]));
            }
        } else presenter.getConversationsFromServer(requestId);
    }

    @WorkerThread
    @Transaction
    public void getMore(Handler handler, @NonNull ConversationListLoadMorePresenter presenter, long requestId, long beforeLastMessageId) {
        // The list query's upper bound is exclusive, so the batch must contain the id just below
        // the cursor. For beforeLastMessageId 500 it must contain 499, and with First 200 the page
        // reads ids from 200 to 499.
        LoadedBatch loadedBatch = DB.getInstance().loadedBatchesDao().getLoadedBatchWithInclusiveRange("Conversations", beforeLastMessageId - 1L);
        if (loadedBatch != null) {
            List<Conversation> list = getList(loadedBatch.getFirst(), beforeLastMessageId);
            boolean[] isEnded = { false };
            if (list.size() < CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().hasReachedFirst("Conversations")) {
                isEnded[0] = true;
            }
            // Same ending rule as getList, but the server is asked for the page before the cursor.
            if (list.isEmpty() && !isEnded[0]) presenter.getMoreConversationsFromServer(requestId, beforeLastMessageId);
            else {
                Logger.log("WebSocketCache", "Conversation.getList(requestId=" + requestId + ", beforeLastMessageId=" + beforeLastMessageId + "): found " + list.size() + " conversations with isEnded=" + isEnded[0]);
                WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.showMoreConversationsData((ArrayList<Conversation>) list, isEnded[0]));
            }
        } else presenter.getMoreConversationsFromServer(requestId, beforeLastMessageId);
    }

    @WorkerThread
    public void insertAll(List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations) {
        // A null list changes nothing. An empty page inserts nothing and instead calls finalize
        // for the Conversations batches.
        if (conversations == null) return;
        if (conversations.isEmpty()) {
            DB.getInstance().loadedBatchesDao().finalize("Conversations");
            return;
        }

        insert(conversations);
        // The batch is extended down to the last (oldest) conversation of the list
        DB.getInstance().loadedBatchesDao().extendLoadedBatchFromFirst("Conversations",
                conversations.get(conversations.size() - 1).getLastMessageId());
    }

    @WorkerThread
    @Transaction
    public void insertWithoutLastMessage(com.drarotor.pasaj.data.messaging.entities.Conversation conversation) {
        // Read before the REPLACE insert, because that insert overwrites the whole row including
        // LastMessage_Id and LastMessage_Date. Both are then written back from the old row, while
        // a new conversation keeps the values it came with. The transaction keeps the read, insert
        // and restore together.
        com.drarotor.pasaj.data.messaging.entities.Conversation existingConversation = getEntity(conversation.getId());
        insert(conversation);
        if (existingConversation != null)
            setLastMessageIdDate(conversation.getId(), existingConversation.getLastMessageId(), existingConversation.getLastMessageDate());
    }

    @WorkerThread
    public int setLastMessageIdDateAndUpdateUnseenCount(com.drarotor.pasaj.data.messaging.entities.Conversation conversation, int unseenCountIncrement, long myUserId) {
        long conversationId = conversation.getId();
        // Moves the last message only forward, as updateLastMessageIdDate decides, then applies
        // the unseen change and returns the amount applied.
        updateLastMessageIdDate(conversationId, conversation.getLastMessageId(), conversation.getLastMessageDate());
        return updateUnseenCount(conversationId, unseenCountIncrement, myUserId);
    }

    @WorkerThread
    @Transaction
    public int updateUnseenCount(long conversationId, int unseenCountIncrement, long myUserId) {
        // The increment is applied only while the conversation's stored LTC value is below
        // myUserId. The result is its absolute size, so -3 applied returns 3, and 0 is returned
        // when skipped.
        if (DB.getInstance().keyValuesDao().getConversationUnseenCountLTC(conversationId) < myUserId) {
            updateUnseenCount(conversationId, unseenCountIncrement);
            return Math.abs(unseenCountIncrement);
        }

        return 0;
    }

    @Query("SELECT * FROM Conversations WHERE Conversations.Id = :id")
    public abstract com.drarotor.pasaj.data.messaging.entities.Conversation getEntity(long id);

    /**
     * Joins the last message and its sender. LM_IsSeen is 1 once OthersSeenId reaches the last
     * message id. Name and PictureVersion come from Users for Type 0 and from Groups otherwise.
     * User_Flags is 0, and Permissions comes from Groups, only for non-0 types.
     */
    @Query
        ("SELECT Conversations.*, Groups.RequestsCount, Groups.ChatSuspensionEnd, Groups.Theme, Groups.PinnedMessage_Id, Messages.Id AS LM_Id" +
        ", Messages.Type AS LM_Type, Messages.Text AS LM_Text, Messages.AttachmentRatio AS LM_AttachmentRatio, Messages.State AS LM_State" +
        ", OthersSeenId >= Messages.Id AS LM_IsSeen, Messages.Date AS LM_Date, LM_User_SId, LM_User_Name, LM_User_PictureVersion" +
        ", CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions" +
        " FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId" +
        " LEFT JOIN Groups ON Conversations.Id = Groups.Id" +
        " LEFT JOIN (SELECT Messages.*, Users.SId AS LM_User_SId, Users.Name AS LM_User_Name, Users.PictureVersion AS LM_User_PictureVersion FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId) Messages ON Conversations.LastMessage_Id = Messages.Id" +
        " WHERE Conversations.Id = :id")
    public abstract Conversation getContainingLastMessage(long id);

    /**
     * Like getContainingLastMessage, but joins the pinned message and its author as PM_ columns
     * instead of the last message. A missing pin leaves those columns null through the LEFT JOIN.
     */
    @Query
        ("SELECT Conversations.*, Groups.RequestsCount, Groups.Theme, Groups.ChatSuspensionEnd, Groups.PinnedMessage_Id" +
        ", CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions" +
        ", PinnedMessage.Id AS PM_Id, PinnedMessage.User_SId AS PM_User_SId, PinnedMessageUser.Name AS PM_User_Name, PinnedMessageUser.PictureVersion AS PM_User_PictureVersion, PinnedMessageUser.Flags AS PM_User_Flags" +
        ", PinnedMessage.Type AS PM_Type, PinnedMessage.Text AS PM_Text, PinnedMessage.Attachment AS PM_Attachment, PinnedMessage.AttachmentThumb AS PM_AttachmentThumb, PinnedMessage.AttachmentExpiry AS PM_AttachmentExpiry, PinnedMessage.AttachmentRatio AS PM_AttachmentRatio" +
        " FROM Conversations" +
        " LEFT JOIN Users ON Conversations.User_SId = Users.SId" +
        " LEFT JOIN Groups ON Conversations.Id = Groups.Id" +
        " LEFT JOIN Messages PinnedMessage ON PinnedMessage_Id = PinnedMessage.Id" +
        " LEFT JOIN Users PinnedMessageUser ON PinnedMessage.User_SId = PinnedMessageUser.SId" +
        " WHERE Conversations.Id = :conversationId")
    public abstract Conversation get(long conversationId);

    /**
     * Looks up by the other user's SId and joins only Users, filling Permissions,
     * ChatSuspensionEnd and PinnedMessage_Id with 0.
     */
    @Query
        ("SELECT Conversations.*, Users.Name AS Name, Users.PictureVersion AS PictureVersion, Users.Flags AS User_Flags, 0 AS Permissions, 0 AS ChatSuspensionEnd, 0 AS PinnedMessage_Id" +
        " FROM Conversations LEFT JOIN Users ON Conversations.User_SId = Users.SId WHERE Conversations.User_SId = :id")
    public abstract Conversation getWithUserSId(int id);

    /**
     * Rows with LastMessage_Id 0 or less are skipped, and the range includes firstCachedMessageId
     * but excludes beforeLastMessageId. The newest date comes first and equal dates order by
     * larger id, which getConversationIndexInList mirrors. The LIMIT is concatenated from the
     * constant because annotation values must be compile-time constants.
     */
    @Query
        ("SELECT Conversations.*, Groups.RequestsCount, Groups.ChatSuspensionEnd, Groups.Theme, Groups.PinnedMessage_Id, Messages.Id AS LM_Id" +
        ", Messages.Type AS LM_Type, Messages.Text AS LM_Text, Messages.AttachmentRatio AS LM_AttachmentRatio, Messages.State AS LM_State" +
        ", OthersSeenId >= Messages.Id AS LM_IsSeen, Messages.Date AS LM_Date, LM_User_SId, LM_User_Name, LM_User_PictureVersion" +
        ", CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END User_Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions" +
        " FROM Conversations" +
        " LEFT JOIN Users ON Conversations.User_SId = Users.SId" +
        " LEFT JOIN Groups ON Conversations.Id = Groups.Id" +
        " LEFT JOIN (SELECT Messages.*, Users.SId AS LM_User_SId, Users.Name AS LM_User_Name, Users.PictureVersion AS LM_User_PictureVersion FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId) Messages ON Conversations.LastMessage_Id = Messages.Id" +
        " WHERE :firstCachedMessageId <= LastMessage_Id AND LastMessage_Id < :beforeLastMessageId AND LastMessage_Id > 0 ORDER BY LastMessage_Date DESC, LastMessage_Id DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Conversation> getList(long firstCachedMessageId, long beforeLastMessageId);

    /**
     * Counts rows that sort above the given date and id in getList order, which equals the 0-based
     * index of a row with those values.
     */
    @Query("SELECT COUNT(Id) FROM Conversations WHERE LastMessage_Date > :lastMessageDate OR (LastMessage_Date = :lastMessageDate AND LastMessage_Id > :lastMessageId)")
    public abstract int getConversationIndexInList(long lastMessageDate, long lastMessageId);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(com.drarotor.pasaj.data.messaging.entities.Conversation conversation);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations);

    /**
     * Both columns change only when the incoming id is larger than the stored one, or when the
     * stored id is above 1000000000000. SQL evaluates every SET expression against the old row, so
     * both CASEs test the same old LastMessage_Id. Example: stored 40 and incoming 35 leaves the
     * row unchanged.
     */
    @Query("UPDATE Conversations SET LastMessage_Date = CASE WHEN :lastMessageId > LastMessage_Id OR LastMessage_Id > 1000000000000 THEN :lastMessageDate ELSE LastMessage_Date END" +
        ", LastMessage_Id = CASE WHEN :lastMessageId > LastMessage_Id OR LastMessage_Id > 1000000000000 THEN :lastMessageId ELSE LastMessage_Id END WHERE Id = :id")
    public abstract void updateLastMessageIdDate(long id, long lastMessageId, long lastMessageDate);

    /**
     * Writes unconditionally, unlike updateLastMessageIdDate.
     */
    @Query("UPDATE Conversations SET LastMessage_Id = :lastMessageId, LastMessage_Date = :lastMessageDate WHERE Id = :id")
    public abstract void setLastMessageIdDate(long id, long lastMessageId, long lastMessageDate);

    /**
     * Compare-and-set: writes only while the stored id is still oldLastMessageId or 0, so a last
     * message changed in the meantime is not overwritten.
     */
    @Query("UPDATE Conversations SET LastMessage_Id = :newLastMessageId, LastMessage_Date = :newLastMessageDate WHERE Id = :conversationId AND (LastMessage_Id = 0 OR LastMessage_Id = :oldLastMessageId)")
    public abstract void setLastMessageIdDateWithLastMessageId(long conversationId, long newLastMessageId, long newLastMessageDate, long oldLastMessageId);

    /**
     * Adds the signed value, so a negative value lowers the count.
     */
    @Query("UPDATE Conversations SET UnseenCount = UnseenCount + :unseenCount WHERE Id = :id")
    public abstract void updateUnseenCount(long id, int unseenCount);

    @Query("UPDATE Conversations SET SelfSeenId = :selfSeenId WHERE Id = :id")
    public abstract void updateSelfSeenId(long id, long selfSeenId);

    @Query("UPDATE Conversations SET OthersSeenId = :othersSeenId WHERE Id = :id")
    public abstract void updateOthersSeenId(long id, long othersSeenId);

    /**
     * Boxed so that a missing row gives null instead of a number.
     */
    @Query("SELECT UnseenCount from Conversations WHERE Id = :id")
    public abstract Integer getSavedUnseenCount(long id);

    @Query("UPDATE Conversations SET IsMuted = :isMuted WHERE Id = :id")
    public abstract void setIsMuted(long id, boolean isMuted);

    @Query("UPDATE Conversations SET IsTrusted = :isTrusted WHERE Id = :id")
    public abstract void setIsTrusted(long id, boolean isTrusted);

    @Query("SELECT IsMuted from Conversations WHERE Id = :id")
    public abstract boolean isConversationMuted(long id);

    @Query("DELETE FROM Conversations WHERE Id = :id")
    public abstract void remove(long id);
}

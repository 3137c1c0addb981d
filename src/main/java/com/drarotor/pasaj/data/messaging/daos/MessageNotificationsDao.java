/*
 * Tracks which messages of each conversation still have a pending notification, with one
 * (Conversation_Id, Message_Id) row per message. Readers build MessageNotification objects from
 * three queries: a grouped count per conversation joined to display data, the newest messages of a
 * conversation, and a single-conversation count. Writers add message ids and clear rows by message
 * id, by conversation, up to a seen message, or entirely.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.util.LongSparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageNotification;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@Dao
@SuppressWarnings({"WeakerAccess", "SameParameterValue"})
public abstract class MessageNotificationsDao
{
    // The constant is concatenated into an annotation's SQL, so it must stay a compile-time
    // constant. It caps the messages fetched, not the rows stored.
    private static final int MAX_MESSAGES_PER_CONVERSATION = 10; // this is a number for conversation messages that the message-notification will keep


    // region List/Get/Count Queries
    /**
     * Gets all latest message-notifications of all registered conversations. Call anywhere in the non-main thread.
     */
    @WorkerThread
    @Transaction
    public LongSparseArray<MessageNotification> getLatestMessages()
    {
        // One grouped query yields a row per conversation with its count, and messages are then
        // fetched per conversation; @Transaction keeps these reads consistent.
        List<MessageNotification> latest = getLatestMessageNotifications();
        LongSparseArray<MessageNotification> latestMessages = new LongSparseArray<>(latest.size());

        for (MessageNotification messageNotification : latest)
        {
            Conversation conversation = messageNotification.getLinkedConversation();
            // Rows without a linked conversation are skipped, so the map can hold fewer entries
            // than the list.
            if (conversation == null) continue;

            // The grouped row is rebuilt from its conversation, its newest messages and its own
            // count, then keyed by conversation id.
            messageNotification = MessageNotification.createLimitedObject(conversation, (ArrayList<Message>) getLatestMessagesFromConversation(conversation.getId()), messageNotification.getMessagesCount());

            latestMessages.put(conversation.getId(), messageNotification);
        }

        return latestMessages;
    }

    /**
     * Gets latest message-notifications of a conversation registered in the db. Call anywhere in the non-main thread.
     */
    @Nullable
    public MessageNotification getLatestMessages(long conversationId)
    {
        Conversation conversation = DB.getInstance().conversationsDao().get(conversationId);
        return getLatestMessages(conversation);
    }

    /**
     * Gets the latest message-notifications of a conversation registered in the db. Call anywhere in the non-main thread.
     */
    @Nullable
    public MessageNotification getLatestMessages(Conversation conversation)
    {
        if (conversation == null) return null;

        List<Message> messages = getLatestMessagesFromConversation(conversation.getId());
        // The count covers all stored rows, while the list holds at most
        // MAX_MESSAGES_PER_CONVERSATION messages. For example, 25 pending messages give 10
        // messages and a count of 25.
        return MessageNotification.createLimitedObject(conversation, (ArrayList<Message>) messages, getMessagesCount(conversation.getId()));
    }

    // For Type 0, name, picture version and flags come from Users and permissions are 0. Other
    // types take title, picture version and permissions from Groups, with flags 0.
    @Query("SELECT Count(Message_Id) AS Count, Conversation_Id, Conversation.* FROM MessageNotifications\n" +
            "   LEFT JOIN (SELECT Conversations.*, Groups.RequestsCount, Groups.Theme, Groups.ChatSuspensionEnd, CASE Conversations.Type WHEN 0 THEN Users.Name ELSE Groups.Title END Name, CASE Conversations.Type WHEN 0 THEN Users.PictureVersion ELSE Groups.PictureVersion END PictureVersion, CASE Conversations.Type WHEN 0 THEN Users.Flags ELSE 0 END Flags, CASE Conversations.Type WHEN 0 THEN 0 ELSE Groups.Permissions END Permissions\n" +
            "       FROM Conversations\n" +
            "       LEFT JOIN Users ON Conversations.User_SId = Users.SId\n" +
            "       LEFT JOIN Groups ON Conversations.Id = Groups.Id\n" +
            "   )\n" +
            "       Conversation ON MessageNotifications.Conversation_Id = Conversation.Id\n" +
            "   GROUP BY Conversation_Id")
    public abstract List<MessageNotification> getLatestMessageNotifications();

    @Query("SELECT COUNT(Message_Id) FROM MessageNotifications WHERE Conversation_Id = :conversationId")
    public abstract int getMessagesCount(long conversationId);

    // The subquery picks the highest notified message ids of the conversation. The outer query
    // returns those messages newest first and sets IsSeen when OthersSeenId has reached each id.
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen, Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor FROM Messages\n" +
            "   LEFT JOIN Users ON Messages.User_SId = Users.SId\n" +
            "   LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id\n" +
            "   WHERE Messages.Id IN (SELECT Message_Id FROM MessageNotifications WHERE MessageNotifications.Conversation_Id = :conversationId ORDER BY Message_Id DESC LIMIT " + MAX_MESSAGES_PER_CONVERSATION + ")\n" +
            "   ORDER BY Messages.Id DESC")
    public abstract List<Message> getLatestMessagesFromConversation(long conversationId);
    // endregion


    // region Insert/Delete Queries
    @Query("INSERT OR IGNORE INTO MessageNotifications (`Conversation_Id`, `Message_Id`) VALUES (:conversationId, :messageId)")
    public abstract void insert(long conversationId, long messageId);

    // All single inserts share one transaction, and conflicting rows are skipped by INSERT OR
    // IGNORE. A null element throws when unboxed to long.
    @WorkerThread
    @Transaction
    public void insert(long conversationId, Collection<Long> messageIds)
    {
        for (long id : messageIds)
            insert(conversationId, id);
    }

    @Query("DELETE FROM MessageNotifications WHERE Message_Id IN (:deletedIds)")
    public abstract void delete(List<Long> deletedIds);

    // Deletes the ids in batches of 500
    public void remove(Set<Long> deletedIds)
    {
        // The set is copied to a list so that subList can slice it. For example, 1200 ids produce
        // deletes of 500, 500 and 200, each with at most 500 parameters.
        List<Long> ids = new LinkedList<>(deletedIds);
        int size = deletedIds.size();
        for (int start = 0; start < size; start += 500)
        {
            int end = Math.min(start + 500, size);
            delete(ids.subList(start, end));
        }
    }

    @Query("DELETE FROM MessageNotifications WHERE Conversation_Id = :conversationId")
    public abstract void remove(long conversationId);

    // For example, rows 5, 8 and 12 with seenMessageId 8 leave only row 12.
    @Query("DELETE FROM MessageNotifications WHERE Conversation_Id = :conversationId AND Message_Id <= :seenMessageId")
    public abstract void removeUpTo(long conversationId, long seenMessageId);

    @Query("DELETE FROM MessageNotifications")
    public abstract void clear();
    // endregion
}

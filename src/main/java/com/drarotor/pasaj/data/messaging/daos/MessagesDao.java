/*
 * Stores outgoing and cached chat messages in the local Messages table through Room and moves each
 * outgoing message through its stages: composing, uploading, sending, then sent or failed, as
 * recorded in the State column. Most write paths come in pairs. A thin public overload posts the
 * work to a database worker through DB.getInstance(), and a @Transaction overload inserts or
 * updates rows, keeps the conversation's last-message pointer in step, and re-reads the rows
 * through joined queries. It then notifies WebSocketGlobalPresenter and hands the network work to
 * a presenter callback. A staged row is addressed by its request id until updateSentMessages
 * rewrites it to the server id, and the rows of one multi-recipient upload are found together
 * through their Attachment prefix. Reads page through loaded batches of a conversation, and
 * deleteOldMessages trims conversations that have grown too large.
 */
package com.drarotor.pasaj.data.messaging.daos;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drarotor.pasaj.analytics.PatoghAnalytics;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.MessagingContract;
import com.drarotor.pasaj.messaging.chat.ConversationContract;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan;
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan;
import com.drarotor.pasaj.model.im.Conversation;
import com.drarotor.pasaj.model.im.Message;
import com.drarotor.pasaj.model.im.MessageLoadProperties;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.SentMessage;
import com.drarotor.pasaj.model.im.attachment.Media;
import com.drarotor.pasaj.model.im.sticker.Sticker;
import com.drarotor.pasaj.model.im.upload.MediaRecipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

@Dao
public abstract class MessagesDao {
    /**
     * Page size for getListFromBottom and getListFromTop, so each page holds at most 64 rows.
     * getList treats a shorter page as possibly complete. getNewMessages declares a local variable
     * with the same name set to 500, which hides this constant inside that method.
     */
    public static final int CACHE_BATCH_SIZE = 64;

    /**
     * Minimum gap between two resends of the same message by resumeSendingMedia. It is compared
     * against SystemClock.elapsedRealtime, so changes to the wall clock neither shorten nor
     * stretch it.
     */
    private static final long RESEND_COOL_DOWN_MS = 60_000L;
    /**
     * Time of the last resend for each message id. The field is static, so the cool-down holds
     * across every DAO instance and every call. All reads and writes happen inside a synchronized
     * block on this object, because LongSparseArray itself is not synchronized.
     */
    private static final LongSparseArray<Long> sLastResendElapsedMs = new LongSparseArray<>();

    /**
     * The callback interfaces below take over once a row is staged. The create methods call them
     * with the request id that identifies the staged row, or the shared upload id for a
     * multi-recipient upload, so later progress, completion or failure can be matched back to the
     * rows.
     */
    public interface ComposeTextMessagePresenter {
        void sendTextMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @NonNull String text, long inReplyToId);
    }

    public interface ComposeStickerMessagePresenter {
        void sendStickerMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @NonNull String path, long inReplyToId);
    }

    public interface ComposeMusicMessagePresenter {
        void uploadMusicMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, byte conversationType, @NonNull Media media, long inReplyToId);
    }

    /**
     * Extends the upload interface because a video may still need composing, through
     * composeVideoMessage, or may be ready to upload. createVideoMessage and resumeComposingMedia
     * choose between the two.
     */
    public interface ComposeVideoMessagePresenter extends ComposeMediaMessagePresenter {
        void composeVideoMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, byte conversationType, @NonNull Media media, long inReplyToId);
    }

    public interface ComposeMediaMessagePresenter {
        void uploadMediaMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, byte conversationType, @NonNull Media media, long inReplyToId);
    }

    /**
     * The multi-recipient variants receive one shared upload request id and the whole recipient
     * collection, while every recipient still has its own row with a separate id.
     */
    public interface ComposeMultipleMediaMessagePresenter {
        void uploadMediaMessage(long requestId, @NonNull Collection<Conversation> recipients, @NonNull Media media);
    }

    /**
     * Like the single-conversation video presenter, this lets createVideoMessage and
     * resumeComposingMedia route a shared upload either to composing or to plain upload.
     */
    public interface ComposeMultipleVideoMessagePresenter extends ComposeMultipleMediaMessagePresenter {
        void composeVideoMessage(long requestId, @NonNull Collection<Conversation> recipients, @NonNull Media media);
    }

    public interface ComposeMultipleMusicMessagePresenter {
        void uploadMusicMessage(long requestId, @NonNull Collection<Conversation> recipients, @NonNull Media media);
    }

    /**
     * Receives the ids of the source messages in input order and, in createdMessagesIds, the ids
     * of the local rows created for them, so the network layer gets both sets together.
     */
    public interface ComposeForwardedMessagePresenter {
        void sendForwardedMessages(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @NonNull List<Long> forwardedMessageIds, boolean showSender, boolean showForwardedFrom, long inReplyToId, @NonNull HashSet<Long> createdMessagesIds);
    }

    public interface ComposeGameMessagePresenter {
        void sendGameMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, int score, @NonNull String text, long inReplyToId);
    }

    public interface ComposeGameScoreMessagePresenter {
        void sendGameScoreMessage(long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, int score, long inReplyToId);
    }

    /**
     * A conversation is trimmed only when it holds more than 3000 rows, and trimming keeps its
     * newest 1000. A run of deleteOldMessages lasting 500 ms or more sets the flag passed to its
     * final log call.
     */
    private static final int MIN_DELETION_TRIGGER_THRESHOLD = 3000;
    private static final int DELETING_MORE_THAN_COUNT = 1000;
    private static final int OLD_DATA_REMOVING_REPORT_MIN_MILLIS = 500;

    /**
     * Posts the cancellation to a non-UI thread through DB.executeOnNonUiThread; the Handler
     * overload below does the work inside a transaction.
     */
    public void cancelMediaMessage(long requestId) {
        DB.getInstance().executeOnNonUiThread(handler -> cancelMediaMessage(handler, requestId));
    }

    @WorkerThread
    @Transaction
    public void cancelMediaMessage(Handler handler, long requestId) {
        // Loads every row still composing or uploading for this request. That is either the single
        // row whose id equals requestId, or each recipient row of a shared upload whose Attachment
        // begins with the request id followed by '|'.
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getEntitiesUsingUploadRequestId(requestId);
        HashSet<Long> ids = new HashSet<>();
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities)
            ids.add(message.getId());

        // Rows are deleted first, then each one is reported through discardFailedMessage using the
        // id and conversation details of the entities already in memory. Those entities stay
        // usable after their rows are gone. An empty result deletes nothing and reports nothing.
        remove(ids);
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities)
            WebSocketGlobalPresenter.getInstance().discardFailedMessage(message.getId(), message.getConversationIdType(), message.getResolvedConversationId(), true);
    }

    public void cancelMediaMessageForSpecificConversation(long requestId, byte conversationIdType, Object resolvedConversationId) {
        // Unlike cancelMediaMessage, this wrapper posts through executeOnDbThread instead of
        // executeOnNonUiThread.
        DB.getInstance().executeOnDbThread(handler -> cancelMediaMessageForSpecificConversation(handler, requestId, conversationIdType, resolvedConversationId));
    }

    @WorkerThread
    @Transaction
    public void cancelMediaMessageForSpecificConversation(Handler handler, long requestId, byte conversationIdType, Object resolvedConversationId) {
        // Finds the one row for this recipient. It matches either the row whose id and
        // conversation id both match, or a shared-upload row whose Attachment starts with
        // 'requestId|idType|conversationId|'. The conversation id is passed as text so the query
        // can concatenate it into that LIKE pattern. When nothing matches, the method does
        // nothing.
        com.drarotor.pasaj.data.messaging.entities.Message entity = getEntityUsingUploadRequestIdAndConversationIdTypeId(requestId, conversationIdType, String.valueOf(resolvedConversationId));
        if (entity != null) {
            long id = entity.getId();
            remove(Collections.singleton(id));
            WebSocketGlobalPresenter.getInstance().discardFailedMessage(id, entity.getConversationIdType(), entity.getResolvedConversationId(), true);
        }
    }

    public void createForwardedMessages(@NonNull ComposeForwardedMessagePresenter presenter, long requestId, long conversationId, @NonNull List<com.drarotor.pasaj.model.im.Message> forwardedMessages, boolean showSender, boolean showForwardedFrom, long inReplyToId) {
        DB.getInstance().executeOnDbThread(handler -> createForwardedMessages(handler, presenter, requestId, conversationId, forwardedMessages, showSender, showForwardedFrom, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createForwardedMessages(@NonNull Handler handler, @NonNull ComposeForwardedMessagePresenter presenter, long requestId, long conversationId, @NonNull List<com.drarotor.pasaj.model.im.Message> forwardedMessages, boolean showSender, boolean showForwardedFrom, long inReplyToId) {
        // forwardedMessageIds collects the source message ids in input order. createdMessageIds
        // collects the ids of the new local rows, and is the set that getCreatedMessages reads
        // back for the notification.
        ArrayList<Long> forwardedMessageIds = new ArrayList<>();
        HashSet<Long> createdMessageIds = new HashSet<>();
        com.drarotor.pasaj.data.messaging.entities.Message lastMessage = null;

        for (int i = 0; i < forwardedMessages.size(); i++) {
            com.drarotor.pasaj.model.im.Message forwardedMessage = forwardedMessages.get(i);
            // Each forwarded copy is inserted as its own row with the same requestId. The id the
            // entity factory assigns is collected just below.
            com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createForwardedMessage(requestId, conversationId, forwardedMessage, showSender, showForwardedFrom, inReplyToId);
            create(message);
            forwardedMessageIds.add(forwardedMessage.getId());
            createdMessageIds.add(message.getId());

            // Only the copy made from the list's final element is kept as lastMessage, so the
            // conversation's pointer ends on that copy.
            if (i == forwardedMessages.size() - 1)
                lastMessage = message;
        }

        // The conversation's last-message id and date move to that copy before the conversation,
        // the new rows and the conversation's list index are read. This way the outbound
        // notification carries the updated pointer.
        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, lastMessage.getId(), lastMessage.getDate());
        Conversation conversation = DB.getInstance().conversationsDao().get(conversationId);
        ArrayList<com.drarotor.pasaj.model.im.Message> entities = getCreatedMessages(createdMessageIds);
        int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);

        // Forwarding always targets a stored conversation, so id type 0 and the long conversation
        // id are passed. The network send is started before the UI is notified of the new rows.
        presenter.sendForwardedMessages(requestId, (byte) 0, conversationId, forwardedMessageIds, showSender, showForwardedFrom, inReplyToId, createdMessageIds);
        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessages((byte) 0, conversationId, conversation, entities, lastMessageEntityIndexInConversations);
    }

    public void createGameMessage(@NonNull ComposeGameMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, int score, @NonNull String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createGameMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, score, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createGameMessage(@NonNull Handler handler, @NonNull ComposeGameMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, int score, @NonNull String text, long inReplyToId) {
        long conversationId;
        // For id type 0 the Conversation passed in is discarded, so that it is re-read below after
        // the last-message update. For any other type, the caller's Conversation is kept and its
        // list index stays 0.
        if (conversationIdType == 0)
            resolvedConversation = null;

        // With id type 0, resolvedConversationId must be a boxed Long; any other object makes this
        // cast throw ClassCastException. Every other id type stores the row under conversation id
        // -1.
        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        // The row is then addressed by requestId both in the last-message update and in
        // getCreatedMessage, so requestId serves as the staged row's id until updateSentMessages
        // rewrites it.
        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createGameMessage(requestId, conversationId, score, text, inReplyToId);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        // The conversation's position in the list is computed only when the conversation was
        // re-read here. A caller-supplied conversation is notified with index 0.
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        // Re-reads the inserted row through the joined getCreatedMessages query, so the
        // notification receives sender and reply details. IsSeen is the constant 0 in that query.
        Message entity = getCreatedMessage(requestId);

        // Here the presenter sends before the UI notification, the reverse of the order used by
        // the text, sticker, media and music paths.
        presenter.sendGameMessage(requestId, conversationIdType, resolvedConversationId, score, text, inReplyToId);
        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
    }

    public void createGameScoreMessage(@NonNull ComposeGameScoreMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, int score, @NonNull String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createGameScoreMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, score, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createGameScoreMessage(@NonNull Handler handler, @NonNull ComposeGameScoreMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, int score, @NonNull String text, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        // The stored row gets 0 as its reply target and keeps text, while the presenter below
        // receives inReplyToId and no text.
        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createGameMessage(requestId, conversationId, score, text, 0L);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        presenter.sendGameScoreMessage(requestId, conversationIdType, resolvedConversationId, score, inReplyToId);
        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
    }

    public void createMediaMessage(@NonNull ComposeMediaMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @Nullable String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createMediaMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, media, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createMediaMessage(@NonNull Handler handler, @NonNull ComposeMediaMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @Nullable String text, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        // The media factory receives the id type and resolved id directly, plus requestId twice:
        // once as the row id and once as the upload request id. For a single recipient both are
        // the same value, which is how resumeUploadingMedia recognises a single-recipient row.
        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createMediaMessage(requestId, conversationIdType, resolvedConversationId, media, text, inReplyToId, requestId);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        // The UI sees the pending row before the upload starts. resolvedConversation.getType()
        // then supplies the conversation type, so for an id of type 0 a stored conversation with
        // that id has to exist.
        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
        presenter.uploadMediaMessage(requestId, conversationIdType, resolvedConversationId, resolvedConversation.getType(), media, inReplyToId);
    }

    public void createMediaMessage(@NonNull ComposeMultipleMediaMessagePresenter presenter, long requestId, Collection<Conversation> recipients, Media media, String text) {
        DB.getInstance().executeOnNonUiThread(handler -> createMediaMessage(handler, presenter, requestId, recipients, media, text));
    }

    @WorkerThread
    @Transaction
    public void createMediaMessage(@NonNull Handler handler, @NonNull ComposeMultipleMediaMessagePresenter presenter, long requestId, Collection<Conversation> recipients, Media media, String text) {
        // Each recipient gets its own row, with a freshly generated request id as the row id and
        // the outer requestId stored as the shared upload id, and with no reply target.
        // Notification then follows the same read-back as the single case, always with id type 0.
        for (Conversation recipient : recipients) {
            long messageRequestId = WebSocketRequest.generateRequestId();
            com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createMediaMessage(messageRequestId, (byte) 0, recipient.getId(), media, text, 0, requestId);
            create(message);

            DB.getInstance().conversationsDao().updateLastMessageIdDate(recipient.getId(), messageRequestId, message.getDate());

            Conversation conversation = DB.getInstance().conversationsDao().get(recipient.getId());
            Message entity = getCreatedMessage(messageRequestId);
            int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(recipient.getId());
            WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage((byte) 0, recipient.getId(), conversation, entity, lastMessageEntityIndexInConversations);
        }

        // One upload covers every recipient. The presenter receives the shared request id, and the
        // later completion, progress and failure paths reach all of the rows through
        // getEntitiesUsingUploadRequestId.
        presenter.uploadMediaMessage(requestId, recipients, media);
    }

    public void createMusicMessage(@NonNull ComposeMusicMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @NonNull MusicMessagePlan plan, @Nullable String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createMusicMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, media, plan, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createMusicMessage(@NonNull Handler handler, @NonNull ComposeMusicMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @NonNull MusicMessagePlan plan, @Nullable String text, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createMusicMessage(requestId, conversationIdType, resolvedConversationId, media, plan.getId(), text, inReplyToId, requestId);
        // The chosen plan id, as read back from the entity, is copied into the media's expiry
        // before the row is inserted. The presenter therefore uploads media that already carries
        // it.
        media.setExpiry(message.getSelectedMusicPlanId());
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
        presenter.uploadMusicMessage(requestId, conversationIdType, resolvedConversationId, resolvedConversation.getType(), media, inReplyToId);
    }

    public void createMusicMessage(@NonNull ComposeMultipleMusicMessagePresenter presenter, @NonNull Collection<Conversation> recipients, @NonNull ArrayList<Media> medias, @NonNull MusicMessagePlan plan, @Nullable String text) {
        DB.getInstance().executeOnNonUiThread(handler -> createMusicMessage(handler, presenter, recipients, medias, plan, text));
    }

    @WorkerThread
    @Transaction
    public void createMusicMessage(@NonNull Handler handler, @NonNull ComposeMultipleMusicMessagePresenter presenter, @NonNull Collection<Conversation> recipients, @NonNull ArrayList<Media> medias, @NonNull MusicMessagePlan plan, @Nullable String text) {
        // Each media file becomes its own upload with a new shared request id, fanned out to one
        // row per recipient. For 2 files and 3 recipients that means 2 uploads and 6 rows, with 8
        // request ids generated in total.
        for (Media media : medias) {
            long requestId = WebSocketRequest.generateRequestId();
            int planId = plan.getId();
            // Every media gets the plan id as its expiry before any of its rows are created.
            media.setExpiry(planId);
            for (Conversation recipient : recipients) {
                long messageRequestId = WebSocketRequest.generateRequestId();
                com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createMusicMessage(messageRequestId, (byte) 0, recipient.getId(), media, planId, text, 0, requestId);
                create(message);

                DB.getInstance().conversationsDao().updateLastMessageIdDate(recipient.getId(), messageRequestId, message.getDate());

                Conversation conversation = DB.getInstance().conversationsDao().get(recipient.getId());
                Message entity = getCreatedMessage(messageRequestId);
                int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(recipient.getId());
                WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage((byte) 0, recipient.getId(), conversation, entity, lastMessageEntityIndexInConversations);
            }

            presenter.uploadMusicMessage(requestId, recipients, media);
        }
    }

    public void createStickerMessage(@NonNull ComposeStickerMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Sticker sticker, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createStickerMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, sticker, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createStickerMessage(@NonNull Handler handler, @NonNull ComposeStickerMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Sticker sticker, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        // The sticker's path and aspect ratio are stored on the row, and only the path is later
        // sent by the presenter.
        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createStickerMessage(requestId, conversationId, sticker.getPath(), sticker.getRatio(), inReplyToId);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
        presenter.sendStickerMessage(requestId, conversationIdType, resolvedConversationId, sticker.getPath(), inReplyToId);
        // After the send is handed over, the sticker is added to the recent list through the
        // stickers DAO within this same method call.
        DB.getInstance().stickersDao().addNewRecentSticker(Sticker.createRecent(sticker));
    }

    public void createTextMessage(ComposeTextMessagePresenter presenter, long requestId, byte conversationIdType, Object resolvedConversationId, Conversation resolvedConversation, String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createTextMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createTextMessage(Handler handler, ComposeTextMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull String text, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createTextMessage(requestId, conversationId, text, inReplyToId);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        // As with stickers, media and music, the UI receives the pending row before the presenter
        // starts sending.
        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
        presenter.sendTextMessage(requestId, conversationIdType, resolvedConversationId, text, inReplyToId);
    }

    public void createVideoMessage(@NonNull ComposeVideoMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @NonNull VideoMessagePlan plan, @Nullable String text, long inReplyToId) {
        DB.getInstance().executeOnNonUiThread(handler -> createVideoMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, resolvedConversation, media, plan, text, inReplyToId));
    }

    @WorkerThread
    @Transaction
    public void createVideoMessage(@NonNull Handler handler, @NonNull ComposeVideoMessagePresenter presenter, long requestId, byte conversationIdType, @NonNull Object resolvedConversationId, @Nullable Conversation resolvedConversation, @NonNull Media media, @NonNull VideoMessagePlan plan, @Nullable String text, long inReplyToId) {
        long conversationId;
        if (conversationIdType == 0)
            resolvedConversation = null;

        conversationId = conversationIdType == 0 ? (long)resolvedConversationId : -1L;

        com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createVideoMessage(requestId, conversationIdType, resolvedConversationId, media, plan.getId(), text, inReplyToId, requestId);
        // newMedia is built from the new entity rather than from the incoming media, so the
        // presenter works with the values the row holds. It is created before the insert.
        Media newMedia = new Media(message);
        create(message);

        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, requestId, message.getDate());
        int lastMessageEntityIndexInConversations = 0;
        if (resolvedConversation == null) {
            resolvedConversation = DB.getInstance().conversationsDao().get(conversationId);
            lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        }

        Message entity = getCreatedMessage(requestId);

        WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);
        // The re-read row's composing flag chooses the path. A video still needing composition
        // goes to composeVideoMessage; otherwise it goes straight to upload.
        if (entity.isComposing())
            presenter.composeVideoMessage(requestId, conversationIdType, resolvedConversationId, resolvedConversation.getType(), newMedia, inReplyToId);
        else
            presenter.uploadMediaMessage(requestId, conversationIdType, resolvedConversationId, resolvedConversation.getType(), newMedia, inReplyToId);
    }

    public void createVideoMessage(@NonNull ComposeMultipleVideoMessagePresenter presenter, @NonNull Collection<Conversation> recipients, @NonNull ArrayList<Media> medias, @NonNull VideoMessagePlan plan, @Nullable String text) {
        DB.getInstance().executeOnNonUiThread(handler -> createVideoMessage(handler, presenter, recipients, medias, plan, text));
    }

    @WorkerThread
    @Transaction
    public void createVideoMessage(@NonNull Handler handler, @NonNull ComposeMultipleVideoMessagePresenter presenter, @NonNull Collection<Conversation> recipients, @NonNull ArrayList<Media> medias, @NonNull VideoMessagePlan plan, @Nullable String text) {
        // Same fan-out as the multi-recipient music path, without the expiry step. Each shared
        // request id is then routed to composing or to upload depending on whether the media's
        // compose bundle reports it is already composed.
        for (Media media : medias) {
            long requestId = WebSocketRequest.generateRequestId();
            for (Conversation recipient : recipients) {
                long messageRequestId = WebSocketRequest.generateRequestId();
                com.drarotor.pasaj.data.messaging.entities.Message message = com.drarotor.pasaj.data.messaging.entities.Message.createVideoMessage(messageRequestId, (byte) 0, recipient.getId(), media, plan.getId(), text, 0, requestId);
                create(message);

                DB.getInstance().conversationsDao().updateLastMessageIdDate(recipient.getId(), messageRequestId, message.getDate());

                Conversation conversation = DB.getInstance().conversationsDao().get(recipient.getId());
                Message entity = getCreatedMessage(messageRequestId);
                int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(recipient.getId());
                WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage((byte) 0, recipient.getId(), conversation, entity, lastMessageEntityIndexInConversations);
            }

            if (!media.getComposeBundle().isComposed())
                presenter.composeVideoMessage(requestId, recipients, media);
            else
                presenter.uploadMediaMessage(requestId, recipients, media);
        }
    }

    public void discardFailedMessage(MessagingContract.Presenter presenter, long requestId, byte conversationIdType, Object resolvedConversationId, boolean keepMessage) {
        DB.getInstance().executeOnNonUiThread(handler -> discardFailedMessage(handler, presenter, requestId, conversationIdType, resolvedConversationId, keepMessage));
    }

    /**
     * Update the necessary conversation entity values as if the failed message is not added
     * Delete the entity if {@code keepMessage} is {@code false}
     */
    @WorkerThread
    @Transaction
    public void discardFailedMessage(Handler handler, MessagingContract.Presenter presenter, long requestId, byte conversationIdType, Object resolvedConversationId, boolean keepMessage) {
        // The failed row, whose id is still the request id, is deleted only when the caller does
        // not keep it. The conversation repair below runs in both cases.
        if (!keepMessage)
            remove(Collections.singleton(requestId));

        // Only id type 0 refers to a stored conversation, so other id types leave the conversation
        // data untouched.
        if (conversationIdType == 0) {
            long conversationId = (long) resolvedConversationId;
            Conversation conversation = DB.getInstance().conversationsDao().get(conversationId);
            if (conversation != null) {
                // Repair is needed only when the failed message is currently the conversation's
                // last message. Otherwise the pointer already names another row.
                if (requestId == conversation.getLastMessageId()) {
                    // Asks loadedBatchesDao for the batch that getLoadedBatchFromLast returns for
                    // this conversation's 'CM:' key and the same unbounded-id sentinel that
                    // getList uses.
                    LoadedBatch outerBatch = DB.getInstance().loadedBatchesDao().getLoadedBatchFromLast("CM:" + resolvedConversationId, 922337203685477580L);
                    // When that batch begins below the failed id, the newest cached row of the
                    // conversation may replace the pointer. With no batch, or one starting at or
                    // above that id, the server is asked instead.
                    if (outerBatch != null && outerBatch.getFirst() < conversation.getLastMessageId()) {
                        //we would like to update the conversation_model last message with a useful id
                        Message lastMessage = DB.getInstance().messagesDao().getLastMessage(conversationId);
                        // A cached row becomes the new last message. If there is no cached row and
                        // the batch starts at 0, nothing is written. If there is no cached row and
                        // the batch starts higher, the negated current time is written as both
                        // last-message id and date, and the conversation's last message is
                        // requested from the server.
                        if (lastMessage != null || outerBatch.getFirst() == 0) {
                            if (lastMessage != null) {
                                DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, lastMessage.getId(), lastMessage.getDate());
                            }
                        } else {
                            //our cache does not have the needed id for the conversation_model
                            //just retrieve the conversation_model's last message
                            long x = -System.currentTimeMillis();
                            DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, x, x);
                            WebSocketGlobalPresenter.getInstance().getLastMessage(conversationId);
                        }
                    } else {
                        //we would like to retrieve the last message first so that we can set the correct value on the conversation_model
                        long x = -System.currentTimeMillis();
                        DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, x, x);
                        WebSocketGlobalPresenter.getInstance().getLastMessage(conversationId);
                    }
                }

                DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
            }
        }
    }

    /**
     * Reads freshly created rows with sender, forward-source and reply details joined in. IsSeen
     * is the constant 0 and Conversations is not joined, unlike get(). Rows from one call come
     * with the highest id first.
     */
    @Query("SELECT Messages.*, 0 AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor," +
            " ForwardedUser.Name AS ForwardedFrom_Name," +
            " ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId" +
            " LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id" +
            " LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId" +
            " WHERE Messages.Id IN (:ids) ORDER BY Messages.Id DESC")
    public abstract List<Message> getCreatedMessages(List<Long> ids);

    /**
     * Splits the ids into chunks of 500 so each IN list stays well under SQLite's bound-parameter
     * limit. For 1200 ids that means three queries, covering positions 0-499, 500-999 and
     * 1000-1199. Each chunk is sorted by descending id, but the chunks are simply appended, so the
     * whole list is not sorted. An empty set runs no query.
     */
    private ArrayList<Message> getCreatedMessages(Set<Long> ids) {
        // Queried in batches of 500 ids
        List<Long> list = new LinkedList<>(ids);
        int size = ids.size();
        ArrayList<Message> messages = new ArrayList<>(size);
        int i;
        for (i = 0; i < size; i += 500)
            messages.addAll(getCreatedMessages(list.subList(i, Math.min(i + 500, size))));

        return messages;
    }

    /**
     * Conversations holding more than 3000 rows, which are the only ones deleteOldMessages trims.
     */
    @Query("SELECT Conversation_Id FROM Messages GROUP BY Conversation_Id HAVING COUNT(Id) > " + MIN_DELETION_TRIGGER_THRESHOLD)
    public abstract List<Long> getDeletingMessagesConversationIds();

    /**
     * Smallest id among the conversation's newest 1000 rows. For a conversation with ids 1 through
     * 3500 this returns 2501, so clearOldMessages then removes ids 1 through 2500.
     */
    @Query("SELECT MIN(Id) FROM (SELECT Id FROM Messages WHERE Conversation_Id = :conversationId ORDER BY Id DESC LIMIT " + DELETING_MORE_THAN_COUNT + ")")
    public abstract long getOldestKeepingMessageId(long conversationId);

    /**
     * Only strictly older ids are deleted, so the boundary row survives. Returns the number of
     * deleted rows, which deleteOldMessages adds up and logs.
     */
    @Query("DELETE FROM Messages WHERE Conversation_Id = :conversationId AND Id < :oldestKeepingMessageId")
    public abstract int clearOldMessages(long conversationId, long oldestKeepingMessageId);

    /**
     * IsSeen is true when the conversation's OthersSeenId has reached the message's id. No forward
     * or reply columns are joined in this query.
     */
    @Query("SELECT Messages.*, Conversations.OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Conversations ON Messages.Conversation_Id = Conversations.Id" +
            " WHERE Messages.Id IN (:ids)")
    public abstract List<Message> get(List<Long> ids);

    /**
     * Passes a one-element set through the batching overload and returns its only row, or null
     * when no row has that id.
     */
    public Message getCreatedMessage(long id) {
        List<com.drarotor.pasaj.model.im.Message> message = getCreatedMessages(Collections.singleton(id));
        return message == null || message.isEmpty() ? null : message.get(0);
    }

    /**
     * Uses Room's default conflict handling, so inserting a row whose id already exists throws
     * instead of replacing the stored row.
     */
    @Insert
    public abstract void create(com.drarotor.pasaj.data.messaging.entities.Message message);

    /**
     * Conflict strategy 1 is Room's REPLACE, so an incoming row overwrites any stored row with the
     * same primary key.
     */
    @Insert(onConflict = 1)
    public abstract void insertAll(List<com.drarotor.pasaj.data.messaging.entities.Message> messages);

    @Query("SELECT COUNT(*) FROM Messages WHERE Id = :id")
    public abstract int getCount(long id);

    /**
     * True when a row with this id exists. updateSentMessages uses it to check whether the server
     * id is already stored before rewriting a staged row to it.
     */
    public boolean has(long id) {
        return getCount(id) > 0;
    }

    /**
     * BETWEEN includes both ends, so rows with ids from 'from' to 'to' that reply to any id in
     * deletedIds get their reply target reset to 0.
     */
    @Query("UPDATE Messages SET InReplyTo_Id = 0 WHERE Conversation_Id = :conversationId AND Id BETWEEN :from AND :to AND InReplyTo_Id IN (:deletedIds)")
    public abstract void updateDeletedReplies(Set<Long> deletedIds, long conversationId, long from, long to);

    @WorkerThread
    public void updateDeletedReplies(MessageLoadProperties properties) {
        // Passes the properties' requested message ids as the deleted set, restricted to the
        // batch's starting and end points within the conversation.
        updateDeletedReplies(properties.getRequestedMessageIds(),
                properties.getConversationId(),
                properties.getBatchStartingPoint(),
                properties.getBatchEndPoint());
    }

    @Query("DELETE FROM Messages WHERE Id IN (:deletedIds)")
    public abstract void delete(List<Long> deletedIds);

    /**
     * Deletes in chunks of 500 ids to respect the same parameter limit as getCreatedMessages, so
     * 1001 ids take three DELETE statements. Ids without a row are ignored, and an empty set
     * issues no statement.
     */
    public void remove(Set<Long> ids) {
        // Deleted in batches of 500 ids
        int size = ids.size();
        List<Long> list = new LinkedList<>(ids);
        int i;
        for (i = 0; i < size; i += 500) {
            ArrayList<Long> deletedIds = new ArrayList<>(list.subList(i, Math.min(i + 500, size)));
            delete(deletedIds);
        }
    }

    /**
     * Replaces the text and sets IsEdited to 1. An unknown id changes nothing.
     */
    @Query("UPDATE Messages SET Text = :newText, IsEdited = 1 WHERE Id = :id")
    public abstract void edit(long id, String newText);

    /**
     * Single row with sender and seen state but without forward or reply joins. Room returns null
     * when the id is absent.
     */
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id" +
            " WHERE Messages.Id = :id")
    public abstract Message getReply(long id);

    /**
     * Same joins as getCreatedMessages, but with the real seen state and restricted to one
     * conversation. Ids that belong to another conversation are left out of the result.
     */
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor," +
            " ForwardedUser.Name AS ForwardedFrom_Name," +
            " ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id" +
            " LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId" +
            " LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id" +
            " LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId" +
            " WHERE Messages.Conversation_Id = :conversationId AND Messages.Id IN (:newIds) ORDER BY Messages.Id DESC")
    public abstract List<Message> getNewMessagesFromConversation(long conversationId, List<Long> newIds);

    /**
     * One page of at most 64 rows strictly between afterId and beforeId, taking the highest ids
     * first. This direction serves lists anchored at their newest end.
     */
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor," +
            " ForwardedUser.Name AS ForwardedFrom_Name," +
            " ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId" +
            " LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id" +
            " LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id" +
            " LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId" +
            " WHERE Messages.Conversation_Id = :conversationId AND :beforeId > Messages.Id AND Messages.Id > :afterId ORDER BY Messages.Id DESC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Message> getListFromBottom(long conversationId, long beforeId, long afterId);

    /**
     * Same range and joins, taking the lowest ids first. getList reverses this page, so both
     * directions return rows with the highest id first.
     */
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor," +
            " ForwardedUser.Name AS ForwardedFrom_Name," +
            " ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessageUser.NameColor AS RM_User_NameColor, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio" +
            " FROM Messages" +
            " LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId" +
            " LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id" +
            " LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id" +
            " LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId" +
            " WHERE Messages.Conversation_Id = :conversationId AND :beforeId > Messages.Id AND Messages.Id > :afterId ORDER BY Messages.Id ASC LIMIT " + CACHE_BATCH_SIZE)
    public abstract List<Message> getListFromTop(long conversationId, long beforeId, long afterId);

    /**
     * Chooses the paging direction from the id type: type 0 pages from the newest end, other types
     * from the oldest. For stored ids 1 to 100 with afterId 0 and beforeId 101, the bottom path
     * returns 100 down to 37. The top path fetches 1 up to 64 and returns 64 down to 1.
     */
    private ArrayList<Message> getList(long conversationId, byte conversationIdType, long beforeId, long afterId) {
        boolean listIsAtBottom = conversationIdType == 0;
        Logger.log("WebSocketCache", "Loading messages list for conversation ("
                + conversationId + ") from " + (listIsAtBottom ? "bottom" : "top") + " between "
                + (afterId) + " and " + (beforeId));
        if (listIsAtBottom)
            return (ArrayList<Message>) getListFromBottom(conversationId, beforeId,afterId);
        ArrayList<Message> entities = (ArrayList<Message>) getListFromTop(conversationId, beforeId,afterId);
        Collections.reverse(entities);
        return entities;
    }

    public void getList(ConversationContract.Presenter presenter, long requestId, long conversationId, byte conversationIdType, long beforeId, long afterId, boolean allMessages) {
        DB.getInstance().executeOnNonUiThread(handler -> getList(handler, presenter, requestId, conversationId, conversationIdType, beforeId, afterId, allMessages));
    }

    @WorkerThread
    @Transaction
    public void getList(Handler handler, ConversationContract.Presenter presenter, long requestId, long conversationId, byte conversationIdType, long beforeId, long afterId, boolean allMessages) {
        // Loaded-batch key of this conversation. It uses the same 'CM:' prefix that
        // discardFailedMessage uses.
        String key = "CM:" + conversationId;
        boolean listIsAtBottom = conversationIdType == 0;
        // Type 0 asks whether the id just below beforeId lies inside a loaded batch; other types
        // ask about the id just above afterId. Without such a batch, nothing is read locally and
        // the request goes to the server.
        LoadedBatch batch = listIsAtBottom
                ? DB.getInstance().loadedBatchesDao().getLoadedBatchWithInclusiveRange(key, beforeId - 1)
                : DB.getInstance().loadedBatchesDao().getLoadedBatchWithInclusiveRange(key, afterId + 1);
        boolean batchIsLoaded = batch != null;
        boolean listShown = false;
        if (batchIsLoaded) {
            // 922337203685477580 stands for an unbounded upper id
            if (beforeId == 0)
                beforeId = 922337203685477580L;
            // Open ends are clamped to the batch. An unbounded request from the top stops just
            // above batch.getLast(), and a request from the bottom with afterId 0 stops just below
            // batch.getFirst(). For example, from the bottom with beforeId 0, afterId 0 and a
            // batch of 100 to 500, the page covers ids above 99 below the sentinel, newest 64
            // first.
            ArrayList<Message> messages = getList(conversationId, conversationIdType, !listIsAtBottom && beforeId == 922337203685477580L ? batch.getLast() + 1 : beforeId, listIsAtBottom && afterId == 0 ? batch.getFirst() - 1 : afterId);
            boolean batchIsAllLoaded;
            // With allMessages, the page counts as complete only when it is empty. Otherwise a
            // page of fewer than 64 rows counts as complete when a loaded batch covers afterId+1
            // to beforeId-1. At that point beforeId may already be the sentinel, while afterId is
            // still the caller's value.
            if (allMessages)
                batchIsAllLoaded = messages.isEmpty();
            else
                batchIsAllLoaded = messages.size() < CACHE_BATCH_SIZE && DB.getInstance().loadedBatchesDao().getLoadedBatchWithInclusiveRange(key, afterId + 1, beforeId - 1) != null;

            // A loaded page is shown when it has rows, is known to be complete, or allMessages is
            // set. So only an empty, incomplete page falls through to the server request.
            if (allMessages || !messages.isEmpty() || batchIsAllLoaded) {
                //if no message was loaded, don't load the associated resources and just directly call the callback
                HashSet<Long> neededReplyIdsFromServer = new HashSet<>();
                for (Message message : messages) {
                    // Collects the reply targets that are not cached locally, so they can be
                    // fetched from the server for this page.
                    if (message.hasInReplyToId() && !message.hasReply()) {
                        long inReplyToId = message.getInReplyToId();
                        neededReplyIdsFromServer.add(inReplyToId);
                    }
                }
                // Pages are ordered with the highest id first, so the last element holds the
                // smallest id and the first element the largest. An empty page uses 0 and the
                // sentinel as the bounds of the reply fetch.
                long minMessageId = !messages.isEmpty() ? messages.get(messages.size() - 1).getId() : 0,
                        maxMessageId = !messages.isEmpty() ? messages.get(0).getId() : 922337203685477580L;
                if (!neededReplyIdsFromServer.isEmpty())
                    WebSocketGlobalPresenter.getInstance().getMessages(neededReplyIdsFromServer, conversationId, minMessageId, maxMessageId);
                // The page and its completeness flag reach showMessagesList through
                // runOnUiUpdater, not by a direct call from this worker thread.
                ArrayList<Message> list = messages;
                boolean noMoreList = batchIsAllLoaded;
                WebSocketGlobalPresenter.getInstance().runOnUiUpdater(() -> presenter.showMessagesList(requestId, list, conversationIdType, noMoreList));
                listShown = true;
            }
        }

        // The server fallback is called directly on this thread. beforeId may already have been
        // replaced by the sentinel when the caller passed 0.
        if (!listShown) {
            presenter.getMessagesListFromServer(requestId, conversationId, conversationIdType, beforeId, afterId);
        }
    }

    /**
     * Moves a staged row to its server id, conversation and date, and sets State to 0. An
     * attachmentExpiry of 0 keeps the stored expiry: a stored 5 with incoming 0 stays 5, and with
     * incoming 7 becomes 7.
     */
    @Query("UPDATE Messages SET Id = :newId, Conversation_Id = :conversationId, AttachmentExpiry = CASE :attachmentExpiry WHEN 0 THEN AttachmentExpiry ELSE :attachmentExpiry END, Date = :date, State = 0 WHERE Id = :id")
    public abstract void updateSentMessage(long id, long newId, long conversationId, long attachmentExpiry, long date);

    /**
     * Variant for messages with an attachment. It also overwrites Attachment and its ratio with
     * the server's values and leaves the expiry untouched.
     */
    @Query("UPDATE Messages SET Id = :newId, Conversation_Id = :conversationId, Date = :date, State = 0, Attachment = :attachment, AttachmentRatio = :ratio WHERE Id = :id")
    public abstract void updateSentMessageWithAttachmentsAndAttachmentRatio(long id, long newId, long conversationId, long date, String attachment, float ratio);

    /**
     * Variant for forwarded messages. It also records the SId of the user the message was
     * forwarded from.
     */
    @Query("UPDATE Messages SET Id = :newId, Conversation_Id = :conversationId, ForwardedFrom_SId = :forwardedFromSId, Date = :date, State = 0 WHERE Id = :id")
    public abstract void updateSentForwardedMessage(long id, long newId, long conversationId, int forwardedFromSId, long date);

    /**
     * Stores the uploaded URLs and moves the row to State -1. getSendingEntities, and so
     * resumeSendingMedia, pick the row up from that state.
     */
    @Query("UPDATE Messages SET Attachment = :uploadedAttachmentUrl,  AttachmentThumb = :uploadedAttachmentThumbUrl, State = -1 WHERE Id = :id")
    public abstract void updateUploadedMediaMessageAttachmentAndAttachmentThumbAndState(long id, String uploadedAttachmentUrl, @Nullable String uploadedAttachmentThumbUrl);

    /**
     * Sets State to 1 for every listed id; ids without a row are ignored.
     */
    @Query("UPDATE Messages SET State = 1 WHERE Id IN (:ids)")
    public abstract void markAsFailed(List<Long> ids);

    /**
     * Deletes only those listed rows that are still stored under conversation id -1.
     */
    @Query("DELETE FROM Messages WHERE Id IN (:ids) AND Conversation_Id = -1")
    public abstract void deleteFailedMessagesWithNoConversationId(List<Long> ids);

    /**
     * Same chunks of 500 ids as remove(), applied to the delete of rows without a conversation.
     */
    public void removeFailedMessagesWithNoConversationId(Set<Long> ids) {
        // Deleted in batches of 500 ids
        int size = ids.size();
        List<Long> list = new LinkedList<>(ids);
        int i;
        for (i = 0; i < size; i += 500) {
            ArrayList<Long> deletedIds = new ArrayList<>(list.subList(i, Math.min(i + 500, size)));
            deleteFailedMessagesWithNoConversationId(deletedIds);
        }
    }

    public void markAndNotifyAsFailed(long requestId) {
        DB.getInstance().executeOnNonUiThread(handler -> markAndNotifyAsFailed(handler, requestId));
    }

    @WorkerThread
    @Transaction
    public void markAndNotifyAsFailed(Handler handler, long requestId) {
        // Loads the rows of this upload with the same Attachment-prefix lookup that
        // cancelMediaMessage uses.
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getEntitiesUsingUploadRequestId(requestId);
        HashSet<Long> ids = new HashSet<>();
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities)
            ids.add(message.getId());

        // Rows never tied to a conversation are deleted first, so the following markAsFailed
        // changes only the rows that remain. Every row loaded above is still reported as failed
        // afterwards, including the deleted ones.
        removeFailedMessagesWithNoConversationId(ids);
        markAsFailed(ids);
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities)
            WebSocketGlobalPresenter.getInstance().notifyFailedMessage(message.getId(), message.getConversationIdType(), message.getResolvedConversationId());
    }

    /**
     * Batching wrapper over the List query: ids are marked in chunks of 500, so 1200 ids become
     * three UPDATE statements.
     */
    public void markAsFailed(Set<Long> ids) {
        // Updated in batches of 500 ids
        int size = ids.size();
        List<Long> list = new LinkedList<>(ids);
        int i;
        for (i = 0; i < size; i += 500) {
            ArrayList<Long> failedIds = new ArrayList<>(list.subList(i, Math.min(i + 500, size)));
            markAsFailed(failedIds);
        }
    }

    @WorkerThread
    @Transaction
    public List<com.drarotor.pasaj.model.im.Message> updateSentMessages(long sentTimestamp, List<SentMessage> messages) {
        // The server ids collected here are read back at the end in the order of the input list.
        ArrayList<Long> createdMessageIds = new ArrayList<>(messages.size());

        for (SentMessage message : messages) {
            // Derives the id of the staged row from the shared send timestamp, and that id is used
            // for the rewrite and the last-message update below.
            long requestId = message.getRequestId(sentTimestamp);
            // If the server id is not stored yet, the staged row is rewritten in place with the
            // update that matches the message kind: attachment, then forwarded, then plain. If the
            // id is already stored, the staged row is deleted so that no two rows compete for one
            // primary key.
            if (!has(message.getId())) {
                if (message.hasAttachment())
                    updateSentMessageWithAttachmentsAndAttachmentRatio(requestId, message.getId(), message.getConversationId(), message.getDate(), message.getAttachment(), message.getAttachmentRatio());
                else if (message.isForwarded())
                    updateSentForwardedMessage(requestId, message.getId(), message.getConversationId(), message.getForwardedUserSId(), message.getDate());
                else
                    updateSentMessage(requestId, message.getId(), message.getConversationId(), message.getAttachmentExpiry(), message.getDate());
            } else {
                remove(Collections.singleton(requestId));
            }

            // The conversation's last-message pointer moves from the request id to the server id.
            // The updated conversation is then attached to the SentMessage for the caller.
            DB.getInstance().conversationsDao().setLastMessageIdDateWithLastMessageId(message.getConversationId(), requestId, message.getId(), message.getDate());
            message.setConversation(DB.getInstance().conversationsDao().getContainingLastMessage(message.getConversationId()));

            createdMessageIds.add(message.getId());
        }

        // A List argument binds to the abstract query overload, so these ids are read in one
        // unbatched statement. The rows come back with the highest id first.
        return getCreatedMessages(createdMessageIds);
    }

    /**
     * State -3: rows whose video is still being composed. resumeComposingMedia restarts them.
     */
    @Query("SELECT * FROM Messages WHERE State = -3")
    public abstract List<com.drarotor.pasaj.data.messaging.entities.Message> getComposingEntities();

    /**
     * State -2: rows whose media upload is pending or running. resumeUploadingMedia restarts them.
     */
    @Query("SELECT * FROM Messages WHERE State = -2")
    public abstract List<com.drarotor.pasaj.data.messaging.entities.Message> getUploadingEntities();

    /**
     * State -1: rows whose media is uploaded and whose message still has to be sent.
     * resumeSendingMedia resends them.
     */
    @Query("SELECT * FROM Messages WHERE State = -1")
    public abstract List<com.drarotor.pasaj.data.messaging.entities.Message> getSendingEntities();

    /**
     * Composing or uploading rows of one upload: the row whose id equals the request id, or rows
     * whose Attachment begins with that id and a '|'. For id 42 the pattern is '42|%', which
     * matches '42|…' but not '421|…'.
     */
    @Query("SELECT * FROM Messages WHERE (State = -3 OR State = -2) AND (Id = :id OR Attachment LIKE :id || '|%')")
    public abstract List<com.drarotor.pasaj.data.messaging.entities.Message> getEntitiesUsingUploadRequestId(long id);

    /**
     * Single-recipient form of the lookup above. It matches by id plus conversation, or by an
     * Attachment prefix made of the id, id type and conversation id joined by '|'. Room returns
     * the first matching row or null.
     */
    @Query("SELECT * FROM Messages WHERE (State = -3 OR State = -2) AND ((Id = :id AND Conversation_Id = :conversationId) OR Attachment LIKE :id || '|' || :idType || '|' || :conversationId || '|%')")
    public abstract com.drarotor.pasaj.data.messaging.entities.Message getEntityUsingUploadRequestIdAndConversationIdTypeId(long id, byte idType, String conversationId);

    @SuppressLint("UseSparseArrays")
    @WorkerThread
    public Collection<String> resumeUploadingMedia(@NonNull ComposeMediaMessagePresenter composeMediaMessagePresenter, @NonNull ComposeMultipleMediaMessagePresenter composeMultipleMediaMessagePresenter) {
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getUploadingEntities();
        // The initial capacity of two entries per row covers a media path and a thumbnail path.
        final HashSet<String> postedMedias = new HashSet<>(entities.size() * 2);

        HashMap<Long, com.drarotor.pasaj.data.messaging.entities.Message> singleRecipients = new HashMap<>();
        HashMap<Long, HashSet<com.drarotor.pasaj.data.messaging.entities.Message>> multipleRecipients = new HashMap<>();
        HashMap<Long, HashSet<Conversation>> multipleRecipientsConversation = new HashMap<>();
        // Splits rows by whether their request id differs from their own id. Equal ids mean a
        // single-recipient upload keyed by that id; different ids mean one recipient of a shared
        // upload, grouped under the shared id. Only rows with id type 0 add their stored
        // Conversation to the group's recipient set.
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            long requestId = message.getRequestId();
            if (requestId != message.getId()) { // handling a message that has been uploaded for multiple users
                HashSet<com.drarotor.pasaj.data.messaging.entities.Message> messages = multipleRecipients.get(requestId);
                if (messages == null)
                    messages = new HashSet<>();

                messages.add(message);
                multipleRecipients.put(requestId, messages);

                if (message.getConversationIdType() == 0) {
                    HashSet<com.drarotor.pasaj.model.im.Conversation> conversations = multipleRecipientsConversation.get(requestId);
                    if (conversations == null)
                        conversations = new HashSet<>();

                    conversations.add(DB.getInstance().conversationsDao().get(message.getConversationId()));
                    multipleRecipientsConversation.put(requestId, conversations);
                }
            } else { // handling a message that is uploaded only for a single user
                singleRecipients.put(requestId, message);
            }
        }

        // Each single-recipient row is shown again in the UI and its upload restarted under the
        // row's own id. Its media and thumbnail paths are then recorded as still in use.
        for (com.drarotor.pasaj.data.messaging.entities.Message message : singleRecipients.values()) {
            long messageId = message.getId();
            Media media = new Media(message);

            byte conversationIdType = message.getConversationIdType();
            Object resolvedConversationId = message.getResolvedConversationId();
            Conversation resolvedConversation = null;
            int lastMessageEntityIndexInConversations = 0;
            byte resolvedConversationType = 0;
            // Only rows with id type 0 have a stored conversation to read. Other rows are resumed
            // with a null conversation, conversation type 0 and list index 0.
            if (conversationIdType == 0) {
                resolvedConversation = DB.getInstance().conversationsDao().get(message.getConversationId());
                resolvedConversationType = resolvedConversation.getType();
                lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(message.getConversationId());
            }
            com.drarotor.pasaj.model.im.Message entity = getCreatedMessage(messageId);

            WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);

            composeMediaMessagePresenter.uploadMediaMessage(messageId, conversationIdType, resolvedConversationId, resolvedConversationType, media, message.getInReplyToId());

            extractUploadingRetainingMedias(postedMedias, media);
        }

        // Each group's media is rebuilt from whichever row its HashSet yields first. Each stored
        // recipient is then notified with its own row, found by getRecipientMessageId.
        for (HashSet<com.drarotor.pasaj.data.messaging.entities.Message> recipients : multipleRecipients.values()) {
            if (recipients == null)
                continue;

            com.drarotor.pasaj.data.messaging.entities.Message message = recipients.iterator().next();
            long messageId = message.getId();
            Media media = new Media(message);

            HashSet<Conversation> conversations = multipleRecipientsConversation.get(message.getRequestId());
            // A group with no rows of id type 0 has no conversation set and is skipped entirely:
            // it is neither notified, nor uploaded, nor recorded in the returned paths.
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    // The entity is built from the row that belongs to this recipient.
                    com.drarotor.pasaj.model.im.Message entity = getCreatedMessage(getRecipientMessageId(recipients, conversation.getId(), messageId));
                    int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversation.getId());

                    WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage((byte) 0, conversation.getId(), conversation, entity, lastMessageEntityIndexInConversations);
                }

                composeMultipleMediaMessagePresenter.uploadMediaMessage(message.getRequestId(), conversations, media);

                extractUploadingRetainingMedias(postedMedias, media);
            }
        }

        // Returns the local file paths that the resumed uploads still reference.
        return postedMedias;
    }

    @SuppressLint("UseSparseArrays")
    @NonNull
    @WorkerThread
    public Collection<String> resumeComposingMedia(@NonNull ComposeVideoMessagePresenter composeMediaMessagePresenter, @NonNull ComposeMultipleVideoMessagePresenter composeMultipleMediaMessagePresenter) {
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getComposingEntities();
        // The initial capacity of four entries per row covers the media, thumbnail, original video
        // and trimmed video paths.
        final HashSet<String> postedMedias = new HashSet<>(entities.size() * 4);

        HashMap<Long, com.drarotor.pasaj.data.messaging.entities.Message> singleRecipients = new HashMap<>();
        HashMap<Long, HashSet<com.drarotor.pasaj.data.messaging.entities.Message>> multipleRecipients = new HashMap<>();
        HashMap<Long, HashSet<Conversation>> multipleRecipientsConversation = new HashMap<>();
        // Rows are grouped into single and shared uploads exactly as in resumeUploadingMedia.
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            long requestId = message.getRequestId();
            if (requestId != message.getId()) { // handling a message that has been uploaded for multiple users
                HashSet<com.drarotor.pasaj.data.messaging.entities.Message> messages = multipleRecipients.get(requestId);
                if (messages == null)
                    messages = new HashSet<>();

                messages.add(message);
                multipleRecipients.put(requestId, messages);

                if (message.getConversationIdType() == 0) {
                    HashSet<com.drarotor.pasaj.model.im.Conversation> conversations = multipleRecipientsConversation.get(requestId);
                    if (conversations == null)
                        conversations = new HashSet<>();

                    conversations.add(DB.getInstance().conversationsDao().get(message.getConversationId()));
                    multipleRecipientsConversation.put(requestId, conversations);
                }
            } else { // handling a message that is uploaded only for a single user
                singleRecipients.put(requestId, message);
            }
        }

        for (com.drarotor.pasaj.data.messaging.entities.Message message : singleRecipients.values()) {
            long messageId = message.getId();
            Media media = new Media(message);

            byte conversationIdType = message.getConversationIdType();
            Object resolvedConversationId = message.getResolvedConversationId();
            Conversation resolvedConversation = null;
            int lastMessageEntityIndexInConversations = 0;
            byte resolvedConversationType = 0;
            if (conversationIdType == 0) {
                resolvedConversation = DB.getInstance().conversationsDao().get(message.getConversationId());
                resolvedConversationType = resolvedConversation.getType();
                lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(message.getConversationId());
            }
            com.drarotor.pasaj.model.im.Message entity = getCreatedMessage(messageId);

            WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage(conversationIdType, resolvedConversationId, resolvedConversation, entity, lastMessageEntityIndexInConversations);

            // State -3 means the video is still being composed
            if (message.getState() == -3)
                composeMediaMessagePresenter.composeVideoMessage(messageId, conversationIdType, resolvedConversationId, resolvedConversationType, media, message.getInReplyToId());
            else
                composeMediaMessagePresenter.uploadMediaMessage(messageId, conversationIdType, resolvedConversationId, resolvedConversationType, media, message.getInReplyToId());

            // Records the media and thumbnail paths and, when a compose bundle exists, the
            // original and trimmed video paths.
            extractComposingRetainingMedias(postedMedias, media);
        }

        for (HashSet<com.drarotor.pasaj.data.messaging.entities.Message> recipients : multipleRecipients.values()) {
            if (recipients == null)
                continue;

            com.drarotor.pasaj.data.messaging.entities.Message message = recipients.iterator().next();
            long messageId = message.getId();
            Media media = new Media(message);

            HashSet<Conversation> conversations = multipleRecipientsConversation.get(message.getRequestId());
            if (conversations != null) {
                for (Conversation conversation : conversations) {
                    com.drarotor.pasaj.model.im.Message entity = getCreatedMessage(getRecipientMessageId(recipients, conversation.getId(), messageId));
                    int lastMessageEntityIndexInConversations = DB.getInstance().conversationsDao().getConversationIndexInList(conversation.getId());

                    WebSocketGlobalPresenter.getInstance().notifyNewOutboundMessage((byte) 0, conversation.getId(), conversation, entity, lastMessageEntityIndexInConversations);
                }

                // The state of the group's representative row decides whether the whole shared
                // upload is composed or uploaded.
                if (message.getState() == -3)
                    composeMultipleMediaMessagePresenter.composeVideoMessage(message.getRequestId(), conversations, media);
                else
                    composeMultipleMediaMessagePresenter.uploadMediaMessage(message.getRequestId(), conversations, media);

                extractComposingRetainingMedias(postedMedias, media);
            }
        }

        return postedMedias;
    }

    @WorkerThread
    @Transaction
    public int resumeSendingMedia() {
        // Every row in State -1 is a candidate. The count of all of them, skipped rows included,
        // is reported as 'pending'.
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getSendingEntities();
        long now = SystemClock.elapsedRealtime();
        int resent = 0;
        int throttled = 0;
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            // Besides the scheme check, any attachment containing '|' is skipped; that is the
            // separator used in the Attachment patterns of the upload-request queries.
            String attachment = message.getAttachment();
            // Only re-send when the attachment is an HTTP(S) URL.
            if (attachment == null || attachment.isEmpty() || attachment.contains("|") ||
                    !(attachment.startsWith("http://") || attachment.startsWith("https://")))
                continue;

            // The check and the update happen under one lock, so two concurrent calls cannot both
            // resend the same id. For example, a resend at 10,000 ms blocks the next one at 50,000
            // ms (a gap of 40,000, below 60,000) but allows it at 75,000 ms.
            synchronized (sLastResendElapsedMs) {
                Long lastResend = sLastResendElapsedMs.get(message.getId());
                if (lastResend != null && (now - lastResend) < RESEND_COOL_DOWN_MS) {
                    throttled++;
                    continue;
                }
                sLastResendElapsedMs.put(message.getId(), now);
            }

            Uri attachmentUri = Uri.parse(attachment);
            // Drops the whole query string, including the w, h and s parameters that
            // updateUploadedMediaMessages appends to the stored URL.
            String url = attachmentUri.buildUpon().clearQuery().build().toString();

            final com.drarotor.pasaj.data.messaging.entities.Message referenceEntity = message;
            final byte referenceMessageType = message.getType().byteValue();
            final String referenceMessageUrl = url;
            final Object referenceResolvedConversationId = referenceEntity.getResolvedConversationId();
            final String referenceMessageText = referenceEntity.getText();

            // Video rows send their selected video plan id, and every other type sends the
            // selected music plan id.
            WebSocketGlobalPresenter.getInstance().sendMediaMessage(referenceEntity.getId(), referenceEntity.getConversationIdType(), referenceResolvedConversationId, referenceMessageType, referenceMessageUrl, referenceEntity.is(MessageType.VIDEO) ? referenceEntity.getSelectedVideoPlanId() : referenceEntity.getSelectedMusicPlanId(), referenceMessageText, referenceEntity.getInReplyToId());
            resent++;
        }

        // An analytics event is reported only when at least one row was resent or throttled during
        // this call.
        if (resent > 0 || throttled > 0) {
            HashMap<String, Object> props = new HashMap<>();
            props.put("stage", "resume");
            props.put("resent", resent);
            props.put("throttled", throttled);
            props.put("pending", entities.size());
            PatoghAnalytics.reportEvent("FLOW_CHAT_SEND", props);
        }

        // Returns only the number of rows actually resent; throttled and skipped rows are not
        // counted.
        return resent;
    }

    /**
     * Uri.getPath() reduces the stored URI strings to path components, so the set holds plain
     * paths for the media and, when present, its thumbnail.
     */
    private static void extractUploadingRetainingMedias(HashSet<String> postedMedias, @NonNull Media media) {
        postedMedias.add(android.net.Uri.parse(media.getPath()).getPath());

        if (media.getThumbPath() != null)
            postedMedias.add(android.net.Uri.parse(media.getThumbPath()).getPath());
    }

    /**
     * Same as the uploading variant, plus the original and trimmed video paths when the media
     * carries a compose bundle.
     */
    private static void extractComposingRetainingMedias(HashSet<String> postedMedias, @NonNull Media media) {
        postedMedias.add(android.net.Uri.parse(media.getPath()).getPath());

        if (media.getThumbPath() != null)
            postedMedias.add(android.net.Uri.parse(media.getThumbPath()).getPath());

        if (media.getComposeBundle() != null) {
            postedMedias.add(media.getComposeBundle().getOriginalVideoUri().getPath());
            postedMedias.add(media.getComposeBundle().getTrimmedVideoUri(false).getPath());
        }
    }

    /**
     * Finds the row that belongs to a stored conversation by a linear scan. When no row matches,
     * the caller's fallback id, the representative row, is used instead.
     */
    private static long getRecipientMessageId(@NonNull Collection<com.drarotor.pasaj.data.messaging.entities.Message> recipients, long conversationId, long fallbackId) {
        for (com.drarotor.pasaj.data.messaging.entities.Message row : recipients)
            if (row.getConversationIdType() == 0 && row.getConversationId() == conversationId)
                return row.getId();
        return fallbackId;
    }

    @WorkerThread
    @Transaction
    public void updateComposedVideoMessages(long requestId) {
        // Each row of the finished composition moves from State -3 to -2 with its composed
        // thumbnail. The query's State = -3 guard leaves rows that are already past composing
        // unchanged.
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getEntitiesUsingUploadRequestId(requestId);
        ArrayList<MediaRecipient> recipients = new ArrayList<>(entities.size());

        Media media = null;
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            long composedId = message.getId();
            updateComposedVideoMessageAttachmentThumbAndState(composedId, message.getFileAttachmentThumb());
            // The Media is built from the first row only, because one upload serves all recipients
            // of the request.
            if (media == null)
                media = new Media(message);

            WebSocketGlobalPresenter.getInstance().markVideoMessageAsComposed(composedId, message.getConversationIdType(), message.getResolvedConversationId());
            // Each recipient keeps its id type, resolved id and reply target, and -1 is passed as
            // its conversation type.
            recipients.add(new MediaRecipient(message.getConversationIdType(), message.getResolvedConversationId(), (byte) -1, message.getInReplyToId()));
        }

        // When no rows match the request id, no upload starts.
        if (media != null)
            WebSocketGlobalPresenter.getInstance().uploadMediaMessage(requestId, recipients, media);
    }

    public void updateComposedVideoMessage(long requestId) {
        // The handler is ignored, and the transaction method runs on the thread the work was
        // posted to.
        DB.getInstance().executeOnNonUiThread(handler -> updateComposedVideoMessages(requestId));
    }

    @Query("UPDATE Messages SET AttachmentThumb = :composedAttachmentThumbPath, State = -2 WHERE Id = :id AND State = -3")
    public abstract void updateComposedVideoMessageAttachmentThumbAndState(long id, String composedAttachmentThumbPath);

    public MessageNotification getNewMessages(long conversationId, List<Long> messageIds, boolean includeConversation) {
        // Chunk size of 500 for this method only; the local variable hides the 64-row class
        // constant.
        int CACHE_BATCH_SIZE = 500;
        int size = messageIds.size();
        ArrayList<Message> messages = new ArrayList<>(size);
        int i;
        for (i = 0; i < size; i += CACHE_BATCH_SIZE)
            messages.addAll(getNewMessagesFromConversation(conversationId, messageIds.subList(i, Math.min(i + CACHE_BATCH_SIZE, size))));

        // The conversation is read only when includeConversation is set; otherwise the
        // notification carries null.
        return new MessageNotification(includeConversation ? DB.getInstance().conversationsDao().get(conversationId) : null, messages);
    }

    @WorkerThread
    @Transaction
    public void updateUploadedMediaMessages(long requestId, @Nullable String uploadedAttachmentUrl, @Nullable String uploadedAttachmentThumbUrl, int width, int height, int planId) {
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getEntitiesUsingUploadRequestId(requestId);
        // Width, height and plan id are appended as w, h and s only when positive. With width 640,
        // height 0 and plan 2, the URL gains ?w=640&s=2.
        Uri.Builder uriBuilder = Uri.parse(uploadedAttachmentUrl).buildUpon();
        if (width > 0)
            uriBuilder = uriBuilder.appendQueryParameter("w", String.valueOf(width));

        if (height > 0)
            uriBuilder = uriBuilder.appendQueryParameter("h", String.valueOf(height));

        if (planId > 0)
            uriBuilder = uriBuilder.appendQueryParameter("s", String.valueOf(planId));

        String attachmentUrl = uriBuilder.build().toString();
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            long messageId = message.getId();
            // Every row of the upload stores the decorated URL and moves to State -1, and is then
            // sent. The send call receives the URL as uploaded, while the UI update receives the
            // decorated one.
            updateUploadedMediaMessageAttachmentAndAttachmentThumbAndState(messageId, attachmentUrl, uploadedAttachmentThumbUrl);
            WebSocketGlobalPresenter.getInstance().sendMediaMessage(messageId, message.getConversationIdType(), message.getResolvedConversationId(), message.getType().byteValue(), uploadedAttachmentUrl, message.is(MessageType.VIDEO) ? message.getSelectedVideoPlanId() : message.getSelectedMusicPlanId(), message.getText(), message.getInReplyToId());
            WebSocketGlobalPresenter.getInstance().updateUploadedMediaPath(messageId, message.getConversationIdType(), message.getResolvedConversationId(), attachmentUrl, uploadedAttachmentThumbUrl);
        }
    }

    public void updateUploadedMediaMessage(long requestId, @Nullable String uploadedAttachmentUrl, @Nullable String uploadedAttachmentThumbUrl, int width, int height, int planId) {
        DB.getInstance().executeOnNonUiThread(handler -> updateUploadedMediaMessages(requestId, uploadedAttachmentUrl, uploadedAttachmentThumbUrl, width, height, planId));
    }

    @WorkerThread
    @Transaction
    public void retrieveAndNotifyUpdatedUploadingMediaPercentage(long requestId, int percentage) {
        // Progress is reported per row, so every recipient of a shared upload gets the same
        // percentage.
        List<com.drarotor.pasaj.data.messaging.entities.Message> entities = getEntitiesUsingUploadRequestId(requestId);
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entities) {
            long messageId = message.getId();
            WebSocketGlobalPresenter.getInstance().updateMediaUploadProgressPercentage(messageId, message.getConversationIdType(), message.getResolvedConversationId(), percentage);
        }
    }

    public void notifyUpdatedUploadingMediaPercentage(long requestId, int percentage) {
        DB.getInstance().executeOnNonUiThread(handler -> retrieveAndNotifyUpdatedUploadingMediaPercentage(requestId, percentage));
    }

    /**
     * Newest row of a conversation by id, with forward and reply joins. Room returns null when the
     * conversation has no rows.
     */
    @Query("SELECT Messages.*, OthersSeenId >= Messages.Id AS IsSeen," +
            " Users.Name AS User_Name, Users.PictureVersion AS User_PictureVersion, Users.Flags AS User_Flags, Users.NameColor AS User_NameColor," +
            " ForwardedUser.Name AS ForwardedFrom_Name," +
            " ReplyMessage.Id AS RM_Id, ReplyMessage.User_SId AS RM_User_SId, ReplyMessageUser.Name AS RM_User_Name, ReplyMessageUser.PictureVersion AS RM_User_PictureVersion, ReplyMessageUser.Flags AS RM_User_Flags, ReplyMessage.Type AS RM_Type, ReplyMessage.Text AS RM_Text, ReplyMessage.Attachment AS RM_Attachment, ReplyMessage.AttachmentThumb AS RM_AttachmentThumb, ReplyMessage.AttachmentExpiry AS RM_AttachmentExpiry, ReplyMessage.AttachmentRatio AS RM_AttachmentRatio" +
            " FROM Messages LEFT JOIN Users ON Messages.User_SId = Users.SId" +
            " LEFT JOIN Conversations Conversation ON Messages.Conversation_Id = Conversation.Id" +
            " LEFT JOIN Users ForwardedUser ON Messages.ForwardedFrom_SId = ForwardedUser.SId" +
            " LEFT JOIN Messages ReplyMessage ON Messages.InReplyTo_Id = ReplyMessage.Id" +
            " LEFT JOIN Users ReplyMessageUser ON ReplyMessage.User_SId = ReplyMessageUser.SId" +
            " WHERE Messages.Conversation_Id = :conversationId" +
            " ORDER BY Messages.Id DESC LIMIT 1")
    public abstract Message getLastMessage(long conversationId);

    /**
     * Deletes every row of one conversation; loaded-batch records are not changed here.
     */
    @Query("DELETE FROM Messages WHERE Conversation_Id = :conversationId")
    public abstract void removeConversationMessages(long conversationId);

    @WorkerThread
    @Transaction
    public void deleteOldMessages() {
        // Three clock readings split the final log into time spent selecting and time spent
        // deleting.
        long deletionStartMillis = System.currentTimeMillis();
        List<Long> conversationIds = getDeletingMessagesConversationIds();
        int count = conversationIds.size();
        Logger.log(MessagesDao.class, "Found " + count + " conversation with more than " + MIN_DELETION_TRIGGER_THRESHOLD + " messages");
        if (conversationIds.isEmpty())
            return;

        long deletionAtMillis = System.currentTimeMillis();
        int deletionCount = 0;
        for (long conversationId : conversationIds) {
            // For each conversation, its newest 1000 rows survive, and the loaded-batch records
            // are given the new oldest kept id.
            long oldestKeepingMessageId = getOldestKeepingMessageId(conversationId);
            int deletedOldMessages = clearOldMessages(conversationId, oldestKeepingMessageId);

            Logger.log(MessagesDao.class, "Deleting messages before the last " + DELETING_MORE_THAN_COUNT + " for conversation ("
                    + conversationId + ") was " + (deletedOldMessages > 0 ? "successful. (" + deletedOldMessages + " deleted)" : "unsuccessful!"));

            // Runs after every deletion attempt, even when clearOldMessages removed no rows and
            // the log reports it as unsuccessful.
            DB.getInstance().loadedBatchesDao().updateUponOldMessagesDeletion(conversationId, oldestKeepingMessageId);

            deletionCount += deletedOldMessages;
        }

        // Shrink and vacuum the database once the old messages are gone
        DB.getInstance().executeOnDbThread(handler -> {
            // Runs later on the database thread, after this transaction, which SQLite requires for
            // VACUUM. It is skipped when PatoghDB reports that database operations are not
            // allowed.
            if (PatoghDB.areDatabaseOperationsAllowed())
                DB.getInstance().sqliteConfigurationsDao().shrink().vacuum();
        });

        long duration = System.currentTimeMillis() - deletionStartMillis;
        // The first argument is true only when the whole run took 500 ms or more. The message
        // splits the time, so a start at 0, deletion start at 40 and end at 700 logs 700 ms in
        // total, 40 ms selecting and 660 ms deleting.
        Logger.sLogException(duration >= OLD_DATA_REMOVING_REPORT_MIN_MILLIS, com.drarotor.pasaj.logger.Logger.Level.I, MessagesDao.class, "Deleted " + deletionCount + " old messages from " + conversationIds.size() + " conversations in " + (duration) + "ms (selecting: " + (deletionAtMillis - deletionStartMillis) + "ms, deleting: " + (System.currentTimeMillis() - deletionAtMillis) + "ms)");
    }
}

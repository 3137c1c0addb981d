/*
 * Builds websocket requests for message actions (fetch by id, page a list, send, send a score,
 * edit, delete, discard a failed message, forward) and turns server replies or error replies into
 * local database writes plus a lambda that later runs presenter callbacks. Senders encode the
 * recipient as a small JSON object whose single key is picked by recipientType, and the failure
 * handlers decode that same object back from the request. Reply handlers parse JSON with Gson,
 * write messages, users, conversations, loaded batches and unseen counters through the DB daos,
 * and read back any values the callbacks need before returning. The static map filled by get is
 * read and emptied by load, so load expects a request id that get produced. The static media
 * helpers write to the database only while PatoghDB allows database operations.
 */
package com.drarotor.pasaj.messaging.request.model;

import android.util.LongSparseArray;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.PatoghDB;
import com.drarotor.pasaj.data.common.entities.LoadedBatch;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.im.EditedMessage;
import com.drarotor.pasaj.model.im.MessageLoadProperties;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.MessageType;
import com.drarotor.pasaj.model.im.ReplyMessage;
import com.drarotor.pasaj.model.im.SentMessage;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.club.settings.UpdatedClubSettings;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.collections.CollectionsKt;

/**
 * Uses Model's two presenter types: Presenter for normal replies, and NotificationOnlyPresenter
 * for the isError paths of edit and handleDeletion, which only refresh notification state.
 */
@Keep
public class Message extends Model<Message.Presenter, Message.NotificationOnlyPresenter>
{
    /**
     * Action names and JSON keys sent to the server. A key string such as "a" or "i" means
     * different things under different actions, so a key is read in the context of its action, not
     * alone.
     */
    public static class Api
    {
        //get
        static final String GET_MESSAGES = "get";
        /**
         * Key for the id array of a get request; _discardFailedMessage also reads a single id
         * under it.
         */
        static final String GET_MESSAGES_PARAM_ID = "i";

        //get list
        static final String GET_LIST = "getList";
        /**
         * before and after bounds for a list page; getList sends them only when positive.
         */
        static final String MESSAGE_PARAM_BEFORE = "b";
        static final String MESSAGE_PARAM_AFTER = "a";
        /**
         * Key for the list direction byte; loadList reads the same key and treats 0 as a request
         * for messages after a point.
         */
        static final String MESSAGE_PARAM_FROM = "f";


        //send
        static final String SEND = "send";
        /**
         * Separate action used by sendScore, which sends no message type.
         */
        static final String SEND_SCORE = "sendScore";
        static final String MESSAGE_PARAM_TYPE = "t";
        static final String MESSAGE_PARAM_TEXT = "te";
        static final String MESSAGE_PARAM_IN_REPLY_TO_ID = "ri";
        /**
         * Key for the recipient JSON object that every sender adds and every failure handler reads
         * back.
         */
        static final String MESSAGE_PARAM_RECIPIENT = "re";
        static final String MESSAGE_PARAM_ATTACHMENT = "a";
        /**
         * Sent by sendMedia on every call, including when the expiry value is 0.
         */
        static final String MESSAGE_PARAM_ATTACHMENT_EXPIRY = "ae";
        static final String MESSAGE_PARAM_GAME_ID = "g";

        //edit
        static final String EDIT = "edit";


        //delete
        static final String DELETE = "delete";
        static final String MESSAGE_PARAM_ID = "i";
        /**
         * Boolean that tells the server whether deletion applies to all participants.
         */
        static final String MESSAGE_PARAM_FOR_EVERYONE = "fe";

        /**
         * Read back by _discardFailedMessage; when true, the local copy of the failed message is
         * kept.
         */
        static final String FAILED_MESSAGE_PARAM_IS_DELETED = "_isDeleted";
        /**
         * Action name matching the handler method _discardFailedMessage in this class.
         */
        static final String DISCARD_FAILED_MESSAGE = "_discardFailedMessage";


        //forward
        static final String FORWARD = "forward";
        static final String FORWARD_PARAM_MESSAGES = "m";
        static final String FORWARD_PARAM_ANONYMOUS = "a";
        /**
         * Flag for dropping the caption of forwarded messages.
         */
        static final String FORWARD_PARAM_REMOVE_CAPTION = "rc";
    }

    /**
     * Notification categories checked in handleNew: conversation kind 2 maps to club, kind 1 to
     * group, anything else to private.
     */
    public static final int NEW_PRIVATE_MESSAGE_NOTIFICATION_TYPE = 1001;
    public static final int NEW_GROUP_MESSAGE_NOTIFICATION_TYPE = 1002;
    public static final int NEW_CLUB_MESSAGE_NOTIFICATION_TYPE = 1003;

    /**
     * Request id to load properties for get requests; load looks up the entry for its request id
     * and removes it, so each entry serves one reply.
     */
    private static LongSparseArray<MessageLoadProperties> sMessageLoadPropertiesRequestIdMapper = new LongSparseArray<>();

    //Requests
    public static WebSocketRequest get(@NonNull HashSet<Long> ids, long conversationId, long requestedFirst, long requestedLast)
    {
        // Builder.create assigns the request id itself, unlike the other senders that take one;
        // the id set is serialized as a JSON array and the short 4000 timeout is used.
        WebSocketRequest request = WebSocketRequest.Builder.create()
                .setAction(Message.class, Api.GET_MESSAGES)
                .addParameter(Api.GET_MESSAGES_PARAM_ID, new JSONArray(ids))
                .setInitialTimeout(4000)
                .build();
        // Stored after build because the id only exists then; load uses these properties to work
        // out which requested ids never came back.
        sMessageLoadPropertiesRequestIdMapper.put(request.getId(), new MessageLoadProperties(ids, conversationId, requestedFirst, requestedLast));
        return request;
    }
    public static WebSocketRequest getList(long id, long conversationId, byte type, long before, long after)
    {
        // Conversation id always goes under "c" and the direction byte under "f".
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(id).setAction(Message.class, Api.GET_LIST)
                .addParameter("c", conversationId)
                .addParameter(Api.MESSAGE_PARAM_FROM, type);
        // A bound of 0 or less is left out, so the page is open on that side.
        if (before > 0) builder.addParameter(Api.MESSAGE_PARAM_BEFORE, before);
        if (after > 0) builder.addParameter(Api.MESSAGE_PARAM_AFTER, after);
        return builder.setInitialTimeout(4000).build();
    }

    /**
     * Sends a TEXT message; the recipient is encoded by recipientType as 0 to "c", 1 to "usi", 2
     * to "n", which sendFailed decodes again from the request.
     */
    public static WebSocketRequest sendTextMessage(long requestId, byte recipientType, @NonNull Object recipientId, @NonNull String text, long inReplyToId)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND)
                .addParameter(Api.MESSAGE_PARAM_TYPE, MessageType.TEXT.byteValue())
                .addParameter(Api.MESSAGE_PARAM_TEXT, text);
        // A reply link is sent only for a positive id, so 0 means not a reply.
        if (inReplyToId > 0)
            builder.addParameter(Api.MESSAGE_PARAM_IN_REPLY_TO_ID, inReplyToId);
        HashMap<String, Object> recipientParams = new HashMap<>();
        // Any recipientType outside 0 to 2 adds no key, leaving an empty recipient object.
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        // Sends use a 16000 timeout, four times that of get and getList.
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * The caller picks mediaType; attachment, expiry and the nullable caption text are always
     * added, while the reply id is added only when positive.
     */
    public static WebSocketRequest sendMedia(long requestId, byte recipientType, @NonNull Object recipientId, byte mediaType, String attachment, long giftExpiryDate, @Nullable String text, long inReplyToId)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND)
                .addParameter(Api.MESSAGE_PARAM_TYPE, mediaType)
                .addParameter(Api.MESSAGE_PARAM_ATTACHMENT, attachment)
                .addParameter(Api.MESSAGE_PARAM_ATTACHMENT_EXPIRY, giftExpiryDate)
                .addParameter(Api.MESSAGE_PARAM_TEXT, text);
        if (inReplyToId > 0)
            builder.addParameter(Api.MESSAGE_PARAM_IN_REPLY_TO_ID, inReplyToId);
        HashMap<String, Object> recipientParams = new HashMap<>();
        // Same recipient encoding as sendTextMessage.
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * Sticker sends carry only the attachment, with no text key.
     */
    public static WebSocketRequest sendSticker(long requestId, byte recipientType, @NonNull Object recipientId, String attachment, long inReplyToId)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND)
                .addParameter(Api.MESSAGE_PARAM_TYPE, MessageType.STICKER.byteValue())
                .addParameter(Api.MESSAGE_PARAM_ATTACHMENT, attachment);
        if (inReplyToId > 0)
            builder.addParameter(Api.MESSAGE_PARAM_IN_REPLY_TO_ID, inReplyToId);
        HashMap<String, Object> recipientParams = new HashMap<>();
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * The game id is sent as a decimal string in the text field, for example 42 becomes "42".
     */
    public static WebSocketRequest sendGameMessage(long requestId, byte recipientType, @NonNull Object recipientId, int gameId, String attachment, long inReplyToId)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND)
                .addParameter(Api.MESSAGE_PARAM_TYPE, MessageType.GAME.byteValue())
                .addParameter(Api.MESSAGE_PARAM_TEXT, String.valueOf(gameId))
                .addParameter(Api.MESSAGE_PARAM_ATTACHMENT, attachment);
        if (inReplyToId > 0)
            builder.addParameter(Api.MESSAGE_PARAM_IN_REPLY_TO_ID, inReplyToId);
        HashMap<String, Object> recipientParams = new HashMap<>();
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }
    /**
     * Story replies go to a user only, under "usi"; the attachment string is placed under the text
     * key and the story id, as a decimal string, under the attachment key.
     */
    public static WebSocketRequest sendStoryReply(long requestId, int userId, long storyId, String attachment)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND)
                .addParameter(Api.MESSAGE_PARAM_TYPE, MessageType.STORY_REPLY.byteValue())
                .addParameter(Api.MESSAGE_PARAM_TEXT, attachment)
                .addParameter(Api.MESSAGE_PARAM_ATTACHMENT, String.valueOf(storyId));
        HashMap<String, Object> recipientParams = new HashMap<>();
        recipientParams.put("usi", userId);
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * Score submissions use the sendScore action, with the game id under "g" and the score under
     * "s"; sendScoreFailed handles their errors.
     */
    public static WebSocketRequest sendScore(long requestId, byte recipientType, @NonNull Object recipientId, int gameId, long score)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Message.class, Api.SEND_SCORE)
                .addParameter(Api.MESSAGE_PARAM_GAME_ID, gameId)
                .addParameter("s", score);
        HashMap<String, Object> recipientParams = new HashMap<>();
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }

    /**
     * The message id goes under MESSAGE_PARAM_ID and the new text under MESSAGE_PARAM_TEXT, with
     * the same 16000 timeout as the senders.
     */
    public static WebSocketRequest edit(long id, @NonNull String text)
    {
        return n1_2.buildWithParameter(n1_2.actionBuilderWithParameter(Message.class, Api.EDIT, Api.MESSAGE_PARAM_ID, id), Api.MESSAGE_PARAM_TEXT, text, 16000);
    }

    /**
     * Keys "c" and "i" are the ones handleDeletion reads from the reply and deleteFailed reads
     * back from the request.
     */
    public static WebSocketRequest delete(long conversationId, List<Long> ids, boolean deleteForEveryone)
    {
        return n1_2.actionBuilderWithParameter(Message.class, Api.DELETE, "c", conversationId)
                .addParameter(Api.MESSAGE_PARAM_ID, new JSONArray(ids))
                .addParameter(Api.MESSAGE_PARAM_FOR_EVERYONE, deleteForEveryone)
                .setInitialTimeout(16000)
                .build();
    }

    /**
     * Built with no request id and no timeout; _discardFailedMessage reads the id, the deleted
     * flag and the recipient back under the same keys used here.
     */
    public static WebSocketRequest discardFailedMessage(long id, byte recipientType, @NonNull Object recipientId, boolean isClubDeleted)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.withNoId()
                .setAction(Message.class, Api.DISCARD_FAILED_MESSAGE)
                .addParameter(Api.GET_MESSAGES_PARAM_ID, id)
                .addParameter(Api.FAILED_MESSAGE_PARAM_IS_DELETED, isClubDeleted);
        HashMap<String, Object> recipientParams = new HashMap<>();
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.build();
    }

    /**
     * The target conversation id is used as the request id; forwardFailed later combines that
     * request id with each source id to find the local copies it marks as failed.
     */
    public static WebSocketRequest forward(long forwardToConversationId, byte recipientType, @NonNull Object recipientId, List<Long> ids, boolean isAnonymous, boolean removeCaption, long replyToId, HashSet<Long> sentIds)
    {
        WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(forwardToConversationId).setAction(Message.class, Api.FORWARD)
                .addParameter(Api.FORWARD_PARAM_MESSAGES, new JSONArray(ids))
                .addParameter(Api.FORWARD_PARAM_ANONYMOUS, isAnonymous)
                .addParameter(Api.FORWARD_PARAM_REMOVE_CAPTION, removeCaption);
        // A reply link is sent only for a positive id.
        if (replyToId > 0) builder.addParameter(Api.MESSAGE_PARAM_IN_REPLY_TO_ID, replyToId);
        HashMap<String, Object> recipientParams = new HashMap<>();
        switch (recipientType)
        {
            case 0:
                recipientParams.put("c", recipientId);
                break;
            case 1:
                recipientParams.put("usi", recipientId);
                break;
            case 2:
                recipientParams.put("n", recipientId);
                break;
        }
        builder.addParameter(Api.MESSAGE_PARAM_RECIPIENT, new JSONObject(recipientParams));
        return builder.setInitialTimeout(16000).build();
    }

    //Responses
    public Caller<Presenter> load(final long requestId, JSONObject response, long action, boolean isError)
    {
        // The error handler for this request is dropped before any parsing.
        removeErrorHandler(requestId);
        final long conversationId = response.optLong("c");
        Gson gson = n1_2.createGson();
        final List<com.drarotor.pasaj.data.messaging.entities.Message> entityMessages = gson.fromJson(response.optJSONArray("m").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Message.class).getType());
        ArrayList<User> users = gson.fromJson(response.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());

        // Sorted by the entity's own ordering, so the id list and the insert follow that order.
        Collections.sort(entityMessages);

        final ArrayList<Long> ids = new ArrayList<>();
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entityMessages)
        {
            // The reply carries the conversation id once at the top level, so it is copied onto
            // every message before insert.
            message.setConversationId(conversationId);
            ids.add(message.getId());
        }
        DB.getInstance().messagesDao().insertAll(entityMessages);
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);
        final HashSet<Long> notLoaded;
        long conversation = conversationId;

        // Present only when get built this request; otherwise every id is treated as loaded.
        MessageLoadProperties messageLoadProperties = sMessageLoadPropertiesRequestIdMapper.get(requestId, null);
        if (messageLoadProperties != null)
        {
            // Requested minus returned: a request for {5, 6, 7} answered with 5 and 7 leaves
            // notLoaded = {6}.
            notLoaded = messageLoadProperties.getRequestedMessageIds();
            notLoaded.removeAll(ids);
            // Uses the request properties so the dao can update replies that point at requested
            // messages.
            DB.getInstance().messagesDao().updateDeletedReplies(messageLoadProperties);
            // optLong gives 0 when "c" is absent, and then the conversation stored at request time
            // is used instead.
            conversation = conversationId == 0 ? messageLoadProperties.getConversationId() : conversationId;
            // Removed so the entry serves this one reply only.
            sMessageLoadPropertiesRequestIdMapper.remove(requestId);
        }
        else
            notLoaded = new HashSet<>();
        // Read back through the dao as model messages rather than the parsed entities, then
        // indexed by id for the presenter.
        final List<com.drarotor.pasaj.model.im.Message> messages = DB.getInstance().messagesDao().get(ids);
        final LongSparseArray<com.drarotor.pasaj.model.im.Message> loadedMessages = new LongSparseArray<>(messages.size());
        for (com.drarotor.pasaj.model.im.Message message : messages)
            loadedMessages.put(message.getId(), message);

        final long finalConversation = conversation;
        return presenter -> presenter.loadMessages(finalConversation, loadedMessages, notLoaded);
    }

    /**
     * Handles a send reply: sorts the returned sent records, lets the dao update the local
     * messages created under this request id, and gives each record the list position of its
     * conversation.
     */
    public Caller<Presenter> markAsSent(final long requestId, JSONObject response, long action, boolean isError)
    {
        List<SentMessage> messages = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(response.optJSONArray("m").toString(), TypeToken.getParameterized(List.class, SentMessage.class).getType());
        Collections.sort(messages);
        List<com.drarotor.pasaj.model.im.Message> sentStoryMessages = DB.getInstance().messagesDao().updateSentMessages(requestId, messages);

        Iterator<com.drarotor.pasaj.model.im.Message> iterator = sentStoryMessages.iterator();
        for (SentMessage message : messages)
        {
            // The position comes from the conversations dao at handling time, so the callback sees
            // the order as it was after the update.
            message.setConversationIndex(DB.getInstance().conversationsDao().getConversationIndexInList(message.getConversationId()));
            if (iterator.hasNext())
            {
                com.drarotor.pasaj.model.im.Message sentStoryMessage = iterator.next();
                if (sentStoryMessage.is(MessageType.STORY_REPLY))
                {

                }
            }
        }

        return presenter -> presenter.markMessageAsSent(requestId, messages);
    }

    /**
     * Parameters run in a different order than in load: action comes first, and it is action that
     * reaches onNewInboundMessages as its request id, while requestId is passed to the dao counter
     * updates.
     */
    public Caller<Presenter> handleNew(long action, JSONObject response, long requestId, boolean isError)
    {
        // Reply parts: conversation "c", messages "m", users "u" and an optional group "g".
        final com.drarotor.pasaj.data.messaging.entities.Conversation newConversation = n1_2.removeErrorHandlerAndCreateGson(action).fromJson(response.optJSONObject("c").toString(), com.drarotor.pasaj.data.messaging.entities.Conversation.class);
        final List<com.drarotor.pasaj.data.messaging.entities.Message> entityMessages = n1_2.createGson().fromJson(response.optJSONArray("m").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Message.class).getType());
        ArrayList<User> users = n1_2.createGson().fromJson(response.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());
        JSONObject groupJson = response.optJSONObject("g");
        Group newGroup = groupJson != null ? n1_2.createGson().fromJson(groupJson.toString(), Group.class) : null;

        final ArrayList<Long> ids = new ArrayList<>();
        final ArrayList<Long> inbound = new ArrayList<>();
        int inboundMessages = 0;
        // Every message gets the conversation id; messages that isOwn(true) rejects count as
        // inbound, and only those raise unseen counts and notifications.
        for (com.drarotor.pasaj.data.messaging.entities.Message message : entityMessages)
        {
            message.setConversationId(newConversation.getId());
            ids.add(message.getId());
            if (!message.isOwn(true))
            {
                inbound.add(message.getId());
                inboundMessages++;
            }
        }

        // The list is not re-sorted here, so these rely on the server's order; an empty "m" array
        // makes get(0) throw IndexOutOfBoundsException.
        final com.drarotor.pasaj.data.messaging.entities.Message lastReceivedMessage = entityMessages.get(0);
        final com.drarotor.pasaj.data.messaging.entities.Message lastReceivedInboundMessage = (com.drarotor.pasaj.data.messaging.entities.Message) CollectionsKt.last(entityMessages);
        // The conversation's last id and date come from the final element of the list, not from
        // the first.
        newConversation.setLastMessageId(lastReceivedInboundMessage.getId());
        newConversation.setLastMessageDate(lastReceivedInboundMessage.getDate());


        // Checked before messages are inserted, so it reflects the stored state prior to this
        // reply.
        final boolean conversationExisted = DB.getInstance().conversationsDao().getEntity(newConversation.getId()) != null;
        int updatedCount = 0;
        // An existing conversation has its last message and unseen count advanced by the inbound
        // count; the dao returns the resulting count for the callback.
        if (conversationExisted)
            updatedCount = DB.getInstance().conversationsDao().setLastMessageIdDateAndUpdateUnseenCount(newConversation, inboundMessages, requestId);
        else if (DB.getInstance().messagesDao().getLastMessage(newConversation.getId()) == null)
            WebSocketGlobalPresenter.getInstance().getConversationSummary(newConversation.getId());

        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);
        if (newGroup != null)
            DB.getInstance().groupsDao().setTitleAndPicture(newConversation.getId(), newGroup.getTitle(), newGroup.getPictureVersion());
        DB.getInstance().messagesDao().insertAll(entityMessages);
        // Records the range from the first element's id up to 922337203685477580L as loaded, the
        // same upper bound that handleDeletion and loadList use.
        DB.getInstance().loadedBatchesDao().updateConversationMessagesLoadedBatches(newConversation.getId(), lastReceivedMessage.getId(), 922337203685477580L);

        // Inbound messages raise either the muted or the notifying global counter, depending on
        // the conversation's mute flag.
        final int unseenCount = newConversation.isMuted() ? DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(inboundMessages, requestId) : DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(inboundMessages, requestId);

        final MessageNotification messageNotification = DB.getInstance().messagesDao().getNewMessages(newConversation.getId(), ids, conversationExisted);

        boolean updateConversationLast = false;
        // A new conversation is attached from the parsed entity; an existing one keeps its stored
        // object but takes the fresh mute flag.
        if (!conversationExisted)
            messageNotification.setLinkedConversation(new com.drarotor.pasaj.model.im.Conversation(newConversation));
        else
        {
            messageNotification.getLinkedConversation().setIsMuted(newConversation.isMuted());
            final long lastMessageId = messageNotification.getLinkedConversation().getLastMessageId();
            // The stored last message is replaced when its id is not above the final received id,
            // or when it is above 1000000000000L; for example, stored 40 with received 42 is
            // replaced, while stored 50 with received 42 is kept.
            if (lastMessageId <= lastReceivedInboundMessage.getId() || lastMessageId > 1000000000000L)
            {
                updateConversationLast = true;
                messageNotification.getLinkedConversation().setLastMessage(messageNotification.getMessage(0));
            }
        }

        SharedPreference.NotificationSettings notificationSettings = SharedPreference.NotificationSettings.getInstance();
        // Settings are looked up per category: club for kind 2, group for kind 1, private
        // otherwise.
        boolean enabledConversationNotification = notificationSettings.areNotificationsEnabledFor(messageNotification.getLinkedConversation().is((byte) 2) ? Message.NEW_CLUB_MESSAGE_NOTIFICATION_TYPE : messageNotification.getLinkedConversation().is((byte) 1) ? Message.NEW_GROUP_MESSAGE_NOTIFICATION_TYPE : Message.NEW_PRIVATE_MESSAGE_NOTIFICATION_TYPE);
        MessageNotification messageNotification1 = null;
        // Notification rows are written only when the category is enabled and the conversation is
        // neither muted nor unsupported.
        if (enabledConversationNotification && !messageNotification.getLinkedConversation().isMuted() && messageNotification.getLinkedConversation().isSupported())
        {
            DB.getInstance().messageNotificationsDao().insert(newConversation.getId(), inbound);
            // When isError is set, NotificationCenter is initialised before the latest
            // notification messages are read.
            if (isError)
                NotificationCenter.init(false);
            messageNotification1 = DB.getInstance().messageNotificationsDao().getLatestMessages(messageNotification.getLinkedConversation());
        }

        // Effectively final copies so the returned lambda can capture them.
        final int updatedCount1 = updatedCount;
        final boolean conversationExisted1 = conversationExisted;
        final boolean updateConversationLast1 = updateConversationLast;
        final MessageNotification messageNotification2 = messageNotification1;
        // Index and unseen totals are read after all writes, so the callback gets the state after
        // this reply.
        final int conversationIndex = DB.getInstance().conversationsDao().getConversationIndexInList(newConversation.getId());
        final UnseenCounts unseenCounts = DB.getInstance().keyValuesDao().getUnseenCounts();
        return presenter -> {
            // The last-message flag is true only when the conversation existed and the check above
            // chose to replace its last message.
            presenter.onNewInboundMessages(action, messageNotification, updatedCount1, unseenCount, conversationExisted1 && updateConversationLast1, conversationIndex, unseenCounts);
            if (messageNotification2 != null)
                presenter.onNewInboundMessages(messageNotification2);
        };
    }

    /**
     * The request id doubles as the local message id here, so the one message created by that send
     * is marked failed before the error is decoded.
     */
    public Caller<Presenter> sendFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        markMessageAsFailedInDatabase(Collections.singleton(requestId));

        final Object message = getErrorMessage(errorMessage);
        int recipientType;
        final JSONObject recipientJson = request.optJSONObject(Api.MESSAGE_PARAM_RECIPIENT);
        // Reverses the sender's recipient encoding: "c" gives 0, "usi" gives 1, and anything else
        // gives 2.
        if (recipientJson.has("c"))
            recipientType = 0;
        else if (recipientJson.has("usi"))
            recipientType = 1;
        else
            recipientType = 2;

        // The boxed type follows the recipient type: Long for 0, Integer for 1, String for 2. The
        // (long) casts in the lambda are reached only when chatSuspensionEnd1 is positive, which
        // only the type 0 branch can set.
        final Object recipientId = recipientType == 0 ? recipientJson.optLong("c") : recipientType == 1 ? recipientJson.optInt("usi") : recipientJson.optString("n");

        long chatSuspensionEnd = 0;
        int errorCode = errorMessage.optInt("errorCode");
        // Status 400 carries a named error; only ChatSuspended and JsonParseError get extra
        // handling.
        if (errorCode == 400)
        {
            String error = errorMessage.optString("error");
            if ("ChatSuspended".equals(error))
            {
                // The suspension end is parsed with Integer.parseInt, which throws
                // NumberFormatException if "property" is not a whole number.
                int suspensionEnd = Integer.parseInt(errorMessage.optString("property"));
                // Suspension is stored only for conversation recipients, as club settings.
                if (recipientType == 0)
                {
                    UpdatedClubSettings settings = new UpdatedClubSettings((long)recipientId, suspensionEnd);
                    DB.getInstance().groupsDao().update(settings);
                    chatSuspensionEnd = settings.getChatSuspensionEnd();
                }
            }
            else if ("JsonParseError".equals(error))
            {
                final ReplyMessage statusMessage = DB.getInstance().messagesDao().getCreatedMessage(requestId);
                if (statusMessage != null)
                {
                    final String text = statusMessage.getText();
                    if (text != null)
                    {
                        // The text is logged as its UTF-8 bytes: Arrays.toString gives "[104,
                        // 105]" for "hi", and the replace removes the commas and brackets to leave
                        // "104 105".
                        String bytes = Arrays.toString(text.getBytes(Charset.forName("UTF-8")));
                        bytes = bytes.replaceAll("\\,|\\[|\\]", "");
                        Logger.sLogException(true, Message.class, "Invalid json sent over WS, Byte array: " + bytes);
                    }
                }
            }
        }

        final int recipientType1 = recipientType;
        final long chatSuspensionEnd1 = chatSuspensionEnd;
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.markMessageAsFailed(requestId, (byte)recipientType1, recipientId);
            if (chatSuspensionEnd1 > 0)
                presenter.showChatIsSuspended((long)recipientId, chatSuspensionEnd1);
        };
    }
    /**
     * Does nothing unless PatoghDB allows database operations. Failed messages with no
     * conversation id are removed first, so only the rest are then marked failed.
     */
    private static void markMessageAsFailedInDatabase(Set<Long> messageIds)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
        {
            DB.getInstance().messagesDao().removeFailedMessagesWithNoConversationId(messageIds);
            DB.getInstance().messagesDao().markAsFailed(messageIds);
        }
    }
    /**
     * Decodes the recipient and handles ChatSuspended like sendFailed, but leaves the database
     * messages alone and makes no markMessageAsFailed call.
     */
    public Caller<Presenter> sendScoreFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);
        int recipientType;
        final JSONObject recipientJson = request.optJSONObject(Api.MESSAGE_PARAM_RECIPIENT);
        if (recipientJson.has("c"))
            recipientType = 0;
        else if (recipientJson.has("usi"))
            recipientType = 1;
        else
            recipientType = 2;

        final Object recipientId = recipientType == 0 ? recipientJson.optLong("c") : recipientType == 1 ? recipientJson.optInt("usi") : recipientJson.optString("n");

        long chatSuspensionEnd = 0;
        int errorCode = errorMessage.optInt("errorCode");
        String error = errorMessage.optString("error");
        if (errorCode == 400 && "ChatSuspended".equals(error))
        {
            int suspensionEnd = Integer.parseInt(errorMessage.optString("property"));
            if (recipientType == 0)
            {
                UpdatedClubSettings settings = new UpdatedClubSettings((long)recipientId, suspensionEnd);
                DB.getInstance().groupsDao().update(settings);
                chatSuspensionEnd = settings.getChatSuspensionEnd();
            }
        }

        final long chatSuspensionEnd1 = chatSuspensionEnd;
        return presenter -> {
            presenter.showErrorMessage(message);
            if (chatSuspensionEnd1 > 0)
                presenter.showChatIsSuspended((long)recipientId, chatSuspensionEnd1);
        };
    }

    /**
     * Applies an edit reply: each edited text is indexed by id and written to the database only
     * when isError is false.
     */
    public Caller<? extends Presenter> edit(final long requestId, JSONObject response, long action, boolean isError)
    {
        removeErrorHandler(requestId);
        final long conversationId = response.optLong("c");
        ArrayList<EditedMessage> editedMessagesList = n1_2.createGson().fromJson(response.optJSONArray("e").toString(), TypeToken.getParameterized(ArrayList.class, EditedMessage.class).getType());
        LongSparseArray<EditedMessage> editedMessages = new LongSparseArray<>(editedMessagesList.size());
        for (EditedMessage editedMessage : editedMessagesList)
        {
            editedMessages.put(editedMessage.getId(), editedMessage);
            if (!isError) DB.getInstance().messagesDao().edit(editedMessage.getId(), editedMessage.getText());
        }

        // On the isError path NotificationCenter is initialised and the callback is typed for
        // NotificationOnlyPresenter; the wildcard return type lets both casts fit.
        if (isError)
        {
            NotificationCenter.init(false);
            return (Caller<NotificationOnlyPresenter>) presenter -> presenter.editMessages(requestId, conversationId, editedMessages);
        }
        else
            return (Caller<Presenter>) presenter -> presenter.editMessages(requestId, conversationId, editedMessages);
    }

    /**
     * Applies a deletion reply: clears notification rows for the ids, then either only refreshes
     * notifications (isError) or removes the messages, fixes unseen counts and repairs the
     * conversation's last message.
     */
    public Caller<? extends Presenter> handleDeletion(final long requestId, JSONObject response, long action, boolean isError)
    {
        removeErrorHandler(requestId);

        final long conversationId = response.optLong("c");
        final HashSet<Long> messages = n1_2.createGson().fromJson(response.optJSONArray("i").toString(), TypeToken.getParameterized(HashSet.class, Long.class).getType());
        final boolean isMuted = response.optBoolean("im");
        final int unseenCount = response.optInt("uc");

        // Done before the isError branch, so notification rows for the ids go on both paths.
        DB.getInstance().messageNotificationsDao().remove(messages);
        final com.drarotor.pasaj.model.im.Conversation linkedConversation = DB.getInstance().conversationsDao().get(conversationId);
        MessageNotification messageNotification = null;
        if (linkedConversation != null)
        {
            // Initialised only when the conversation is known locally, just before the latest
            // notification messages are read.
            if (isError)
                NotificationCenter.init(false);

            messageNotification = DB.getInstance().messageNotificationsDao().getLatestMessages(linkedConversation);
        }

        // This path returns early, so messages, unseen counts and last message stay untouched.
        if (isError)
        {
            final MessageNotification messageNotificationFinal = messageNotification;
            return (Caller<NotificationOnlyPresenter>) presenter -> {
                if (messageNotificationFinal != null)
                    presenter.deleteMessagesSuccessful(conversationId, messageNotificationFinal);
            };
        }

        DB.getInstance().messagesDao().remove(messages);
        // "uc" is applied as a negative delta: a reply with uc = 3 lowers the conversation's count
        // by 3.
        int updatedCount = DB.getInstance().conversationsDao().updateUnseenCount(conversationId, -unseenCount, action);

        com.drarotor.pasaj.model.im.Message lastMessage = null;
        // Repair is needed only when the conversation's current last message is among the deleted
        // ids.
        if (linkedConversation != null && messages.contains(linkedConversation.getLastMessageId()))
        {
            // Finds the loaded range for key "CM:" plus the conversation id that reaches the
            // 922337203685477580L upper bound, as recorded by handleNew and loadList.
            final LoadedBatch loadedBatch = DB.getInstance().loadedBatchesDao().getLoadedBatchFromLast("CM:" + conversationId, 922337203685477580L);
            // With no such range, or one starting at or above the deleted last id, no older
            // message is known locally: last id and date become the negated current time and the
            // server is asked for the last message.
            if (loadedBatch == null || loadedBatch.getFirst() >= linkedConversation.getLastMessageId())
            {
                long sentinel = -System.currentTimeMillis();
                DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, sentinel, sentinel);
                WebSocketGlobalPresenter.getInstance().getLastMessage(conversationId);
            }
            else
            {
                // Otherwise the newest stored message is used. If none is stored and the range
                // does not start at 0, the server is asked as above; if none is stored and the
                // range starts at 0, the conversation's last message is left as it is.
                lastMessage = DB.getInstance().messagesDao().getLastMessage(conversationId);
                if (lastMessage == null && loadedBatch.getFirst() != 0)
                {
                    long sentinel = -System.currentTimeMillis();
                    DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, sentinel, sentinel);
                    WebSocketGlobalPresenter.getInstance().getLastMessage(conversationId);
                }
                else if (lastMessage != null)
                    DB.getInstance().conversationsDao().setLastMessageIdDate(conversationId, lastMessage.getId(), lastMessage.getDate());
            }
        }

        // The global muted or notifying counter is lowered by the same "uc" value, chosen by "im".
        final int newUnseenCount = isMuted ? DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(-unseenCount, action) : DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(-unseenCount, action);

        // Read after every write, so the callback sees the final order and totals.
        final int conversationIndex = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);
        final UnseenCounts unseenCounts = DB.getInstance().keyValuesDao().getUnseenCounts();
        com.drarotor.pasaj.model.im.Message finalLastMessage = lastMessage;
        final MessageNotification notification = messageNotification;
        return (Caller<Presenter>) presenter -> {
            presenter.deleteMessagesSuccessful(conversationId, messages, isMuted, updatedCount, newUnseenCount, finalLastMessage, conversationIndex, unseenCounts);
            if (notification != null)
                presenter.deleteMessagesSuccessful(conversationId, notification);
        };
    }

    /**
     * Reads the conversation and message ids back from the failed request so the presenter can
     * bring those messages back.
     */
    public Caller<Presenter> deleteFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);
        final long conversationId = request.optLong("c");
        JSONArray messageIdsJson = request.optJSONArray("i");
        final ArrayList<Long> messageIds = new ArrayList<>(messageIdsJson.length());
        for (int i = 0; i < messageIdsJson.length(); i++)
            messageIds.add(messageIdsJson.optLong(i));

        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.deleteMessageFailed(conversationId, messageIds);
        };
    }

    /**
     * Handles a list page: stores messages and users and records which id range is now loaded for
     * the conversation.
     */
    public Caller<Presenter> loadList(final long requestId, JSONObject response, long action, boolean isError)
    {
        removeErrorHandler(requestId);
        final long conversationId = response.optLong("c");
        // A missing "b" defaults to 922337203685477580L.
        long before = response.optLong("b", 922337203685477580L);
        final long after = response.optLong("a", 0);
        final byte from = (byte)response.optInt("f", 0);
        // Any before of 9000000000000L or more is replaced by 922337203685477580L, so
        // 9500000000000 and 922337203685477580 give the same bound while 120 stays 120.
        final long finalBefore = before >= 9000000000000L ? 922337203685477580L : before;

        Gson gson = n1_2.createGson();
        final List<com.drarotor.pasaj.data.messaging.entities.Message> messages = gson.fromJson(response.optJSONArray("m").toString(), TypeToken.getParameterized(List.class, com.drarotor.pasaj.data.messaging.entities.Message.class).getType());
        ArrayList<User> users = gson.fromJson(response.optJSONArray("u").toString(), TypeToken.getParameterized(ArrayList.class, User.class).getType());

        Collections.sort(messages);

        final ArrayList<Long> ids = new ArrayList<>();
        for (com.drarotor.pasaj.data.messaging.entities.Message message : messages)
        {
            message.setConversationId(conversationId);
            ids.add(message.getId());
        }

        // Direction 0, the default, is an after request.
        final boolean isAfterRequest = from == 0;
        // Range bounds come from the messages when there are any, otherwise from the request
        // bounds. With after 100 and before 120, an empty page records 101 to 119. With a
        // non-empty page sorted as 119, 110, 101, direction 0 records 101 to 119 (the last
        // element, then before minus 1), while another direction records 101 to 119 from after
        // plus 1 and the first element.
        final long loadedBatchFirstId = isAfterRequest && !messages.isEmpty() ? ((com.drarotor.pasaj.data.messaging.entities.Message) CollectionsKt.last(messages)).getId() : after + 1;
        final long loadedBatchLastId = !isAfterRequest && !messages.isEmpty() ? messages.get(0).getId() : finalBefore - 1;
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(users);
        DB.getInstance().messagesDao().insertAll(messages);
        // Written after the inserts, so the range is recorded only once the messages it covers are
        // stored.
        DB.getInstance().loadedBatchesDao().updateConversationMessagesLoadedBatches(conversationId, loadedBatchFirstId, loadedBatchLastId);

        return presenter -> presenter.onMessagesListLoaded(requestId, conversationId, from, finalBefore, after);
    }
    /**
     * Only surfaces the error; no local state changes.
     */
    public Caller<Presenter> getListFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);
        return presenter -> presenter.showErrorMessage(message);
    }

    /**
     * Only surfaces the error; no local state changes.
     */
    public Caller<Presenter> getFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);
        return presenter -> presenter.showErrorMessage(message);
    }

    /**
     * Marks the local forwarded copies as failed; their ids are derived from this request id,
     * which is the target conversation id given to forward, together with each source id.
     */
    public Caller<Presenter> forwardFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);

        int recipientType;
        final JSONObject recipientJson = request.optJSONObject(Api.MESSAGE_PARAM_RECIPIENT);
        if (recipientJson.has("c"))
            recipientType = 0;
        else if (recipientJson.has("usi"))
            recipientType = 1;
        else
            recipientType = 2;

        // Same recipient decoding as sendFailed, giving a Long, Integer or String.
        final Object recipientId = recipientType == 0 ? recipientJson.optLong("c") : recipientType == 1 ? recipientJson.optInt("usi") : recipientJson.optString("n");

        final JSONArray idsJson = request.optJSONArray(Api.FORWARD_PARAM_MESSAGES);
        final HashSet<Long> messageIds = new HashSet<>();
        for (int i = 0; i < idsJson.length(); i++)
            messageIds.add(com.drarotor.pasaj.model.im.Message.getForwardedMessageSendingId(requestId, idsJson.optLong(i)));

        // Done before the suspension check, so the copies are marked failed whatever the error
        // was.
        markMessageAsFailedInDatabase(messageIds);

        long chatSuspensionEnd = 0;
        int errorCode = errorMessage.optInt("errorCode");
        String error = errorMessage.optString("error");
        // Suspension is stored only for conversation recipients.
        if (errorCode == 400 && "ChatSuspended".equals(error))
        {
            int suspensionEnd = Integer.parseInt(errorMessage.optString("property"));
            if (recipientType == 0)
            {
                UpdatedClubSettings settings = new UpdatedClubSettings((long) recipientId, suspensionEnd);
                DB.getInstance().groupsDao().update(settings);
                chatSuspensionEnd = settings.getChatSuspensionEnd();
            }
        }

        final int recipientType1 = recipientType;
        final long chatSuspensionEnd1 = chatSuspensionEnd;
        return presenter1 -> {
            presenter1.showErrorMessage(message);
            presenter1.markMessageAsFailed(messageIds, (byte)recipientType1, recipientId);
            if (chatSuspensionEnd1 > 0)
                presenter1.showChatIsSuspended((long)recipientId, chatSuspensionEnd1);
        };
    }

    /**
     * Returns null when database operations are not allowed, so the caller receives no callback at
     * all.
     */
    public Caller<Presenter> _discardFailedMessage(long requestId, JSONObject response, long action, boolean isDeleted)
    {
        if (!PatoghDB.areDatabaseOperationsAllowed()) return null;

        final long messageId = response.optLong(Api.GET_MESSAGES_PARAM_ID);
        int recipientType;
        // Recipient decoding mirrors the encoding done by discardFailedMessage.
        final JSONObject recipientJson = response.optJSONObject(Api.MESSAGE_PARAM_RECIPIENT);
        if (recipientJson.has("c"))
            recipientType = 0;
        else if (recipientJson.has("usi"))
            recipientType = 1;
        else
            recipientType = 2;

        final Object recipientId = recipientType == 0 ? recipientJson.optLong("c") : recipientType == 1 ? recipientJson.optInt("usi") : recipientJson.optString("n");

        final boolean isClubDeleted = response.optBoolean(Api.FAILED_MESSAGE_PARAM_IS_DELETED);
        // When the deleted flag is true, the stored message is not removed.
        if (!isClubDeleted)
            DB.getInstance().messagesDao().remove(Collections.singleton(messageId));

        com.drarotor.pasaj.model.im.Message lastMessage = null;
        int conversationIndex = 0;
        // Last-message repair and list position apply only to conversation recipients; other
        // recipients pass a null last message and index 0.
        if (recipientType == 0)
        {
            final com.drarotor.pasaj.model.im.Conversation conversation = DB.getInstance().conversationsDao().get((long)recipientId);
            if (conversation != null)
            {
                // Same repair as in handleDeletion, run when the discarded message is the
                // conversation's last one.
                if (messageId == conversation.getLastMessageId())
                {
                    final LoadedBatch loadedBatch = DB.getInstance().loadedBatchesDao().getLoadedBatchFromLast("CM:" + recipientId, 922337203685477580L);
                    if (loadedBatch == null || loadedBatch.getFirst() >= conversation.getLastMessageId())
                    {
                        long sentinel = -System.currentTimeMillis();
                        DB.getInstance().conversationsDao().setLastMessageIdDate((long)recipientId, sentinel, sentinel);
                        WebSocketGlobalPresenter.getInstance().getLastMessage((long)recipientId);
                    }
                    else
                    {
                        lastMessage = DB.getInstance().messagesDao().getLastMessage((long)recipientId);
                        if (lastMessage == null && loadedBatch.getFirst() != 0)
                        {
                            long sentinel = -System.currentTimeMillis();
                            DB.getInstance().conversationsDao().setLastMessageIdDate((long)recipientId, sentinel, sentinel);
                            WebSocketGlobalPresenter.getInstance().getLastMessage((long)recipientId);
                        }
                        else if (lastMessage != null)
                            DB.getInstance().conversationsDao().setLastMessageIdDate((long)recipientId, lastMessage.getId(), lastMessage.getDate());
                    }
                }
                // Computed after any repair; remains 0 when the conversation is not stored.
                conversationIndex = DB.getInstance().conversationsDao().getConversationIndexInList((long)recipientId);
            }
        }

        final com.drarotor.pasaj.model.im.Message lastMessage1 = lastMessage;
        final int recipientType1 = recipientType;
        final int conversationIndex1 = conversationIndex;
        return presenter -> {
            // Both callbacks get the same arguments, so the presenter can drop the message whether
            // it was shown as failed or as still sending.
            presenter.discardFailedMessage((byte)recipientType1, recipientId, messageId, lastMessage1, conversationIndex1);
            presenter.discardSendingMessage((byte)recipientType1, recipientId, messageId, lastMessage1, conversationIndex1);
        };
    }

    /**
     * The presenter receives the request id of the failed edit.
     */
    public Caller<Presenter> editFailed(final long requestId, JSONObject request, JSONObject errorMessage)
    {
        final Object message = getErrorMessage(errorMessage);
        return presenter -> {
            presenter.showErrorMessage(message);
            presenter.onMessageEditFailed(requestId);
        };
    }

    /**
     * Each helper below writes only while PatoghDB allows database operations and is otherwise a
     * no-op.
     */
    public static void applyCanceledMediaUpload(long messageId)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().cancelMediaMessage(messageId);
    }

    /**
     * Makes the same dao call as applyFailedVideoCompose.
     */
    public static void applyFailedMediaUpload(long messageId)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().markAndNotifyAsFailed(messageId);
    }

    public static void applyFailedVideoCompose(long messageId)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().markAndNotifyAsFailed(messageId);
    }

    public static void cancelSendingMedia(long messageId, byte recipientType, Object recipientId)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().cancelMediaMessageForSpecificConversation(messageId, recipientType, recipientId);
    }

    public static void notifyUpdatedUploadingMediaPercentage(long messageId, int percentage)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().notifyUpdatedUploadingMediaPercentage(messageId, percentage);
    }

    /**
     * This one-argument overload writes to the database; the three-argument overload only builds a
     * presenter callback.
     */
    public static void updateComposedVideoMessage(long messageId)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().updateComposedVideoMessage(messageId);
    }

    public static void updateUploadedMediaMessage(long messageId, @Nullable String media, @Nullable String thumbnail, int width, int height, int duration)
    {
        if (PatoghDB.areDatabaseOperationsAllowed())
            DB.getInstance().messagesDao().updateUploadedMediaMessage(messageId, media, thumbnail, width, height, duration);
    }

    /**
     * The factories from here on do no database work and just capture their arguments for a
     * presenter call.
     */
    public static Caller<Presenter> notifyFailedMessage(long messageId, byte recipientType, @NonNull Object recipientId)
    {
        return presenter -> presenter.markMessageAsFailed(messageId, recipientType, recipientId);
    }

    public static Caller<Presenter> updateComposedVideoMessage(long messageId, byte recipientType, @NonNull Object recipientId)
    {
        return presenter -> presenter.updateComposedVideoMessage(messageId, recipientType, recipientId);
    }

    public static Caller<Presenter> updateMediaUploadProgressPercentage(long messageId, byte recipientType, @NonNull Object recipientId, int percentage)
    {
        return presenter -> presenter.onMediaUploadProgressChanged(messageId, recipientType, recipientId, percentage);
    }

    public static Caller<Presenter> updateUploadedMediaPath(long id, byte recipientType, @NonNull Object recipientId, @Nullable String media, @Nullable String thumbnail)
    {
        return presenter -> presenter.onUploadedMediaPathUpdated(id, recipientType, recipientId, media, thumbnail);
    }

    public static Caller<Presenter> notifySuccessfulShare()
    {
        return presenter -> presenter.onSuccessfulShare();
    }

    public static Caller<Presenter> notifyNewOutboundMessage(byte recipientType, @NonNull Object recipientId, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull com.drarotor.pasaj.model.im.Message message, int conversationIndex)
    {
        return presenter -> presenter.onNewOutboundMessage(recipientType, recipientId, conversation, message, conversationIndex);
    }

    public static Caller<Presenter> notifyNewOutboundMessages(byte recipientType, @NonNull Object recipientId, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull ArrayList<com.drarotor.pasaj.model.im.Message> messages, int conversationIndex)
    {
        return presenter -> presenter.onNewOutboundMessages(recipientType, recipientId, conversation, messages, conversationIndex);
    }

    /**
     * Callbacks run by the lambdas returned above. deleteMessagesSuccessful, markMessageAsFailed
     * and onNewInboundMessages each come in two overloads, for notification refreshes or id
     * collections versus full results.
     */
    public interface Presenter extends Model.Presenter
    {
        void showChatIsSuspended(long clubId, long suspensionEndDate);
        void deleteMessagesSuccessful(long conversationId, @NonNull MessageNotification messageNotification);
        void deleteMessagesSuccessful(long conversationId, @NonNull HashSet<Long> deletedMessageIds, boolean isConversationMuted, int conversationUnseenCount, int unseenCount, @Nullable com.drarotor.pasaj.model.im.Message lastMessage, int conversationIndex, @Nullable UnseenCounts unseenCounts);
        void deleteMessageFailed(long conversationId, @NonNull ArrayList<Long> deletedMessageIds);
        void markMessageAsFailed(long idOfMessage, byte recipientType, @NonNull Object recipientId);
        void markMessageAsFailed(@NonNull Collection<Long> idsOfMessage, byte recipientType, @NonNull Object recipientId);
        void discardFailedMessage(byte recipientType, @NonNull Object recipientId, long failedMessageId, @Nullable com.drarotor.pasaj.model.im.Message lastMessage, int conversationIndex);
        void discardSendingMessage(byte recipientType, @NonNull Object recipientId, long sendingMessageId, @Nullable com.drarotor.pasaj.model.im.Message lastMessage, int conversationIndex);
        void loadMessages(long conversation, @NonNull LongSparseArray<com.drarotor.pasaj.model.im.Message> messages, @NonNull HashSet<Long> notLoaded);
        void onMessagesListLoaded(long requestId, long conversationId, byte from, long before, long after);
        void onNewInboundMessages(long requestId, @NonNull MessageNotification messages, int conversationUnseenCount, int unseenCount, boolean updateLastMessageOfConversation, int conversationIndex, @Nullable UnseenCounts unseenCounts);
        void onNewOutboundMessage(byte recipientType, @NonNull Object recipientId, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull com.drarotor.pasaj.model.im.Message newMessage, int conversationIndex);
        void onNewOutboundMessages(byte recipientType, @NonNull Object recipientId, @Nullable com.drarotor.pasaj.model.im.Conversation conversation, @NonNull ArrayList<com.drarotor.pasaj.model.im.Message> newMessages, int conversationIndex);
        void onNewInboundMessages(@NonNull MessageNotification inboundMessage);
        void editMessages(long requestId, long conversationId, @NonNull LongSparseArray<EditedMessage> editedMessages);
        void markMessageAsSent(long requestId, @NonNull List<SentMessage> messages);
        void onMessageEditFailed(long messageId);
        void updateComposedVideoMessage(long requestId, byte recipientType, @NonNull Object recipientId);
        void onMediaUploadProgressChanged(long requestId, byte recipientType, @NonNull Object recipientId, int progressPercentage);
        void onUploadedMediaPathUpdated(long requestId, byte recipientType, @NonNull Object recipientId, @Nullable String media, @Nullable String thumbnail);
        void onSuccessfulShare();
    }

    /**
     * Redeclares the two methods that the isError paths of edit and handleDeletion call; because
     * it extends Presenter, an implementation must still provide every Presenter method.
     */
    public interface NotificationOnlyPresenter extends Presenter
    {
        @Override
        void deleteMessagesSuccessful(long conversationId, @NonNull MessageNotification messageNotification);
        @Override
        void editMessages(long requestId, long conversationId, @NonNull LongSparseArray<EditedMessage> editedMessages);
    }
}

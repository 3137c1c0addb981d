package com.drarotor.pasaj.messaging.request.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.n1_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drarotor.pasaj.data.DB;
import com.drarotor.pasaj.data.messaging.entities.Group;
import com.drarotor.pasaj.data.messaging.entities.User;
import com.drarotor.pasaj.logger.Logger;
import com.drarotor.pasaj.messaging.request.WebSocketRequest;
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter;
import com.drarotor.pasaj.model.im.ConversationMembersStats;
import com.drarotor.pasaj.model.im.ConversationMembersStatsChange;
import com.drarotor.pasaj.model.im.ConversationMute;
import com.drarotor.pasaj.model.im.ConversationStatus;
import com.drarotor.pasaj.model.im.MessageNotification;
import com.drarotor.pasaj.model.im.UnseenCounts;
import com.drarotor.pasaj.model.im.payment.PayToChatModel;
import com.drarotor.pasaj.model.token.MarkAsSeenPolicy;
import com.drarotor.pasaj.notification.NotificationCenter;
import com.drarotor.pasaj.util.prefs.SharedPreference;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds websocket requests for conversation actions and handles their replies. Reply handlers
 * write to DB before returning a Caller, so presenters always see stored state.
 */
@Keep
public class Conversation extends Model<Conversation.Presenter, Conversation.NotificationOnlyPresenter> {
    /**
     * These select which key get() sends the id under: "c", "usi" or "n".
     */
    public static final byte ID_TYPE_CONVERSATION_ID = 0;
    public static final byte ID_TYPE_USER_SID = 1;
    public static final byte ID_TYPE_PHONE_NUMBER = 2;

    /**
     * Short keys used on the wire. Several are shared across actions, and "c" means a conversation
     * id in requests but a conversation object in some replies.
     */
    public static class Api {
        static final String GET_UNSEEN_COUNT = "getUnseenCount";

        public static final String CONVERSATION_PARAM_CONVERSATION_ID = "c";
        public static final String CONVERSATION_PARAM_PHONE_NUMBER = "n";
        public static final String CONVERSATION_PARAM_USER_SID = "usi";
        static final String CONVERSATION_PARAM_LAST_MESSAGE_ID = "lmi";

        static final String CONVERSATION_PARAM_ID = "i";
        static final String CONVERSATION_PARAM_LAST_MESSAGE = "l";
        static final String CONVERSATION_PARAM_IS_TRUSTED = "it";
        static final String CONVERSATION_PARAM_STATUS = "s";
        static final String GET = "get";
        static final String GET_LAST_MESSAGE = "getLastMessage";
        static final String GET_ONLINE_COUNT = "getOnlineCount";
        static final String GET_LIST = "getList";
        static final String GET_SUMMARY = "getSummary";

        static final String SEND_STATUS = "sendStatus";
        static final String SEND_STATUS_PARAM_CONVERSATION_LIST = "cl";

        static final String SET_AS_SEEN = "setAsSeen";

        static final String SET_TRUSTED = "setTrusted";

        static final String DELETE = "delete";

        static final String MUTE = "mute";
        static final String MUTE_PARAM_CONVERSATIONS = "c";
        static final String MUTE_PARAM_IS_MUTED = "im";

        static final String CHANGE_CREATOR = "changeCreator";
        static final String CHANGE_CREATOR_PARAM_USER = "u";
        static final String CHANGE_CREATOR_PARAM_CONFIRMATION_CODE = "cc";

        static final String PI_MESSAGE = "pinMessage";
        static final String PI_MESSAGE_PARAM_CONVERSATION_ID = "c";
        static final String PI_MESSAGE_PARAM_MESSAGE_ID = "m";
    }

    /**
     * Creates a websocket action to fetch a conversation by its id, its user's sid or a phone number.
     * @param requestId the id of the request
     * @param idType the type of the given id
     * @param id the conversation id, the user sid or the phone number
     * @return The websocket action to fetch the conversation, or null for an unknown id type.
     */
    public static WebSocketRequest get(long requestId, byte idType, Object id) {
        // An unknown id type returns null. For ID_TYPE_CONVERSATION_ID, id must be a boxed Long,
        // or the cast throws ClassCastException. The other types pass id through unchanged.
        switch (idType) {
            case ID_TYPE_CONVERSATION_ID:
                long conversationId = (long) id;
                return get(requestId, new JSONObject(Collections.singletonMap(Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)));
            case ID_TYPE_USER_SID:
                return get(requestId, new JSONObject(Collections.singletonMap(Api.CONVERSATION_PARAM_USER_SID, id)));
            case ID_TYPE_PHONE_NUMBER:
                return get(requestId, new JSONObject(Collections.singletonMap(Api.CONVERSATION_PARAM_PHONE_NUMBER, id)));
        }

        return null;
    }
    /**
     * Every get request uses a 4 second initial timeout, whichever id type it was built with.
     */
    private static WebSocketRequest get(long requestId, JSONObject identifier) {
        return WebSocketRequest.Builder.with(requestId)
                .setAction(Conversation.class, Api.GET)
                .setParameters(identifier)
                .setInitialTimeout(4000)
                .build();
    }
    public Caller<Presenter> getFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        return (presenter) -> presenter.showErrorMessage(errorMessage);
    }
    public Caller<Presenter> load(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean unused) {
        // The error handler for this request is removed before the reply is processed, so it
        // cannot fire for a request that already succeeded.
        removeErrorHandler(requestId);

        Caller<Presenter> result;

        final JSONObject conversationObject = data.optJSONObject(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        final String phoneNumber = data.optString(Api.CONVERSATION_PARAM_PHONE_NUMBER);
        final Gson gson = n1_2.createGson();
        // Pay-to-chat details are parsed from the whole reply, not from a sub-object.
        final PayToChatModel payToChatModel = gson.fromJson(data.toString(), PayToChatModel.class);
        final JSONObject userObject = data.optJSONObject("u");

        final com.drarotor.pasaj.data.messaging.entities.User lightUser = userObject != null ? gson.fromJson(userObject.toString(), com.drarotor.pasaj.data.messaging.entities.User.class) : null;

        final JSONObject groupObject = data.optJSONObject("g");
        final Group lightGroup = groupObject != null ? gson.fromJson(groupObject.toString(), Group.class) : null;

        // add user
        if (lightUser != null) DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUser);

        // add group
        if (lightGroup != null) DB.getInstance().groupsDao().insert(lightGroup);

        com.drarotor.pasaj.model.im.Conversation conversation;

        if (conversationObject != null) {
            final com.drarotor.pasaj.data.messaging.entities.Conversation lightConversation = gson.fromJson(conversationObject.toString(), com.drarotor.pasaj.data.messaging.entities.Conversation.class);

            // The conversation is stored without its last message and then read back, so the model
            // holds the full DB state, including any pinned message already stored.
            DB.getInstance().conversationsDao().insertWithoutLastMessage(lightConversation);

            conversation = DB.getInstance().conversationsDao().get(lightConversation.getId());

            // A last message id of 0 means none is stored yet, so it is requested separately.
            if (conversation.getLastMessageId() == 0) {
                WebSocketGlobalPresenter.getInstance().getLastMessage(lightConversation.getId());
            }

            // The pinned message id is set but the message is not stored, so just that one message
            // is fetched, with the same id as both bounds.
            if (conversation.hasPinnedMessage() && conversation.getPinnedMessage() == null) {
                WebSocketGlobalPresenter.getInstance().getMessages(new HashSet<>(Collections.singleton(conversation.getPinnedMessageId())), lightConversation.getId(), conversation.getPinnedMessageId(), conversation.getPinnedMessageId());
            }
        } else {
            // A user with sid 0 is shown under the phone number from the reply instead of a name.
            if (lightUser.getSId() == 0) {
                lightUser.setName(phoneNumber);
            }
            conversation = new com.drarotor.pasaj.model.im.Conversation(lightUser);
        }

        conversation.setPayToChatModel(payToChatModel);

        result = (presenter) -> presenter.loadConversation(requestId, conversation);

        return result;
    }

    /**
     * Creates a websocket action to fetch unseen message count for the user's conversations.
     * @return The websocket action to fetch unseen message count for the user's conversations.
     */
    public static WebSocketRequest getUnseenCount() {
        return n1_2.buildActionRequest(Api.GET_UNSEEN_COUNT, 4000, Conversation.class);
    }
    public void getUnseenCountFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {

    }
    public Caller<Presenter> setUnseenCount(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean unused) {
        final UnseenCounts unseenCounts = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.toString(), UnseenCounts.class);

        // LTC stands for Last Transaction Code. Counts that come with an LTC not newer than the stored general unseen count LTC are ignored.

        // checking the LTC
        if (DB.getInstance().keyValuesDao().getGeneralUnseenCountLTC() >= unseenCountLtc) return null; // the transaction is obsolete

        // the transaction is newer than the latest one, so update the counts and then give the unseen counts to the presenter
        DB.getInstance().keyValuesDao().setNotifyingUnseenCount(unseenCounts.getNotifyingUnseenCount());
        DB.getInstance().keyValuesDao().setMutedUnseenCount(unseenCounts.getMutedUnseenCount());
        DB.getInstance().keyValuesDao().setGeneralUnseenCountLTC(unseenCountLtc);

        return (presenter) -> presenter.setUnseenCount(unseenCounts);
    }

    /**
     * Creates a websocket action to fetch a list of last messages of conversations.
     * @param cursor this is the biggest last message id of last conversation loaded in previous page.
     * @return the websocket action to fetch a list of last messages of conversations.
     */
    public static WebSocketRequest getList(long requestId, long cursor) {
        final WebSocketRequest.Builder builder = WebSocketRequest.Builder.with(requestId)
                .setAction(Conversation.class, Api.GET_LIST)
                .setInitialTimeout(8000);
        // A cursor of 0 omits "lmi" and asks for the first page. getListFailed reads the same key
        // to tell a failed first page from a failed later page.
        if (cursor != 0) builder.addParameter(Api.CONVERSATION_PARAM_LAST_MESSAGE_ID, cursor);

        return builder.build();
    }
    public Caller<Presenter> getListFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        final long cursor = data.optLong(Api.CONVERSATION_PARAM_LAST_MESSAGE_ID, 0);
        return (presenter) -> {
            presenter.showErrorMessage(errorMessage);
            // An absent cursor means the first page failed. Any other value means a later page
            // failed.
            if (cursor == 0) {
                presenter.failedToLoadConversations();
                return;
            }
            presenter.failedToLoadMoreConversations();
        };
    }
    public Caller<Presenter> appendToList(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        removeErrorHandler(requestId);

        try {
            // load conversations and populate last messages of conversations
            List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations = parseJsonArray(data, Api.CONVERSATION_PARAM_CONVERSATION_ID, new TypeToken<List<com.drarotor.pasaj.data.messaging.entities.Conversation>>() {}.getType());
            if (conversations == null) conversations = Collections.emptyList();

            List<com.drarotor.pasaj.data.messaging.entities.Message> lastMessages = new ArrayList<>();
            com.drarotor.pasaj.data.messaging.entities.Message lastMessage;

            for (com.drarotor.pasaj.data.messaging.entities.Conversation conversation : conversations) {
                // The per-conversation LTC is stored for every conversation in the reply.
                // loadSummary compares against it to drop older summaries.
                DB.getInstance().keyValuesDao().setConversationUnseenCountLTC(conversation.getId(), unseenCountLtc);

                lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    lastMessage.setConversationId(conversation.getId());

                    // The id and date are copied onto the conversation before insertAll below, so
                    // the stored row points at the message inserted with it.
                    conversation.setLastMessageId(lastMessage.getId());
                    conversation.setLastMessageDate(lastMessage.getDate());

                    lastMessages.add(lastMessage);

                    DB.getInstance().loadedBatchesDao().updateConversationMessagesLoadedBatches(conversation.getId(), lastMessage.getId(), 922337203685477580L);
                }
            }

            // load users if any contact is available
            ArrayList<com.drarotor.pasaj.data.messaging.entities.User> lightUsers = parseJsonArray(data, "u", new TypeToken<ArrayList<com.drarotor.pasaj.data.messaging.entities.User>>() {}.getType());
            if (lightUsers == null) {
                lightUsers = new ArrayList<>();
            }

            // load groups if any contact is available
            List<Group> lightGroups = parseJsonArray(data, "g", new TypeToken<List<Group>>() {}.getType());
            if (lightGroups == null) {
                lightGroups = Collections.emptyList();
            }

            // These writes come after the loop, so the conversations already carry the last
            // message fields set there.
            DB.getInstance().conversationsDao().insertAll(conversations);
            DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUsers);
            DB.getInstance().groupsDao().setTitleAndPictureAndTheme(lightGroups);
            DB.getInstance().messagesDao().insertAll(lastMessages);

            final List<com.drarotor.pasaj.data.messaging.entities.Conversation> loadedConversations = conversations;
            final ArrayList<com.drarotor.pasaj.data.messaging.entities.User> loadedUsers = lightUsers;
            final List<Group> loadedGroups = lightGroups;
            return (presenter) -> presenter.loadMoreConversations(requestId, loadedConversations, loadedUsers, loadedGroups);
        } catch (Throwable e) {
            Logger.logWithServer(true, "WebSocket", "Conversation.appendToList failed", e);
            return (presenter) -> presenter.failedToLoadMoreConversations();
        }
    }
    public Caller<Presenter> loadList(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        removeErrorHandler(requestId);

        try {
            // load conversations and populate last messages of conversations
            List<com.drarotor.pasaj.data.messaging.entities.Conversation> conversations = parseJsonArray(data, Api.CONVERSATION_PARAM_CONVERSATION_ID, new TypeToken<List<com.drarotor.pasaj.data.messaging.entities.Conversation>>() {}.getType());
            if (conversations == null) conversations = Collections.emptyList();

            List<com.drarotor.pasaj.data.messaging.entities.Message> lastMessages = new ArrayList<>();
            com.drarotor.pasaj.data.messaging.entities.Message lastMessage;

            for (com.drarotor.pasaj.data.messaging.entities.Conversation conversation : conversations) {
                DB.getInstance().keyValuesDao().setConversationUnseenCountLTC(conversation.getId(), unseenCountLtc);

                lastMessage = conversation.getLastMessage();
                if (lastMessage != null) {
                    lastMessage.setConversationId(conversation.getId());

                    // The id and date are copied onto the conversation before insertAll below, so
                    // the stored row points at the message inserted with it.
                    conversation.setLastMessageId(lastMessage.getId());
                    conversation.setLastMessageDate(lastMessage.getDate());

                    lastMessages.add(lastMessage);

                    DB.getInstance().loadedBatchesDao().updateConversationMessagesLoadedBatches(conversation.getId(), lastMessage.getId(), 922337203685477580L);
                }
            }

            // load users if any contact is available
            ArrayList<com.drarotor.pasaj.data.messaging.entities.User> lightUsers = parseJsonArray(data, "u", new TypeToken<ArrayList<com.drarotor.pasaj.data.messaging.entities.User>>() {}.getType());
            if (lightUsers == null) {
                lightUsers = new ArrayList<>();
            }

            // load groups if any contact is available
            List<Group> lightGroups = parseJsonArray(data, "g", new TypeToken<List<Group>>() {}.getType());
            if (lightGroups == null) {
                lightGroups = Collections.emptyList();
            }

            // These writes come after the loop, so the conversations already carry the last
            // message fields set there.
            DB.getInstance().conversationsDao().insertAll(conversations);
            DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUsers);
            DB.getInstance().groupsDao().setTitleAndPictureAndTheme(lightGroups);
            DB.getInstance().messagesDao().insertAll(lastMessages);

            final List<com.drarotor.pasaj.data.messaging.entities.Conversation> loadedConversations = conversations;
            final ArrayList<com.drarotor.pasaj.data.messaging.entities.User> loadedUsers = lightUsers;
            final List<Group> loadedGroups = lightGroups;
            return (presenter) -> presenter.loadConversations(requestId, loadedConversations, loadedUsers, loadedGroups);
        } catch (Throwable e) {
            Logger.logWithServer(true, "WebSocket", "Conversation.loadList failed", e);
            return (presenter) -> presenter.failedToLoadConversations();
        }
    }

    /**
     * Creates a websocket action to fetch last message details of a conversation.
     * @param conversationId the id of the conversation.
     * @return the websocket action to fetch last message details of a conversation.
     */
    public static WebSocketRequest getLastMessage(long conversationId) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.GET_LAST_MESSAGE, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .setInitialTimeout(4000).build();
    }
    public void getLastMessageFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
    }
    public Caller<Conversation.Presenter> loadLastMessage(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean unused) {
        removeErrorHandler(requestId);

        Caller<Conversation.Presenter> result = null;

        long conversationId = data.optLong(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        JSONObject lastMessageObject = data.optJSONObject("lm");

        // A reply without "lm" returns null and changes nothing.
        if (lastMessageObject == null) return result;

        com.drarotor.pasaj.data.messaging.entities.Message lastMessage = n1_2.createGson().fromJson(lastMessageObject.toString(), com.drarotor.pasaj.data.messaging.entities.Message.class);
        lastMessage.setConversationId(conversationId);

        // The conversation's last message id and date are updated before the message row itself is
        // inserted.
        DB.getInstance().conversationsDao().updateLastMessageIdDate(conversationId, lastMessage.getId(), lastMessage.getDate());

        ArrayList<User> lightUsers = n1_2.createGson().fromJson(data.optJSONArray("u").toString(), new TypeToken<ArrayList<User>>() {
        }.getType());

        // save the loaded users
        DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUsers);

        DB.getInstance().messagesDao().insertAll(Collections.singletonList(lastMessage));
        DB.getInstance().loadedBatchesDao().updateConversationMessagesLoadedBatches(conversationId, lastMessage.getId(), 922337203685477580L);

        // find last message as the complete message
        com.drarotor.pasaj.model.im.Message lastMessageTemp = DB.getInstance().messagesDao().getLastMessage(conversationId);

        // now find the conversation and update its last message
        com.drarotor.pasaj.model.im.Conversation r_contact = DB.getInstance().conversationsDao().get(conversationId);

        // add last message to contact
        r_contact.setLastMessage(lastMessageTemp);

        // also re-set the last message id
        r_contact.setLastMessageId(lastMessageTemp.getId());

        // find index of the conversation in the list and notify the presenter
        int index = DB.getInstance().conversationsDao().getConversationIndexInList(conversationId);

        result = (presenter) -> presenter.loadLastMessage(requestId, r_contact, index);

        return result;
    }

    public static WebSocketRequest sendStatus(JSONArray cls, int status) {
        return WebSocketRequest.Builder.withNoId()
                .setAction(Conversation.class, "sendStatus")
                .addParameter("cl", cls)
                .addParameter("s", status)
                .build();
    }
    public static Caller<Presenter> setStatus(final ConversationStatus status) {
        return (presenter) -> presenter.setConversationStatus(status);
    }
    public Caller<Presenter> setStatus(long requestId, @NonNull JSONObject data, long unused, boolean u) {
        final ConversationStatus status = n1_2.createGson().fromJson(data.toString(), ConversationStatus.class);
        // The active type is added only for supported statuses. Others are passed on unchanged.
        if (status.isSupported()) status.addActiveType();

        return (presenter) -> presenter.setConversationStatus(status);
    }

    /**
     * Creates a websocket action to fetch summary of a conversation.
     *
     * @param conversationId the id of the conversation.
     * @return the websocket action to fetch the summary of a conversation.
     */
    public static WebSocketRequest getSummary(long conversationId) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.GET_SUMMARY, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .setInitialTimeout(4000).build();
    }
    public void getSummaryFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {

    }
    public Caller<Conversation.Presenter> loadSummary(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean unused) {
        removeErrorHandler(requestId);

        Caller<Conversation.Presenter> result = null;

        final JSONObject conversationObject = data.optJSONObject(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        if (conversationObject == null) return result;

        final com.drarotor.pasaj.data.messaging.entities.Conversation lightConversation = n1_2.createGson().fromJson(conversationObject.toString(), com.drarotor.pasaj.data.messaging.entities.Conversation.class);

        // Only a per-conversation LTC strictly older than this reply's lets the summary through.
        // The list loaders store that LTC for every conversation they receive, so if one stored
        // 12, a summary with LTC 12 or lower returns null and leaves the DB untouched.
        if (DB.getInstance().keyValuesDao().getConversationUnseenCountLTC(lightConversation.getId()) < unseenCountLtc) {
            // find last message from the db and update the conversations last message details
            com.drarotor.pasaj.model.im.Message lastMessage = DB.getInstance().messagesDao().getLastMessage(lightConversation.getId());

            // With no stored message, nothing is saved and null is returned, even when the LTC is
            // newer.
            if (lastMessage != null) {
                final long lastMessageId = lastMessage.getId();
                final long lastMessageDate = lastMessage.getDate();

                lightConversation.setLastMessageId(lastMessageId);
                lightConversation.setLastMessageDate(lastMessageDate);

                JSONObject userObject = data.optJSONObject("u");
                final com.drarotor.pasaj.data.messaging.entities.User lightUser = userObject != null ? n1_2.createGson().fromJson(userObject.toString(), com.drarotor.pasaj.data.messaging.entities.User.class) : null;

                final JSONObject groupObject = data.optJSONObject("g");
                final Group lightGroup = groupObject != null ? n1_2.createGson().fromJson(groupObject.toString(), Group.class) : null;

                // saving to DB
                DB.getInstance().conversationsDao().insert(lightConversation);

                // add user
                if (lightUser != null) DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUser);

                // add group
                DB.getInstance().groupsDao().setTitleAndPictureAndTheme(lightGroup);

                com.drarotor.pasaj.model.im.Conversation conversation = DB.getInstance().conversationsDao().get(lightConversation.getId());
                conversation.setLastMessage(lastMessage);
                conversation.setLastMessageId(lastMessageId);

                // find index of the conversation in the list and notify the presenter
                int index = DB.getInstance().conversationsDao().getConversationIndexInList(lightConversation.getId());

                result = (presenter) -> presenter.loadConversationSummary(requestId, conversation, index);
            }
        }

        return result;
    }

    /**
     * Creates a websocket action to mark a conversation as seen up to the given message.
     * @param conversationId the id of the conversation.
     * @param lastMessage the id of the last seen message.
     * @return the websocket action to mark the conversation as seen.
     */
    public static WebSocketRequest setAsSeen(final long conversationId, final long lastMessage) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.SET_AS_SEEN, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .addParameter(Api.CONVERSATION_PARAM_LAST_MESSAGE, lastMessage)
                .setInitialTimeout(16000)
                .build();
    }
    public void setAsSeenFailed(long requestId, @NonNull final JSONObject data, @NonNull JSONObject error) {
        final int code = error.optInt("errorCode");

        final long conversationId = data.optLong(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        final long lastMessage = data.optLong(Api.CONVERSATION_PARAM_LAST_MESSAGE);

        // reset the seen id of the conversation
        DB.getInstance().conversationsDao().updateSelfSeenId(conversationId, lastMessage);
    }
    public Caller<Presenter> markAsSeen(long requestId, @NonNull JSONObject data, long ltc, boolean updateNotification) {
        removeErrorHandler(requestId);

        long conversationId, lastMessageId;
        boolean unseenMessages;
        boolean conversationMuted;
        int conversationUnseenCount = 0, generalUnseenCount = 0;
        UnseenCounts unseenCounts;

        conversationId = data.optLong(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        lastMessageId = data.optLong(Api.CONVERSATION_PARAM_LAST_MESSAGE);
        unseenMessages = data.optBoolean("is");
        conversationMuted = data.optBoolean("im");
        int generalUnseenCountChange = data.optInt("sc");

        // "is" true means this user saw the messages. False means others saw them.
        if (unseenMessages) {
            // with the local policy, the locally stored unseen count and mute state are used instead of the ones given by the server
            if (MarkAsSeenPolicy.LOCAL.equals(SharedPreference.Default.getInstance().getMarkAsSeenPolicy())) {
                com.drarotor.pasaj.model.im.Conversation conversation = DB.getInstance().conversationsDao().get(conversationId);
                // The local counts replace the server's only when the seen id reaches or passes
                // the stored last message id. For example, seen id 40 with a stored last message
                // id of 42 keeps the server's "sc" value, because messages after 40 are still
                // unseen.
                if (conversation != null && lastMessageId >= conversation.getLastMessageId()) {
                    generalUnseenCountChange = conversation.getUnseenCount();
                    conversationMuted = DB.getInstance().conversationsDao().isConversationMuted(conversationId);
                }
            }

            // removes unseen count from conversation and sets indicating last command transaction id.
            conversationUnseenCount = DB.getInstance().conversationsDao().updateUnseenCount(conversationId, -generalUnseenCountChange, ltc);
            // updating own seen id and general unseen count
            DB.getInstance().conversationsDao().updateSelfSeenId(conversationId, lastMessageId);
            // Exactly one bucket is reduced, the muted or the notifying one, chosen by the
            // conversation's mute state. Reducing the wrong one would leave the other total too
            // high.
            generalUnseenCount = conversationMuted ? DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(-generalUnseenCountChange, ltc) : DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(-generalUnseenCountChange, ltc);
        } else {
            // this is when others have seen the message
            DB.getInstance().conversationsDao().updateOthersSeenId(conversationId, lastMessageId);
        }

        unseenCounts = DB.getInstance().keyValuesDao().getUnseenCounts();

        // Notifications up to the seen message are removed before NotificationCenter is
        // re-initialised, so rebuilt notifications leave out the seen messages. This runs for both
        // self-seen and others-seen replies.
        DB.getInstance().messageNotificationsDao().removeUpTo(conversationId, lastMessageId);
        if (updateNotification) NotificationCenter.init(false);
        final MessageNotification messageNotification = DB.getInstance().messageNotificationsDao().getLatestMessages(conversationId);

        final boolean finalConversationMuted = conversationMuted;
        final int finalConversationUnseenCount = conversationUnseenCount;
        final int finalGeneralUnseenCount = generalUnseenCount;
        return (presenter) -> {
            presenter.markConversationAsSeen(conversationId, lastMessageId, unseenMessages, finalConversationMuted, finalConversationUnseenCount, finalGeneralUnseenCount, unseenCounts);
            // The second callback runs only while notifications remain for this conversation after
            // the removal above.
            if (messageNotification != null) {
                presenter.markConversationAsSeen(conversationId, messageNotification);
            }
        };
    }

    public static WebSocketRequest delete(long conversationId) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.DELETE, Api.CONVERSATION_PARAM_ID, conversationId).setInitialTimeout(16000).build();
    }
    public Caller<Presenter> deleteFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        final long conversationId = data.optLong(Api.CONVERSATION_PARAM_ID);
        return (presenter) -> {
            presenter.showErrorMessage(errorMessage);
            presenter.deleteConversationFailed(conversationId);
        };
    }
    public Caller<Presenter> handleDeletion(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        removeErrorHandler(requestId);

        long conversationId;
        boolean conversationMuted;
        int unseenCount;
        UnseenCounts unseenCounts;

        conversationId = data.optLong(Api.CONVERSATION_PARAM_ID);
        conversationMuted = data.optBoolean(Api.MUTE_PARAM_IS_MUTED);
        unseenCount = data.optInt("uc");

        // delete conversation + group and its messages in db
        DB.getInstance().conversationsDao().remove(conversationId);
        DB.getInstance().groupsDao().remove(conversationId);
        DB.getInstance().messagesDao().removeConversationMessages(conversationId);
        // Loaded message batches for a conversation are stored under the key "CM:" followed by its
        // id, so they are cleared with the conversation's other rows.
        DB.getInstance().loadedBatchesDao().clear("CM:" + conversationId);
        DB.getInstance().messageNotificationsDao().remove(conversationId);

        // update unseen count
        if (conversationMuted) {
            // The deleted conversation's unseen count ("uc") is subtracted from the bucket
            // matching its mute flag. The returned total replaces the per-conversation count in
            // the callback.
            unseenCount = DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(-unseenCount, unseenCountLtc);
        } else {
            unseenCount = DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(-unseenCount, unseenCountLtc);
        }
        unseenCounts = DB.getInstance().keyValuesDao().getUnseenCounts();
        if (updateNotification) NotificationCenter.init(false);

        final long finalConversationId = conversationId;
        final boolean finalConversationMuted = conversationMuted;
        final int finalUnseenCount = unseenCount;
        return (presenter) -> {
            presenter.deleteConversationSuccessful(requestId, finalConversationId, finalConversationMuted, finalUnseenCount, unseenCounts);
        };
    }

    public static WebSocketRequest mute(long conversationId, boolean isMuted) {
        Map<String, Object> params = new HashMap<>();
        params.put(Api.CONVERSATION_PARAM_ID, conversationId);
        params.put(Api.MUTE_PARAM_IS_MUTED, isMuted);

        return WebSocketRequest.Builder.create()
                .setAction(Conversation.class, Api.MUTE)
                .setParameters(new JSONObject(params))
                .setInitialTimeout(16000)
                .build();
    }
    public Caller<Presenter> muteFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        return (presenter) -> presenter.showErrorMessage(errorMessage);
    }
    public Caller<Presenter> mute(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        // parse the new mute states of the conversations
        List<ConversationMute> conversationMutes = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.optJSONArray(Api.MUTE_PARAM_CONVERSATIONS).toString(), new TypeToken<List<ConversationMute>>() {
        }.getType());

        for (ConversationMute conversationMute : conversationMutes) {
            // update mute status of the conversation
            DB.getInstance().conversationsDao().setIsMuted(conversationMute.getId(), conversationMute.isMuted());

            // muting moves the conversation's unseen count from the notifying unseen count to the muted unseen count, unmuting moves it back
            if (conversationMute.isMuted()) {
                conversationMute.setGeneralNotifyingUnseenCount(DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(-conversationMute.getUnseenCount(), unseenCountLtc));
                conversationMute.setGeneralMutedUnseenCount(DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(conversationMute.getUnseenCount(), unseenCountLtc));
            } else {
                conversationMute.setGeneralMutedUnseenCount(DB.getInstance().keyValuesDao().updateMutedUnseenCountBy(-conversationMute.getUnseenCount(), unseenCountLtc));
                conversationMute.setGeneralNotifyingUnseenCount(DB.getInstance().keyValuesDao().updateNotifyingUnseenCountBy(conversationMute.getUnseenCount(), unseenCountLtc));
            }
        }

        UnseenCounts unseenCounts = DB.getInstance().keyValuesDao().getUnseenCounts();

        return (presenter) -> presenter.onConversationsMuteStatusChanged(conversationMutes, unseenCounts);
    }

    public static WebSocketRequest changeCreator(long conversationId, @NonNull String user, int confirmationCode) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.CHANGE_CREATOR, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .addParameter(Api.CHANGE_CREATOR_PARAM_USER, user)
                .addParameter(Api.CHANGE_CREATOR_PARAM_CONFIRMATION_CODE, confirmationCode)
                .setInitialTimeout(16000).build();
    }
    public Caller<Presenter> changeCreatorFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        return (presenter) -> presenter.showErrorMessage(errorMessage);
    }

    public static WebSocketRequest pinMessage(long conversationId, long messageId) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.PI_MESSAGE, Api.PI_MESSAGE_PARAM_CONVERSATION_ID, conversationId)
                .addParameter(Api.PI_MESSAGE_PARAM_MESSAGE_ID, messageId)
                .setInitialTimeout(16000).build();
    }
    public static WebSocketRequest unpinMessage(long conversationId) {
        // Unpinning is a pin request with message id 0. The reply handler treats 0 the same way.
        return pinMessage(conversationId, 0);
    }
    public Caller<Presenter> pinMessageFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        return (presenter) -> presenter.showErrorMessage(errorMessage);
    }
    public Caller<Presenter> pinMessage(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        removeErrorHandler(requestId);

        final long conversationId = data.optLong(Api.PI_MESSAGE_PARAM_CONVERSATION_ID);
        final long messageId = data.optLong(Api.PI_MESSAGE_PARAM_MESSAGE_ID);

        // The pinned id is stored first, even when the message must still be fetched.
        DB.getInstance().groupsDao().setPinnedMessageId(conversationId, messageId);

        if (messageId != 0) {
            // find the pinned message in db
            final List<com.drarotor.pasaj.model.im.Message> messages = DB.getInstance().messagesDao().get(Collections.singletonList(messageId));
            final com.drarotor.pasaj.model.im.Message message;
            // An empty result means the message is not stored. The presenter then gets null, and
            // the fetch below fills it in later.
            if (messages.isEmpty()) {
                message = null;
            } else {
                message = messages.get(0);
            }
            // fetch it from the server if it isn't stored yet
            if (message == null) {
                WebSocketGlobalPresenter.getInstance().getMessages(new HashSet<>(Collections.singleton(messageId)), conversationId, messageId, messageId);
            }

            return (presenter) -> presenter.onMessagePinnedToConversation(conversationId, messageId, message);
        } else {
            return (presenter) -> presenter.onMessageUnpinnedFromConversation(conversationId);
        }
    }
    public static Caller<Presenter> notifyUnpinnedMessage(long conversationId) {
        return (presenter) -> presenter.onMessageUnpinnedFromConversation(conversationId);
    }

    public static WebSocketRequest getOnlineCount(long conversationId) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.GET_ONLINE_COUNT, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .setInitialTimeout(4000).build();
    }
    public Caller<Presenter> getOnlineCountFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        return (presenter) -> presenter.showErrorMessage(errorMessage);
    }
    public Caller<Presenter> setOnlineCount(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        ConversationMembersStats topMembers = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.toString(), ConversationMembersStats.class);

        return (presenter) -> presenter.setOnlineCount(topMembers);
    }
    public static Caller<Presenter> notifyMembersStatChange(String action, ConversationMembersStats stats) {
        return (presenter) -> presenter.setMembersStat(action, stats);
    }
    public Caller<Presenter> updateOnlineCount(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        List<ConversationMembersStatsChange> conversationOnlineUsers = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.optJSONArray("u").toString(), new TypeToken<List<ConversationMembersStatsChange>>() {
        }.getType());

        return (presenter) -> presenter.updateOnlineCount(conversationOnlineUsers);
    }

    public static WebSocketRequest sendTrusted(long conversationId, boolean isTrusted) {
        return n1_2.actionBuilderWithParameter(Conversation.class, Api.SET_TRUSTED, Api.CONVERSATION_PARAM_CONVERSATION_ID, conversationId)
                .addParameter(Api.CONVERSATION_PARAM_IS_TRUSTED, isTrusted)
                .setInitialTimeout(16000).build();
    }
    public Caller<Presenter> setTrustedFailed(long requestId, @NonNull JSONObject data, @NonNull JSONObject error) {
        final Object errorMessage = getErrorMessage(error);
        final long conversationId = data.optLong(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        return (presenter) -> {
            presenter.showErrorMessage(errorMessage);
            presenter.failedToSetConversationTrustedStatus(conversationId);
        };
    }
    public Caller<Presenter> setTrusted(long requestId, @NonNull final JSONObject data, long unseenCountLtc, boolean updateNotification) {
        removeErrorHandler(requestId);

        final long conversationId = data.optLong(Api.CONVERSATION_PARAM_CONVERSATION_ID);
        final boolean conversationTrusted = data.optBoolean(Api.CONVERSATION_PARAM_IS_TRUSTED);

        // save the trusted status in db
        DB.getInstance().conversationsDao().setIsTrusted(conversationId, conversationTrusted);

        return (presenter) -> presenter.setConversationTrustedStatus(conversationId, conversationTrusted);
    }

    public Caller<Presenter> handleNew(long requestId, @NonNull JSONObject data, long unseenCountLtc, boolean updateNotification) {
        final com.drarotor.pasaj.data.messaging.entities.Conversation lightConversation = n1_2.removeErrorHandlerAndCreateGson(requestId).fromJson(data.optJSONObject(Api.CONVERSATION_PARAM_CONVERSATION_ID).toString(), com.drarotor.pasaj.data.messaging.entities.Conversation.class);

        // reset last message related values of the conversation
        lightConversation.setLastMessageId(0);
        lightConversation.setLastMessageDate(0);

        JSONObject userObject = data.optJSONObject("u");
        final com.drarotor.pasaj.data.messaging.entities.User lightUser = userObject != null ? n1_2.createGson().fromJson(userObject.toString(), com.drarotor.pasaj.data.messaging.entities.User.class) : null;

        final JSONObject groupObject = data.optJSONObject("g");
        final Group lightGroup = groupObject != null ? n1_2.createGson().fromJson(groupObject.toString(), Group.class) : null;

        // An absent or JSON-null "n" gives null instead of a string.
        final String phoneNumber = !data.isNull(Api.CONVERSATION_PARAM_PHONE_NUMBER) ? data.optString(Api.CONVERSATION_PARAM_PHONE_NUMBER) : null;

        // saving to DB
        DB.getInstance().conversationsDao().insert(lightConversation);

        // add user
        if (lightUser != null) DB.getInstance().usersDao().setNameAndPictureAndFlagsAndNameColor(lightUser);

        // add group
        if (lightGroup != null) DB.getInstance().groupsDao().insert(lightGroup);

        // load the stored conversation
        com.drarotor.pasaj.model.im.Conversation r_contact = DB.getInstance().conversationsDao().get(lightConversation.getId());

        // The pinned message id is set but the message is not stored, so just that one message is
        // fetched.
        if (r_contact.hasPinnedMessage() && r_contact.getPinnedMessage() == null) {
            WebSocketGlobalPresenter.getInstance().getMessages(new HashSet<>(Collections.singleton(r_contact.getPinnedMessageId())), lightConversation.getId(), r_contact.getPinnedMessageId(), r_contact.getPinnedMessageId());
        }

        int conversationIndex = DB.getInstance().conversationsDao().getConversationIndexInList(lightConversation.getId());

        return (presenter) -> presenter.onNewConversationCreated(requestId, r_contact, phoneNumber, conversationIndex);
    }

    /**
     * Returns null when the key is missing or is not an array. Callers substitute empty lists.
     */
    @Nullable
    private static <T> T parseJsonArray(JSONObject jsonObject, String arrayName, Type type) {
        JSONArray array;
        if ((array = jsonObject.optJSONArray(arrayName)) != null)
            return n1_2.createGson().fromJson(array.toString(), type);

        return null;
    }

    public interface Presenter extends Model.Presenter {
        /**
         * Notifies the presenter that the conversation is loaded.
         * @param requestId the request id that the conversation is loaded for.
         * @param conversation the loaded conversation.
         */
        void loadConversation(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation);

        /**
         * Notifies the presenter that the unseen count is set in DB.
         * @param unseenCounts the unseen count.
         */
        void setUnseenCount(@NonNull UnseenCounts unseenCounts);

        /**
         * Notifies the presenter that the chats list is loaded.
         * @param chatList the loaded chats list.
         * @param lightUsers the loaded users of chats.
         * @param lightGroups the loaded groups of chats (if any).
         */
        void loadConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> chatList, @NonNull List<com.drarotor.pasaj.data.messaging.entities.User> lightUsers, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Group> lightGroups);

        /**
         * Notifies the presenter that more chats list is loaded.
         * @param chatList the loaded chats list.
         * @param lightUsers the loaded users of chats.
         * @param lightGroups the loaded groups of chats (if any).
         */
        void loadMoreConversations(long requestId, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Conversation> chatList, @NonNull List<com.drarotor.pasaj.data.messaging.entities.User> lightUsers, @NonNull List<com.drarotor.pasaj.data.messaging.entities.Group> lightGroups);

        /**
         * Function that is called when a recent conversation's last message is loaded.
         * @param requestId the request id that the conversation is loaded for.
         * @param conversation the loaded conversation.
         * @param index the index of the conversation in the list.
         */
        void loadLastMessage(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, int index);

        /**
         * Function that is called when a conversation summary is loaded.
         * @param requestId the request id that the conversation is loaded for.
         * @param conversation the loaded conversation.
         * @param index the index of the conversation in the list.
         */
        void loadConversationSummary(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, int index);

        /**
         * Notifies the presenter that the conversation status has changed.
         *
         * @param status the new status of the conversation
         */
        void setConversationStatus(@NonNull ConversationStatus status);

        /**
         * Notifies the presenter of the conversation mark as seen status.
         * @param conversationId the id of the conversation.
         * @param messagesId the last seen message id.
         * @param unseenMessages true if the user has seen the messages, false if others have seen them.
         * @param conversationUnseenCount the final unseen count of the provided conversation.
         * @param generalUnseenCount the general unseen count of all conversations. Note that it may change if the provided conversationId is muted or not.
         * @param unseenCounts the final and total unseen count of muted conversations and also not muted conversations.
         */
        void markConversationAsSeen(long conversationId, long messagesId, boolean unseenMessages, boolean conversationMuted, int conversationUnseenCount, int generalUnseenCount, @Nullable UnseenCounts unseenCounts);

        /**
         * Notifies the presenter of the conversation message notifications mark as seen status.
         * @param conversationId the id of the conversation.
         * @param messageNotification the notification detail for the latest message of this conversation.
         */
        void markConversationAsSeen(long conversationId, @NonNull MessageNotification messageNotification);

        /**
         * Notifies the presenter that the conversations are now muted unmuted and it should mark them as muted unmuted.
         * @param conversationMutes list of conversations that their mute status changed.
         * @param unseenCounts the final and total count of unseen messages.
         */
        void onConversationsMuteStatusChanged(@NonNull List<ConversationMute> conversationMutes, @Nullable UnseenCounts unseenCounts);

        /**
         * Notifies the presenter that the conversation is deleted from DB.
         * @param requestId the request id of the deletion.
         * @param conversationId the id of the conversation deleted from DB.
         * @param conversationMuted determines whether the conversation was muted or not.
         * @param unseenCount the updated muted or notifying unseen count.
         * @param unseenCounts the final and total count of unseen messages.
         */
        void deleteConversationSuccessful(long requestId, long conversationId, boolean conversationMuted, int unseenCount, @Nullable UnseenCounts unseenCounts);

        /**
         * Notifies the presenter that the conversation could not be deleted because of an error.
         * @param conversationId the id of the conversation that its deletion failed.
         */
        void deleteConversationFailed(long conversationId);

        /**
         * Notifies the presenter that the conversation members stat are loaded.
         * @param topMembers the members stats of the conversation.
         */
        void setOnlineCount(@NonNull ConversationMembersStats topMembers);

        /**
         * Notifies the presenter of a change in the conversation members stats.
         * @param action the key of the changed stat.
         * @param topMembers the members stats of the conversation.
         */
        void setMembersStat(@NonNull String action, @NonNull ConversationMembersStats topMembers);

        /**
         * Notifies the presenter that the conversations online count are updated.
         * @param conversations the conversations that their online count are updated.
         */
        void updateOnlineCount(@NonNull List<ConversationMembersStatsChange> conversations);

        /**
         * Notifies the presenter that the conversation trust is changed.
         * @param conversationId the id of the conversation that its trusted status is changed.
         */
        void setConversationTrustedStatus(long conversationId, boolean isTrusted);

        /**
         * Notifies the presenter that the conversation could not set trust because of an error.
         * @param conversationId the id of the conversation whose trusted status failed to be changed.
         */
        void failedToSetConversationTrustedStatus(long conversationId);

        /**
         * Notifies the presenter that failed to load recent conversations.
         */
        void failedToLoadConversations();

        /**
         * Notifies that failed to load more conversations which are older than the recent conversations.
         */
        void failedToLoadMoreConversations();

        /**
         * Notifies the presenter that the message is pinned to the conversations.
         * @param conversationId the id of the conversation.
         * @param messageId the id of the message to pin to the conversation.
         * @param message the message to pin to the conversation.
         */
        void onMessagePinnedToConversation(long conversationId, long messageId, @Nullable com.drarotor.pasaj.model.im.Message message);
        /**
         * Notifies the presenter that the message is unpinned from the conversation.
         * @param conversationId the id of the conversation to unpin the message from.
         */
        void onMessageUnpinnedFromConversation(long conversationId);

        /**
         * Notifies the presenter that a new conversation is created in DB.
         * @param requestId the request id that the conversation is created for.
         * @param conversation the conversation which is created from the stored new conversation.
         * @param index the index of the conversation in the list.
         */
        void onNewConversationCreated(long requestId, @NonNull com.drarotor.pasaj.model.im.Conversation conversation, @Nullable String phoneNumber, int index);
    }

    /**
     * Declares no methods of its own and has the same callbacks as Presenter.
     */
    public interface NotificationOnlyPresenter extends Conversation.Presenter {

    }
}

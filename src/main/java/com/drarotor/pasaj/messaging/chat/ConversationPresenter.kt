package com.drarotor.pasaj.messaging.chat

import android.util.LongSparseArray
import com.drarotor.pasaj.component.getWeak
import com.drarotor.pasaj.data.DB
import com.drarotor.pasaj.data.PatoghDB
import com.drarotor.pasaj.data.messaging.daos.MessagesDao
import com.drarotor.pasaj.data.messaging.entities.StickerPack
import com.drarotor.pasaj.logger.Logger
import com.drarotor.pasaj.messaging.request.WebSocketRequest
import com.drarotor.pasaj.messaging.request.base.WebSocketBasePresenter
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBasePresenter
import com.drarotor.pasaj.messaging.request.global.WebSocketGlobalPresenter
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.N
import com.drarotor.pasaj.messaging.request.model.Sticker
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.Date
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.MessageLoadMoreObject
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.UnseenCounts
import com.drarotor.pasaj.model.im.WebSocketConnectionStatus
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.sticker.Stickers
import com.drarotor.pasaj.model.im.upload.MediaRequest
import com.drarotor.pasaj.util.Config
import com.drarotor.pasaj.util.prefs.SharedPreference
import org.json.JSONArray
import java.lang.ref.WeakReference
import java.util.Calendar
import com.drarotor.pasaj.model.im.Conversation as IConversation
import com.drarotor.pasaj.model.im.Message as IMessage

abstract class ConversationPresenter(
    view: ConversationContract.View,
    var fragmentTag: String,
    @JvmField var idType: Byte,
    @JvmField var conversationId: Any
) : WebSocketUploadBasePresenter(view), ConversationContract.Presenter, MessagesDao.ComposeTextMessagePresenter,
    MessagesDao.ComposeStickerMessagePresenter, MessagesDao.ComposeMediaMessagePresenter,
    MessagesDao.ComposeVideoMessagePresenter, MessagesDao.ComposeMusicMessagePresenter,
    Conversation.Presenter, Message.Presenter, Sticker.Presenter, N.Presenter {
    abstract val conversationRequest: ConversationRequest
    var requestId: Long = 0
    private var editRequestId: Long = 0
    /**
     * Held weakly so a pending callback does not keep a closed view alive; a cleared reference
     * turns view calls into no-ops.
     */
    private val viewWeakReference: WeakReference<ConversationContract.View> = getWeak(view)

    override fun addStickerPacks(requestId: Long, stickers: Stickers, addedPackIds: List<Int>) {
        runBlockingOnUiThread(viewWeakReference.get()?.addStickerPacks(stickers))
    }

    /**
     * Cancels the specified media message upload.
     *
     * @param messageId the message id to cancel its upload
     */
    override fun cancelMediaUpload(messageId: Long) {
        cancelAttachmentUpload(idType, conversationId, messageId)
    }

    /**
     * Cancels the specified media video message compose.
     *
     * @param messageId the video message id to cancel its compose
     */
    override fun cancelVideoCompose(messageId: Long) {
        cancelVideoCompose(idType, conversationId, messageId)
    }

    /**
     * Passes the media of the video message to the upload request for composing.
     */
    override fun composeVideoMessage(
        requestId: Long,
        idType: Byte,
        conversationId: Any,
        mediaType: Byte,
        media: Media,
        planId: Long
    ) {
        // Video is sent to compose first; updateComposedVideoMessage reports when it is done.
        val composeRequest = MediaRequest(idType, conversationId, mediaType, media, planId)
        uploadRequest.composeVideo(requestId, composeRequest)
    }

    /**
     * Creates a media message in the local database for the current conversation.
     *
     * @param conversation  the conversation to link the message to
     * @param media         the media file of the media message
     * @param messageString optional text that is sent with the media
     * @param replyId       the linked replied message id
     */
    override fun createMediaMessage(
        conversation: IConversation?,
        media: Media,
        messageString: String?,
        replyId: Long
    ) {
        // Every create is skipped without a callback when database operations are not allowed.
        // Each gets a new extended request id that later upload and sent callbacks are keyed by.
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().createMediaMessage(
            this,
            WebSocketRequest.generateExtendedRequestId(),
            idType,
            conversationId,
            conversation,
            media,
            messageString,
            replyId
        )
    }

    /**
     * Creates a music message in the local database for the current conversation.
     *
     * @param conversation      the conversation to link the message to
     * @param media             the media file of the media message
     * @param selectedMusicPlan the plan that is selected for the music message
     * @param messageString     optional text that is sent with the media
     * @param replyId           the linked replied message id
     */
    override fun createMusicMessage(
        conversation: IConversation?,
        media: Media,
        selectedMusicPlan: MusicMessagePlan,
        messageString: String?,
        replyId: Long
    ) {
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().createMusicMessage(
            this,
            WebSocketRequest.generateExtendedRequestId(),
            idType,
            conversationId,
            conversation,
            media,
            selectedMusicPlan,
            messageString,
            replyId
        )
    }

    /**
     * Creates a sticker message in the local database for the current conversation.
     *
     * @param conversation  the conversation to link the message to
     * @param sticker       the sticker object of the sticker message
     * @param replyId         the linked replied message id
     */
    override fun createStickerMessage(
        conversation: IConversation?,
        sticker: com.drarotor.pasaj.model.im.sticker.Sticker,
        replyId: Long
    ) {
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().createStickerMessage(
            this,
            WebSocketRequest.generateExtendedRequestId(),
            idType,
            conversationId,
            conversation,
            sticker,
            replyId
        )
    }

    /**
     * Creates a text message in the local database for the current conversation.
     *
     * @param conversation  the conversation to link the message to
     * @param messageText   the text of the message
     * @param replyId         the linked replied message id
     */
    override fun createTextMessage(
        conversation: IConversation?,
        messageText: String,
        replyId: Long
    ) {
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().createTextMessage(
            this,
            WebSocketRequest.generateExtendedRequestId(),
            idType,
            conversationId,
            conversation,
            messageText,
            replyId
        )
    }

    /**
     * Creates a video message in the local database for the current conversation.
     *
     * @param conversation      the conversation to link the message to
     * @param media             the media file of the media message
     * @param selectedVideoPlan       the plan that is selected for the compose and upload
     * @param messageString     optional text that is sent with the media
     * @param replyId          the linked replied message id
     */
    override fun createVideoMessage(
        conversation: IConversation?,
        media: Media,
        selectedVideoPlan: VideoMessagePlan,
        messageString: String?,
        replyId: Long
    ) {
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().createVideoMessage(
            this,
            WebSocketRequest.generateExtendedRequestId(),
            idType,
            conversationId,
            conversation,
            media,
            selectedVideoPlan,
            messageString,
            replyId
        )
    }

    override fun deleteConversationSuccessful(
        conversationId: Long,
        accountSId: Long,
        keepMessages: Boolean,
        newFixedOrder: Int,
        unseenCounts: UnseenCounts?
    ) {
        super.deleteConversationSuccessful(
            conversationId,
            accountSId,
            keepMessages,
            newFixedOrder,
            unseenCounts
        )
        // The base class handles shared state first; the view is told only if the deleted id is
        // this conversation.
        if (idType == 0.toByte() && this.conversationId == accountSId) runBlockingOnUiThread(
            viewWeakReference.get()?.onConversationDeleted()
        )
    }

    /**
     * Callback to notify the failure to delete some messages.
     */
    override fun deleteMessageFailed(requestId: Long, messageIds: ArrayList<Long>) {
        // This compares conversationId with the request id, not an account id, so the view only
        // hears of it when the two values are equal.
        if (idType == 0.toByte() && conversationId == requestId) runBlockingOnUiThread(
            viewWeakReference.get()?.deleteMessageFailed(messageIds)
        )
    }

    /**
     * Deletes the messages with the given ids.
     *
     * @param messageIds    the message id list to delete
     */
    override fun deleteMessages(messageIds: List<Long>, doNotDemolish: Boolean) {
        // Server actions that cast conversationId to Long run only when idType is 0; any other
        // idType means conversationId is not a numeric id yet, and the cast would throw.
        if (idType != 0.toByte()) return
        conversationRequest.deleteMessages(
            conversationId as Long,
            messageIds,
            doNotDemolish
        )
    }

    /**
     * Callback to notify the deletion of some messages.
     */
    override fun deleteMessagesSuccessful(
        accountSId: Long,
        messageIds: HashSet<Long>,
        keepMessages: Boolean,
        newFixedOrder: Int,
        inboundDeleteCount: Int,
        last: IMessage?,
        unseenCount: Int,
        unseenCounts: UnseenCounts?
    ) {
        if (idType == 0.toByte() && conversationId == accountSId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.deleteMessageSuccessful(messageIds)
        )
    }

    override fun discardFailedMessage(message: IMessage) {
        // Passes false as the last argument; the matching callback updates the view through
        // discardFailedMessage(idType, ...).
        WebSocketGlobalPresenter.getInstance().discardFailedMessage(
            message.failedRequestId,
            idType,
            conversationId,
            false
        )
    }

    override fun discardFailedMessage(
        idType: Byte,
        conversationId: Any,
        accountSId: Long,
        last: IMessage?,
        unseenCount: Int
    ) {
        // Callbacks keyed by idType and conversationId match on both, so a conversation still
        // addressed by username or user id is found before it has a numeric id.
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.discardFailedMessage(accountSId)
        )
    }

    override fun discardSendingMessage(
        idType: Byte,
        conversationId: Any,
        accountSId: Long,
        last: IMessage?,
        unseenCount: Int
    ) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.discardSendingMessage(accountSId)
        )
    }

    override fun editMessage(id: Long, newText: String) {
        // Keeps the id so onMessageEditFailed and editMessages can tell this edit's result apart
        // from others.
        editRequestId = conversationRequest.editMessage(id, newText)
    }

    /**
     * Callback that notifies editing of messages.
     */
    override fun editMessages(sendDate: Long, conversationId: Long, edits: LongSparseArray<EditedMessage>) {
        if (idType != 0.toByte() || this.conversationId != conversationId) return
        // The view is told whether this edit answers its own last editMessage call by matching
        // sendDate against the stored editRequestId.
        runBlockingOnUiThread(viewWeakReference.get()?.editMessages(sendDate == editRequestId, edits))
    }

    override fun failedToSetConversationTrustedStatus(accountSId: Long) {
        if (idType == 0.toByte() && conversationId == accountSId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.failedToSetTrustedStatus()
        )
    }

    override fun getConversation() {
        if (PatoghDB.areDatabaseOperationsAllowed()) {
            // A fresh id per load; loadConversation drops any answer that carries an older id.
            requestId = WebSocketRequest.generateRequestId()
            DB.getInstance().conversationsDao().get(this, requestId, idType, conversationId)
        }
    }

    /**
     * Gets the conversation by the specified conversation id from server.
     *
     * @param requestId      the request id of the get conversation request to be used to report back to the view.
     * @param idType         the type of the id of the conversation to load by
     * @param id             the conversation id to load by.
     */
    override fun getConversationFromServer(requestId: Long, idType: Byte, id: Any) {
        conversationRequest.get(requestId, idType, id)
    }

    override fun getMessagesList(
        requestId: Long,
        loadFrom: Byte,
        beforeId: Long,
        afterId: Long
    ) {
        getMessagesList(requestId, loadFrom, beforeId, afterId, false)
    }

    /**
     * Gets a list of messages either before the [beforeMessageSId] id or after the [afterMessageSId] id.
     */
    override fun getMessagesListFromServer(
        requestId: Long,
        accountSId: Long,
        conversationIdType: Byte,
        beforeMessageSId: Long,
        afterMessageSId: Long
    ) {
        conversationRequest.getMessagesList(
            requestId,
            accountSId,
            conversationIdType,
            beforeMessageSId,
            afterMessageSId
        )
    }

    override fun getStickerList() {
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().stickerPacksDao().getList(this)
    }

    override fun getStickerListFromServer() {
        conversationRequest.getStickerList()
    }

    /**
     * Ignores responses to any request other than the last getConversation call, whose id is
     * kept in the requestId field.
     */
    override fun loadConversation(requestId: Long, conversation: IConversation) {
        if (requestId != this.requestId) return
        // Once the conversation has an id, the presenter switches to id-based addressing, which
        // the idType 0 guards in the callbacks need.
        if (conversation.hasId()) {
            this.idType = 0
            this.conversationId = conversation.id
        }
        runBlockingOnUiThread(viewWeakReference.get()?.loadConversation(conversation))
    }

    override fun loadLastMessage(requestId: Long, conversation: IConversation, position: Int) {
        // lastMessage is asserted non-null; a conversation without a last message throws here.
        if (this.idType == 0.toByte() && this.conversationId == conversation.id) runBlockingOnUiThread(
            viewWeakReference.get()?.onLastMessageLoaded(conversation.lastMessage!!.id)
        )
    }

    override fun loadMessages(
        accountSId: Long,
        messages: LongSparseArray<IMessage>,
        deletedIds: HashSet<Long>
    ) {
        if (idType == 0.toByte() && conversationId == accountSId) runBlockingOnUiThread(
            viewWeakReference.get()?.loadMessages(messages, deletedIds)
        )
    }

    override fun loadStickerList(
        stickerPacks: List<StickerPack>,
        stickers: List<com.drarotor.pasaj.data.messaging.entities.Sticker>
    ) {
        // Drops the passed lists and reloads from the database, so the view always reads from the
        // stored sticker packs.
        getStickerList()
    }

    override fun markConversationAsSeen(
        conversationId: Long,
        messageId: Long,
        isFromMe: Boolean,
        isSuccessful: Boolean,
        newFixedOrder: Int,
        unseenCount: Int,
        unseenCounts: UnseenCounts?
    ) {
        // Only inbound messages trigger markAsSeen; messages the user sent are skipped.
        if (this.idType == 0.toByte() && this.conversationId == conversationId && SEEN_ENABLED && !isFromMe) runBlockingOnUiThread(
            viewWeakReference.get()?.markAsSeen(messageId)
        )
    }

    override fun markMessageAsFailed(accountSID: Long, idType: Byte, conversationId: Any) {
        markMessageAsFailed(listOf(accountSID), idType, conversationId)
    }

    override fun markMessageAsFailed(requestIds: Collection<Long>, idType: Byte, conversationId: Any) {
        if (this.idType == idType && this.conversationId == conversationId) requestIds.forEach {
            runBlockingOnUiThread(
                viewWeakReference.get()?.markMessageAsFailed(it)
            )
        }
    }

    override fun markMessageAsSent(id: Long, sentMessages: List<SentMessage>) {
        // Each sent message maps back to its local request id through the shared id, so the view
        // can swap the pending item.
        sentMessages.forEach {
            runBlockingOnUiThread(
                viewWeakReference.get()?.markMessageAsSent(it.getRequestId(id), it)
            )
        }
    }

    /**
     * Mutes or unmutes the specified conversation.
     *
     * @param muted whether to mute or unmute the conversation
     */
    override fun muteConversation(muted: Boolean) {
        if (idType != 0.toByte()) return
        conversationRequest.mute(
            conversationId as Long,
            muted
        )
    }

    override fun onConnectionClosed(code: Int, reason: String?, remote: Boolean) {
        super.onConnectionClosed(code, reason, remote)
        // Connection status codes as used here: -1 no network, 0 network but no socket, 1 updated,
        // 2 still updating.
        runBlockingOnUiThread(
            viewWeakReference.get()?.setConnectionStatus(if (WebSocketBasePresenter.isNetworkConnected) 0 else -1)
        )
    }

    override fun onConnectionEstablished() {
        super.onConnectionEstablished()
        // After a connection is made, the status is 1 only when the update has finished.
        runBlockingOnUiThread(
            viewWeakReference.get()?.setConnectionStatus(
                if (WebSocketBasePresenter.isNetworkConnected)
                    if (WebSocketBasePresenter.sConnectionStatus == WebSocketConnectionStatus.UPDATE_FINISHED) 1 else 2
                else
                    0
            )
        )
    }

    override fun onConversationsMuteStatusChanged(
        conversationMutes: List<ConversationMute>,
        unseenCounts: UnseenCounts?
    ) {
        if (idType == 0.toByte()) conversationMutes.forEach {
            // Mute changes come for many conversations; only the entry whose id matches this one
            // reaches the view.
            if (conversationId == it.id) runBlockingOnUiThread(
                viewWeakReference.get()?.onMuteStatusChanged(it)
            )
        }
    }

    override fun onMediaUploadProgressChanged(
        requestId: Long,
        idType: Byte,
        conversationId: Any,
        progress: Int
    ) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.updateMediaUploadProgress(requestId, progress)
        )
    }

    /**
     * Callback that notifies the view of failed requests to edit messages.
     *
     * @param requestId the edit request id
     */
    override fun onMessageEditFailed(requestId: Long) {
        if (editRequestId != requestId) return
        runBlockingOnUiThread(viewWeakReference.get()?.onMessageEditFailed())
    }

    override fun onMessagePinnedToConversation(
        conversationId: Long,
        pinnedMessageSId: Long,
        last: IMessage?
    ) {
        if (this.idType == 0.toByte() && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.onMessagePinned(pinnedMessageSId, last)
        )
    }

    override fun onMessageUnpinnedFromConversation(conversationId: Long) {
        if (this.idType == 0.toByte() && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.onMessageUnpinned()
        )
    }

    /**
     * Callback that notifies the availability to get the messages list.
     */
    override fun onMessagesListLoaded(
        requestId: Long,
        accountSId: Long,
        conversationIdType: Byte,
        beforeMessageSId: Long,
        afterMessageSId: Long
    ) {
        // A server load finished, so the local list is read again with isRefresh true, which adds
        // no load-more items.
        getMessagesList(requestId, conversationIdType, beforeMessageSId, afterMessageSId, true)
    }

    override fun onNetworkConnectivityChanged() {
        super.onNetworkConnectivityChanged()
        runBlockingOnUiThread(
            viewWeakReference.get()?.setConnectionStatus(
                if (WebSocketBasePresenter.isNetworkConnected)
                    if (WebSocketBasePresenter.isConnected)
                        if (WebSocketBasePresenter.sConnectionStatus == WebSocketConnectionStatus.UPDATE_FINISHED) 1 else 2
                    else
                        0
                else
                    -1
            )
        )
    }

    override fun onNewConversationCreated(
        requestId: Long,
        conversation: IConversation,
        conversationUsername: String?,
        unseenNotificationCount: Int
    ) {
        // A conversation addressed by username or user id gets its real id once the server creates
        // it. From here on this presenter keys on idType 0 and the new id, so later callbacks that
        // match on the numeric id reach it.
        if ((conversationUsername != null && conversationId == conversationUsername) || conversationId == conversation.userSId) {
            val oldIdType = idType
            val oldConversationId = conversationId
            idType = 0
            conversationId = conversation.id
            // Moves any saved draft from the old key to the new one, so text typed before the
            // conversation existed is kept.
            SharedPreference.ConversationDrafts.getInstance()
                .changeKey(oldIdType, oldConversationId, idType, conversationId).apply()
            runBlockingOnUiThread(viewWeakReference.get()?.loadConversation(conversation))
        }
    }

    override fun onNewInboundMessages(
        requestId: Long,
        messageNotification: MessageNotification,
        firstInboundUnseenId: Int,
        unseenCount: Int,
        isFromOtherClient: Boolean,
        fixedOrder: Int,
        unseenCounts: UnseenCounts?
    ) {
        if (this.idType == 0.toByte() && this.conversationId == messageNotification.linkedConversation.id) {
            // Walks the messages from the newest and inserts a date item before each new day
            val currentCalendar = Calendar.getInstance()
            var lastMessageCalendar: Calendar? = null
            val messages = ArrayList(messageNotification.messages)
            // Same day-marker pass as showMessagesList, with no load-more item, so the newest
            // message is always at messages.size - 1. The copy keeps indices stable while Dates go
            // into messageNotification.messages.
            for (i in messages.indices.reversed()) {
                val message = messages[i]
                currentCalendar.timeInMillis = message.dateInMillis
                // The first message visited seeds the reference day, so the first comparison is
                // always true and only the newest-message check adds its Date.
                if (lastMessageCalendar == null) {
                    lastMessageCalendar = Calendar.getInstance()
                    lastMessageCalendar.timeInMillis = message.dateInMillis
                }
                if (message.isMessage && (!Config.isOnTheSameDay(
                        currentCalendar,
                        lastMessageCalendar
                    ) || i == messages.size - 1)
                ) {
                    // Adds to the notification's own list, so the view receives the message
                    // notification with the Date items already in it.
                    messageNotification.messages.add(
                        i + 1,
                        Date(Config.getDayStartSecs(message.dateInMillis))
                    )
                    lastMessageCalendar.timeInMillis = message.dateInMillis
                }
            }
            runBlockingOnUiThread(
                viewWeakReference.get()
                    ?.onNewInboundMessages(messageNotification, firstInboundUnseenId)
            )
        }
    }

    override fun onNewOutboundMessage(
        idType: Byte,
        conversationId: Any,
        conversation: IConversation?,
        message: IMessage,
        fixedOrder: Int
    ) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.onNewOutboundMessage(message)
        )
    }

    override fun onNewOutboundMessages(
        idType: Byte,
        conversationId: Any,
        conversation: IConversation?,
        messages: ArrayList<IMessage>,
        fixedOrder: Int
    ) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.onNewOutboundMessages(messages)
        )
    }

    override fun onUploadedMediaPathUpdated(
        requestId: Long,
        idType: Byte,
        conversationId: Any,
        path: String?,
        thumbnail: String?
    ) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.updateUploadedMediaPath(requestId, path, thumbnail)
        )
    }

    override fun onWebSocketConnectionStatusChanged(status: WebSocketConnectionStatus) {
        super.onWebSocketConnectionStatusChanged(status)
        // This does not check network state and reports 1 or 2 from sConnectionStatus alone.
        runBlockingOnUiThread(
            viewWeakReference.get()?.setConnectionStatus(if (WebSocketBasePresenter.sConnectionStatus == WebSocketConnectionStatus.UPDATE_FINISHED) 1 else 2)
        )
    }

    /**
     * Pins the specified message in the conversation.
     *
     * @param messageId the desired message id to be pinned
     */
    override fun pinMessage(messageId: Long) {
        if (idType != 0.toByte()) return
        conversationRequest.pinMessage(
            conversationId as Long,
            messageId
        )
    }

    override fun removeStickerPack(position: Int, stickers: Stickers, packCount: Int) {
        runBlockingOnUiThread(viewWeakReference.get()?.removeStickerPack(stickers, packCount))
    }

    override fun requestStickerPackRemoval(packId: Int) {
        conversationRequest.removeStickerPack(packId)
    }

    override fun restoreViewState() {
        // Recomputes the status from the shared static state, so a recreated view shows the
        // current connection.
        runBlockingOnUiThread(
            viewWeakReference.get()?.setConnectionStatus(
                if (WebSocketBasePresenter.isNetworkConnected)
                    if (WebSocketBasePresenter.isConnected)
                        if (WebSocketBasePresenter.sConnectionStatus == WebSocketConnectionStatus.UPDATE_FINISHED) 1 else 2
                    else
                        0
                else
                    -1
            )
        )
    }

    /**
     * Sends the status of the current user for this conversation.
     *
     * @param status the status to send
     */
    override fun sendStatus(status: Int) {
        if (idType != 0.toByte()) return
        // The status request takes an array of ids; one element holds this conversation.
        conversationRequest.sendStatus(
            JSONArray(listOf(conversationId as Long)),
            status
        )
    }

    override fun sendStickerMessage(
        sessionID: Long,
        requestIdType: Byte,
        conversationId: Any,
        stickerPath: String,
        replyId: Long
    ) {
        conversationRequest.sendSticker(sessionID, requestIdType, conversationId, stickerPath, replyId)
    }

    override fun sendTextMessage(
        sessionID: Long,
        requestIdType: Byte,
        conversationId: Any,
        messageText: String,
        replyId: Long
    ) {
        conversationRequest.sendTextMessage(sessionID, requestIdType, conversationId, messageText, replyId)
    }

    /**
     * @param messageEncodedSId the up to date message encoded id to notify other user(s) of
     * its message being seen
     */
    override fun setAsSeen(messageEncodedSId: Long) {
        if (idType != 0.toByte()) return
        conversationRequest.setAsSeen(conversationId as Long, messageEncodedSId)
    }

    override fun setConversationStatus(status: ConversationStatus) {
        // Unsupported statuses are dropped; a status listing this id more than once updates the
        // view each time.
        if (idType == 0.toByte() && status.isSupported) status.conversationIds.forEach {
            if (conversationId == it) runBlockingOnUiThread(
                viewWeakReference.get()?.updateStatus(status)
            )
        }
    }

    override fun setConversationTrustedStatus(accountSId: Long, isTrusted: Boolean) {
        if (idType == 0.toByte() && conversationId == accountSId) runBlockingOnUiThread(
            viewWeakReference.get()?.updateTrustedStatus(isTrusted)
        )
    }

    /**
     * Sets whether the conversation is trusted.
     *
     * @param status whether the conversation is trusted or not
     */
    override fun setTrustedStatus(status: Boolean) {
        if (idType != 0.toByte()) return
        conversationRequest.setAsTrusted(conversationId as Long, status)
    }

    /**
     * Callback for the observer to get the list of messages given and the from param which has
     * determined how the messages are loaded. Load more items and date items are added to the
     * list before it is passed to the view.
     *
     * @param requestId the request id of the get messages request to be used to report back to the view.
     * @param messages  the list of messages
     * @param loadFrom  where the messages are loaded from
     */
    override fun showMessagesList(
        requestId: Long,
        messages: ArrayList<IMessage>,
        loadFrom: Byte,
        isRefresh: Boolean
    ) {
        // A refresh never adds load-more items; a head load (loadFrom 0) puts one after the oldest
        // message and a tail load (loadFrom 1) puts one before the newest.
        val atHead = loadFrom == 0.toByte() && !isRefresh
        val atTail = loadFrom == 1.toByte() && !isRefresh
        if (messages.isNotEmpty()) {
            // Reads the last element before anything is appended, so the load-more item keys on
            // the last real message id.
            if (atHead) messages.add(
                MessageLoadMoreObject()
                    .setFrom(0)
                    .setBeforeMessageId(messages[messages.size - 1].id)
            )
            // Index 0 is read before the insert, so afterMessageId is the first real message id.
            if (atTail) messages.add(
                0,
                MessageLoadMoreObject()
                    .setFrom(1)
                    .setAfterMessageId(messages[0].id)
            )
            // Walks the messages from the newest and inserts a date item before each new day
            val currentCalendar = Calendar.getInstance()
            var lastMessageCalendar: Calendar? = null
            val list = ArrayList(messages)
            // Copies the list so indices stay fixed while Date items are inserted into messages;
            // walking from the end means an insert at i + 1 never shifts positions still to be
            // visited.
            for (i in list.indices.reversed()) {
                val message = list[i]
                currentCalendar.timeInMillis = message.dateInMillis
                if (lastMessageCalendar == null) {
                    lastMessageCalendar = Calendar.getInstance()
                    lastMessageCalendar.timeInMillis = message.dateInMillis
                }
                // A Date goes above the oldest message of each day: either the day changed from
                // the last marked message, or this is the newest real message. When atHead, the
                // newest real message sits at size - 2 because the load-more item was appended
                // last; note messages.size here is the size before any Date was added, since later
                // inserts land at higher indices.
                if (message.isMessage && (!Config.isOnTheSameDay(
                        currentCalendar,
                        lastMessageCalendar
                    ) || i == messages.size - 1 - (if (atHead) 1 else 0))
                ) {
                    // Inserting at i + 1 places the Date after the message in list order, which
                    // the view shows above it. For example, with messages from Monday, Monday,
                    // Tuesday at indices 0..2, a Date is added at 3 for Tuesday and at 2 for
                    // Monday.
                    messages.add(
                        i + 1,
                        Date(Config.getDayStartSecs(message.dateInMillis))
                    )
                    // Moves the reference day forward so the next Date is added only when the day
                    // changes again.
                    lastMessageCalendar.timeInMillis = message.dateInMillis
                }
            }
        }
        Logger.log(ConversationPresenter::class.java, "loadMessagesList: messages.size: " + messages.size)
        runBlockingOnUiThread(viewWeakReference.get()?.loadMessagesList(requestId, messages))
    }

    override fun showStickerList(stickers: Stickers) {
        runBlockingOnUiThread(viewWeakReference.get()?.loadStickerList(stickers))
    }

    /**
     * Unpins the currently pinned message in the conversation.
     */
    override fun unpinMessage() {
        if (idType != 0.toByte()) return
        conversationRequest.unpinMessage(conversationId as Long)
    }

    override fun updateComposedVideoMessage(requestId: Long, idType: Byte, conversationId: Any) {
        if (this.idType == idType && this.conversationId == conversationId) runBlockingOnUiThread(
            viewWeakReference.get()
                ?.updateComposedVideoMessage(requestId)
        )
    }

    /**
     * Passes the media of the media message to the upload request with the specified request id.
     */
    override fun uploadMediaMessage(
        requestId: Long,
        idType: Byte,
        conversationId: Any,
        mediaType: Byte,
        media: Media,
        planId: Long
    ) {
        val mediaRequest = MediaRequest(idType, conversationId, mediaType, media, planId)
        uploadRequest.sendMedia(requestId, mediaRequest)
    }

    override fun uploadMusicMessage(
        requestId: Long,
        idType: Byte,
        conversationId: Any,
        mediaType: Byte,
        media: Media,
        planId: Long
    ) {
        val mediaRequest = MediaRequest(idType, conversationId, mediaType, media, planId)
        uploadRequest.sendMedia(requestId, mediaRequest)
    }

    private fun getMessagesList(
        requestId: Long,
        loadFrom: Byte,
        beforeId: Long,
        afterId: Long,
        isRefresh: Boolean
    ) {
        // Local message lists exist only for numeric ids; nothing is loaded for other idTypes.
        if (idType != 0.toByte()) return
        Logger.log(
            ConversationPresenter::class.java,
            "getMessagesList: loadFrom: $loadFrom, beforeId: $beforeId, afterId: $afterId"
        )
        if (PatoghDB.areDatabaseOperationsAllowed()) DB.getInstance().messagesDao().getList(
            this, requestId, conversationId as Long, loadFrom, beforeId, afterId, isRefresh
        )
    }

    companion object {
        private const val SEEN_ENABLED = true
    }
}

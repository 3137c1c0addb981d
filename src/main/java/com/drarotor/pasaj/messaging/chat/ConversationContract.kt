/*
 * Declares the two sides of the conversation screen. Presenter holds the calls that create, fetch,
 * edit, delete, pin and mute messages, stickers and conversation settings. View lists the updates
 * the screen can apply. Both extend the matching WebSocketUploadBaseContract interfaces, so they
 * inherit that contract's members. Each View method returns a Runnable instead of doing the work
 * itself, handing the update back as a task for the caller to run. @Keep on the outer interface
 * and on View keeps these names through code shrinking.
 */
package com.drarotor.pasaj.messaging.chat

import android.util.LongSparseArray
import androidx.annotation.Keep
import com.drarotor.pasaj.messaging.request.base.upload.WebSocketUploadBaseContract
import com.drarotor.pasaj.model.content.message.create.MusicMessagePlan
import com.drarotor.pasaj.model.content.message.create.VideoMessagePlan
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.ConversationMute
import com.drarotor.pasaj.model.im.ConversationStatus
import com.drarotor.pasaj.model.im.EditedMessage
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageNotification
import com.drarotor.pasaj.model.im.SentMessage
import com.drarotor.pasaj.model.im.attachment.Media
import com.drarotor.pasaj.model.im.sticker.Sticker
import com.drarotor.pasaj.model.im.sticker.Stickers
import java.util.ArrayList
import java.util.HashSet

@Keep
interface ConversationContract {
    /**
     * Every create*Message call takes a nullable Conversation and a replyId. Text takes a non-null
     * body, media, music and video take an optional caption or text, and sticker takes none.
     */
    interface Presenter : WebSocketUploadBaseContract.Presenter {
        fun createTextMessage(conversation: Conversation?, message: String, replyId: Long)
        fun createMediaMessage(conversation: Conversation?, media: Media, message: String?, replyId: Long)
        fun createStickerMessage(conversation: Conversation?, sticker: Sticker, replyId: Long)
        /**
         * Music and video messages carry a plan object next to the raw Media, which
         * createMediaMessage does not.
         */
        fun createMusicMessage(
            conversation: Conversation?,
            audio: Media,
            plan: MusicMessagePlan,
            caption: String?,
            replyId: Long
        )
        fun createVideoMessage(
            conversation: Conversation?,
            video: Media,
            plan: VideoMessagePlan,
            caption: String?,
            replyId: Long
        )
        /**
         * The two list calls order their parameters differently: getMessagesList is
         * (conversationId, type, messageId, limit), while getMessagesListFromServer is
         * (conversationId, messageId, type, limit, offset). Named arguments keep callers from
         * mixing them up.
         */
        fun getMessagesList(conversationId: Long, type: Byte, messageId: Long, limit: Long)
        fun getMessagesListFromServer(conversationId: Long, messageId: Long, type: Byte, limit: Long, offset: Long)
        fun loadConversation(conversationId: Long, conversation: Conversation)
        fun getConversation()
        /**
         * id is typed Any, so this interface puts no type on the value a conversation is looked up
         * by.
         */
        fun getConversationFromServer(conversationId: Long, type: Byte, id: Any)
        fun getStickerList()
        fun getStickerListFromServer()
        fun setAsSeen(messageId: Long)
        fun restoreViewState()
        fun showStickerList(stickers: Stickers)
        fun showMessagesList(conversationId: Long, messages: ArrayList<Message>, type: Byte, more: Boolean)
        /**
         * The matching View results are deleteMessageSuccessful, which takes a HashSet of ids, and
         * deleteMessageFailed, which takes an ArrayList.
         */
        fun deleteMessages(messages: List<Long>, forAll: Boolean)
        fun muteConversation(muted: Boolean)
        fun requestStickerPackRemoval(packageId: Int)
        fun setTrustedStatus(status: Boolean)
        fun sendStatus(status: Int)
        fun pinMessage(messageId: Long)
        fun unpinMessage()
        fun editMessage(messageId: Long, message: String)
        /**
         * This takes a whole Message despite its parameter name, while the View's
         * discardFailedMessage takes a Long id.
         */
        fun discardFailedMessage(messageId: Message)
        fun cancelMediaUpload(messageId: Long)
        fun cancelVideoCompose(messageId: Long)
    }

    @Keep
    interface View : WebSocketUploadBaseContract.View {
        /**
         * Connection status arrives as a Byte code whose values are not defined in this interface.
         */
        fun setConnectionStatus(status: Byte): Runnable
        fun loadConversation(conversation: Conversation): Runnable
        /**
         * Messages arrive keyed by id in a LongSparseArray, together with a separate set of ids.
         */
        fun loadMessages(messages: LongSparseArray<Message>, messageIds: HashSet<Long>): Runnable
        fun loadMessagesList(conversationId: Long, messages: ArrayList<Message>): Runnable
        fun markAsSeen(messageId: Long): Runnable
        fun updateStatus(status: ConversationStatus): Runnable
        fun updateTrustedStatus(trustedStatus: Boolean): Runnable
        fun markMessageAsSent(messageId: Long, message: SentMessage): Runnable
        fun markMessageAsFailed(messageId: Long): Runnable
        fun loadStickerList(stickers: Stickers): Runnable
        fun addStickerPacks(stickers: Stickers): Runnable
        fun removeStickerPack(stickers: Stickers, packageId: Int): Runnable
        fun failedToSetTrustedStatus(): Runnable
        fun deleteMessageSuccessful(messageIds: HashSet<Long>): Runnable
        fun deleteMessageFailed(messages: ArrayList<Long>): Runnable
        fun onNewOutboundMessage(message: Message): Runnable
        fun onNewOutboundMessages(messages: ArrayList<Message>): Runnable
        /**
         * messageCount is passed separately from the MessageNotification payload.
         */
        fun onNewInboundMessages(messages: MessageNotification, messageCount: Int): Runnable
        fun onConversationDeleted(): Runnable
        fun onMuteStatusChanged(mute: ConversationMute): Runnable
        fun discardSendingMessage(messageId: Long): Runnable
        fun discardFailedMessage(messageId: Long): Runnable
        /**
         * Edits arrive as a batch keyed by message id, with a success flag. onMessageEditFailed is
         * the variant that carries no payload.
         */
        fun editMessages(success: Boolean, editedMessages: LongSparseArray<EditedMessage>): Runnable
        fun onMessageEditFailed(): Runnable
        fun updateMediaUploadProgress(messageId: Long, progress: Int): Runnable
        fun updateUploadedMediaPath(messageId: Long, thumbnail: String?, uploadId: String?): Runnable
        fun updateComposedVideoMessage(messageId: Long): Runnable
        /**
         * position is a Long here, and message may be null.
         */
        fun onMessagePinned(position: Long, message: Message?): Runnable
        fun onMessageUnpinned(): Runnable
        fun onLastMessageLoaded(messageId: Long): Runnable
    }
}

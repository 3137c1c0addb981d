/*
 * Builds conversation, message, sticker and sticker-market requests and passes each to send, which
 * this class inherits from WebSocketBaseRequest. Each method is a single forward: a factory on one
 * of the request model objects builds the payload from the arguments in the same order, then send
 * dispatches it. The presenter given to the constructor goes straight to the base class, and the
 * class is open so it can be subclassed. editMessage is the only method that returns a value: the
 * id of the request it sent.
 */
package com.drarotor.pasaj.messaging.chat

import com.drarotor.pasaj.messaging.request.base.WebSocketBaseRequest
import com.drarotor.pasaj.messaging.request.model.Conversation
import com.drarotor.pasaj.messaging.request.model.Market
import com.drarotor.pasaj.messaging.request.model.Message
import com.drarotor.pasaj.messaging.request.model.Sticker
import org.json.JSONArray

open class ConversationRequest(presenter: ConversationContract.Presenter) :
    WebSocketBaseRequest(presenter) {

    /**
     * conversationId is Any here and in sendSticker, while every other method takes a Long
     * conversation id.
     */
    fun sendTextMessage(
        id: Long,
        type: Byte,
        conversationId: Any,
        messageText: String,
        reply: Long,
    ) {
        send(Message.sendTextMessage(id, type, conversationId, messageText, reply))
    }

    /**
     * The argument order (cid, mid, type, limit, requestId) is kept as-is for Message.getList. It
     * differs from the Presenter's getMessagesList order, and requestId comes from the caller
     * rather than being generated here.
     */
    fun getMessagesList(
        cid: Long,
        mid: Long,
        type: Byte,
        limit: Long,
        requestId: Long,
    ) {
        send(Message.getList(cid, mid, type, limit, requestId))
    }

    fun get(
        cid: Long,
        type: Byte,
        id: Any,
    ) {
        send(Conversation.get(cid, type, id))
    }

    fun getStickerList() {
        send(Sticker.getList())
    }

    fun setAsSeen(
        cid: Long,
        messageId: Long,
    ) {
        send(Conversation.setAsSeen(cid, messageId))
    }

    fun deleteMessages(
        conversationId: Long,
        messageIds: List<Long>,
        forAll: Boolean,
    ) {
        send(Message.delete(conversationId, messageIds, forAll))
    }

    fun mute(
        conversationId: Long,
        mute: Boolean,
    ) {
        send(Conversation.mute(conversationId, mute))
    }

    fun removeStickerPack(packageId: Int) {
        send(Market.removeStickerPack(packageId))
    }

    fun sendSticker(
        id: Long,
        type: Byte,
        conversationId: Any,
        stickerPath: String,
        replyId: Long,
    ) {
        send(Message.sendSticker(id, type, conversationId, stickerPath, replyId))
    }

    fun setAsTrusted(
        conversationId: Long,
        status: Boolean,
    ) {
        send(Conversation.sendTrusted(conversationId, status))
    }

    fun sendStatus(
        conversationIdList: JSONArray,
        type: Int,
    ) {
        // A JSONArray of conversation ids lets one status type be sent for several conversations
        // in a single request.
        send(Conversation.sendStatus(conversationIdList, type))
    }

    fun pinMessage(
        conversationId: Long,
        messageId: Long,
    ) {
        send(Conversation.pinMessage(conversationId, messageId))
    }

    fun unpinMessage(conversationId: Long) {
        send(Conversation.unpinMessage(conversationId))
    }

    fun editMessage(
        messageId: Long,
        newText: String,
    ): Long {
        // The request is built before sending so its id can be read and returned after send,
        // giving the caller that id.
        val request = Message.edit(messageId, newText)
        send(request)
        return request.id
    }
}

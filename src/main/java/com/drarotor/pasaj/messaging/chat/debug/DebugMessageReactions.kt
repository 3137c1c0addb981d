/*
 * Keeps reaction emoji per message id in a process-wide map guarded by the object's lock. Setting
 * and clearing also update the Message's own reactionEmoji, and display prefers the map's trimmed
 * value over that field.
 */
package com.drarotor.pasaj.messaging.chat.debug

import com.drarotor.pasaj.model.im.Message

/**
 * In-memory debug reactions per message id, shown in preference to [Message.reactionEmoji].
 */
object DebugMessageReactions {

    /**
     * Keyed by message id, so separate Message instances with the same id share one entry.
     */
    private val byMessageId = LinkedHashMap<Long, String>()

    @Synchronized
    fun clearAll() {
        byMessageId.clear()
    }

    @Synchronized
    fun clearReaction(message: Message) {
        byMessageId.remove(message.id)
        message.reactionEmoji = null
    }

    @Synchronized
    fun getDisplayEmoji(message: Message): String? =
        byMessageId[message.id]?.trim()?.takeIf { it.isNotEmpty() }
            ?: message.reactionEmoji?.trim()?.takeIf { it.isNotEmpty() }

    @Synchronized
    fun hasReaction(message: Message): Boolean = !getDisplayEmoji(message).isNullOrEmpty()

    /**
     * Copies only a non-blank field value, and only when the id has no entry yet, so a reaction
     * set earlier is not overwritten.
     */
    @Synchronized
    fun seedFromMessage(message: Message) {
        val emoji = message.reactionEmoji?.trim().orEmpty()
        if (emoji.isEmpty()) return
        if (!byMessageId.containsKey(message.id)) {
            byMessageId[message.id] = emoji
        }
    }

    @Synchronized
    fun setReaction(message: Message, emoji: String) {
        val normalized = emoji.trim()
        // Blank input is ignored rather than clearing; use clearReaction to remove.
        if (normalized.isEmpty()) return
        byMessageId[message.id] = normalized
        message.reactionEmoji = normalized
    }
}

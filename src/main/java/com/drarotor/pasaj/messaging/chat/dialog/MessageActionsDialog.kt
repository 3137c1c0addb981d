/*
 * Shows the action menu for one chat message. It has ten fixed positions, and each position has a
 * title, an icon, a visibility rule and a listener callback. newInstance packs the conversation,
 * message and theme into arguments, and onCreate restores them into the lateinit fields. The
 * position-keyed overrides read those fields, and a chosen row is forwarded to the Listener. The
 * static canDelete and canReply rules are public, so callers can apply them outside the dialog.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.MessageType
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.model.im.group.GroupPermissions

class MessageActionsDialog : BaseActionsDialog<MessageActionsDialog.Listener>() {
    private lateinit var conversation: Conversation
    private lateinit var message: Message
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider

    /**
     * Positions 0 to 9 are shared by getTitleRes, getIcon, isHidden and onActionSelected, so
     * adding or reordering an action means changing all four and this count together.
     */
    override fun getItemCount(): Int = 10

    override fun getTitleRes(position: Int) = when (position) {
        0 -> R.string.reply
        1 -> R.string.show_sticker_pack
        2 -> R.string.download_music
        3 -> R.string.copy
        4 -> R.string.pin_message
        5 -> R.string.forward
        6 -> R.string.edit
        7 -> R.string.delete
        8 -> R.string.report_violation
        // Only type 2 gets the club label; other types fall back to the group label, though
        // isHidden keeps this row off unless the type is 1 or 2.
        9 -> if (conversation.`is`(2)) R.string.kick_from_club else R.string.kick_from_group
        else -> super.getTitleRes(position)
    }

    override fun getIcon(position: Int) = when (position) {
        0 -> R.drawable.reply_icon
        1 -> R.drawable.sticker_icon
        2 -> R.drawable.download_icon
        3 -> R.drawable.copy_icon
        4 -> R.drawable.pin_icon
        5 -> R.drawable.forward_icon
        6 -> R.drawable.edit_icon
        7 -> R.drawable.delete_icon
        8 -> R.drawable.report_icon
        9 -> R.drawable.error_icon
        else -> super.getIcon(position)
    }

    // Conversation type 1 uses group permissions, type 2 club permissions
    override fun isHidden(position: Int) = when (position) {
        0 -> !canReply(conversation, message)
        1 -> !message.`is`(MessageType.STICKER)
        // A downloadable message that is expired or failed stays hidden.
        2 -> !message.type.isDownloadable || message.isExpired || message.isFailed
        3 -> !message.isCopyable
        // Pinning is shown only for non-event, non-failed messages in type 1 or 2 conversations
        // holding the matching PIN_MESSAGES permission.
        4 -> message.`is`(MessageType.CONVERSATION_EVENT) || message.isFailed || !(conversation.`is`(1, 2) && conversation.permissions.has(if (conversation.`is`(1)) GroupPermissions.PIN_MESSAGES else ClubPermissions.PIN_MESSAGES))
        5 -> !message.isForwardable
        6 -> message.isFailed || message.isForwarded || !message.isOwn(false) || !message.type.isEditable
        7 -> !canDelete(conversation, message)
        // Reporting checks ownership with isOwn(true), while edit and kick use isOwn(false).
        8 -> !message.type.isReportable || message.isOwn(true)
        // Kick is hidden for own messages and conversation events, and otherwise needs the
        // matching KICK_MEMBERS permission in a type 1 or 2 conversation.
        9 -> message.isOwn(false) || message.`is`(MessageType.CONVERSATION_EVENT) || !(conversation.`is`(1, 2) && conversation.permissions.has(if (conversation.`is`(1)) GroupPermissions.KICK_MEMBERS else ClubPermissions.KICK_MEMBERS))
        else -> super.isHidden(position)
    }

    override fun onActionSelected(position: Int) {
        super.onActionSelected(position)
        // Nothing is dispatched without a listener, and the Boolean returned by deleteMessage is
        // discarded.
        mListener?.also {
            when (position) {
                0 -> it.replyMessage(message)
                1 -> it.openStickerDetails(message)
                2 -> it.downloadMessage(message)
                3 -> it.copyMessage(message)
                4 -> it.pinMessage(message)
                5 -> it.forwardMessage(message)
                6 -> it.editMessage(message)
                7 -> it.deleteMessage(message)
                8 -> it.reportMessage(message)
                9 -> it.kickMember(conversation, message)
            }
        }
    }

    /**
     * The keys must match newInstance; a missing one makes the !! throw, and the lateinit fields
     * stay unset until this runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        requireArguments().also {
            conversation = it.getParcelable("conversation")!!
            message = it.getParcelable("message")!!
            themeProvider = it.getParcelable("themeProvider")!!
        }
    }

    interface Listener {
        fun replyMessage(message: Message?)

        fun openStickerDetails(message: Message)

        fun downloadMessage(message: Message)

        fun copyMessage(message: Message)

        fun pinMessage(message: Message)

        fun forwardMessage(message: Message)

        fun editMessage(message: Message)

        fun deleteMessage(message: Message): Boolean

        fun reportMessage(message: Message)

        fun kickMember(conversation: Conversation, message: Message)
    }

    companion object {
        @JvmStatic
        fun canDelete(conversation: Conversation?, message: Message?) = message != null && (message.isOwn(false) || (conversation != null && (conversation.`is`(0) || (if (conversation.`is`(2)) conversation.permissions.has(ClubPermissions.DELETE_MESSAGES) else conversation.permissions.has(GroupPermissions.DELETE_MESSAGES)))))

        @JvmStatic
        fun canReply(conversation: Conversation?, message: Message?) = message != null && conversation != null && conversation.canChat() && message.isMessage && !message.isComposing && !message.isSending && !message.isFailed && !message.isBeingDeleted

        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, message: Message, themeProvider: ClubProperties) = MessageActionsDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(conversation, "conversation")
                inAs(message, "message")
                inAs(themeProvider, "themeProvider")
            }.build()
        }
    }
}

/*
 * Shows an action menu for one conversation with four fixed entries: mute or unmute, delete, block
 * and delete, and quick-reply settings. Index 0 to 3 means the same entry in getIcon, getTitleRes,
 * isHidden and onActionSelected, so reordering one means reordering all four. newInstance stores
 * the conversation in the fragment arguments, and onCreate reads it back before any entry is drawn
 * or chosen.
 */
package com.drarotor.pasaj.messaging.chat.pv

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog
import com.drarotor.pasaj.model.im.Conversation

class ChatActionsDialog : BaseActionsDialog<ChatActionsDialog.Listener>() {
    interface Listener {
        fun muteConversation(conversation: Conversation)
        fun deleteConversation(conversation: Conversation)
        fun blockAndDeleteConversation(conversation: Conversation)
        fun onQuickReplySettingsClicked()
    }

    /**
     * Set in onCreate from the arguments. Reading it before onCreate throws, because the property
     * is lateinit.
     */
    private lateinit var conversation: Conversation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written by inAs in newInstance, or the !! fails.
        conversation = requireArguments().getParcelable("conversation")!!
    }

    override fun getIcon(index: Int): Int {
        return when (index) {
            // The label and icon follow the current mute state, but either way the listener
            // receives muteConversation.
            0 -> if (conversation.isMuted) R.drawable.unmute_icon else R.drawable.mute_icon
            1 -> R.drawable.delete_icon
            2 -> R.drawable.block_icon
            3 -> R.drawable.settings_icon
            else -> super.getIcon(index)
        }
    }

    override fun getTitleRes(index: Int): Int {
        return when (index) {
            0 -> if (conversation.isMuted) R.string.unmute else R.string.mute
            1 -> R.string.delete
            2 -> R.string.block_and_delete
            3 -> R.string.quick_reply_settings_menu
            else -> super.getTitleRes(index)
        }
    }

    override fun getItemCount() = 4

    override fun isHidden(index: Int): Boolean {
        return when (index) {
            // The block entry is hidden for conversations without a user SId.
            2 -> !conversation.hasUserSId()
            else -> super.isHidden(index)
        }
    }

    /**
     * If no listener is attached, the selection reaches only the base class.
     */
    override fun onActionSelected(index: Int) {
        super.onActionSelected(index)
        mListener?.run {
            when (index) {
                0 -> muteConversation(conversation)
                1 -> deleteConversation(conversation)
                2 -> blockAndDeleteConversation(conversation)
                3 -> onQuickReplySettingsClicked()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation) =
            ChatActionsDialog().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    inAs(conversation, "conversation")
                }.build()
            }
    }
}

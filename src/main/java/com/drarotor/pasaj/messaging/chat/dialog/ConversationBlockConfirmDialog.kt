/*
 * Shows a fixed-text confirmation before blocking and deleting a conversation. It gives the base
 * text dialog its icon, title, message, button labels and red accent, and passes the OK tap on to
 * its listener.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.util.Config

class ConversationBlockConfirmDialog : BaseTextConfirmationDialog<ConversationBlockConfirmDialog.Listener>() {
    companion object {
        @JvmStatic
        fun newInstance(name: String): ConversationBlockConfirmDialog = ConversationBlockConfirmDialog().apply {
            arguments = BaseFragment.init(name)
        }
    }

    interface Listener {
        fun onConfirmBlockAndDelete()
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // This runs after the base OK handling. If no listener is attached, confirming does
        // nothing more here.
        mListener?.onConfirmBlockAndDelete()
    }

    override fun getIconResId(): Int = R.drawable.block_icon

    override fun getTitleResId(): Int = R.string.block_and_delete

    override fun getMessageResId(): Int = R.string.are_u_sure_you_want_to_block_conversation

    override fun getOkButtonResId(): Int = R.string.yeah

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun getAccentColor(): Int = Config.getColor(context, R.color.red)
}

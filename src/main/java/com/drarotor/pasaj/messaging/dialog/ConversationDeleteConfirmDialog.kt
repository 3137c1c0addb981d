/*
 * Asks the user to confirm deleting one conversation and reports a confirmed choice to a Listener.
 * newInstance stores the conversation in the arguments and onCreate reads it back. The base dialog
 * builds its icon, texts, buttons and red accent from the resource getters, then calls onOkClicked
 * when the user confirms.
 */
package com.drarotor.pasaj.messaging.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.util.Config

class ConversationDeleteConfirmDialog : BaseTextConfirmationDialog<ConversationDeleteConfirmDialog.Listener>() {
    interface Listener {
        fun onConfirmDelete(conversation: Conversation)
    }

    private lateinit var conversation: Conversation

    override fun getIconResId() = R.drawable.delete_icon

    override fun getTitleResId() = R.string.delete_conversation

    override fun getMessageResId() = R.string.are_u_sure

    override fun getOkButtonResId() = R.string.yeah_delete_it

    override fun getCancelButtonResId() = R.string.no_cancel

    override fun getAccentColor() = Config.getColor(context, R.color.red)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the arguments have no conversation under this key, so instances should come
        // from newInstance, which writes it.
        conversation = requireArguments().getParcelable("conversation")!!
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // Nothing is reported when no listener is attached. Cancel is not overridden here, so only
        // OK reaches the listener.
        mListener?.onConfirmDelete(conversation)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation): ConversationDeleteConfirmDialog {
            val dialog = ConversationDeleteConfirmDialog()
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(conversation, "conversation")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}

/*
 * Shows a three-entry action menu for one conversation and passes the chosen entry to a Listener.
 * newInstance puts the conversation and optional theme properties into the fragment arguments, and
 * onCreate reads them back. The base dialog then asks for titles, icons and visibility by
 * position. The conversation's state decides the title and icon of entries 1 and 2, and whether
 * entry 0 is shown.
 */
package com.drarotor.pasaj.messaging.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog
import com.drarotor.pasaj.model.im.Conversation
import com.drarotor.pasaj.model.im.club.ClubPermissions
import com.drarotor.pasaj.model.im.club.ClubProperties

class ConversationActionsDialog : BaseActionsDialog<ConversationActionsDialog.Listener>() {
    interface Listener {
        /**
         * Called when user requests viewing conversation's recent events.
         */
        fun viewConversationRecentEvents(conversation: Conversation)

        /**
         * Called when user requests muting/unmuting conversation.
         */
        fun muteConversation(conversation: Conversation)

        /**
         * Called when user requests deleting/leaving conversation.
         */
        fun leaveConversation(conversation: Conversation)
    }

    /**
     * Set in onCreate from the arguments. Every position callback reads it, so none may run before
     * onCreate, or a lateinit access error is thrown.
     */
    private lateinit var conversation: Conversation
    private var themeProvider: ClubProperties? = null

    override fun getItemCount() = 3

    /**
     * Example: a muted conversation where is(2) is false and is(1) is true gets recent_events,
     * unmute and leave_group for positions 0 to 2.
     */
    override fun getTitleRes(position: Int): Int {
        return when (position) {
            0 -> R.string.recent_events
            1 -> if (conversation.isMuted) R.string.unmute else R.string.mute
            2 -> when {
                conversation.`is`(2) -> R.string.leave_club
                conversation.`is`(1) -> R.string.leave_group
                else -> R.string.delete
            }
            else -> super.getTitleRes(position)
        }
    }

    override fun getIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.info_white
            1 -> if (conversation.isMuted) R.drawable.unmute_icon else R.drawable.mute_icon
            // This check uses is(0), not the is(2) and is(1) checks that pick the title. Only
            // is(0) gives the delete icon, and any other conversation gets the leave icon.
            2 -> when {
                conversation.`is`(0) -> R.drawable.delete_icon
                else -> R.drawable.leave_icon
            }
            else -> super.getIcon(position)
        }
    }

    override fun isHidden(position: Int): Boolean {
        return when (position) {
            // Entry 0 is visible only when is(2) holds and the permissions include
            // VIEW_EVENT_HISTORY. If either check fails, it is hidden.
            0 -> !(conversation.`is`(2) && conversation.permissions.has(ClubPermissions.VIEW_EVENT_HISTORY))
            else -> super.isHidden(position)
        }
    }

    override fun onActionSelected(position: Int) {
        super.onActionSelected(position)
        // With no listener attached, the selection ends after the base handling.
        mListener?.let {
            when (position) {
                0 -> it.viewConversationRecentEvents(conversation)
                1 -> it.muteConversation(conversation)
                2 -> it.leaveConversation(conversation)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireArguments().run {
            // The double-bang throws if the arguments have no conversation under this key, so the
            // dialog has to be created through newInstance.
            conversation = getParcelable("conversation")!!
            themeProvider = getParcelable("themeProvider")
        }
    }

    override fun getThemeProvider(): ClubProperties? {
        return themeProvider
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, conversation: Conversation, properties: ClubProperties?): ConversationActionsDialog {
            val dialog = ConversationActionsDialog()
            // The keys written here must match the ones onCreate reads. A null properties value
            // becomes a null themeProvider.
            val builder = ParcelableBuilder.of(BaseFragment.init(name))
            builder.inAs(conversation, "conversation")
            builder.inAs(properties, "themeProvider")
            dialog.arguments = builder.build()
            return dialog
        }
    }
}

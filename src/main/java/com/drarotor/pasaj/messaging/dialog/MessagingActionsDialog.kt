package com.drarotor.pasaj.messaging.dialog

import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.actions.BaseActionsDialog

/**
 * Messaging menu with five fixed positions: 0 new group, 1 new club, 2 phone contacts, 3 quick
 * reply settings, 4 privacy. getItemCount, getTitleRes, getIcon and onActionSelected must change
 * together when an entry is added or moved.
 */
class MessagingActionsDialog : BaseActionsDialog<MessagingActionsDialog.Listener>() {
    interface Listener {
        /**
         * Called when user requests to create a new group.
         */
        fun onCreateNewGroupClicked()

        /**
         * Called when user requests to create a new club.
         */
        fun onCreateNewClubClicked()

        /**
         * Called when user requests to display person's phone contacts.
         */
        fun onPhoneContactsClicked()

        /**
         * Called when user requests to display quick reply list settings.
         */
        fun onQuickReplySettingsClicked()

        /**
         * Called when user requests to display privacy settings.
         */
        fun onPrivacySettingsClicked()
    }

    /**
     * Must equal the number of positions handled below; a larger value falls through to the base
     * title and icon.
     */
    override fun getItemCount() = 5

    override fun getTitleRes(position: Int): Int {
        return when (position) {
            0 -> R.string.create_new_group
            1 -> R.string.create_new_club
            2 -> R.string.phone_contacts
            3 -> R.string.quick_reply_settings_menu
            4 -> R.string.privacy
            else -> super.getTitleRes(position)
        }
    }

    override fun getIcon(position: Int): Int {
        return when (position) {
            0 -> R.drawable.new_group_icon
            1 -> R.drawable.club_icon
            2 -> R.drawable.profile_circular_icon
            3 -> R.drawable.settings_icon
            4 -> R.drawable.privacy_icon
            else -> super.getIcon(position)
        }
    }

    override fun onActionSelected(position: Int) {
        super.onActionSelected(position)
        // The listener may be absent; the selection is then ignored here.
        mListener?.let {
            when (position) {
                0 -> it.onCreateNewGroupClicked()
                1 -> it.onCreateNewClubClicked()
                2 -> it.onPhoneContactsClicked()
                3 -> it.onQuickReplySettingsClicked()
                4 -> it.onPrivacySettingsClicked()
            }
        }
    }

    companion object {
        /**
         * Needs no arguments beyond the fragment name, unlike the conversation dialogs.
         */
        fun newInstance(name: String): MessagingActionsDialog {
            val dialog = MessagingActionsDialog()
            dialog.arguments = BaseFragment.init(name)
            return dialog
        }
    }
}

/*
 * Asks the user to confirm removing a follower, on top of a text confirmation dialog base.
 * newInstance stores the user in the arguments, onCreate reads it back, and the cancel click
 * passes that user to the listener.
 */
package com.drarotor.pasaj.user.list

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.user.list.UsersListItem

class RemoveFollowerConfirmationDialog : BaseTextConfirmationDialog<RemoveFollowerConfirmationDialog.Listener>() {
    companion object {
        @JvmStatic
        fun newInstance(name: String, user: UsersListItem) = RemoveFollowerConfirmationDialog().apply {
            arguments = init(name).apply {
                putParcelable("user", user)
            }
        }
    }

    interface Listener {
        fun onConfirmRemoveFollower(user: UsersListItem)
    }

    private lateinit var user: UsersListItem

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null assertion throws unless the dialog was built through newInstance.
        user = requireArguments().getParcelable("user")!!
    }

    override fun getTitleResId() = R.string.remove_follower
    /**
     * This reads the lateinit user, so it must run after onCreate.
     */
    override fun getMessageString() = string(R.string.remove_follower_message, user.name)

    override fun getIconResId() = R.drawable.remove_follower_icon
    /**
     * The button labels are swapped: OK shows the refusal and cancel shows the removal.
     */
    override fun getOkButtonResId() = R.string.no_cancel
    override fun getCancelButtonResId() = R.string.delete_it

    // The cancel button carries the removal action ("delete it").
    override fun onCancelClicked() {
        super.onCancelClicked()
        // If mListener is null, the removal is never reported.
        mListener?.onConfirmRemoveFollower(user)
    }
}

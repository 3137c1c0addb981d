/*
 * Confirms deleting a batch of selected messages. It follows the single-message dialog, but uses
 * plural text and hands the whole list back to the Listener. newInstance stores the list and flags
 * in arguments, and onCreate restores them and computes deleteForAllAllowed. onOkClicked then
 * combines that value with the checkbox to decide deleteForAll.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.check.BaseTextCheckConfirmationDialog
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties
import com.drarotor.pasaj.util.Config

class MessagesDeleteConfirmDialog : BaseTextCheckConfirmationDialog<MessagesDeleteConfirmDialog.Listener>() {
    private var deleteForAllAllowed = false
    private var participantName: String? = null
    private var canOnlyDeleteForSelf = false
    private lateinit var messages: ArrayList<Message>
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider

    override fun getAccentColor(): Int = Config.getColor(context, R.color.red)

    override fun getTitleResId(): Int = R.string.delete_messages

    /**
     * The count is passed twice, once to pick the plural form and once as the format argument; for
     * example, three messages select the form for three and fill in 3.
     */
    override fun getMessageString(): String = getQuantityString(if (canOnlyDeleteForSelf) R.plurals.are_u_sure_you_want_to_delete_messages_count else R.plurals.are_u_sure_you_want_to_delete_messages_for_everyone, messages.size, messages.size)

    override fun getIconResId(): Int = R.drawable.delete_icon

    override fun getOkButtonResId(): Int = R.string.yeah_delete_it

    override fun getCancelButtonResId(): Int = R.string.no_cancel

    override fun isCheckedByDefault(): Boolean = true

    /**
     * The checkbox gets a custom label only for self-only deletion where deleting for all is still
     * allowed; a null name falls back to R.string.others.
     */
    override fun getCheckBoxTitleString(): String = if (canOnlyDeleteForSelf && deleteForAllAllowed) string(R.string.also_delete_messages_for_person, participantName ?: string(R.string.others)) else super.checkBoxTitleString

    override fun onOkClicked(checked: Boolean) {
        super.onOkClicked(checked)
        // If deletion is not self-only, the flag is always true; otherwise the checkbox decides,
        // but only when deleteForAllAllowed is set.
        mListener?.onConfirmDelete(messages, !canOnlyDeleteForSelf || (deleteForAllAllowed && checked))
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState).also {
        requireArguments().also {
            messages = it.getParcelableArrayList("messages")!!
            canOnlyDeleteForSelf = it.getBoolean("canOnlyDeleteForSelf")
            // No message is inspected here; the caller's hasNotOwnedMessages decides. For example,
            // two own messages plus one from someone else, without canDeleteForAll, gives false.
            deleteForAllAllowed = it.getBoolean("canDeleteForAll") || !it.getBoolean("hasNotOwnedMessages")
            participantName = it.getString("participantName")
            themeProvider = it.getParcelable("themeProvider")!!
        }
    }

    interface Listener {
        fun onConfirmDelete(messages: ArrayList<Message>, deleteForAll: Boolean)
    }

    companion object {
        @JvmStatic
        fun newInstance(name: String, messages: ArrayList<Message>, canOnlyDeleteForSelf: Boolean, canDeleteForAll: Boolean, hasNotOwnedMessages: Boolean, participantName: String?, themeProvider: ClubProperties) =
            MessagesDeleteConfirmDialog().apply {
                arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                    // The list is stored as a parcelable list so onCreate can read it back with
                    // getParcelableArrayList under the same key.
                    inAsParcelableList(messages, "messages")
                    inAs(canOnlyDeleteForSelf, "canOnlyDeleteForSelf")
                    inAs(canDeleteForAll, "canDeleteForAll")
                    inAs(hasNotOwnedMessages, "hasNotOwnedMessages")
                    inAs(participantName, "participantName")
                    inAs(themeProvider, "themeProvider")
                }.build()
            }
    }
}

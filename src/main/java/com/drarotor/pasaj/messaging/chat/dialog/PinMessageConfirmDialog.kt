/*
 * Shows a confirmation dialog for pinning a chat message and, when the user accepts, hands that
 * message back to the listener. newInstance packs the theme and the message into the fragment
 * arguments under fixed keys. onCreate unpacks them into lateinit fields, and onOkClicked reads
 * the message field, so the dialog must be built through newInstance and pass through onCreate
 * before OK can act.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.Message
import com.drarotor.pasaj.model.im.club.ClubProperties

class PinMessageConfirmDialog : BaseTextConfirmationDialog<PinMessageConfirmDialog.Listener>() {
    override fun getTitleResId(): Int = R.string.pin_message
    override fun getMessageResId(): Int = R.string.pin_message_confirm_text
    override fun getIconResId(): Int = R.drawable.pin_icon
    override fun getOkButtonResId(): Int = R.string.yeah
    override fun getCancelButtonResId(): Int = R.string.no_cancel
    /**
     * Set only in onCreate, so calling getThemeProvider before then throws because the lateinit
     * field is still unset.
     */
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider
    private lateinit var message: Message

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requireArguments().let {
            // These keys must match the ones written in newInstance; if an entry is missing, the
            // !! throws during creation instead of leaving the field unset.
            themeProvider = it.getParcelable<ClubProperties>("themeProvider")!!
            message = it.getParcelable<Message>("message")!!
        }
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // When no listener is attached, the safe call skips the callback, so nothing is reported
        // even though OK was pressed.
        mListener?.onConfirmPinMessage(message)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            themeProvider: ClubProperties,
            message: Message,
        ): PinMessageConfirmDialog {
            return PinMessageConfirmDialog().apply {
                val bundle = BaseFragment.init(name)
                val builder = ParcelableBuilder.of(bundle)
                builder.inAs(themeProvider, "themeProvider")
                builder.inAs(message, "message")
                arguments = builder.build()
            }
        }
    }

    interface Listener {
        fun onConfirmPinMessage(message: Message)
    }
}

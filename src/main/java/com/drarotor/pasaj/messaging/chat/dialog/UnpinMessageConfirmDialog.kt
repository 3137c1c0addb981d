/*
 * Asks the user to confirm unpinning a message and, on OK, notifies the listener with no argument,
 * so the listener has to know for itself which message to unpin. Only the theme goes through the
 * fragment arguments: newInstance writes it and onCreate reads it back.
 */
package com.drarotor.pasaj.messaging.chat.dialog

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.model.im.club.ClubProperties

class UnpinMessageConfirmDialog : BaseTextConfirmationDialog<UnpinMessageConfirmDialog.Listener>() {
    override fun getTitleResId(): Int = R.string.unpin_message
    override fun getMessageResId(): Int = R.string.unpin_message_confirm_text
    override fun getIconResId(): Int = R.drawable.unpin_icon
    override fun getOkButtonResId(): Int = R.string.yeah
    override fun getCancelButtonResId(): Int = R.string.no_cancel
    /**
     * Lateinit and set in onCreate, so getThemeProvider throws if it is called before creation.
     */
    private lateinit var themeProvider: ClubProperties
    override fun getThemeProvider(): ClubProperties = themeProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The key must match the one written in newInstance; if the entry is missing, the !!
        // throws while the fragment is being created.
        themeProvider = requireArguments().getParcelable<ClubProperties>("themeProvider")!!
    }

    override fun onOkClicked() {
        super.onOkClicked()
        // Skipped when no listener is attached.
        mListener?.onConfirmUnpinMessage()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            themeProvider: ClubProperties,
        ): UnpinMessageConfirmDialog {
            return UnpinMessageConfirmDialog().apply {
                val bundle = BaseFragment.init(name)
                val builder = ParcelableBuilder.of(bundle)
                builder.inAs(themeProvider, "themeProvider")
                arguments = builder.build()
            }
        }
    }

    interface Listener {
        fun onConfirmUnpinMessage()
    }
}

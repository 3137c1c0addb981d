/*
 * Shows a confirmation dialog whose content layout holds a text field, and takes over the OK
 * button so that the trimmed text is passed to the listener before the dialog closes. The phrase
 * reaches the owner only through Listener.onQuickReplyPhraseSaved.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.view.text.edit.ThemedEditText

/**
 * Asks for a new quick-reply phrase; a blank phrase keeps the dialog open.
 */
class QuickReplyPhraseDialog : BaseConfirmationDialog<QuickReplyPhraseDialog.Listener>() {
    companion object {
        @JvmStatic
        fun newInstance(name: String): QuickReplyPhraseDialog = QuickReplyPhraseDialog().apply {
            arguments = BaseConfirmationDialog.init(name)
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)
        val edit = view.findViewById<ThemedEditText>(R.id.edit)
        edit.requestFocus()
        mOkText.setOnClickListener {
            // Null text becomes an empty string, so input such as "  " trims to "" and the click
            // does nothing.
            val phrase = edit.text?.toString()?.trim().orEmpty()
            if (phrase.isEmpty()) return@setOnClickListener
            // With no listener attached, the phrase is dropped but the dialog still closes.
            mListener?.onQuickReplyPhraseSaved(phrase)
            dismissDialog()
        }
        return view
    }

    override fun getContentLayoutResId(): Int = R.layout.quick_reply_phrase_content_layout

    override fun getIconResId(): Int = 0

    override fun getTitleResId(): Int = R.string.quick_reply_settings_menu

    override fun getOkButtonResId(): Int = R.string.save

    override fun getCancelButtonResId(): Int = R.string.cancel

    interface Listener {
        fun onQuickReplyPhraseSaved(phrase: String)
    }
}

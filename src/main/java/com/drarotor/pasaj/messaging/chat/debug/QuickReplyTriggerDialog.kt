/*
 * Confirmation dialog with one text field for editing the quick-reply panel trigger. newInstance
 * puts the current trigger in the arguments, and createView fills the field with it. The OK button
 * checks the text with DebugAutoReplyStore. Invalid text shows an error and keeps the dialog open.
 * Valid text is normalized, sent to the listener, and the dialog closes.
 */
package com.drarotor.pasaj.messaging.chat.debug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.fragment.dialog.confirmation.BaseConfirmationDialog
import com.drarotor.pasaj.view.CustomToast
import com.drarotor.pasaj.view.text.edit.ThemedEditText

class QuickReplyTriggerDialog : BaseConfirmationDialog<QuickReplyTriggerDialog.Listener>() {
    companion object {
        private const val ARG_CURRENT = "current_trigger"

        fun newInstance(name: String, currentTrigger: String): QuickReplyTriggerDialog {
            return QuickReplyTriggerDialog().apply {
                // The base bundle gets the current trigger added, so the field can be filled again
                // from the arguments if the dialog is recreated.
                arguments = BaseConfirmationDialog.init(name).apply {
                    putString(ARG_CURRENT, currentTrigger)
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.createView(inflater, container, savedInstanceState)
        val edit = view.findViewById<ThemedEditText>(R.id.edit)
        edit.setText(requireArguments().getString(ARG_CURRENT, "  "))
        // Puts the cursor after the existing text so typing adds to the end.
        edit.setSelection(edit.text?.length ?: 0)
        edit.requestFocus()

        // The OK button gets its own click handler here so the check runs before the dialog can
        // close.
        mOkText.setOnClickListener {
            val value = edit.text?.toString()?.orEmpty().orEmpty()
            if (!DebugAutoReplyStore.isValidTrigger(value)) {
                CustomToast.error(activity, R.string.quick_reply_trigger_invalid)
                return@setOnClickListener
            }
            // The listener gets the normalized form, not the raw text. If no listener is attached,
            // nothing is delivered, but the dialog still closes.
            mListener?.onQuickReplyTriggerSaved(DebugAutoReplyStore.normalizeTrigger(value))
            dismissDialog()
        }
        return view
    }

    override fun getContentLayoutResId(): Int = R.layout.quick_reply_trigger_input_layout

    override fun getIconResId(): Int = 0

    override fun getTitleResId(): Int = R.string.quick_reply_trigger_dialog_title

    override fun getOkButtonResId(): Int = R.string.save

    override fun getCancelButtonResId(): Int = R.string.cancel

    interface Listener {
        fun onQuickReplyTriggerSaved(trigger: String)
    }
}

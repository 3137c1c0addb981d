/*
 * Shows a simple informational text dialog with a caller-supplied title and message, a dark green
 * accent, a check icon and a single OK label. newInstance puts both strings into the arguments,
 * and onCreate reads them back into lateinit fields that the title and message getters return.
 */
package com.drarotor.pasaj.component.fragment.dialog.common

import android.os.Bundle
import com.drarotor.pasaj.R
import com.drarotor.pasaj.component.ParcelableBuilder
import com.drarotor.pasaj.component.fragment.BaseFragment
import com.drarotor.pasaj.component.fragment.dialog.confirmation.text.BaseTextConfirmationDialog
import com.drarotor.pasaj.util.Config

class GeneralInfoDialog : BaseTextConfirmationDialog<GeneralInfoDialog.Listener?>() {
    interface Listener
    private lateinit var message: String
    private lateinit var title: String
    override fun getTitleString() = title

    override fun getAccentColor() = Config.getColor(context, R.color.dark_green)

    override fun getIconResId() = R.drawable.check_circular

    /**
     * Both cancel getters yield nothing, null text and a zero resource ID, so no cancel label is
     * supplied.
     */
    override fun getCancelButtonString() = null

    override fun getCancelButtonResId() = 0

    override fun getMessageString() = message

    override fun getOkButtonResId() = R.string.very_well

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = requireArguments()
        // The "!!" makes a missing "message" or "title" argument throw here, so the dialog has to
        // be built through newInstance. Reading either getter before onCreate also throws, because
        // the lateinit fields are still unset.
        message = args.getString("message")!!
        title = args.getString("title")!!
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            name: String,
            message: String,
            title: String
        ) = GeneralInfoDialog().apply {
            arguments = ParcelableBuilder.of(BaseFragment.init(name)).apply {
                inAs(message, "message")
                inAs(title, "title")
            }.build()
        }
    }
}
